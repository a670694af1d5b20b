/*
 * Runnable that applies one UI change to a CampaignsDetailsActivity, chosen by the mode given at
 * construction. It can show the activity's dialog, hide or show the binding's progress bar,
 * retitle and show the dialog as a download dialog, or reset the dialog's progress.
 * DownloadResultHandler posts modes 2 and 1 through runOnUiThread, showing the bar when a request
 * is subscribed and hiding it on response or error. Each step null-checks the dialog or binding
 * and does nothing for that step when it is null.
 */
package app.welvoria;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ProgressBar;

import app.util3.AudioItemBinding;

import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;

public final class CampaignViewUpdater implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 3 have their own cases, and any other value resets
     * the dialog's progress.
     */
    public final int mode;
    public final CampaignsDetailsActivity activity;

    public CampaignViewUpdater(CampaignsDetailsActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void run()
    {
        int mode = this.mode;
        View view = null;
        CampaignsDetailsActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                yo.k.f(activity, "this$0");
                Dialog dialog = activity.dialog;
                if (dialog != null)
                {
                    dialog.show();
                }
                return;
            }
            case 1:
            {
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                yo.k.f(activity, "this$0");
                AudioItemBinding binding = activity.binding;
                if (binding != null)
                {
                    // view stays null when binding is null, which skips the visibility change
                    // below.
                    view = (ProgressBar) binding.progressBar;
                }
                if (view != null)
                {
                    // 8 is View.GONE, so the progress bar is hidden and takes no space.
                    view.setVisibility(8);
                }
                return;
            }
            case 2:
            {
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                yo.k.f(activity, "this$0");
                AudioItemBinding binding = activity.binding;
                if (binding != null)
                {
                    view = (ProgressBar) binding.progressBar;
                }
                if (view != null)
                {
                    // 0 is View.VISIBLE. This is the same bar that mode 1 hides.
                    view.setVisibility(0);
                }
                return;
            }
            case 3:
            {
                yo.k.f(activity, "this$0");
                Dialog dialog = activity.dialog;
                if (dialog != null)
                {
                    dialog.setTitle("Downloading Video...");
                }
                ProgressDialog progressDialog = activity.dialog;
                if (progressDialog != null)
                {
                    // Switches the dialog from a spinning indicator to a bar that setProgress can
                    // fill. This happens before the dialog is shown, so the first visible frame is
                    // already a progress bar.
                    progressDialog.setIndeterminate(false);
                }
                Dialog dialogToShow = activity.dialog;
                if (dialogToShow != null)
                {
                    dialogToShow.show();
                }
                return;
            }
            default:
            {
                // Any mode outside 0 to 3 lands here and only sets the progress back to 0. It does
                // not show or hide anything.
                ProgressDialog dialog = activity.dialog;
                if (dialog != null)
                {
                    dialog.setProgress(0);
                }
                return;
            }
        }
    }
}
