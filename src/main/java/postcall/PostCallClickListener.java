/*
 * Click handler that carries a phone number and a host BaseActivity. Action 0 opens the intent
 * that IntentFactory builds for that number through ConfigPrefs.launch. Any other action opens
 * PostCallActivity for the same number.
 */
package postcall;

import android.content.Intent;
import android.view.View;

import app.analytics.EventLogger;

import com.aldevan.solsavel.ringtone.postcall.PostCallActivity;

import app.common.dialer.ui.base.BaseActivity;
import app.common.ConfigPrefs;
import app.common.IntentFactory;

import app.events.EventType;

import app.logging.Loggers;

public final class PostCallClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;
    public final String phoneNumber;

    public PostCallClickListener(BaseActivity baseActivity, String str, int action) {
        this.action = action;
        this.activity = baseActivity;
        this.phoneNumber = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        String str = this.phoneNumber;
        BaseActivity baseActivity = this.activity;
        // Any action other than 0 falls to the default branch, so 1 and 2, for example, both open
        // PostCallActivity.
        switch (action) {
            case 0: {
                EventLogger eventLogger = Loggers.get(baseActivity);
                EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                eventLogger.getClass();
                ConfigPrefs.launch(baseActivity, IntentFactory.forNumber(str));
                return;
            }
            default: {
                EventLogger eventLogger = Loggers.get(baseActivity);
                EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                eventLogger.getClass();
                int marker = PostCallActivity.initMarker;
                Intent intent = new Intent(baseActivity, PostCallActivity.class);
                // The extra keys phone_number and rcs_post_call are plain strings, so the
                // receiving activity must read exactly these names.
                intent.putExtra("phone_number", str);
                intent.putExtra("rcs_post_call", false);
                baseActivity.startActivity(intent);
                return;
            }
        }
    }
}
