package imagecache;

/** The outcome of one image load: the loaded image, or null while none came back. */
public final class LoadResult {
    public final Object value;

    public LoadResult(Object value) {
        this.value = value;
    }
}
