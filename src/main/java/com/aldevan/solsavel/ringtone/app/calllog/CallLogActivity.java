package com.aldevan.solsavel.ringtone.app.calllog;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.tabs.TabLayout;

import app.common.dialer.ui.base.BaseActivity;
import app.missedcall.CallLogFragment;
import app.missedcall.CallLogPagerAdapter;

/**
 * The full call history in two tabs: all calls and missed calls.
 */
public class CallLogActivity extends BaseActivity {
    /** The tab shown first. */
    public static int TAB_INDEX = 0;

    public CharSequence[] tabTitles;
    public TabLayout tabs;
    public ViewPager viewPager;
    public CallLogFragment firstTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log);
        tabTitles = new CharSequence[]{getString(R.string.call_log_all_title), getString(R.string.call_log_missed_title)};
        tabs = findViewById(R.id.call_log_tabs);
        viewPager = findViewById(R.id.call_log_pager);
        viewPager.setAdapter(new CallLogPagerAdapter(this, getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(TAB_INDEX);
    }
}
