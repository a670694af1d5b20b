/*
 * A ProgressBar that, when inflated from XML, tints its indeterminate (spinning) drawable with the
 * app's accent color.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.aldevan.solsavel.ringtone.R;

public class CustomProgress extends ProgressBar {
    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTintColor(context);
    }

    private void setTintColor(Context context) {
        Drawable circularProgress = getIndeterminateDrawable();
        // MULTIPLY multiplies the accent color into the drawable's own pixels, so transparent
        // areas stay transparent and the drawable's shading is kept.
        circularProgress
                .setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }
}
