package com.facebook.login;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerImpl;

import kotlin.jvm.functions.Function1;

/**
 * Completion of a review-flow request: a granted request launches the flow on the activity and
 * reports true once it ends; a failed request reports false.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewManagerImpl manager;
    public final Context context;
    public final Function1 listener;
    public final int kind;

    public ReviewFlowListener(ReviewManagerImpl manager, Context context, Function1 listener, int kind) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful() && context instanceof Activity) {
            manager.launchReviewFlow((Activity) context, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(done -> listener.invoke(Boolean.TRUE));
        } else {
            listener.invoke(Boolean.FALSE);
        }
    }
}
