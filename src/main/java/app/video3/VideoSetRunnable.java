/*
 * Runs a delayed follow-up on a FavouriteVideoFragment, chosen by type. Type 0, when the fragment
 * has a ringtoneFragment, invalidates that fragment's current paged data source and then shows a
 * one-button dialog confirming the default video. Any other type resets and closes the progress
 * dialog. It then shows the set-default dialog, but only if the fragment is attached, not paused,
 * has no pending download and does not already have that dialog added, and marks a download as
 * pending.
 */
package app.video3;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.ui2.AssignedVideosFragment;
import app.ui2.InfoDialogFragment;
import app.holder.BundleFactory;
import app.clicks.DialogDismissAction;
import androidx.paging.DataSource;
import videolist.VideoFileHolder;
import androidx.paging.PagedList;

public final class VideoSetRunnable implements Runnable {
    public final int type;
    public final FavouriteVideoFragment fragment;

    public VideoSetRunnable(FavouriteVideoFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FavouriteVideoFragment owner = this.fragment;
                AssignedVideosFragment v_fragment = owner.ringtoneFragment;
                if (v_fragment != null) {
                    // Each link in the chain is null-checked, so a missing model, LiveData, list
                    // or source skips only the invalidation and the dialog still shows.
                    VideoFileHolder videoFileHolder = v_fragment.viewModel;
                    if (videoFileHolder != null) {
                        LiveData liveData = videoFileHolder.liveData;
                        if (liveData != null) {
                            PagedList value2 = (PagedList) liveData.getValue();
                            if (value2 != null) {
                                DataSource disposable = value2.getDataSource();
                                if (disposable != null) {
                                    // Invalidating the data source makes paging build a new source
                                    // and list, so the assigned-videos list reloads with the new
                                    // default.
                                    disposable.invalidate();
                                }
                            }
                        }
                    }
                    InfoDialogFragment infoDialog = new InfoDialogFragment();
                    Bundle bundle = BundleFactory.createBundle(
                                    0,
                                    "ARG_RES_VIEW",
                                    "ARG_NEGATIVE",
                                    null);
                    // The dialog gets a positive OK button and no cancel button.
                    bundle.putString("ARG_POSITIVE", "OK");
                    bundle.putString("ARG_SKIP_NOW", null);
                    bundle.putString("ARG_DESCRIPTION", null);
                    bundle.putString("ARG_TITLE", "This video has been set as Default SolsaVel");
                    bundle.putBoolean("ARG_SHOWCANCEL", false);
                    infoDialog.setArguments(bundle);
                    // Cancelling is handled by a dismiss action built with the dialog and code 6.
                    infoDialog.setOnCancel(new DialogDismissAction(infoDialog, 6));
                    infoDialog.show(owner.getChildFragmentManager(), "successMessage");
                    return;
                }
                return;
            default:
                FavouriteVideoFragment host = this.fragment;
                // Progress is reset to 0 before dismissing, so the next showing starts empty.
                host.progressDialog.setProgress(0);
                host.progressDialog.dismiss();
                // The pending flag and the isAdded check together keep the dialog from showing
                // twice; DismissDialogTask and SetDefaultVideoTask clear the flag again.
                if (host.getActivity() != null && host.isAdded() && !host.isDownloadPending && !host.isPaused && !host.setDefaultDialog.isAdded()) {
                    host.setDefaultDialog.show(host.getChildFragmentManager(), "AssignVideoDialog");
                    host.isDownloadPending = true;
                    return;
                }
                return;
        }
    }
}
