package app.holder2;

import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.calendar.CalendarEventsBinding;
import app.main.ActivityMainBinding;

/**
 * Views of the dashboard (bound by hand in app.carousel.NewDashboardFragment): the scrolling page,
 * the alarm, doc-scanner and event tiles, the ring-banner block (ringBinding), the discover block
 * (discBinding) and the subscription banner.
 */
public final class DashboardBinding {
    public final ScrollView root;
    public final ConstraintLayout alarmLayout;
    public final ConstraintLayout docScannerLayout;
    public final ConstraintLayout eventLayout;
    public final CalendarEventsBinding ringBinding;
    public final ActivityMainBinding discBinding;
    public final ImageView subscriptionBanner;

    public DashboardBinding(ScrollView root, ConstraintLayout alarmLayout, ConstraintLayout docScannerLayout,
                            ConstraintLayout eventLayout, CalendarEventsBinding ringBinding,
                            ActivityMainBinding discBinding, ImageView subscriptionBanner) {
        this.root = root;
        this.alarmLayout = alarmLayout;
        this.docScannerLayout = docScannerLayout;
        this.eventLayout = eventLayout;
        this.ringBinding = ringBinding;
        this.discBinding = discBinding;
        this.subscriptionBanner = subscriptionBanner;
    }
}
