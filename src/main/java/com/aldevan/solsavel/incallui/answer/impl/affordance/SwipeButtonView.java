package com.aldevan.solsavel.incallui.answer.impl.affordance;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import swipe.SlideController;

/**
 * A button of the answer screen that can also be swiped; its slide controller follows the drag.
 */
public class SwipeButtonView extends AppCompatImageView {
    public SlideController slideController;

    public SwipeButtonView(Context context) {
        super(context);
    }

    public SwipeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
