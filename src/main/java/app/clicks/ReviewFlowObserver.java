/*
 * Handles the server's answer to a rating-status request. A 200 response whose status equals
 * "pending", ignoring case, starts an in-app review request through the Play Core review classes.
 * When the client has no session, it builds an already-failed task with error code -1. Otherwise
 * it queues a TaskCompletionSource on the session and posts a connect task to the session's
 * handler. Either task ends in a ReviewFlowListener, which is handed a DispatchCallback of type 0
 * for this observer.
 */
package app.clicks;

import android.content.Context;
import android.util.Log;

import com.aldevan.solsavel.model.UserRatingModel;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.facebook.login.ReviewFlowListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManagerImpl;
import com.google.gson.internal.PlayCoreLogger;

import java.util.HashMap;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import app.holder.TaggedHolder;
import retrofit2.Response;
import com.google.android.gms.common.api.ApiException;
import io.reactivex.SingleObserver;
import app.review.ReviewClient;
import app.review.ReviewRequestTask;
import app.review.errors.ReviewErrorCodes;
import app.review.session.ReviewSession;
import app.strings.StringHelper;

/**
 * Starts the Google Play in-app review flow when the server reports the user's rating as pending.
 */
public final class ReviewFlowObserver implements SingleObserver {
    /**
     * Used as the context and passed on through DispatchCallback, which reads the device id from
     * it.
     */
    public final DialtactsActivity activity;

    public ReviewFlowObserver(DialtactsActivity dialtacts_activity) {
        this.activity = dialtacts_activity;
    }


    /**
     * Errors and subscription are ignored; nothing happens unless the request succeeds.
     */
    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object value) {
        Response responseWrapper = (Response) value;
        // A null response, non-200 code, null body or non-pending status ends the method with no
        // effect.
        if (responseWrapper != null) {
            if (responseWrapper.code() == 200) {
                UserRatingModel userRatingModel = (UserRatingModel) responseWrapper.body();
                if (userRatingModel != null) {
                    String rating = userRatingModel.getRESPONSE().getStatus();
                    if (rating.equalsIgnoreCase("pending")) {
                        Context context = this.activity;
                        DispatchCallback listener = new DispatchCallback(this, 0);
                        Context applicationContext = context.getApplicationContext();
                        // Uses the application context's own application context when that is
                        // non-null, otherwise the first one.
                        Context baseApplicationContext = applicationContext.getApplicationContext();
                        if (baseApplicationContext != null) {
                            applicationContext = baseApplicationContext;
                        }

                        ReviewClient reviewClient = new ReviewClient(applicationContext);
                        ReviewManagerImpl manager = new ReviewManagerImpl(reviewClient);

                        ReviewClient client = manager.client;
                        PlayCoreLogger clientLogger = ReviewClient.logger;
                        clientLogger.debug("requestInAppReview (%s)", new Object[]{client.packageName});
                        Task flow;
                        // With no session nothing is connected, and the flow becomes a task that
                        // has already failed.
                        if (client.session == null) {
                            Object[] noArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore", PlayCoreLogger.format(clientLogger.tag,
                                        "Play Store app is either not installed or not the official version", noArgs));
                            }
                            Locale locale = Locale.getDefault();
                            Integer errorCode = -1;
                            HashMap messages = ReviewErrorCodes.messages;
                            Integer errorKey = -1;
                            String details;
                            // The error text includes a message only when ReviewErrorCodes has an
                            // entry for -1; otherwise details is empty and the text reads "Review
                            // Error(-1): ".
                            if (!messages.containsKey(errorKey)) {
                                details = "";
                            } else {
                                String errorMessage = (String) messages.get(errorKey);
                                details = StringHelper.concat(errorMessage, " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#", (String) ReviewErrorCodes.urls.get(errorKey), ")");
                            }

                            String errorText = String.format(locale, "Review Error(%d): %s", errorCode, details);
                            // Status code -1 matches the error code, so the ApiException reports
                            // the same value as the text.
                            Status status = new Status(-1, errorText);
                            flow = Tasks.forException(new ApiException(status));
                        } else {
                            TaskCompletionSource source = new TaskCompletionSource();
                            ReviewSession session = client.session;
                            ReviewRequestTask requestTask = new ReviewRequestTask(client, source, source, 0);
                            // The source is added to the session's pending tasks and given its
                            // completion listener in one locked step.
                            synchronized (session.lock) {
                                session.pendingTasks.add(source);
                                source.getTask().addOnCompleteListener(new TaggedHolder(22, session, source, false));
                            }

                            synchronized (session.lock) {
                                // A count above zero before the increment means the session was
                                // already bound, which is only logged.
                                if (session.bindCount.getAndIncrement() > 0) {
                                    PlayCoreLogger logger = session.logger;
                                    if (Log.isLoggable("PlayCore", 3)) {
                                        PlayCoreLogger.format(logger.tag, "Already connected to the service.", new Object[0]);
                                    }
                                }
                            }

                            ReviewRequestTask connectTask = new ReviewRequestTask(session, source, requestTask, 1);
                            session.handler().post(connectTask);
                            // The returned task completes through the same source that the request
                            // task was given.
                            flow = source.getTask();
                        }

                        // The listener is attached in both branches, so a failed flow reaches it
                        // as well.
                        flow.addOnCompleteListener(new ReviewFlowListener(manager, context, listener, 5));
                    }
                }
            }
        }
    }
}
