package com.aldevan.solsavel.ringtone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import app.widget.ActionClickListener;

/**
 * Shown in place of an empty list: an image, a title, a description and an action button. Texts
 * and the image are given as resource ids; 0 hides the part. The action label id is kept so that
 * the host can tell which action the button stands for.
 */
public class EmptyContentView extends LinearLayout implements View.OnClickListener {
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView actionView;
    private int actionLabel;
    private ActionClickListener listener;

    public EmptyContentView(Context context) {
        this(context, null);
    }

    public EmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setupLayout();
        imageView = findViewById(R.id.empty_list_view_image);
        titleView = findViewById(R.id.empty_list_view_title);
        descriptionView = findViewById(R.id.empty_list_view_message);
        actionView = findViewById(R.id.empty_list_view_action);
        actionView.setOnClickListener(this);
    }

    /** Inflates the content; subclasses inflate their own arrangement. */
    public void setupLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_content_view, this);
    }

    public void setImage(int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(int resId) {
        setText(titleView, resId);
    }

    public void setDescription(int resId) {
        setText(descriptionView, resId);
    }

    public void setActionLabel(int resId) {
        actionLabel = resId;
        setText(actionView, resId);
    }

    public int getActionLabel() {
        return actionLabel;
    }

    public void setActionClickedListener(ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onActionClicked();
        }
    }

    private static void setText(TextView view, int resId) {
        if (resId == 0) {
            view.setText(null);
            view.setVisibility(View.GONE);
        } else {
            view.setText(resId);
            view.setVisibility(View.VISIBLE);
        }
    }
}
