/*
 * Continuation for PurchaseHandler.verifyPurchase: invokeSuspend saves the resumed value, sets the
 * top bit of state and calls verifyPurchase again with a null first argument and this object.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public final PurchaseHandler model;

    public ResultContinuation(PurchaseHandler caller, ContinuationImpl p) {
        super(p);
        model = caller;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        this.result = p;
        state |= 0x80000000;

        return model.verifyPurchase(null, this);
    }
}
