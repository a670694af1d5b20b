/*
 * Coroutine body that starts extracting one video by id and sends the result to the splash screen
 * through a VideoExtractCallback. It never suspends: invokeSuspend returns Unit right after
 * extract is called, so whatever the extractor produces later reaches the splash screen only
 * through the callback.
 */
package app.actions2;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.yash.youtube_extractor.Extractor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VideoExtractCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String videoId;
    public final Extractor extractor;
    public final Splashscreen splashscreen;

    public VideoExtractCoroutine(Extractor extractor, String videoId, Splashscreen splashscreen, Continuation $completion) {
        super(2, $completion);
        this.extractor = extractor;
        this.videoId = videoId;
        this.splashscreen = splashscreen;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a new instance with the same extractor, id and splash screen but the given
        // continuation, so each run gets its own continuation.
        return new VideoExtractCoroutine(extractor, videoId, splashscreen, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast to a scope and a continuation, and the new instance's body runs
        // directly, returning Unit rather than a suspension marker.
        VideoExtractCoroutine coroutine = (VideoExtractCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed previous result is rethrown here, before extraction starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // Starts the extraction; the result is delivered to the splash screen through the callback.
        Extractor extractor = this.extractor;
        VideoExtractCallback callback = new VideoExtractCallback(splashscreen);
        extractor.extract(videoId, callback);
        return Unit.INSTANCE;
    }
}
