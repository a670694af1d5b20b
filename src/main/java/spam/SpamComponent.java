package spam;

import android.content.Context;

import app.blocking.ReportSender;

/** Hands out the spam reporting of the app: a sender that blocks and reports numbers. */
public final class SpamComponent {
    private SpamComponent() {
    }

    public static ReportSender spam(Context context) {
        return new ReportSender(context.getApplicationContext());
    }
}
