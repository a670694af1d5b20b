package com.aldevan.solsavel.ringtone.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.tabs.TabLayout;

import app.carousel.NewDashboardFragment;
import app.missedcall.CallLogFragment;

/**
 * The home's main fragment: the call log and the dashboard as two pages under tabs. The page
 * given at creation shows first (the dashboard after an onboarding choice).
 */
public class HomePagesFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    public static final int PAGE_CALL_LOG = 0;
    public static final int PAGE_DASHBOARD = 1;
    private static final String[] TAGS = {"call_log", "dashboard"};

    /** The page shown; it stays while search or a drawer page takes the home's place. */
    public int page;
    public TabLayout tabs;

    public static HomePagesFragment newInstance(int page) {
        HomePagesFragment fragment = new HomePagesFragment();
        fragment.page = page;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_pages_fragment, container, false);
        tabs = view.findViewById(R.id.home_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_calls));
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_dashboard));
        tabs.getTabAt(page).select();
        tabs.addOnTabSelectedListener(this);
        showPage(page);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    /** Shows the page at position, made on first use, and hides the other one. */
    public void showPage(int position) {
        page = position;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i != position) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                transaction.add(R.id.home_page, i == PAGE_CALL_LOG ? new CallLogFragment(-1, 0) : new NewDashboardFragment(), TAGS[i]);
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showPage(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** Marks the missed calls of the call-log page as read. */
    public void updateMissedCalls() {
        Fragment callLog = getChildFragmentManager().findFragmentByTag(TAGS[PAGE_CALL_LOG]);
        if (callLog != null) {
            ((CallLogFragment) callLog).updateMissedCalls();
        }
    }
}
