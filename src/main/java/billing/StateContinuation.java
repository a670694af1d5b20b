/*
 * Saves the last result and the resume label of PurchaseHandler.verifyPurchase across its
 * suspensions.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PurchaseHandler.verifyPurchase
public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PurchaseHandler owner;

    public StateContinuation(PurchaseHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks label as a resumption before verifyPurchase is called again with null
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyPurchase(null, this);
    }
}
