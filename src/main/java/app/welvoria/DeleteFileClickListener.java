/*
 * Dialog button handler for the campaign details screen. It deletes the local file if it exists,
 * then asks the activity to process the campaign with the given path, and finally posts a view
 * refresh to the UI thread.
 */
package app.welvoria;

import android.content.DialogInterface;
import android.widget.Toast;

import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;

import java.io.File;
import java.io.IOException;

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {

    public final File file;

    public final String campaignId;

    public final CampaignsDetailsActivity activity;

    public final String filePath;

    public DeleteFileClickListener(File file, String str, CampaignsDetailsActivity campaignsDetailsActivity, String str2) {
        this.file = file;
        this.campaignId = str;
        this.activity = campaignsDetailsActivity;
        this.filePath = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file = this.file;
        int i2 = CampaignsDetailsActivity.STABILITY;
        String filePath = this.filePath;
        try {
            if (file.exists()) {
                // getCanonicalFile resolves relative parts and links before deleting, and it can
                // throw IOException. The result of delete is not checked.
                file.getCanonicalFile().delete();
            }
            String str = this.campaignId;
            CampaignsDetailsActivity campaignsDetailsActivity = this.activity;
            // Without a campaign id only an error toast is shown, but the refresh below still
            // runs.
            if (str != null) {
                campaignsDetailsActivity.processCampaignFile(str, filePath);
            } else {
                Toast.makeText(campaignsDetailsActivity, "Something went wrong, try again later", 0).show();
            }
            campaignsDetailsActivity.runOnUiThread(new CampaignViewUpdater(campaignsDetailsActivity, 0));
        } catch (IOException e) {
            // An IOException from getCanonicalFile skips both processing and the refresh.
            e.printStackTrace();
        }
    }
}
