/*
 * Declares image inspection over Glide types: reading the image type from a stream or from a
 * ByteBuffer, and reading the orientation from a stream with an ArrayPool for byte arrays. Each
 * method may throw IOException.
 */
package image;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
  ImageHeaderParser.ImageType getTypeFromStream(InputStream is) throws IOException;

  ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

  int getOrientation(InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException;
}
