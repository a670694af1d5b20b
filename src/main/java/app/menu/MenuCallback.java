package app.menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/** Follows a menu's sub-menus, its closing, and the hover selection of its items. */
public interface MenuCallback {
    boolean onSubMenuSelected(MenuBuilder subMenu);

    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    void cancelMenuCallbacks(MenuBuilder menu, MenuItem item);

    void postMenuSelection(MenuBuilder menu, MenuItemImpl item);
}
