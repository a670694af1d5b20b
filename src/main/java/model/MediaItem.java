package model;

import java.io.Serializable;

/**
 * An image of the slideshow picker: its content uri as text and whether it is picked. Passed
 * between screens as a Serializable extra. The first commit names it gallery.MediaItem as well.
 */
public class MediaItem implements Serializable {
    public String path;
    public boolean selected;
}
