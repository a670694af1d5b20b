package navigation;

import android.graphics.Color;

/** Scrim color constants. */
public abstract class ScrimColors
{
    /** The alpha component of the scrim color. */
    public static final int SCRIM_ALPHA = Color.alpha(0x99000000);

}
