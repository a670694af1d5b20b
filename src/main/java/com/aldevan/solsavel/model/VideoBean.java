/*
 * Holds one video entry with primary and secondary tag lists, a display order and promotional page
 * links. The constructor turns single tag and link arguments into one-element lists.
 */
package com.aldevan.solsavel.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class VideoBean {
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

    public List<String> primary_tags;
    public List<String> secondary_tags;
    /**
     * Stays 0 unless it is set after construction, because no constructor assigns it.
     */
    public int display_order;

    public boolean isLiked = false;

    public List<String> promotional_page_links;



    public VideoBean() {
    }
    /**
     * Builds an entry from a Uri. isLocal sends the Uri text to poster when true and to hls_link
     * when false, so uri must be non-null.
     */
    public VideoBean(Uri uri, String name, String length, boolean isLocal, boolean isforDefaultVideo, String uniq_id, String category, String tag,String promotionalPageLink) {


        if (isLocal)
            this.poster = uri.toString();
        else
            this.hls_link = uri.toString();

        if (uniq_id != null)
            this.uniq_id = uniq_id;

        if (category != null)
            this.category = category;

        this.name = name;
        // A null length is stored as "0", while any other value, such as "120", is kept as given.
        this.length = length != null ? length : "0";
        isLocalVideo = isLocal;
        this.isforDefaultVideo = isforDefaultVideo;
        // A null tag leaves primary_tags null instead of empty, so readers must check for null. A
        // value such as "news" gives the list ["news"].
        if (tag!=null) {
            primary_tags = new ArrayList<>();
            primary_tags.add(tag);
        }

        // The same rule applies here: a non-null link becomes a one-element list, and null leaves
        // the field null.
        if (promotionalPageLink!=null) {
            promotional_page_links = new ArrayList<>();
            promotional_page_links.add(promotionalPageLink);
        }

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
