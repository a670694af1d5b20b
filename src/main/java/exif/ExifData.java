package exif;

import app.media3.IntCallback;

/**
 * The EXIF tags read from a JPEG: tags holds the table of IFDs (IntCallback whose data is an
 * IfdData[]). A tag constant carries its IFD in the high 16 bits and the tag id in the low 16.
 */
public final class ExifData {
    public static final int TAG_ORIENTATION = 0x0112;

    public IntCallback tags;
    public Object extra;

    /** The tag's first value as an int, or null when the image has no such tag. */
    public Integer getTagIntValue(int tag) {
        if (tags == null || !(tags.data instanceof IfdData[])) return null;
        IfdData[] ifds = (IfdData[]) tags.data;
        int ifd = tag >>> 16;
        if (ifd >= ifds.length || ifds[ifd] == null) return null;
        Object found = ifds[ifd].tags.get((short) (tag & 0xffff));
        if (!(found instanceof ExifTag)) return null;
        return (int) ((ExifTag) found).getValueAt(0);
    }
}
