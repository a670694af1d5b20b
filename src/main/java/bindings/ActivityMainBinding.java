package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the onboarding screen (NewOnBoardingActivity): the page pager and the round "next" button
 * (a CurvedMorphingImageView, which callers cast it to).
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final View menuIcon;
    public final ViewPager2 viewPager;

    public ActivityMainBinding(FrameLayout root, View menuIcon, ViewPager2 viewPager) {
        this.root = root;
        this.menuIcon = menuIcon;
        this.viewPager = viewPager;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_new_onboarding, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static ActivityMainBinding bind(View rootView) {
        View menuIcon = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.menuIcon);
        if (menuIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.menuIcon)));
        }
        ViewPager2 viewPager = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.viewPager)));
        }
        return new ActivityMainBinding((FrameLayout) rootView, menuIcon, viewPager);
    }
}
