package com.aldevan.solsavel.ringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the share row included in the referral screen (include4): WhatsApp, Facebook, Twitter
 * and "more" icons with their labels.
 */
public final class LayoutShareOptionsBinding {
    public final LinearLayout root;
    public final ImageView imgFacebook;
    public final ImageView imgMoreOptions;
    public final ImageView imgTwitter;
    public final ImageView imgWhatsapp;
    public final TextView lblFacebook;
    public final TextView lblMore;
    public final TextView lblTwitter;
    public final TextView lblWhatsapp;

    public LayoutShareOptionsBinding(LinearLayout root, ImageView imgFacebook, ImageView imgMoreOptions, ImageView imgTwitter, ImageView imgWhatsapp, TextView lblFacebook, TextView lblMore, TextView lblTwitter, TextView lblWhatsapp) {
        this.root = root;
        this.imgFacebook = imgFacebook;
        this.imgMoreOptions = imgMoreOptions;
        this.imgTwitter = imgTwitter;
        this.imgWhatsapp = imgWhatsapp;
        this.lblFacebook = lblFacebook;
        this.lblMore = lblMore;
        this.lblTwitter = lblTwitter;
        this.lblWhatsapp = lblWhatsapp;
    }

    public static LayoutShareOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.layout_share_options, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static LayoutShareOptionsBinding bind(View rootView) {
        ImageView imgFacebook = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.imgFacebook);
        if (imgFacebook == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.imgFacebook)));
        }
        ImageView imgMoreOptions = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.imgMoreOptions);
        if (imgMoreOptions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.imgMoreOptions)));
        }
        ImageView imgTwitter = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.imgTwitter);
        if (imgTwitter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.imgTwitter)));
        }
        ImageView imgWhatsapp = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.imgWhatsapp);
        if (imgWhatsapp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.imgWhatsapp)));
        }
        TextView lblFacebook = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.lblFacebook);
        if (lblFacebook == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.lblFacebook)));
        }
        TextView lblMore = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.lblMore);
        if (lblMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.lblMore)));
        }
        TextView lblTwitter = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.lblTwitter);
        if (lblTwitter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.lblTwitter)));
        }
        TextView lblWhatsapp = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.lblWhatsapp);
        if (lblWhatsapp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.lblWhatsapp)));
        }
        return new LayoutShareOptionsBinding((LinearLayout) rootView, imgFacebook, imgMoreOptions, imgTwitter, imgWhatsapp, lblFacebook, lblMore, lblTwitter, lblWhatsapp);
    }
}
