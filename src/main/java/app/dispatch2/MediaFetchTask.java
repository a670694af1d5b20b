/*
 * A Callable whose work depends on kind. Kind 0 reads a page's og meta tags into a
 * VideoLinkHandler's imageUrl and videoUrl. Kind 1 follows redirects and stores the final URL in a
 * Ref.ObjectRef. Any other kind starts a Lottie composition load from the URL. target must have
 * the type its kind expects, or call fails with a ClassCastException. Kinds 0 and 1 return Unit,
 * and the other kinds return the LottieTask.
 */
package app.dispatch2;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.airbnb.lottie.LottieTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MediaFetchTask implements Callable {
    public final Object target;
    public final String url;
    public final int kind;

    /**
     * Used for a Lottie view, and kind 2 falls into the default branch.
     */
    public MediaFetchTask(LottieAnimationView owner, String url) {
        this.kind = 2;
        this.target = owner;
        this.url = url;
    }

    /**
     * Kind 0 expects a VideoLinkHandler and kind 1 a Ref.ObjectRef. Any other value takes the
     * Lottie branch and needs a LottieAnimationView.
     */
    public MediaFetchTask(String url, Object target, int kind) {
        this.kind = kind;
        this.url = url;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        Object obj = null;

        switch (kind) {
            case 0: {
                VideoLinkHandler videoLinkHandler = (VideoLinkHandler) target;
                Intrinsics.checkNotNullParameter(videoLinkHandler, "this$0");

                // Downloads and parses the page, keeping only the meta tags whose property starts
                // with og:.
                Elements metaElements = org.jsoup.Jsoup.connect(url)
                        .userAgent("Mozilla")
                        .get()
                        .select("meta[property^=og:]");
                if (metaElements.size() > 0) {
                    int index = 0;
                    for (Iterator it = metaElements.iterator(); it.hasNext(); index++) {
                        Object next = it.next();
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow(); // This throws an exception
                            throw null; // not reached
                        }

                        Element rawMeta = (Element) next;
                        Element meta = (Element) metaElements.get(index);
                        String metaProperty = meta.attr("property");
                        if (metaProperty != null) {
                            // Tags are read in document order, so when a property repeats, the
                            // last tag's content wins. Properties other than og:image and
                            // og:video:secure_url leave the handler unchanged.
                            switch (metaProperty) {
                                case "og:title":
                                    String metaContent = meta.attr("content");
                                    break;
                                case "og:image":
                                    // The handler's fields are written only when such a tag
                                    // exists, so a page without one keeps any value left by an
                                    // earlier fetch.
                                    videoLinkHandler.imageUrl = meta.attr("content");
                                    break;
                                case "og:video:secure_url":
                                    videoLinkHandler.videoUrl = meta.attr("content");
                                    break;
                            }
                        }
                    }
                }

                obj = Unit.INSTANCE;
                break;
            }
            case 1: {
                Ref.ObjectRef target = (Ref.ObjectRef) this.target;

                // The 60000 ms timeout bounds the connection and the read. execute does not parse
                // the body, and url returns the address reached after every redirect.
                target.element = org.jsoup.Jsoup.connect(url)
                        .userAgent("Mozilla")
                        .timeout(60000)
                        .followRedirects(true)
                        .execute()
                        .url()
                        .toString();
                Intrinsics.checkNotNullExpressionValue(target.element, "toString(...)");

                obj = Unit.INSTANCE;
                break;
            }
            default: {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                LottieTask compositionResult;

                // With caching on, the key is the URL prefixed with asset_, so a.json gives
                // asset_a.json. A null url becomes asset_null through String.valueOf.
                if (cachesCompositions(lottieAnimationView)) {
                    Context context = lottieAnimationView.getContext();
                    String valueOf = String.valueOf(url);
                    compositionResult = com.airbnb.lottie.LottieCompositionFactory.fromUrl(context, url, "asset_".concat(valueOf));
                } else {
                    // A null cache key keeps this load out of Lottie's composition cache.
                    compositionResult = com.airbnb.lottie.LottieCompositionFactory.fromUrl(lottieAnimationView.getContext(), url, null);
                }
                obj = compositionResult;
                break;
            }
        }

        return obj;
    }

    /** Whether the view caches what it loads (Lottie keeps that flag private: read by reflection). */
    private static boolean cachesCompositions(LottieAnimationView view) {
        try {
            java.lang.reflect.Field field = LottieAnimationView.class.getDeclaredField("cacheComposition");
            field.setAccessible(true);
            return field.getBoolean(view);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field counts as caching enabled, so the keyed path is taken.
            return true;
        }
    }
}
