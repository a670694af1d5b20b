package app.campaign;

/**
 * Where an invite or referral link is shared. The first commit names it campaign/f6
 * CampaignModel and share.ShareCampaigns as well; all point here.
 */
public enum CampaignModel {
    MORE,
    WHATSAPP,
    FACEBOOK,
    TWITTER
}
