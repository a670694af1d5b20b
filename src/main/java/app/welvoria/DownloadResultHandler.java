/*
 * Function1 callbacks for a download request that move progress-bar changes onto the UI thread by
 * posting a CampaignViewUpdater. Mode 0 receives the Disposable from subscription and shows the
 * bar. Mode 1 receives the Retrofit Response and any other mode a Throwable; both hide the bar.
 * The argument is only cast, never read.
 */
package app.welvoria;

import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;

import io.reactivex.disposables.Disposable;
import retrofit2.Response;

public final class DownloadResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final int mode;
    public final CampaignsDetailsActivity activity;

    public DownloadResultHandler(CampaignsDetailsActivity activity, int mode)
    {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1)
    {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CampaignsDetailsActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                Disposable event = (Disposable) o1;
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                // Posts CampaignViewUpdater mode 2, which makes the binding's progress bar
                // visible.
                activity.runOnUiThread(new CampaignViewUpdater(activity, 2));
                return unit;
            }
            case 1:
            {
                Response wrapper = (Response) o1;
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                // A response and an error both post mode 1, which hides the bar. The response's
                // code and body are not inspected here.
                activity.runOnUiThread(new CampaignViewUpdater(activity, 1));
                return unit;
            }
            default:
            {
                Throwable error = (Throwable) o1;
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                activity.runOnUiThread(new CampaignViewUpdater(activity, 1));
                return unit;
            }
        }
    }
}
