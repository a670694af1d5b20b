package o;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * AppCompat's framework action-mode wrapper, with the support action mode it wraps kept in b so that
 * app.core.ServiceHelper (kind 15) can find the wrapper made for a given mode.
 */
public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode b;

    public ActionModeWrapper(Context context, ActionMode actionMode) {
        super(context, actionMode);
        this.b = actionMode;
    }
}
