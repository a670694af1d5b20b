/*
 * Global-layout listener whose kind chooses what to re-check after each layout pass. Kind 0 pads
 * the answer fragment's status wrapper sideways. Kinds 1, 2 and 4 keep a popup in step with its
 * anchor view, dismissing it when the anchor is gone or hidden and showing it again otherwise.
 * Kind 3 opens a spinner's popup and unregisters itself, and any other kind sets a
 * NavigationView's top and bottom inset drawing from its place on screen. The target is an untyped
 * Object cast per kind, so a kind paired with the wrong target type throws ClassCastException.
 */
package answer.sms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Iterator;

import p.b0_2;

import q.g0_2;
import androidx.appcompat.widget.MenuPopupWindow;


public final class DispatchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Must match the runtime type of target: 0 VideoAnswerFragment, 1 p.e_2, 2 b0_2, 3
     * AppCompatSpinner, 4 g0_2, anything else NavigationView.
     */
    public final int kind;

    public final Object target;

    public DispatchLayoutListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) target;
                // Half the wrapper's height becomes its left and right padding, while top and
                // bottom padding are kept. Integer division rounds down: a height of 81 gives 40
                // on each side.
                int padding = videoAnswerFragment.statusWrapper.getHeight() / 2;
                View statusWrapper = videoAnswerFragment.statusWrapper;
                statusWrapper.setPadding(padding, statusWrapper.getPaddingTop(), padding, videoAnswerFragment.statusWrapper.getPaddingBottom());
                break;
            case 1:
                p.e_2 menuPopup = (p.e_2) target;
                ArrayList arrayList = menuPopup.A;
                // Nothing happens unless a() is true and list A has at least one entry. When the
                // first entry's window is modal, no entry is touched at all.
                if (menuPopup.a() && arrayList.size() > 0) {
                    if (((p.d_2) arrayList.get(0)).a.isModal()) {
                        break;
                    }
                    View view = menuPopup.H;
                    // If anchor H is null or not shown, the whole popup is dismissed. Otherwise
                    // show() is called on every entry's window, and for a list popup that is
                    // already showing this updates its position and size.
                    if (view == null || !view.isShown()) {
                        menuPopup.dismiss();
                    } else {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            p.d_2 menuEntry = (p.d_2) it.next();
                            MenuPopupWindow popupWindowImpl2 = menuEntry.a;
                            popupWindowImpl2.show();
                        }
                    }
                }
                break;
            case 2:
                b0_2 standardPopup = (b0_2) target;
                MenuPopupWindow popupWindowImpl = standardPopup.A;
                // The same rule as kind 1, applied to the single window A with anchor F.
                if (standardPopup.a() && !popupWindowImpl.isModal()) {
                    View view2 = standardPopup.F;
                    if (view2 == null || !view2.isShown()) {
                        standardPopup.dismiss();
                    } else {
                        popupWindowImpl.show();
                    }
                }
                break;
            case 3:
                AppCompatSpinner spinner = (AppCompatSpinner) target;
                // Shows the popup only when it is not already showing. The listener is then
                // removed in either case, so it acts once per registration.
                if (!androidx.appcompat.widget.AppCompatInternals.isPopupShowing(spinner)) {
                    androidx.appcompat.widget.AppCompatInternals.showPopup(spinner);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    break;
                }
                break;
            case 4:
                g0_2 anchorPopup = (g0_2) target;
                View view3 = anchorPopup.a0;
                // Dismisses when anchor a0 is detached or has no visible part on screen.
                // getGlobalVisibleRect() also fills rect Y as a side effect. Otherwise r() runs
                // before show().
                if (!view3.isAttachedToWindow() || !view3.getGlobalVisibleRect(anchorPopup.Y)) {
                    anchorPopup.dismiss();
                } else {
                    anchorPopup.r();
                    anchorPopup.show();
                }
                break;
            default:
                NavigationView navigationView = (NavigationView) target;
                // location[1] is the screen y of the view's top. The top inset foreground is drawn
                // only when that y is exactly 0.
                int[] location = new int[2];
                navigationView.getLocationOnScreen(location);
                boolean atTop = location[1] == 0;
                navigationView.setDrawTopInsetForeground(atTop);
                Context context = navigationView.getContext();
                Activity activity;
                // walks the context wrappers up to the hosting activity, if any
                while (true) {
                    // The loop ends with null at the first context that is not a ContextWrapper.
                    // Activity is itself a ContextWrapper, so it passes this test and is caught by
                    // the next one.
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // With no Activity found, the bottom inset flag is left as it was.
                if (activity != null) {
                    // The current window's bounds give the height compared against the view's
                    // bottom edge below.
                    Rect rect = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
                    // The bottom inset needs both: the view ends at the rect's bottom (rect
                    // height 2000 minus view height 1800 equals top 200), a navigation bar color
                    // that is not fully transparent.
                    boolean atBottom = rect.height() - navigationView.getHeight() == location[1];
                    boolean hasNavBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(atBottom && hasNavBarColor);
                    break;
                }
                break;
        }
    }
}
