package app.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The floating bubble of a BubbleSeekBar: a rounded label that shows the progress text above the
 * thumb while it is dragged.
 */
public class BubbleLabelView extends TextView {

    public BubbleLabelView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#3F51B5"));
        background.setCornerRadius(padding * 2);
        setBackground(background);
    }

    public void setProgressText(String text) {
        setText(text);
    }
}
