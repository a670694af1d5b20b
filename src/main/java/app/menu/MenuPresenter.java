package app.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A cascading menu popup: the menus it shows, and the handler its hover selections are posted to. */
public class MenuPresenter {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<MenuEntry> shownMenus = new ArrayList<>();
    /** Set while a submenu is being closed, so the popup closes at once without animating. */
    public boolean closeImmediately;
}
