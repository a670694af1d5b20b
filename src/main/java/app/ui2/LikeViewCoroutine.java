/*
 * Runs as a coroutine body that writes a like state for the LikeView's video through VideoDao.
 * Mode 0 stores false and any other mode stores true, through LikeView.updateLikeInDatabase with
 * the view's getVideoUniqID. create makes a new instance bound to the given continuation, and
 * invoke creates that instance and runs its body at once with Unit. With a null VideoDao nothing
 * is written.
 */
package app.ui2;

import app.dao.VideoDao;
import com.aldevan.solsavel.view.LikeView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LikeViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final VideoDao likeSource;
    public final LikeView view;

    public LikeViewCoroutine(VideoDao videoDao, LikeView view, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.likeSource = videoDao;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                return new LikeViewCoroutine(likeSource, view, continuation, 0);
            default:
                // Any nonzero mode is stored as 1 here, which invokeSuspend treats the same as the
                // original value.
                return new LikeViewCoroutine(likeSource, view, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                LikeViewCoroutine coroutine = (LikeViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                LikeViewCoroutine coroutine2 = (LikeViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        LikeView likeView = view;
        VideoDao videoDao = likeSource;
        switch (mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Throws at once if resumed with a failure result, so no write happens.
                ResultKt.throwOnFailure(obj);
                if (videoDao != null) {
                    // Mode 0 writes false for the view's current getVideoUniqID, read when the
                    // body runs rather than when the coroutine was built.
                    LikeView.updateLikeInDatabase(likeView.getVideoUniqID, false, videoDao);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (videoDao != null) {
                    LikeView.updateLikeInDatabase(likeView.getVideoUniqID, true, videoDao);
                }
                return unit;
        }
    }
}
