/*
 * Brings AppCompat-style theming and an action bar to a framework PreferenceActivity by routing
 * content, menu, title and configuration calls through a lazily created ThemeManagerImpl delegate.
 * onCreate sets up the delegate before the framework onCreate, then restyles the list background,
 * status bar and action bar. The started flag is set true on create, start and resume and false on
 * pause and state save. Action bar show/hide animation is enabled after resume and disabled on
 * stop.
 */
package settings;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.aldevan.solsavel.ringtone.R;

import compat.ThemeManager;
import compat.ThemeManagerImpl;

import java.lang.reflect.Field;

import app.dispatch3.SerialExecutor;

import androidx.core.content.res.ResourcesCompat;

import app.holder2.StatusBarUtils;

import androidx.appcompat.view.SupportMenuInflater;

import androidx.appcompat.app.ActionBar;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
    /**
     * Null until the first getDelegate call, then reused for the activity's lifetime, so callers
     * go through getDelegate rather than this field.
     */
    public ThemeManagerImpl delegate;

    public boolean started;

    public final ThemeManager getDelegate() {
        if (this.delegate == null) {
            SerialExecutor serialExecutor = ThemeManager.taskRunner;
            this.delegate = new ThemeManagerImpl(this, null, null, this);
        }
        return this.delegate;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        ThemeManagerImpl impl = (ThemeManagerImpl) getDelegate();
        // The inflater is built once and cached on the delegate, using the action bar's themed
        // context when an action bar exists and the delegate's context otherwise.
        if (impl.menuInflater == null) {
            impl.initActionBar();
            ActionBar actionBar = impl.actionBar;
            impl.menuInflater = new SupportMenuInflater(actionBar != null ? actionBar.getThemedContext() : impl.context);
        }
        return impl.menuInflater;
    }

    @Override // android.app.Activity
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    @Override // android.preference.PreferenceActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        // The view factory has to be installed before super.onCreate inflates any views, which is
        // why the delegate runs first.
        getDelegate().installViewFactory();
        getDelegate().onCreate();
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        super.onCreate(bundle);
        this.started = true;
        getListView().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_tab_top_corner, null));
        // On API 35 and above this setter is skipped and the window keeps its existing status bar
        // color.
        if (Build.VERSION.SDK_INT < 35) {
            getWindow().setStatusBarColor(getColor(R.color.dialer_statusbar_color));
        }
        ThemeManagerImpl impl = (ThemeManagerImpl) getDelegate();
        impl.initActionBar();
        ActionBar actionBar = impl.actionBar;
        // All action bar styling below is skipped when no action bar is available.
        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.quantum_ic_arrow_back_vd_theme_24, null);
            // The back arrow is tinted before becoming the up indicator; the bar then gets a fully
            // transparent background, since ColorDrawable(0) is an ARGB color with zero alpha.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.answer_text_color));
            ((ThemeManagerImpl) getDelegate()).initActionBar();
            ((ThemeManagerImpl) getDelegate()).actionBar.setHomeAsUpIndicator(drawable);
            ThemeManagerImpl impl2 = (ThemeManagerImpl) getDelegate();
            impl2.initActionBar();
            impl2.actionBar.setBackgroundDrawable(new ColorDrawable(0));
            // Title text color is changed through reflection; failures are ignored
            try {
                // Writes the private mTextColor field of the framework title view; a missing view
                // or field raises NullPointerException or NoSuchFieldException, and the title
                // keeps its theme color.
                Field declaredField = findViewById(android.R.id.title).getClass().getDeclaredField("mTextColor");
                declaredField.setAccessible(true);
                declaredField.setInt(findViewById(android.R.id.title), ContextCompat.getColor(this, R.color.answer_text_color));
            } catch (Exception ignored) {
            }
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        this.started = false;
    }

    /**
     * The delegate's onPostCreate runs only after the framework's has completed.
     */
    @Override // android.app.Activity
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ((ThemeManagerImpl) getDelegate()).onPostCreate();
    }

    @Override // android.app.Activity
    public final void onPostResume() {
        super.onPostResume();
        ThemeManagerImpl impl = (ThemeManagerImpl) getDelegate();
        impl.initActionBar();
        ActionBar actionBar = impl.actionBar;
        if (actionBar != null) {
            // Animation is on only between resume and stop, so visibility changes made while
            // stopped happen without animation.
            actionBar.setShowHideAnimationEnabled(true);
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        this.started = true;
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.started = false;
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        ThemeManagerImpl impl = (ThemeManagerImpl) getDelegate();
        impl.initActionBar();
        ActionBar actionBar = impl.actionBar;
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
        }
    }

    @Override // android.app.Activity
    public final void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Title changes are mirrored into the delegate so its action bar shows the same title.
        getDelegate().setTitle(title);
    }

    @Override // android.app.Activity
    public final void setContentView(int layoutResId) {
        // Each setContentView and addContentView overload hands the view to the delegate instead
        // of the framework window.
        getDelegate().setContentView(layoutResId);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override // android.app.Activity
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }
}
