/*
 * Holds one video entry, shaped like ChatStoryVideoBean but without tag lists. nykVideosEntity
 * wraps a list of these.
 */
package com.aldevan.solsavel.model;

import android.net.Uri;

import java.util.List;

public class NYKVideoBean {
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
    public boolean isforDefaultVideo = false;
    public boolean isLocalVideo;
    public String uniq_id;
    public String watch_url;
    public String FULL_SCREEN_AD;
    public boolean isLiked = false;

    public NYKVideoBean() {
    }
    /**
     * Takes the same arguments as the ChatStoryVideoBean constructor. isLocal decides whether the
     * Uri text goes into poster or hls_link, and uri must be non-null.
     */
    public NYKVideoBean(Uri uri, String name, String length,int duration, boolean isLocal, boolean isforDefaultVideo, String uniq_id, String category) {


        if (isLocal)
            this.poster = uri.toString();
        else
            this.hls_link = uri.toString();

        // Null uniq_id or category leaves that field null, which is its default anyway.
        if (uniq_id != null)
            this.uniq_id = uniq_id;

        if (category != null)
            this.category = category;

        this.name = name;
        // A null length becomes "0", so this constructor never leaves length null.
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
