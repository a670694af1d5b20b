package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import app.review.ReviewClient;

/**
 * The review manager over the inlined review client: the request side is done by its callers,
 * launching the flow goes to Play Core's own manager.
 */
public final class ReviewManagerImpl {
    public final ReviewClient client;

    public ReviewManagerImpl(ReviewClient client) {
        this.client = client;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return ReviewManagerFactory.create(activity).launchReviewFlow(activity, reviewInfo);
    }
}
