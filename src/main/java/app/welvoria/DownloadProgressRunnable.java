/*
 * Runnable that updates CampaignsDetailsActivity's download dialog on the UI thread. Mode 0 copies
 * the progress value into the dialog. Any other mode treats the value as a final status: it clears
 * the activity's isDownloading flag and retitles the dialog for 404 or 503. It then enables and
 * shows the positive button and shows the dialog again.
 */
package app.welvoria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;

public final class DownloadProgressRunnable implements Runnable
{
    public final int mode;
    public final CampaignsDetailsActivity activity;
    /**
     * In mode 0 this is the progress value. In other modes it is a status number, and only 404 and
     * 503 change the title.
     */
    public final int progress;

    public DownloadProgressRunnable(CampaignsDetailsActivity activity, int progress, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.progress = progress;
    }
    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                CampaignsDetailsActivity activity = this.activity;
                yo.k.f(activity, "this$0");
                ProgressDialog dialog = activity.dialog;
                if (dialog != null)
                {
                    dialog.setProgress(this.progress);
                }
                return;
            }
            default:
            {
                CampaignsDetailsActivity activity = this.activity;
                yo.k.f(activity, "this$0");
                // Cleared for every finishing status, success or error, before the dialog is
                // touched.
                activity.isDownloading = false;
                int progress = this.progress;
                // A status other than 404 or 503, such as 200, keeps the current title and
                // progress and goes straight to the button steps.
                if (progress != 404)
                {
                    if (progress == 503)
                    {
                        Dialog dialog = activity.dialog;
                        if (dialog != null)
                        {
                            dialog.setTitle("Connection error.. Try again later");
                        }
                        ProgressDialog progressDialog = activity.dialog;
                        if (progressDialog != null)
                        {
                            progressDialog.setProgress(0);
                        }
                    }
                }
                else
                {
                    Dialog dialog = activity.dialog;
                    if (dialog != null)
                    {
                        dialog.setTitle("Error while Downloading Video..");
                    }
                    ProgressDialog progressDialog = activity.dialog;
                    if (progressDialog != null)
                    {
                        progressDialog.setProgress(0);
                    }
                }
                AlertDialog alertDialog = activity.dialog;
                View button;
                if (alertDialog != null)
                {
                    // -1 is DialogInterface.BUTTON_POSITIVE. getButton returns null when the
                    // dialog has no such button, and that skips the enable step.
                    button = alertDialog.getButton(-1);
                }
                else
                {
                    button = null;
                }
                if (button != null)
                {
                    button.setEnabled(true);
                }
                View view = null;
                AlertDialog buttonDialog = activity.dialog;
                if (buttonDialog != null)
                {
                    view = buttonDialog.getButton(-1);
                }
                if (view != null)
                {
                    // 0 is View.VISIBLE, so the positive button ends up enabled and visible
                    // whatever the status was.
                    view.setVisibility(0);
                }
                Dialog dialog = activity.dialog;
                if (dialog != null)
                {
                    // Shown last, so the dialog appears with its final title and button state.
                    dialog.show();
                }
                return;
            }
        }
    }
}
