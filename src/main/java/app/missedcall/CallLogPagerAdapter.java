/*
 * Supplies a pager with two call log tabs, swaps their order in right-to-left layouts and tells
 * the activity which fragment sits at position 0.
 */
package app.missedcall;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldevan.solsavel.ringtone.app.calllog.CallLogActivity;

import app.common.IntentFactory;


public final class CallLogPagerAdapter extends FragmentPagerAdapter {
  public final CallLogActivity activity;

  public CallLogPagerAdapter(CallLogActivity callLogActivity,
      FragmentManager fragmentManager) {
    super(fragmentManager);
    activity = callLogActivity;
  }

  @Override
  public final int getCount() {
    // The count is fixed at two, so tabTitles must hold at least two titles.
    return 2;
  }

  @Override public final CharSequence getPageTitle(int n) {
    return activity.tabTitles[n];
  }

  @Override public final Object instantiateItem(ViewGroup container, int position) {
    CallLogFragment fragment =
        (CallLogFragment) super.instantiateItem(container, position);
    // The fragment is recorded here rather than in getItem because FragmentPagerAdapter reuses a
    // fragment already in the FragmentManager, and getItem never sees that fragment.
    if (position == 0) {
      activity.firstTabFragment = fragment;
    }
    return fragment;
  }

  @Override public final Fragment getItem(int event) {
    int n2 = CallLogActivity.TAB_INDEX;
    // In right-to-left layouts the two tabs are swapped.
    if (IntentFactory.isRtl()) {
      activity.tabs.getClass();
      // For example, in RTL position 0 yields the fragment built with 3, and position 1 yields the
      // one built with -1.
      if (event == 0) {
        event = 1;
      } else if (event == 1) {
        event = 0;
      }
    }
    if (event == 0) {
      return new CallLogFragment(-1, 0);
    }
    if (event != 1) {
      throw new IllegalStateException("No fragment at position " + event);
    }
    return new CallLogFragment(3, 0);
  }
}
