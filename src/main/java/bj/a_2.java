package bj;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Thin adapter under the name the callers use: androidx.viewbinding.ViewBindings. */
public final class a_2 {
    private a_2() {
    }

    /** findChildViewById(rootView, id): the view with that id below rootView, or null. */
    public static View h(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
