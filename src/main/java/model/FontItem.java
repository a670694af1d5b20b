package model;

/** A font of the text editor: its asset path, e.g. "fonts/a.ttf". */
public class FontItem {
    public String name;
}
