/*
 * Runs one in-call action when its button is clicked, chosen by an integer fixed at construction.
 * Each branch works on the current call held by the shared CallButtonPresenter from the CallerInfo
 * base.
 */
package app.incall.buttons;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.aldevan.solsavel.incallui.InCallServiceImpl;

import app.actions2.CallButtonPresenter;
import app.media3.TelecomAdapter;
import audio.AudioModeProvider;
import app.analytics.EventLogger;
import app.events.EventType;
import app.logging.Loggers;
import app.logging.Log2;

public final class CallActionListener extends CallerInfo {

   /**
    * Selects the onClick branch: 0 adds a call, 1 merges, 2 swaps, and any other value upgrades
    * the current call to video.
    */
   final private int action;

    /**
     * Only the last argument selects the behaviour; the other four ints pass to the base class
     * unchanged.
     */
    public CallActionListener(CallButtonPresenter callButtonPresenter, int contact, int photo, int photo2, int photo3, int video) {
        super(callButtonPresenter, contact, photo, photo2, photo3);

        action=video;
    }



    @Override
    public void onClick(View view) {

        switch (action){

            case 0:
                // Saves the prior mute state and marks the mute as automatic before forcing mute.
                // Muting happens before the service check, so the call is muted even when no
                // dialer intent is sent.
                callPresenter.autoMuted = true;
                callPresenter.previousMuteState = AudioModeProvider.INSTANCE.audioState.isMuted();
                callPresenter.setMuted(true,false);
                TelecomAdapter telecomAdapter = TelecomAdapter.getInstance();
                if (telecomAdapter.inCallService != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // NEW_TASK is needed because the intent is started from a service context
                    // rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EXTRA_SHOW_TAB", 2);
                    intent.putExtra("add_call_mode", true);
                    try {
                        Log2.println(3, "TelecomAdapter.addCall", "Sending the add DialerCall intent");
                        ((InCallServiceImpl) telecomAdapter.inCallService).startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // A missing dialer activity is logged and swallowed, and the call stays
                        // muted.
                        Log2.error("TelecomAdapter.addCall", "Activity for adding calls isn't found.", e);
                    }
                }
                return;
            case 1:
                // With no current call, merge and swap do nothing.
                if (callPresenter.call != null) {
                    TelecomAdapter.getInstance().merge(callPresenter.call.id);
                }
                return;

            case 2:

                if (callPresenter.call != null) {
                    Log2.println(4, "CallButtonPresenter", "swapping the call: " + callPresenter.call);
                    TelecomAdapter.getInstance().swap(callPresenter.call.id);
                }
                return;

            default:
                // Reaches the video upgrade only when a current call exists; otherwise it returns
                // after logging entry.
                Log2.enterBlock("CallButtonPresenter.changeToVideoClicked");
                EventLogger logger = Loggers.get(callPresenter.context);
                EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                if (callPresenter.call == null) {
                    return;
                }
                String uniqueCallId = callPresenter.call.id;
                callPresenter.call.getSession().upgradeToVideo();

        }

    }
}
