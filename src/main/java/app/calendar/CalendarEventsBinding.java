package app.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the dashboard's ring-banner block (the include NewDashboardFragment binds by hand):
 * the AI/short-apps/gallery/library tiles and the ring banner pager, in the order the fragment passes them.
 */
public final class CalendarEventsBinding {
    public final View guidelineHori;
    public final View guidelineVert;
    public final TextView setRingTitle;
    public final TextView shortAppsTitle;
    public final TextView galleryTitle;
    public final TextView libraryTitle;
    public final LottieAnimationView lottieAi;
    public final ImageView galleryIcon;
    public final ImageView libraryIcon;
    public final ImageView shortAppsIcon;
    public final ViewPager2 ringPager;

    public CalendarEventsBinding(View guidelineHori, View guidelineVert, TextView setRingTitle, TextView shortAppsTitle, TextView galleryTitle, TextView libraryTitle, LottieAnimationView lottieAi, ImageView galleryIcon, ImageView libraryIcon, ImageView shortAppsIcon, ViewPager2 ringPager) {
        this.guidelineHori = guidelineHori;
        this.guidelineVert = guidelineVert;
        this.setRingTitle = setRingTitle;
        this.shortAppsTitle = shortAppsTitle;
        this.galleryTitle = galleryTitle;
        this.libraryTitle = libraryTitle;
        this.lottieAi = lottieAi;
        this.galleryIcon = galleryIcon;
        this.libraryIcon = libraryIcon;
        this.shortAppsIcon = shortAppsIcon;
        this.ringPager = ringPager;
    }
}
