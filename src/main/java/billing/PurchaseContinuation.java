/*
 * Continuation for PurchaseHandler.processPurchases: invokeSuspend stores the resumed value, sets
 * the top bit of state and calls processPurchases again with a null list and this object.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public PurchaseHandler model;
    public Iterator iterator;
    public Purchase purchase;
    public Object result;
    public int state;

    public final PurchaseHandler owner;

    public PurchaseContinuation(PurchaseHandler caller, ContinuationImpl p) {
        super(p);
        owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.state |= 0x80000000;
        java.util.List param = null;
        return owner.processPurchases(param, this);
    }
}
