package com.aldevan.solsavel.ringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the referral screen (ReferralModuleActivity): toolbar, the "participate" check box, the
 * share row (include4), "know more", the dashboard icon, the referral pager and the progress bar.
 */
public final class ActivityReferralModuleBinding {
    public final ConstraintLayout root;
    public final CheckBox cbParticipateInReferral;
    public final LayoutShareOptionsBinding include4;
    public final ProgressBar inviteProgressBar;
    public final ImageView ivReferDashboard;
    public final TextView lblKnowMore;
    public final Toolbar toolbarReferral;
    public final ViewPager2 viewPagerReferral;

    public ActivityReferralModuleBinding(ConstraintLayout root, CheckBox cbParticipateInReferral, LayoutShareOptionsBinding include4, ProgressBar inviteProgressBar, ImageView ivReferDashboard, TextView lblKnowMore, Toolbar toolbarReferral, ViewPager2 viewPagerReferral) {
        this.root = root;
        this.cbParticipateInReferral = cbParticipateInReferral;
        this.include4 = include4;
        this.inviteProgressBar = inviteProgressBar;
        this.ivReferDashboard = ivReferDashboard;
        this.lblKnowMore = lblKnowMore;
        this.toolbarReferral = toolbarReferral;
        this.viewPagerReferral = viewPagerReferral;
    }

    public static ActivityReferralModuleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_referral_module, null, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static ActivityReferralModuleBinding bind(View rootView) {
        CheckBox cbParticipateInReferral = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.cbParticipateInReferral);
        if (cbParticipateInReferral == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.cbParticipateInReferral)));
        }
        View include4View = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.include4);
        if (include4View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.include4)));
        }
        ProgressBar inviteProgressBar = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.inviteProgressBar);
        if (inviteProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.inviteProgressBar)));
        }
        ImageView ivReferDashboard = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.ivReferDashboard);
        if (ivReferDashboard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.ivReferDashboard)));
        }
        TextView lblKnowMore = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.lblKnowMore);
        if (lblKnowMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.lblKnowMore)));
        }
        Toolbar toolbarReferral = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.toolbarReferral);
        if (toolbarReferral == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.toolbarReferral)));
        }
        ViewPager2 viewPagerReferral = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.viewPagerReferral);
        if (viewPagerReferral == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.viewPagerReferral)));
        }
        LayoutShareOptionsBinding include4 = LayoutShareOptionsBinding.bind(include4View);
        return new ActivityReferralModuleBinding((ConstraintLayout) rootView, cbParticipateInReferral, include4, inviteProgressBar, ivReferDashboard, lblKnowMore, toolbarReferral, viewPagerReferral);
    }
}
