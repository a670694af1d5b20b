package image;

public interface ImageSizeProvider extends ImageOptionsBase {
  /**
   * Returns a size derived from the given options.
   */
  int getSize(Options options);
}
