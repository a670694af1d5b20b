package actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

/** Thin adapter over AppCompat's ActionBar with the calls AppCompatPreferenceActivity makes. */
public final class CallUtils {
    public final ActionBar actionBar;

    public CallUtils(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public Context getThemedContext() {
        return actionBar.getThemedContext();
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        actionBar.setHomeAsUpIndicator(indicator);
    }

    public void setBackgroundDrawable(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    public void setShowHideAnimationEnabled(boolean enabled) {
        actionBar.setShowHideAnimationEnabled(enabled);
    }
}
