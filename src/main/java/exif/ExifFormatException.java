package exif;

/** The EXIF data of an image is malformed. */
public class ExifFormatException extends Exception {
    public ExifFormatException(String message) {
        super(message);
    }
}
