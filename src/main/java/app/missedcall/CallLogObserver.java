/*
 * Lets one DataSetObserver serve six kinds of target, chosen by kind. A call log adapter
 * refreshes. A CursorAdapter has its valid flag set and its listeners notified. A TabLayout or
 * ViewPager reruns its own refresh step. A popup menu is shown again or dismissed. An
 * AdapterWatcher is told of the change. Members that the libraries keep hidden are reached by
 * reflection, and any reflection failure surfaces as IllegalStateException.
 */
package app.missedcall;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.appcompat.widget.MenuPopupWindow;

/** A {@link DataSetObserver} that forwards data set changes to a target chosen by its kind. */
public final class CallLogObserver extends DataSetObserver {
    /**
     * The kinds are 0 for CallLogAdapter, 1 for CursorAdapter, 2 for TabLayout, 3 for
     * MenuPopupWindow and 4 for AdapterWatcher. In onChanged any other value means a ViewPager,
     * while onInvalidated handles a ViewPager only for 5.
     */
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
                CursorAdapter observed = (CursorAdapter) this.target;
                // The flag is set true before notifying, because CursorAdapter reports zero rows
                // while its data is marked invalid.
                setDataValid(observed, true);
                observed.notifyDataSetChanged();
                return;
            }
            case 2: {
                TabLayout tabLayout = (TabLayout) this.target;
                callHidden(tabLayout, TabLayout.class, "populateFromPagerAdapter");
                return;
            }
            case 3: {
                MenuPopupWindow popup = (MenuPopupWindow) this.target;
                // A hidden popup stays hidden. A popup that is showing is shown again so it lays
                // out the new data.
                if (popup.isShowing()) {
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
        // Kind 5 and any value not listed above end here.
        ViewPager viewPager = (ViewPager) this.target;
        callHidden(viewPager, ViewPager.class, "dataSetChanged");
    }

    @Override
    public void onInvalidated() {
        switch (this.kind) {
            case 1: {
                CursorAdapter observed = (CursorAdapter) this.target;
                setDataValid(observed, false);
                observed.notifyDataSetInvalidated();
                return;
            }
            case 2: {
                TabLayout tabLayout = (TabLayout) this.target;
                callHidden(tabLayout, TabLayout.class, "populateFromPagerAdapter");
                return;
            }
            case 3: {
                MenuPopupWindow popup = (MenuPopupWindow) this.target;
                // Invalidation closes the popup outright, unlike a change.
                popup.dismiss();
                return;
            }
            case 5: {
                ViewPager viewPager = (ViewPager) this.target;
                callHidden(viewPager, ViewPager.class, "dataSetChanged");
                return;
            }
        }
        // Kinds 0 and 4, and unlisted values other than 5, fall through to the base method, which
        // does nothing.
        super.onInvalidated();
    }

    /** The adapter's own data-valid flag, which CursorAdapter keeps for its subclasses. */
    private static void setDataValid(CursorAdapter adapter, boolean valid) {
        try {
            // getDeclaredField only sees fields declared on the named class, so
            // CursorAdapter.class is used rather than the adapter's runtime subclass.
            java.lang.reflect.Field field = CursorAdapter.class.getDeclaredField("mDataValid");
            field.setAccessible(true);
            field.setBoolean(adapter, valid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A library view's package-private refresh step (the tab strip's or pager's), called by name. */
    private static void callHidden(Object view, Class<?> owner, String name) {
        try {
            // For the same reason the no-argument method is looked up on owner, since a subclass
            // would not declare it.
            java.lang.reflect.Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
