/*
 * Passes only the voicemail status cursor on, together with the stored context and the fixed
 * argument 2, to VoicemailStatusHelper.handleStatus. The unread-count callbacks ignore their
 * cursors, and onCallsFetched always returns false.
 */
package app.missedcall;

import android.content.Context;
import android.database.Cursor;

import com.aldevan.solsavel.ringtone.database.CallLogQueryHandler;

import voicemail.VoicemailStatusHelper;

public final class VoicemailStatusListener implements CallLogQueryHandler.Listener {

    /**
     * Kept for the listener's whole lifetime and handed to the helper on every status fetch.
     */
    public final Context context;

    public VoicemailStatusListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onVoicemailStatusFetched(Cursor cursor) {
        VoicemailStatusHelper.handleStatus(context, cursor, 2);
    }

    @Override
    public final void onVoicemailUnreadCountFetched(Cursor cursor) {
    }

    @Override
    public final void onMissedCallsUnreadCountFetched(Cursor cursor) {
    }

    @Override
    public final boolean onCallsFetched(Cursor cursor) {
        return false;
    }
}
