package compat;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch3.SerialExecutor;

/**
 * The AppCompat delegate as AppCompatPreferenceActivity calls it: the calls that give a
 * framework PreferenceActivity AppCompat's views, action bar and themed menus. ThemeManagerImpl
 * hands each call on to androidx.appcompat.app.AppCompatDelegate.
 */
public abstract class ThemeManager {
    /** AppCompat's shared background runner; nothing here needs one, so it stays unset. */
    public static SerialExecutor taskRunner;

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void installViewFactory();

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void setTitle(CharSequence title);

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);
}
