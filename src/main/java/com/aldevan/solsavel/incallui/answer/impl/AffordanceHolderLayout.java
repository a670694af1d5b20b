package com.aldevan.solsavel.incallui.answer.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import affordance.AffordanceCallback;

/** The layout of the answer screen's swipe affordances; affordanceCallback is its host. */
public class AffordanceHolderLayout extends FrameLayout {
    public AffordanceCallback affordanceCallback;

    public AffordanceHolderLayout(Context context) {
        super(context);
    }

    public AffordanceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
