package screens;

import androidx.fragment.app.Fragment;

/**
 * The call screen shown while a call is under way; its secondary part shows the other call.
 */
public interface InCallScreen {
    Fragment getSecondaryFragment();
}
