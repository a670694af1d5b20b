package app.promo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar

/**
 * The drawer toggle's hold on a toolbar (app.clicks.DrawerToggleHelper, when the screen has one):
 * the toolbar's navigation button shows the drawer indicator and says what a tap does; its
 * context themes the indicator. (appcompat keeps its own toolbar delegate package-private.)
 */
class ArchivePromoPrefs(private val toolbar: Toolbar) : ActionBarDrawerToggle.Delegate {
    private val defaultIcon: Drawable? = toolbar.navigationIcon
    private val defaultDescription: CharSequence? = toolbar.navigationContentDescription

    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
        toolbar.navigationIcon = upDrawable
        setActionBarDescription(contentDescRes)
    }

    override fun setActionBarDescription(contentDescRes: Int) {
        if (contentDescRes == 0) {
            toolbar.navigationContentDescription = defaultDescription
        } else {
            toolbar.setNavigationContentDescription(contentDescRes)
        }
    }

    override fun getThemeUpIndicator(): Drawable? = defaultIcon

    override fun getActionBarThemedContext(): Context = toolbar.context

    override fun isNavigationVisible(): Boolean = true
}
