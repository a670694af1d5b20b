package j

import android.view.Menu
import android.view.Window
import androidx.appcompat.app.ActionBar

/**
 * A toolbar action bar as its menu rebuild (app.task.TaskRunnable kind 25) uses it: d = the window
 * callback that fills the menu, h0() = the toolbar's menu. Hands on to AppCompat's ToolbarActionBar
 * (bar), which keeps the class and both members to itself.
 */
class ToolbarActionBar(@JvmField val bar: ActionBar) {
    private val type: Class<*> = Class.forName("androidx.appcompat.app.ToolbarActionBar")

    @JvmField
    val d: Window.Callback = type.getDeclaredField("mWindowCallback").apply { isAccessible = true }.get(bar) as Window.Callback

    fun h0(): Menu = type.getDeclaredMethod("getMenu").apply { isAccessible = true }.invoke(bar) as Menu
}

/**
 * AppCompat's delegate as its action menu callback (app.incall.presenter.CallHandler) uses it:
 * E = the window, t(menu) closes the action menu. The delegate class and that member are
 * package-private, so t hands on by reflection.
 */
class d0_2(@JvmField val delegate: androidx.appcompat.app.AppCompatDelegate, @JvmField val E: Window) {
    fun t(menu: androidx.appcompat.view.menu.MenuBuilder) {
        delegate.javaClass.getDeclaredMethod("checkCloseActionMenu", androidx.appcompat.view.menu.MenuBuilder::class.java)
            .apply { isAccessible = true }.invoke(delegate, menu)
    }
}
