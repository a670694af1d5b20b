package resources;

/**
 * Holds the resources the photo-movie segments draw with; SlideShowMakerActivity fills them in.
 * The first commit names it common.AppContext (field context) as well.
 */
public final class AppContext {
    public static final ResourceConfig resourceConfig = new ResourceConfig();
    public static final ResourceConfig context = resourceConfig;

    private AppContext() {
    }
}
