package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Thin adapter: hands ThemeManager's calls to the AppCompatDelegate made for the activity, and
 * keeps the action bar and the themed menu inflater the activity reads.
 */
public final class ThemeManagerImpl extends ThemeManager {
    public final Context context;
    public final AppCompatDelegate delegate;
    public ActionBar actionBar;
    public MenuInflater menuInflater;

    public ThemeManagerImpl(Activity activity, Object window, AppCompatCallback callback, Object host) {
        this.context = activity;
        this.delegate = AppCompatDelegate.create(activity, callback);
    }

    /** Reads the delegate's action bar once it exists; without a window decor there is none. */
    public void initActionBar() {
        if (actionBar == null) {
            actionBar = delegate.getSupportActionBar();
        }
    }

    public void onPostCreate() {
        delegate.onPostCreate(null);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        delegate.addContentView(view, layoutParams);
    }

    @Override
    public void invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        delegate.onConfigurationChanged(configuration);
    }

    @Override
    public void installViewFactory() {
        delegate.installViewFactory();
    }

    @Override
    public void onCreate() {
        delegate.onCreate(null);
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        delegate.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        delegate.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        delegate.setContentView(view, layoutParams);
    }
}
