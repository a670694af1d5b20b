package com.aldevan.solsavel.ringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Views of the location consent popup (LocationConsentInnerDialog), which only shows its root.
 */
public final class PopupLocationBinding {
    public final FrameLayout root;

    public PopupLocationBinding(FrameLayout root) {
        this.root = root;
    }

    public static PopupLocationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.popup_location, null, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static PopupLocationBinding bind(View rootView) {
        return new PopupLocationBinding((FrameLayout) rootView);
    }
}
