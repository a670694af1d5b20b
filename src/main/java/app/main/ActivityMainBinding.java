package app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the dashboard's discount-banner block (the include NewDashboardFragment binds by hand):
 * the brands and rewards tiles, the referral animation and the discount banner pager.
 */
public final class ActivityMainBinding {
    public final View guidelineDiscHori;
    public final View guidelineDiscVert;
    public final ImageView brandsIcon;
    public final TextView brandsTitle;
    public final TextView rewardsTitle;
    public final LottieAnimationView referralLottie;
    public final ViewPager2 discPager;

    public ActivityMainBinding(View guidelineDiscHori, View guidelineDiscVert, ImageView brandsIcon, TextView brandsTitle, TextView rewardsTitle, LottieAnimationView referralLottie, ViewPager2 discPager) {
        this.guidelineDiscHori = guidelineDiscHori;
        this.guidelineDiscVert = guidelineDiscVert;
        this.brandsIcon = brandsIcon;
        this.brandsTitle = brandsTitle;
        this.rewardsTitle = rewardsTitle;
        this.referralLottie = referralLottie;
        this.discPager = discPager;
    }
}
