/*
 * Click handler shared by the buttons of the referral screen. The action code is fixed when the
 * listener is built and picks one of four things to do. It can go back, open the terms page in an
 * outside viewer, open the help-steps screen, or call the activity's shareReferral with a campaign
 * channel. Several codes lead to the same channel, so one share can be wired to more than one
 * view.
 */
package app.ui.callbacks;

import com.aldevan.solsavel.remote.BaseUrls;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldevan.solsavel.view.referralmodule.ReferralHelpStepsActivity;
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;

import app.campaign.CampaignModel;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralClickListener implements View.OnClickListener {
    /**
     * Action code: 0 is back, 3 is terms, 4 is help, and the other codes pick a share channel.
     */
    public final int action;
    public final ReferralModuleActivity activity;

    public ReferralClickListener(ReferralModuleActivity referralModuleActivity, int action) {
        this.action = action;
        this.activity = referralModuleActivity;
    }

    @Override
    public final void onClick(View view) {
        // The codes share in pairs: 1 and 2 use Twitter, 5 and 6 use MORE, 7 and 8 use WhatsApp,
        // and 9 uses Facebook.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.TWITTER);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.TWITTER);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                try {
                    // The URL is the base from BaseUrls.of with the terms page name added to it,
                    // and it is opened with a generic VIEW intent.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(BaseUrls.of("https://app.example/") + "referral_terms_condition.html")));
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Opens the help-steps screen inside the app and leaves the referral screen on the
                // back stack.
                this.activity.startActivity(new Intent(this.activity, ReferralHelpStepsActivity.class));
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.MORE);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.MORE);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.WHATSAPP);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.WHATSAPP);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.FACEBOOK);
                return;
            // Catches 10 and every other code not listed above, negative codes included, and
            // shares to Facebook.
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.shareReferral(CampaignModel.FACEBOOK);
                return;
        }
    }
}
