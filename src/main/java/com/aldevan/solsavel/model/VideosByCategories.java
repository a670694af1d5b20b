/*
 * Wraps a response whose payload is a single video record. getLikedList reuses the nested
 * RESPONSEBean as the element type of its list.
 */
package com.aldevan.solsavel.model;

import java.util.List;

public class VideosByCategories {

    public String REQUEST;
    public String RESULT;
    public RESPONSEBean RESPONSE;

    /**
     * Describes one video record. Unlike VideoBean, comments is a String here, and the record adds
     * video_tags, player_sdk, auto_play, mp4_url and hls_links.
     */
    public static class RESPONSEBean {

        public String comments;
        public String category;
        public String name;
        public MediaInfoBean media_info;
        public String added;
        public String length;
        public String poster;
        public String srctype;
        public String likes;
        public String hls_link;
        public String api_method;
        public String uniq_id;
        public String watch_url;
        public String video_tags;
        public List<String> language;
        /**
         * player_sdk and auto_play are ints, so they read as 0 on a new instance until they are
         * assigned.
         */
        public int player_sdk;
        public int auto_play;
        public String FULL_SCREEN_AD;
        public String views;
        public String mp4_url;
        public String dislikes;
        public String hls_links;
        public List<String> posters;

        /**
         * Carries the same seven media fields as the other MediaInfoBean classes, all as strings.
         */
        public static class MediaInfoBean {
            public String framerate;
            public String bitrate;
            public String width;
            public String duration;
            public String filesize;
            public String display_aspect_ratio;
            public String height;
        }
    }
}
