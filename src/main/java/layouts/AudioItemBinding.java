package layouts;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the line-count tabs included in the AI text screen (AiTextGenActivity binds them by hand):
 * the "lines" label, the four line-count tabs and the three dividers between them.
 */
public final class AudioItemBinding {
    public final TextView linesSelect;
    public final TextView tvLine1;
    public final TextView tvLine2;
    public final TextView tvLine3;
    public final TextView tvLine4;
    public final View viewLineOne;
    public final View viewLineThree;
    public final View viewLineTwo;

    public AudioItemBinding(TextView linesSelect, TextView tvLine1, TextView tvLine2, TextView tvLine3, TextView tvLine4, View viewLineOne, View viewLineThree, View viewLineTwo) {
        this.linesSelect = linesSelect;
        this.tvLine1 = tvLine1;
        this.tvLine2 = tvLine2;
        this.tvLine3 = tvLine3;
        this.tvLine4 = tvLine4;
        this.viewLineOne = viewLineOne;
        this.viewLineThree = viewLineThree;
        this.viewLineTwo = viewLineTwo;
    }
}
