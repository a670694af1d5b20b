package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * appcompat's MenuBuilder.Callback as app.dialer.DescriptorRendererVisitor writes it: its mode change is
 * onMenuModeChanged, which the library's onMenuModeChange hands on to.
 */
public interface PanelMenuCallback extends MenuBuilder.Callback {
    void onMenuModeChanged(MenuBuilder menu);

    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        onMenuModeChanged(menu);
    }

    /** A library callback under this name (null stays null). */
    static PanelMenuCallback of(MenuBuilder.Callback callback) {
        if (callback == null) {
            return null;
        }
        if (callback instanceof PanelMenuCallback) {
            return (PanelMenuCallback) callback;
        }
        return new PanelMenuCallback() {
            @Override
            public void onMenuModeChanged(MenuBuilder menu) {
                callback.onMenuModeChange(menu);
            }

            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, android.view.MenuItem item) {
                return callback.onMenuItemSelected(menu, item);
            }
        };
    }
}
