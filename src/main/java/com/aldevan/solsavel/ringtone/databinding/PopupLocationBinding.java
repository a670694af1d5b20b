package com.aldevan.solsavel.ringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the consent popup (layout popup_location) that the location and the contact consent
 * dialogs (LocationConsentInnerDialog, ContactConentInnerDialog) fill: a label, an image, the
 * title and description, and the allow and skip buttons.
 */
public final class PopupLocationBinding {
    public final ConstraintLayout root;
    public final TextView labelView;
    public final ImageView image;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView allowButton;
    public final TextView skipButton;

    public PopupLocationBinding(ConstraintLayout root, TextView labelView, ImageView image, TextView titleView,
                                TextView descriptionView, TextView allowButton, TextView skipButton) {
        this.root = root;
        this.labelView = labelView;
        this.image = image;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.allowButton = allowButton;
        this.skipButton = skipButton;
    }

    public static PopupLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static PopupLocationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.popup_location, parent, false));
    }

    public static PopupLocationBinding bind(View rootView) {
        return new PopupLocationBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.consentLabel),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.consentImage),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.consentTitle),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.consentDescription),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.consentAllow),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.consentSkip));
    }
}
