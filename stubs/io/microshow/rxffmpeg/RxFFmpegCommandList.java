// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegCommandList (not served): an FFmpeg
// argument list. As in the library, the list starts with "ffmpeg" and build() drops nothing.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
