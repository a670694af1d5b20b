package app.review;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.review.session.ReviewSession;

/**
 * One step of an in-app review request (app.clicks.ReviewFlowObserver), run on the review
 * session's thread. Kind 0 asks for the review flow for the client's package and completes the
 * source with it; the review protocol itself is Play Core's own, so the request goes through its
 * public review manager. Kind 1 connects the session and then runs the kind-0 step (arg).
 */
public final class ReviewRequestTask implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object arg;
    public final int kind;

    public ReviewRequestTask(Object owner, TaskCompletionSource source, Object arg, int kind) {
        this.owner = owner;
        this.source = source;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            ((ReviewSession) this.owner).connect((Runnable) this.arg, this.source);
            return;
        }
        ReviewClient client = (ReviewClient) this.owner;
        ReviewClient.logger.debug("requestInAppReview (%s)", new Object[]{client.packageName});
        Task request = ReviewManagerFactory.create(client.session.context).requestReviewFlow();
        request.addOnCompleteListener(done -> {
            if (done.isSuccessful()) {
                this.source.trySetResult(done.getResult());
            } else {
                this.source.trySetException(done.getException());
            }
        });
    }
}
