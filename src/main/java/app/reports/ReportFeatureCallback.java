package app.reports;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

/**
 * Answer to the Facebook SDK's feature check for one of its report features (MultiCallback mode
 * 20 asks for three): when the feature is enabled, the SDK's handler for it is turned on.
 * Kind 9 crash reports, kind 10 error reports, any other kind ANR reports.
 */
public final class ReportFeatureCallback implements FeatureManager.Callback {
    public final int kind;

    public ReportFeatureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (!enabled) {
            return;
        }
        switch (this.kind) {
            case 9:
                CrashHandler.enable();
                return;
            case 10:
                ErrorReportHandler.enable();
                return;
            default:
                ANRHandler.enable();
        }
    }
}
