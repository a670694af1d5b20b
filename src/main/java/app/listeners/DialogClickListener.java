package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import app.ui2.InfoDialogFragment;
import app.welvoria.RedeemResponseHandler;
import app.welvoria.ShareEarnCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;

/**
 * The continue button of the redeem dialog (template_redeem_denomination). With a denomination
 * picked, it swaps the button for the progress bar and sends the redeem request for the logged-in
 * user; the reply opens the result dialog (RedeemResponseHandler) and the picker closes
 * (ShareEarnCallback). The holders are the ones RedeemDialogInitializer filled: the button and the
 * progress bar.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ShareEarningDashboard dashboard;
    public final Ref.ObjectRef continueHolder;
    public final Ref.ObjectRef progressHolder;
    public final InfoDialogFragment dialog;
    public final int mode;

    public DialogClickListener(ShareEarningDashboard dashboard, Ref.ObjectRef continueHolder, Ref.ObjectRef progressHolder,
                               InfoDialogFragment dialog, int mode) {
        this.dashboard = dashboard;
        this.continueHolder = continueHolder;
        this.progressHolder = progressHolder;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ShareEarningDashboard dashboard = this.dashboard;
        String denomination = dashboard.selectedDenomination;
        if (denomination == null || denomination.isEmpty()) {
            Toast.makeText(dashboard, "Please choose a denomination", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView continueButton = (TextView) continueHolder.element;
        ProgressBar progressBar = (ProgressBar) progressHolder.element;
        if (continueButton != null) {
            continueButton.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        SharedPreferences preferences = dashboard.getSharedPreferences("PlusYouPreferences", 0);
        ApiUtils.getSolsaVelApiService()
                .redeemGiftCard(preferences.getString("uid", ""), preferences.getString("session_value", ""), denomination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    new ShareEarnCallback(dashboard, continueButton, progressBar, dialog, 0).invoke(response);
                    new RedeemResponseHandler(dashboard).invoke(response);
                }, error -> new ShareEarnCallback(dashboard, continueButton, progressBar, dialog, 1).invoke(error));
    }
}
