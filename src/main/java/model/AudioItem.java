package model;

/** A song on the device: its title, file path and duration in ms (as the media store gives it). */
public class AudioItem {
    public String title;
    public String path;
    public String duration;
}
