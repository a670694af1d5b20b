/*
 * Keeps a drawer-arrow icon and the action bar's accessibility description in step with a
 * DrawerLayout's slide state. The constructor picks a delegate: a toolbar-based one with a
 * navigation click listener when a toolbar is given, otherwise one built on the activity's
 * AppCompatDelegate. Drawer callbacks drive setArrowProgress. While animateIndicator is set, open
 * and close also swap the description between the close and open strings.
 */
package app.clicks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import androidx.appcompat.app.ActionBarDrawerToggle.Delegate;
import androidx.appcompat.app.AppCompatDelegate;
import app.callback.CallbackAdapter;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;
import app.promo.ArchivePromoPrefs;
import app.task.DispatchingClickListener;

public final class DrawerToggleHelper implements DrawerListener {

    /**
     * When false, open and close still move the arrow but leave the description unchanged.
     */
    public boolean animateIndicator = true;

    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable arrowDrawable;

    public final int openDrawerRes;
    public final int closeDrawerRes;

    public Drawable homeIcon;

    /**
     * Ensures the hidden-navigation warning is logged at most once per instance.
     */
    public boolean warningShown = false;


    public final Delegate delegate;

    public DrawerToggleHelper(final DialtactsActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {

        if (toolbar != null) {
            Delegate adapter = new ArchivePromoPrefs(toolbar);
            this.delegate = adapter;
            toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 8));

        } else {
            AppCompatDelegate activityDelegate = (AppCompatDelegate) activity.getDelegate();
            this.delegate = new CallbackAdapter(activityDelegate, 4);
        }
        this.drawerLayout = drawerLayout;

        int closeRes = R.string.closeDrawer;
        int openRes = R.string.openDrawer;

        this.openDrawerRes = openRes;
        this.closeDrawerRes = closeRes;
        // Built from the delegate's themed context, so the delegate has to be assigned before this
        // line.
        this.arrowDrawable = new DrawerArrowDrawable(this.delegate.getActionBarThemedContext());
        this.homeIcon = this.delegate.getThemeUpIndicator();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        this.setArrowProgress(1.0F);
        if (this.animateIndicator) {
            int descriptionRes = this.closeDrawerRes;
            this.delegate.setActionBarDescription(descriptionRes);
        }
    }


    @Override
    public final void onDrawerClosed(View drawerView) {
        this.setArrowProgress(0.0F);
        if (this.animateIndicator) {
            int descriptionRes = this.openDrawerRes;
            this.delegate.setActionBarDescription(descriptionRes);
        }
    }


    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0; those are the two
        // values that set the mirror in setArrowProgress.
        float progress = Math.min(1.0F, Math.max(0.0F, slideOffset));
        this.setArrowProgress(progress);
        drawerView.getWidth();
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }


    public final void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        // Logs only once, and only when the delegate reports the navigation icon hidden; the
        // indicator is set either way.
        if (!this.warningShown && !this.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            this.warningShown = true;
        }

        this.delegate.setActionBarUpIndicator(upDrawable, contentDescRes);
    }


    public final void setArrowProgress(float arrowDrawable) {
        DrawerArrowDrawable drawable;
        // At fully open the arrow is mirrored vertically and at fully closed it is not; values in
        // between keep whichever mirror state was set last.
        if (arrowDrawable == 1.0F) {
            drawable = this.arrowDrawable;
            drawable.setVerticalMirror(true);
        } else if (arrowDrawable == 0.0F) {
            drawable = this.arrowDrawable;
            drawable.setVerticalMirror(false);
        }

        drawable = this.arrowDrawable;
        drawable.setProgress(arrowDrawable);
    }
}
