package imagecache;

/** Told once the load of an image key has completed with a value. */
public interface LoadListener {
    void onLoaded(String key, LoadResult result);
}
