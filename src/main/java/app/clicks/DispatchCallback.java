/*
 * Routes one Function1 argument by the type code given at construction. Code 0 is a review-flow
 * result, 1 is a spam-report response for the incoming-call screen, 2 is a string result for the
 * editor screen, and any other code is a permission answer from the home screen. The target is
 * cast to the class each branch expects, so a mismatched target and type throws
 * ClassCastException. Every branch returns null.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;

import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;

import answer.sms.VideoAnswerFragment;
import androidx.core.content.ContextCompat;
import app.core.CountryCodeResolver;
import app.editor.events.HomePermissionListener;
import kotlin.jvm.functions.Function1;
import app.holder.BundleFactory;
import app.observers.BlockingObserver;
import app.prefs.PreferenceStore;
import io.reactivex.Single;
import app.blocking.ReportSender;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import voicemail.util.VoicemailUtils;

public final class DispatchCallback implements Function1 {
    public final int type;
    public final Object target;

    public DispatchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                ReviewFlowObserver this$0 = (ReviewFlowObserver) target;
                boolean bool_value = (boolean) p0;
                // Only a true result records the rating with the server; the request runs on the
                // io scheduler and its result is observed on the main thread by a
                // BlockingObserver.
                if (bool_value) {
                    Single call = ApiUtils.getSolsaVelApiService().setUserRating("1.62", "YOUR_API_KEY", "JSON",
                            "GET_SOLSAVEL_GPSRATING", new PreferenceStore(this$0.activity).getDeviceId(), "set_rating", "-")
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    BlockingObserver observer = new BlockingObserver(1);
                    // A NullPointerException from subscribe is rethrown as is, while any other
                    // Throwable is wrapped by BundleFactory.wrapFailure before being thrown.
                    try {
                        call.observeOn(mainThread).subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw BundleFactory.wrapFailure(e, "subscribeActual failed", e);
                    }
                }
                return null;

            case 1:
                VideoAnswerFragment this$02 = (VideoAnswerFragment) target;
                GetSpamReportModel.RESPONSE spamReport = (GetSpamReportModel.RESPONSE) p0;
                // A null response skips all view updates but still reaches the loading reset
                // below.
                if(spamReport!=null){
                    // Any positive spam probability shows the report line; category "Sales" with
                    // probability 3 reads "Sales - 3 SPAM REPORTS". A zero or missing probability
                    // hides the line.
                    if (spamReport.getSpam_probability() != null && spamReport.getSpam_probability() > 0) {
                        this$02.spamReportView.setVisibility(View.VISIBLE);
                        String porbability_count = spamReport.getCategory() + " - " + spamReport.getSpam_probability() + " SPAM REPORTS";
                        this$02.spamReportView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this$02.getActivity(), R.drawable.ic_baseline_report_24), null, null, null);
                        this$02.spamReportView.setText(porbability_count);

                    } else {
                        this$02.spamReportView.setVisibility(View.GONE);
                    }
                    String contact_name = "";
                    if (spamReport.getName() != null)
                        contact_name = spamReport.getName();
                    // The server's name is shown only for a caller already marked as a contact and
                    // only when the name is non-empty, and the title text is shrunk to make room.
                    if (this$02.primaryCallInfo != null && this$02.primaryCallInfo.isContact && !contact_name.isEmpty()) {
                        this$02.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this$02.titleView.getResources().getDimension(R.dimen._9ssp));
                        this$02.nameView.setVisibility(View.VISIBLE);
                        this$02.nameView.setText(contact_name);
                    }
                    // A blocked flag of exactly 1 sends a report for the primary caller's number
                    // with the device's country code, provided the fragment still has an activity.
                    if (spamReport.getBlocked() != null && spamReport.getBlocked() == 1) {
                        if (this$02.primaryCallInfo != null && this$02.primaryCallInfo.number != null) {
                            String countrycode = CountryCodeResolver.getCountryCode(this$02.getActivity());

                            VoicemailUtils.getCache(this$02.getActivity());
                            if (this$02.getActivity() != null) {
                                ReportSender reportSender = new ReportSender(this$02.getActivity());
                                reportSender.sendReport(null, null, this$02.primaryCallInfo.number, countrycode);
                            }

                        }
                    }
                }
                // Cleared on both paths, the null response included.
                this$02.loading = false;
                return null;


            case 2:
                EditorScreen this$03 = (EditorScreen) target;
                String bool = (String) p0;
                this$03.handleResult(bool);
                return null;

            default:
                HomePermissionListener this$04 = (HomePermissionListener) target;
                Boolean s = (Boolean) p0;
                HomeScreen this$05 = this$04.screen;
                // A true answer opens this app's details page in system settings; request code 111
                // comes back to HomeScreen's onActivityResult.
                if (s) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", this$05.getPackageName(), null);
                    intent.setData(uri);
                    this$05.startActivityForResult(intent, 111);
                }
                return null;

        }
    }
}
