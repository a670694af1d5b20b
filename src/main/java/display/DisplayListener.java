package display;

import android.view.Display;

/** Told the default display when a display helper registers or the display changes. */
public interface DisplayListener {
    void onDefaultDisplayChanged(Display display);
}
