/*
 * A click handler for the post-call screen. It starts a coroutine carrying the holder, report
 * sender, call info and category string on the screen's own coroutine scope.
 */
package app.ui2;

import android.view.View;

import incall.ui.PrimaryCallInfo;

import com.aldevan.solsavel.view.CallActionsPostCall;

import app.blocking.ReportSender;

public final class PostCallClickListener implements View.OnClickListener {
    public final CallActionsPostCall callActions;
    public final ReportSender model;
    public final String category;
    public final kotlin.jvm.internal.Ref.ObjectRef holder;
    public final PrimaryCallInfo scope;

    public PostCallClickListener(CallActionsPostCall callActionsPostCall, kotlin.jvm.internal.Ref.ObjectRef disposableHolder, ReportSender reportSender, PrimaryCallInfo primaryCallInfo, String pin) {
        this.callActions = callActionsPostCall;
        this.holder = disposableHolder;
        this.model = reportSender;
        this.scope = primaryCallInfo;
        this.category = pin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = CallActionsPostCall.DEFAULT_STATE;
        CallActionsPostCall callActionsPostCall = this.callActions;
        // The launched job is stored on callActions and replaces any job kept from an earlier
        // click, so the screen holds only the latest one.
        callActionsPostCall.job = app.coroutines.CoroutineHelper.launch(callActionsPostCall.coroutineScope, null, new VideoLoadCoroutine(holder, model, scope, this.category, callActionsPostCall, null, 1), 3);
    }
}
