/*
 * A two-argument suspend block that writes one boolean to the PreferenceStore of its SaveTask's
 * context and finishes without suspending.
 */
package billing;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.prefs.PreferenceStore;

import kotlinx.coroutines.CoroutineScope;

public final class SaveFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SaveTask owner;
    public SaveFlagCoroutine(SaveTask foo, boolean bar, Continuation baz) {
        super(2, baz);
        owner = foo;
        enabled = bar;
    }

    @Override
    public final Continuation<Unit> create(Object p0, Continuation<?> p1) {
        // Copies owner and enabled into a new instance bound to the given continuation.
        return (Continuation) new SaveFlagCoroutine(owner, enabled, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the copy's body at once and returns Unit, whatever invokeSuspend returns.
        SaveFlagCoroutine coroutine = (SaveFlagCoroutine) (Continuation) this.create((CoroutineScope) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the preference is written.
        kotlin.ResultKt.throwOnFailure(result);
        new PreferenceStore((Context) owner.context).setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
