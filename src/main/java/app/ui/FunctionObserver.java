/*
 * Adapts a Kotlin function to an androidx Observer. onChanged passes each value to the wrapped
 * function. equals, hashCode and getFunctionDelegate all act on that function rather than on this
 * wrapper, so two observers wrapping equal functions compare equal and hash alike. The variant
 * only picks the cast applied to the function.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.actions.DispatchLambda;
import kotlin.jvm.functions.Function1;
import app.videolist.ViewUpdateLambda;

public final class FunctionObserver implements Observer, kotlin.jvm.internal.FunctionAdapter {
    // selects the concrete type of the wrapped function
    public final int variant;
    /**
     * Must be an r_2 for variants 0 and 2, a ViewUpdateLambda for variant 1, a DispatchLambda for
     * variant 3, and a Function1 otherwise. With any other type, equals, getFunctionDelegate and
     * onChanged throw ClassCastException when they cast it.
     */
    public final kotlin.Function function;

    public FunctionObserver(kotlin.Function function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.variant) {
            case 0:
                // The other object must be both an Observer and a FunctionAdapter. Its delegate is
                // then compared with the wrapped function, so the variants of the two wrappers
                // play no part.
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((androidx.fragment.app.r_2) this.function).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((ViewUpdateLambda) this.function).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((androidx.fragment.app.r_2) this.function).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((DispatchLambda) this.function).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((Function1) this.function).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((Function1) this.function).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        switch (this.variant) {
            case 0:
                return (androidx.fragment.app.r_2) this.function;
            case 1:
                return (ViewUpdateLambda) this.function;
            case 2:
                return (androidx.fragment.app.r_2) this.function;
            case 3:
                return (DispatchLambda) this.function;
            case 4:
                return (Function1) this.function;
            default:
                return (Function1) this.function;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 0:
                // Hashing only the function keeps hashCode consistent with equals, which also
                // looks only at the function.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            // Each value, null included, is forwarded unchanged, and the function's return value
            // is discarded.
            case 0:
                ((androidx.fragment.app.r_2) this.function).invoke(obj);
                return;
            case 1:
                ((ViewUpdateLambda) this.function).invoke(obj);
                return;
            case 2:
                ((androidx.fragment.app.r_2) this.function).invoke(obj);
                return;
            case 3:
                ((DispatchLambda) this.function).invoke(obj);
                return;
            case 4:
                ((Function1) this.function).invoke(obj);
                return;
            default:
                ((Function1) this.function).invoke(obj);
                return;
        }
    }
}
