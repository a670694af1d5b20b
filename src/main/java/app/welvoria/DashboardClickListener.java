/*
 * One click handler class serves several controls on the earnings dashboard, picked by a type
 * code. Type 0 opens login, 1 goes back, 2 shows the redeem dialog, 3 opens the FAQ web page, and
 * any other value opens the terms page. Each branch acts on the dashboard activity passed in.
 */
package app.welvoria;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.holder.BundleFactory;
import app.ui2.InfoDialogFragment;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.welvoRia.LoginActivity;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;
import kotlin.jvm.internal.Ref;

public final class DashboardClickListener implements View.OnClickListener {
    public final int type;
    public final ShareEarningDashboard dashboard;

    public DashboardClickListener(ShareEarningDashboard shareEarningDashboard, int i) {
        this.type = i;
        this.dashboard = shareEarningDashboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        ShareEarningDashboard dashboard = this.dashboard;
        switch (i) {
            case 0:
                int i2 = ShareEarningDashboard.STABILITY;
                // Login starts on top of the dashboard, which stays on the back stack.
                dashboard.startActivity(new Intent(dashboard, LoginActivity.class));
                return;
            case 1:
                int i3 = ShareEarningDashboard.STABILITY;
                dashboard.onBackPressed();
                return;
            case 2:
                int i4 = ShareEarningDashboard.STABILITY;
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                // The dialog's body is supplied as a layout resource. Title, description and
                // button texts are all put as null, and ARG_SHOWCANCEL is set to true.
                Bundle bundle = BundleFactory.createBundle(R.layout.template_redeem_denomination, "ARG_RES_VIEW", "ARG_NEGATIVE", null);
                bundle.putString("ARG_POSITIVE", null);
                bundle.putString("ARG_SKIP_NOW", null);
                bundle.putString("ARG_DESCRIPTION", null);
                bundle.putString("ARG_TITLE", null);
                bundle.putBoolean("ARG_SHOWCANCEL", true);
                infoDialogFragment.setArguments(bundle);
                // Four empty Ref holders let the callback store and share values after it is
                // built. Each starts out null.
                Ref.ObjectRef disposableHolder = new Ref.ObjectRef();
                Ref.ObjectRef disposableHolder2 = new Ref.ObjectRef();
                Ref.ObjectRef disposableHolder3 = new Ref.ObjectRef();
                Ref.ObjectRef disposableHolder4 = new Ref.ObjectRef();
                infoDialogFragment.setCallback(new RedeemDialogInitializer(disposableHolder, disposableHolder2, disposableHolder3, disposableHolder4, dashboard, infoDialogFragment));
                // The tag lets the fragment manager find this dialog again.
                infoDialogFragment.show(dashboard.getSupportFragmentManager(), "redeem_Deno_dialog");
                return;
            case 3:
                int i5 = ShareEarningDashboard.STABILITY;
                // ACTION_VIEW on an https URI goes to whatever app handles web links. If no such
                // app exists, startActivity throws ActivityNotFoundException.
                dashboard.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/solsavel/faq.html")));
                return;
            default:
                int i6 = ShareEarningDashboard.STABILITY;
                dashboard.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/solsavel/terms_and_condition.html")));
                return;
        }
    }
}
