package app.media.load;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Parses a loaded stream (a manifest) into an object. */
public interface Converter {
    Object parseXmlFrom(Uri uri, InputStream input) throws IOException;
}
