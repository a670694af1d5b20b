package app.ui2;

import android.content.res.Resources;
import com.aldevan.solsavel.ringtone.R;

/**
 * The call-type labels (incoming, outgoing, missed, their video and transferred forms, voicemail,
 * declined, blocked, answered elsewhere) that CallDetailsAdapter shows on each call entry, read
 * once from the resources.
 */
public final class CallTypeHelper {
    public final String incomingLabel;
    public final String incomingPulledLabel;
    public final String outgoingLabel;
    public final String outgoingPulledLabel;
    public final String missedLabel;
    public final String incomingVideoLabel;
    public final String incomingVideoPulledLabel;
    public final String outgoingVideoLabel;
    public final String outgoingVideoPulledLabel;
    public final String missedVideoLabel;
    public final String voicemailLabel;
    public final String rejectedLabel;
    public final String blockedLabel;
    public final String answeredElsewhereLabel;

    public CallTypeHelper(Resources resources) {
        incomingLabel = resources.getString(R.string.type_incoming);
        incomingPulledLabel = resources.getString(R.string.type_incoming_pulled);
        outgoingLabel = resources.getString(R.string.type_outgoing);
        outgoingPulledLabel = resources.getString(R.string.type_outgoing_pulled);
        missedLabel = resources.getString(R.string.type_missed);
        incomingVideoLabel = resources.getString(R.string.type_incoming_video);
        incomingVideoPulledLabel = resources.getString(R.string.type_incoming_video_pulled);
        outgoingVideoLabel = resources.getString(R.string.type_outgoing_video);
        outgoingVideoPulledLabel = resources.getString(R.string.type_outgoing_video_pulled);
        missedVideoLabel = resources.getString(R.string.type_missed_video);
        voicemailLabel = resources.getString(R.string.type_voicemail);
        rejectedLabel = resources.getString(R.string.type_rejected);
        blockedLabel = resources.getString(R.string.type_blocked);
        answeredElsewhereLabel = resources.getString(R.string.type_answered_elsewhere);
    }
}
