/*
 * A no-argument Kotlin function whose action is fixed by the constructor that built it. Variant 0
 * opens a system settings screen and dismisses the dialog. Variant 1 dismisses the dialog and
 * finishes the activity's task. Both return Unit.
 */
package app.actions2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.aldevan.solsavel.incallui.Splashscreen;

import app.ui2.InfoDialogFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLauncher extends Lambda implements Function0 {
    public final int variant;
    public final InfoDialogFragment dialog;
    public final Splashscreen activity;

    /**
     * Passing the activity first selects variant 0.
     */
    public SettingsLauncher(Splashscreen activity, InfoDialogFragment fragment) {
        super(0);
        variant = 0;
        this.activity = activity;
        this.dialog = fragment;
    }

    /**
     * Passing the dialog first selects variant 1.
     */
    public SettingsLauncher(InfoDialogFragment fragment, Splashscreen activity) {
        super(0);
        variant = 1;
        this.dialog = fragment;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Splashscreen activity = this.activity;
        InfoDialogFragment dialog = this.dialog;
        switch (variant) {
            case 0:
                Intent intent;
                // From API 24 it opens the default-apps screen. Older versions open this package's
                // app-details page, addressed by a package URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                } else {
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                }
                activity.startActivity(intent);
                dialog.dismiss();
                break;
            // The constructors set only 0 and 1, so this branch serves variant 1.
            default:
                dialog.dismiss();
                activity.finishAndRemoveTask();
                break;
        }
        return unit;
    }
}
