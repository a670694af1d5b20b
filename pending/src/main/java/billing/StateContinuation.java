package billing;

import qo.c_2;

// Suspend state of PurchaseHandler.verifyPurchase
public final class StateContinuation extends c_2 {
    public Object result;
    public int label;
    public final PurchaseHandler owner;

    public StateContinuation(PurchaseHandler handler, c_2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyPurchase(null, this);
    }
}
