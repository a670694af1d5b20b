/*
 * Holds one video entry as public fields, filled either field by field or through the Uri
 * constructor; ChatVideosEntity carries a list of these.
 */
package com.aldevan.solsavel.model;

import android.net.Uri;

import java.util.List;

public class ChatStoryVideoBean {
    public String srctype;
    public List<String> language;
    public String dislikes;
    public int comments;
    public String category;
    public String name;
    public MediaInfoBean media_info;
    public List<String> posters;
    public String views;
    public String added;
    public String length;
    public String poster;
    public String hls_link;
    public String likes;
    public String api_method;
    public boolean isforDefaultVideo;
    public boolean isLocalVideo;
    public String uniq_id;
    public String watch_url;
    public String FULL_SCREEN_AD;
    public boolean isLiked = false;

    public List<String> primary_tags;
    public List<String> secondary_tags;


    public ChatStoryVideoBean() {
    }
    /**
     * Builds an entry from a Uri. A local entry keeps the Uri text in poster, and any other entry
     * keeps it in hls_link, leaving the other field null.
     */
    public ChatStoryVideoBean(Uri uri, String name, String length,int duration, boolean isLocal, boolean isforDefaultVideo, String uniq_id, String category) {


        // uri must be non-null, because both branches call toString on it.
        if (isLocal)
            this.poster = uri.toString();
        else
            this.hls_link = uri.toString();

        // Skipping null keeps uniq_id at its default null, so the outcome is the same either way.
        if (uniq_id != null)
            this.uniq_id = uniq_id;

        if (category != null)
            this.category = category;

        this.name = name;
        // Stores "0" in place of a null length, so a null argument still leaves a usable string,
        // while "3:20" is kept unchanged.
        this.length = length != null ? length : "0";
        isLocalVideo = isLocal;
        this.isforDefaultVideo = isforDefaultVideo;
    }


    public static class MediaInfoBean {
        public String bitrate;
        public String framerate;
        public String width;
        public String duration;
        public String filesize;
        public String display_aspect_ratio;
        public String height;
    }
}
