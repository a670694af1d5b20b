package com.aldevan.solsavel.ringtone.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldevan.solsavel.ringtone.R;

import app.clicks.SearchTextWatcher;
import app.clicks.ViewTouchListener;
import app.ui.anim.AnimatorUpdateHandler;
import search.SearchBarCallbacks;
import search.SearchBarClickListener;

/**
 * The search box of the dialer's main screen: collapsed it is a plain box; expanded it shows a
 * back button and, while it holds text, a clear button.
 */
public class SearchEditTextLayout extends LinearLayout {
    public EditText searchView;
    public View backButtonView;
    public View clearButtonView;
    public SearchBarCallbacks callback;
    public GestureDetector gestureDetector;
    public boolean isExpanded;
    private ValueAnimator animator;

    public SearchEditTextLayout(Context context) {
        super(context);
    }

    public SearchEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchView = findViewById(R.id.search_view);
        backButtonView = findViewById(R.id.search_back_button);
        clearButtonView = findViewById(R.id.search_clear_button);
        searchView.addTextChangedListener(new SearchTextWatcher(this, 5));
        backButtonView.setOnClickListener(new SearchBarClickListener(this, 0));
        clearButtonView.setOnClickListener(new SearchBarClickListener(this, 1));
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isExpanded) {
                    performClick();
                }
                return false;
            }
        });
        searchView.setOnTouchListener(new ViewTouchListener(this, 3));
        a(this, 0f);
    }

    /** Shows the layout expanded by the given fraction: 0 collapsed, 1 expanded. */
    public static void a(SearchEditTextLayout layout, Float fraction) {
        float f = fraction == null ? 0f : fraction;
        layout.backButtonView.setAlpha(f);
        layout.backButtonView.setVisibility(f > 0f ? VISIBLE : GONE);
    }

    public void expand(boolean animate, boolean requestFocus) {
        isExpanded = true;
        animateTo(1f, animate);
        if (requestFocus) {
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchView, 0);
            }
        }
    }

    public void collapse() {
        isExpanded = false;
        searchView.clearFocus();
        animateTo(0f, true);
    }

    private void animateTo(float target, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            a(this, target);
            return;
        }
        animator = ValueAnimator.ofFloat(isExpanded ? 0f : 1f, target);
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 8));
        animator.setDuration(200L);
        animator.start();
    }
}
