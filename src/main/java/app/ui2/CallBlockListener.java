/*
 * Updates the post-call block button's label and icon after a request. A block request sets them
 * to Block. An unblock request with a non-null URI sets them to Unblock.
 */
package app.ui2;

import android.content.ContentValues;
import android.net.Uri;

import app.blocking.BlockRequestListener;
import app.blocking.UnblockRequestListener;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.CallActionsPostCall;

public final class CallBlockListener implements BlockRequestListener, UnblockRequestListener {
    public final CallActionsPostCall call;

    public CallBlockListener(CallActionsPostCall callActionsPostCall) {
        this.call = callActionsPostCall;
    }

    @Override
    public void onBlockRequested(ContentValues contentValues) {
        // The call actions object is passed in explicitly because setLabelAndIcon is static.
        CallActionsPostCall.setLabelAndIcon(this.call, "Block", R.drawable.quantum_ic_block_white_24);
    }

    @Override
    public void onUnblockRequested(Uri uri) {
        CallActionsPostCall callActionsPostCall = this.call;
        yo.k.f(callActionsPostCall, "this$0");
        // A null URI leaves the label and icon as they were.
        if (uri != null) {
            CallActionsPostCall.setLabelAndIcon(callActionsPostCall, "Unblock", R.drawable.ic_unblock);
        }
    }
}
