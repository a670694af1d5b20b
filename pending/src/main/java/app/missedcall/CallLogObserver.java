package app.missedcall;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import observing.AdapterWatcher;

import q.m2_2;
import androidx.appcompat.widget.MenuPopupWindow;

/** A {@link DataSetObserver} that forwards data set changes to a target chosen by its kind. */
public final class CallLogObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public CallLogObserver(Object view, int n) {
        this.kind = n;
        this.target = view;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0: {
                CallLogAdapter adapter = (CallLogAdapter) this.target;
                adapter.refresh();
                return;
            }
            case 1: {
                m2_2 observed = (m2_2) this.target;
                observed.a = true;
                observed.notifyDataSetChanged();
                return;
            }
            case 2: {
                TabLayout tabLayout = (TabLayout) this.target;
                tabLayout.i();
                return;
            }
            case 3: {
                MenuPopupWindow popup = (MenuPopupWindow) this.target;
                if (popup.S.isShowing()) {
                    popup.show();
                }
                return;
            }
            case 4: {
                super.onChanged();
                AdapterWatcher watcher = (AdapterWatcher) this.target;
                watcher.onAdapterChanged();
                return;
            }
        }
        ViewPager viewPager = (ViewPager) this.target;
        viewPager.f();
    }

    @Override
    public void onInvalidated() {
        switch (this.kind) {
            case 1: {
                m2_2 observed = (m2_2) this.target;
                observed.a = false;
                observed.notifyDataSetInvalidated();
                return;
            }
            case 2: {
                TabLayout tabLayout = (TabLayout) this.target;
                tabLayout.i();
                return;
            }
            case 3: {
                MenuPopupWindow popup = (MenuPopupWindow) this.target;
                popup.dismiss();
                return;
            }
            case 5: {
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.f();
                return;
            }
        }
        super.onInvalidated();
    }
}
