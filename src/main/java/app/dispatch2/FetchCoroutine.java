/*
 * A two-argument suspend lambda that shows an AlertDialog from its builder and puts the shown
 * dialog into a shared Ref.ObjectRef. The coroutine machinery calls invoke with a scope and a
 * continuation. invoke builds a fresh copy through create and runs that copy's invokeSuspend once.
 * The body has no suspension point, so it finishes in one step and returns Unit, and the caller
 * can then read holder.element.
 */
package app.dispatch2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Ref;

/**
 * Both kinds behave the same: each run shows the dialog of value and stores it in holder.element, and returns
 * unit.
 */
public final class FetchCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Only 0 has its own branch: create gives a copy kind 0 when this is 0 and kind 1 for any
     * other value.
     */
    public final int kind;
    public final androidx.appcompat.app.AlertDialog.Builder value;
    /**
     * The same reference is passed to every copy made by create, so the shown dialog ends up where
     * the launcher reads it.
     */
    public final Ref.ObjectRef holder;

    public FetchCoroutine(Ref.ObjectRef holder, androidx.appcompat.app.AlertDialog.Builder valueProvider, kotlin.coroutines.Continuation continuation, int version) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.kind = version;
        this.holder = holder;
        this.value = valueProvider;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Both branches pass the same holder and builder along, so the copy differs from this only
        // in its continuation.
        switch (kind) {
            case 0:
                androidx.appcompat.app.AlertDialog.Builder valueProvider = this.value;
                return new FetchCoroutine(holder, valueProvider, continuation, 0);
            default:
                androidx.appcompat.app.AlertDialog.Builder valueProvider2 = this.value;
                return new FetchCoroutine(holder, valueProvider2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return ((FetchCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FetchCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        androidx.appcompat.app.AlertDialog.Builder valueProvider = this.value;
        Ref.ObjectRef valueHolder = this.holder;
        switch (i) {
            case 0:
                Object suspendState = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows when the incoming result is a failure, before any dialog is shown.
                kotlin.ResultKt.throwOnFailure(obj);
                valueHolder.element = valueProvider.show();
                return unit;
            default:
                Object suspendState2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                valueHolder.element = valueProvider.show();
                return unit;
        }
    }
}
