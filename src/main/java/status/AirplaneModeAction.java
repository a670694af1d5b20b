package status;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The "turn off airplane mode" button of a voicemail error: opens the airplane-mode settings.
 */
public final class AirplaneModeAction implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public AirplaneModeAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No settings screen to open.
        }
    }
}
