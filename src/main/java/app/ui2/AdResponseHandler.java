/*
 * Handles two kinds of network results for a FacebookAdPopup as a Kotlin Function1, chosen by the
 * id given at construction. Id 0 applies a spam report: it shows or hides the spam line, may show
 * a server-supplied name, blocks the number when the report marks it blocked, passes the report to
 * the call actions and then clears the popup's spamReported flag. Any other id reads a
 * performance-ads reply and, when it asks for an ad, loads the banner as a bitmap into a
 * FacebookAdTarget. Both paths return null, and every result is written onto the popup.
 */
package app.ui2;

import app.blocking.ReportSender;
import app.config.ConfigCache;
import app.core.CountryCodeResolver;
import retrofit2.Response;
import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.FacebookAdPopup;
import incall.ui.PrimaryCallInfo;
import voicemail.util.VoicemailUtils;

public final class AdResponseHandler implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final FacebookAdPopup popup;

    public AdResponseHandler(FacebookAdPopup popup, int id) {
        this.id = id;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        FacebookAdPopup popup = this.popup;
        switch (i) {
            case 0:
                GetSpamReportModel.RESPONSE response = (GetSpamReportModel.RESPONSE) obj;
                if (response != null) {
                    popup.getClass();
                    // The spam line shows only for a positive probability; a null or zero value
                    // hides it, and visibility 8 is GONE. Example: category Telemarketing with 12
                    // gives the text "Telemarketing - 12 SPAM REPORTS".
                    if (response.getSpam_probability() != null && response.getSpam_probability().intValue() > 0) {
                        // Call actions are made visible here only; the else branch leaves their
                        // visibility as it was.
                        popup.callActions.setVisibility(0);
                        popup.spamReportView.setVisibility(0);
                        String str = response.getCategory() + " - " + response.getSpam_probability() + " SPAM REPORTS";
                        popup.spamReportView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                androidx.core.content.ContextCompat.getDrawable(popup, R.drawable.ic_baseline_report_24), null, null, null);
                        popup.spamReportView.setText(str);
                    } else {
                        popup.spamReportView.setVisibility(8);
                    }
                    // A null name becomes empty. The server name is therefore shown only when
                    // callDetails allows it and the name has text.
                    String name = response.getName() != null ? response.getName() : "";
                    if (popup.callDetails.showServerName && !name.isEmpty()) {
                        // getDimension returns pixels and unit 0 is TypedValue.COMPLEX_UNIT_PX, so
                        // the dimension shrinks the main name without being scaled a second time.
                        popup.nameView.setTextSize(0, popup.getResources().getDimension(R.dimen._9ssp));
                        popup.serverNameView.setVisibility(0);
                        popup.serverNameView.setText(name);
                    }
                    // A blocked flag of exactly 1 passes the current number and the device's
                    // resolved country code to ReportSender.blockNumber. Any other value, or null,
                    // blocks nothing.
                    if (response.getBlocked() != null && response.getBlocked().intValue() == 1) {
                        PrimaryCallInfo primaryCallInfo = popup.callDetails;
                        if (primaryCallInfo != null && primaryCallInfo.number != null) {
                            String countryIso = CountryCodeResolver.getCountryCode(popup);
                            ConfigCache configCache = VoicemailUtils.getCache(popup);
                            configCache.getClass();
                            new ReportSender(popup).blockNumber(null, null, popup.callDetails.number, countryIso);
                        }
                    }
                    // Whenever a number is known, the call actions get the raw blocked flag,
                    // probability and name, nulls included.
                    PrimaryCallInfo primaryCallInfo2 = popup.callDetails;
                    if (primaryCallInfo2 != null && primaryCallInfo2.number != null) {
                        popup.callActions.bindSpamInfo(primaryCallInfo2, response.getBlocked(), response.getSpam_probability(), response.getName());
                    }
                }
                // The flag is cleared on every call, including when the response is null.
                popup.spamReported = false;
                return null;
            default:
                Response apiResponse = (Response) obj;
                // Only an HTTP 200 with a non-null body is read. Other status codes and empty
                // bodies change nothing.
                if (apiResponse.code() == 200) {
                    Object data = apiResponse.body();
                    if (data != null) {
                        PerformanceAdsModel.mRESPONSE response2 = ((PerformanceAdsModel) data).getRESPONSE();
                        // Taken together, these checks pass only when ad_request is exactly 0.
                        if (response2 != null && response2.getAd_request() != null
                                && response2.getAd_request().intValue() != -1
                                && response2.getAd_request().intValue() != 1
                                && response2.getAd_request().intValue() == 0) {
                            // The ad id is stored before the banner load starts, so it is set even
                            // if the image never arrives.
                            popup.pendingSource = response2.getAd_id();
                            // The medium banner is preferred. The default banner URL is used when
                            // the medium one is empty.
                            String bannerUrl = !response2.getOther_banner_urls().getMedium().isEmpty()
                                    ? response2.getOther_banner_urls().getMedium() : response2.getDefault_banner_url();
                            // DATA caching keeps the downloaded source on disk. The bitmap goes to
                            // a FacebookAdTarget that also holds the reply it came from.
                            com.bumptech.glide.RequestBuilder request = ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(popup.getApplicationContext())
                                    .asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)).load(bannerUrl);
                            request.into(new FacebookAdTarget(popup, response2));
                        }
                    }
                }
                return null;
        }
    }
}
