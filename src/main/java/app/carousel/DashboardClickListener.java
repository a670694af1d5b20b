package app.carousel;

import android.content.Intent;
import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.aldevan.solsavel.view.dashboard.DashCampaignsActivity;
import com.aldevan.solsavel.view.docScanner.activities.DocScanActivity;
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity;

/**
 * One listener per dashboard tile of NewDashboardFragment, picked by type: 0 and 4 the AI status
 * video tile, 1 and 15 the gallery, 2 and 3 the video library, 5 the alarms, 6 the calendar
 * events, 7 the document scanner, 8 and 9 the referral, 10 and 11 the brands (their share-and-earn
 * campaigns), 12 the subscription banner, 13 and 14 the short video apps, 16 the video editor.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final int type;
    public final NewDashboardFragment fragment;

    public DashboardClickListener(NewDashboardFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        NewDashboardFragment fragment = this.fragment;
        switch (type) {
            case 0:
            case 4:
                fragment.openAiTextMenu();
                return;
            case 1:
            case 15:
                fragment.openGalleryTab();
                return;
            case 2:
            case 3:
                fragment.openVideoLibrary();
                return;
            case 5:
                fragment.logDashboardClick("AlarmActivity");
                fragment.startActivity(new Intent(fragment.getActivity(), CalendarEventsActivity.class));
                return;
            case 6:
                fragment.showCalendarEventsUnavailable();
                return;
            case 7:
                fragment.logDashboardClick("DocScanner");
                fragment.startActivity(new Intent(fragment.getActivity(), DocScanActivity.class));
                return;
            case 8:
            case 9:
                fragment.openReferralScreen();
                return;
            case 10:
            case 11:
                fragment.logDashboardClick("Brands");
                fragment.startActivity(new Intent(fragment.getActivity(), DashCampaignsActivity.class));
                return;
            case 12:
                fragment.logDashboardClick("SubscriptionBanner");
                fragment.startActivity(new Intent(fragment.getActivity(), SubscriptionDialogActivity.class));
                return;
            case 16:
                fragment.logDashboardClick("VideoEditor");
                fragment.startActivity(new Intent(fragment.getActivity(), HomeScreen.class));
                return;
            default:
                fragment.openShortVideoApps();
        }
    }
}
