package model;

/** A colour of the text editor's palette, as an ARGB int. */
public class ColorItem {
    public int color;
}
