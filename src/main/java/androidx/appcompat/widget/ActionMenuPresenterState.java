package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

import app.menu.MenuCallback;

/**
 * The action-menu presenter state that the merged popup-menu callbacks (TaggedDelegate's sub-menu
 * and menu-closed handlers) act on: the menu it presents (c), the id of the sub-menu it opened
 * (R) and the callback it reports to (q). AppCompat's own presenter keeps these package-private.
 */
public class ActionMenuPresenterState {
    public MenuBuilder c;
    public int R;
    public MenuCallback q;
}
