package model;

/** A playback speed choice, e.g. "1.5". */
public class SpeedItem {
    public final String speed;

    public SpeedItem(String speed) {
        this.speed = speed;
    }
}
