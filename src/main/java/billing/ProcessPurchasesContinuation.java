/*
 * Holds the saved locals of PurchaseHandler.processPurchases between suspensions: the handler, the
 * iterator over purchases, the current purchase, the last result and the resume state.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PurchaseHandler.processPurchases
public final class ProcessPurchasesContinuation extends ContinuationImpl {
    public PurchaseHandler handler;
    public Iterator iterator;
    public Object result;
    public Purchase purchase;
    public int state;
    public final PurchaseHandler owner;

    public ProcessPurchasesContinuation(PurchaseHandler billingHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state flags this call as a resumption; processPurchases is then
        // re-entered with a null first argument and this object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.processPurchases(null, this);
    }
}
