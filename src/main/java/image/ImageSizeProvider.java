/*
 * Adds to Glide's Encoder a getSize method that takes the image Options and returns an int size.
 */
package image;

public interface ImageSizeProvider extends com.bumptech.glide.load.Encoder {
  int getSize(Options options);
}
