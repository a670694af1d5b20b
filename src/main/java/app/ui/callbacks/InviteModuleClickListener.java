/*
 * Handles clicks on InviteModuleActivity views, with the action fixed at construction by the
 * variant. Variant 0 triggers back navigation. Every other value calls the activity's
 * shareCampaign with a CampaignModel channel, and several variants share one channel.
 */
package app.ui.callbacks;

import android.view.View;

import app.campaign.CampaignModel;

import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;

public final class InviteModuleClickListener implements View.OnClickListener {

    public final int variant;
    /**
     * The activity whose back navigation and shareCampaign every branch drives.
     */
    public final InviteModuleActivity activity;

    public InviteModuleClickListener(InviteModuleActivity inviteModuleActivity, int variant) {
        this.variant = variant;
        this.activity = inviteModuleActivity;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        InviteModuleActivity inviteModuleActivity = this.activity;
        // Variants 1 to 3 share MORE, 4 and 5 share one channel, and 6 and 7 share another.
        // Variant 8 matches the default branch, which also catches 9, negatives and anything
        // larger, so an unknown variant starts a share rather than failing.
        switch (variant) {
            case 0: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                // Only variant 0 leaves the screen; every other branch stays on it and starts a
                // share.
                inviteModuleActivity.onBackPressed();
                break;
            }
            case 1: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.MORE);
                break;
            }
            case 2: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.MORE);
                break;
            }
            case 3: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.MORE);
                break;
            }
            case 4: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.WHATSAPP);
                break;
            }
            case 5: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.WHATSAPP);
                break;
            }
            case 6: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.FACEBOOK);
                break;
            }
            case 7: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.FACEBOOK);
                break;
            }
            case 8: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.TWITTER);
                break;
            }
            default: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                inviteModuleActivity.shareCampaign(CampaignModel.TWITTER);
                break;
            }
        }
    }
}
