/*
 * Relays menu-update callbacks from a menu builder to the listeners and callback held by a
 * toolbar, and declines to handle item selections.
 */
package app.viewbinding;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.a1_2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.CallbackAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import app.menu.PanelMenuCallback;
import app.ui3.PanelListener;

public final class ToolbarMenuListener implements PanelMenuCallback {

    public final Toolbar toolbar;

    public ToolbarMenuListener(ConstraintLayout panelGroup, Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    // Hands the menu to each registered provider, then to the toolbar's own callback.
    @Override
    public void onMenuUpdate(MenuBuilder menu) {
        // The listener loop below runs only when this presenter is missing or its m() check
        // returns false; otherwise only the toolbar's own callback is told.
        androidx.appcompat.widget.ActionMenuPresenterState presenter = toolbar.a.M;

        if (presenter == null || !presenter.m()) {
            // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and listeners added
            // or removed meanwhile don't disturb it; each entry must be an a1_2 or the cast
            // throws.
            for (PanelListener listener : (CopyOnWriteArrayList<PanelListener>) toolbar.c0.b) {
                ((a1_2) listener).a.t(menu);
            }
        }

        CallbackAdapter listener = toolbar.k0;
        if (listener != null) {
            listener.onMenuUpdate(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returning false leaves the item selection unhandled here.
        return false;
    }

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
