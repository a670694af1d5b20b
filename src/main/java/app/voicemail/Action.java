package app.voicemail;

import android.view.View;

/**
 * A button under a voicemail error message: its label, what a click does, and whether it is shown
 * raised. The first commit names it status.Action and actions.Action (in glide/c_2.kt) as well.
 */
public class Action {
    public final String text;
    public final View.OnClickListener listener;
    public final boolean raised;

    public Action(String text, View.OnClickListener listener, boolean raised) {
        this.text = text;
        this.listener = listener;
        this.raised = raised;
    }
}
