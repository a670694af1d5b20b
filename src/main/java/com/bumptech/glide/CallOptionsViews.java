package com.bumptech.glide;

import android.view.View;

/**
 * Views of the post-call action row (layout template_call_options, bound by CallActionsPostCall)
 * under the names its caller reads: a the add/edit-contact label, b the block label, c the spam
 * label, d to h the block, call, message, save and spam buttons, i the add-contact icon and j the
 * block icon.
 */
public final class CallOptionsViews {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;

    public CallOptionsViews(View addContactsLabel, View blockLabel, View spamLabel, View blockButton, View callButton,
               View messageButton, View saveButton, View spamButton, View addContactsIcon, View blockIcon) {
        this.a = addContactsLabel;
        this.b = blockLabel;
        this.c = spamLabel;
        this.d = blockButton;
        this.e = callButton;
        this.f = messageButton;
        this.g = saveButton;
        this.h = spamButton;
        this.i = addContactsIcon;
        this.j = blockIcon;
    }
}
