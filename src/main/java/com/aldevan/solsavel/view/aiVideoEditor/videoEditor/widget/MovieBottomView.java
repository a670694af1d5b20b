package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import slideshow.MovieBottomCallback;

/** The slide show's bottom bar; it keeps the screen that hosts it. */
public class MovieBottomView extends FrameLayout {
    public MovieBottomCallback callback;

    public MovieBottomView(Context context) {
        super(context);
    }

    public MovieBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(MovieBottomCallback callback) {
        this.callback = callback;
    }
}
