/*
 * Two splash-screen callbacks in one Function1, picked by which constructor is used:
 * (Splashscreen, ObjectRef) gives variant 0 and (ObjectRef, Splashscreen) gives variant 1. Both
 * read the URL from the shared ObjectRef when invoked, not when built. Variant 0 starts
 * asynchronous video extraction. Variant 1 downloads the URL directly, or reports an error and
 * moves on to the next screen.
 */
package app.actions2;

import app.coroutines.CoroutineHelper;
import kotlinx.coroutines.GlobalScope;
import com.yash.youtube_extractor.exceptions.ExtractionException;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.aldevan.solsavel.incallui.Splashscreen;
import com.yash.youtube_extractor.Extractor;

public final class UrlLoadAction extends Lambda implements Function1 {
    // Selects which of the two callbacks invoke() runs
    public final int variant;
    public final Splashscreen splashscreen;
    public final Ref.ObjectRef urlRef;

    public UrlLoadAction(Splashscreen splashscreen, Ref.ObjectRef disposableHolder) {
        super(1);
        this.variant = 0;
        this.splashscreen = splashscreen;
        this.urlRef = disposableHolder;
    }

    public UrlLoadAction(Ref.ObjectRef disposableHolder, Splashscreen splashscreen) {
        super(1);
        this.variant = 1;
        this.urlRef = disposableHolder;
        this.splashscreen = splashscreen;
    }

    @Override // app.util.functions.Function1
    public final Object invoke(Object arg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Splashscreen splashscreen = this.splashscreen;
        Ref.ObjectRef disposableHolder = this.urlRef;
        switch (variant) {
            case 0:
                Unit extractArg = (Unit) arg;
                // The coroutine runs in GlobalScope, so no screen lifecycle cancels it, and invoke
                // returns before extraction finishes.
                String url = (String) disposableHolder.element;
                int extractFlag = Splashscreen.DEFAULT_FLAG;
                Extractor extractor = new Extractor();
                VideoExtractCoroutine coroutine = new VideoExtractCoroutine(extractor, url, splashscreen, null);
                CoroutineHelper.launch(GlobalScope.INSTANCE, null, coroutine, 3);
                return unit;
            default:
                Unit downloadArg = (Unit) arg;
                try {
                    // An empty URL is reported as "empty url". A null element throws on length();
                    // the catch below reports it with the exception's message.
                    if (((CharSequence) disposableHolder.element).length() > 0) {
                        String downloadUrl = (String) disposableHolder.element;
                        int flag = Splashscreen.DEFAULT_FLAG;
                        splashscreen.downloadVideoByUrl(downloadUrl);
                    } else {
                        int flag = Splashscreen.DEFAULT_FLAG;
                        splashscreen.reportImportError("tiktok_video", "empty url", "");
                        splashscreen.openNextScreen();
                    }
                } catch (ExtractionException e) {
                    String message = e.getMessage();
                    int flag = Splashscreen.DEFAULT_FLAG;
                    splashscreen.reportImportError("tiktok_video", message, "");
                    splashscreen.openNextScreen();
                } catch (Exception error) {
                    String message = error.getMessage();
                    int flag = Splashscreen.DEFAULT_FLAG;
                    splashscreen.reportImportError("tiktok_video", message, "");
                    splashscreen.openNextScreen();
                }
                return unit;
        }
    }
}
