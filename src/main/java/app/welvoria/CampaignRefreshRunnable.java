/*
 * Changes the swipe-refresh indicator of CampaignsFragment on the UI thread.
 * CampaignsResultCallback builds one of these for each subscription, response or error event and
 * posts it with runOnUiThread. Each branch reads fragment.binding afresh and calls setRefreshing
 * only when the indicator's state differs from the wanted one. Posting the same mode twice
 * therefore leaves the indicator as it is.
 */
package app.welvoria;

import com.aldevan.solsavel.view.CustomSwipeToRefresh;
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment;

import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Starts (modes 0 and 3) or stops (other modes) the refresh indicator of CampaignsFragment.
public final class CampaignRefreshRunnable implements Runnable {
    /**
     * The mode is set by CampaignsResultCallback, which maps its own modes 0, 1, 2, 4 and default
     * to 0, 1, 2, 3 and 4 here.
     */
    public final int mode;

    /**
     * Only this fragment's binding field is read, to reach swipeRefresh.
     */
    public final CampaignsFragment fragment;

    public CampaignRefreshRunnable(CampaignsFragment fragment, int mode) {
        this.mode=mode;
        this.fragment=fragment;

    }

    @Override
    public final void run() {
        // Branches 0 and 3 run the same code, and so do 1, 2 and default, so choosing between the
        // members of a group changes nothing in behavior.
        switch (mode) {
            case 0: {
                CampaignsFragment fragment = this.fragment;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // checkNotNull throws a NullPointerException if binding is null when this runs on
                // the UI thread.
                ActivityMainBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The cast to CustomSwipeToRefresh, assigned to a SwipeRefreshLayout, requires
                // swipeRefresh to be that subclass. A null view skips the change entirely.
                SwipeRefreshLayout refreshLayout = (CustomSwipeToRefresh) binding.swipeRefresh;
                // Starts only when not already refreshing, so setRefreshing(true) is called only
                // on a change from off to on.
                if (!(refreshLayout == null || refreshLayout.isRefreshing())) {
                    ActivityMainBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    SwipeRefreshLayout refreshLayout3 = (CustomSwipeToRefresh) binding2.swipeRefresh;
                    if (refreshLayout3 != null) {
                        boolean refreshing = true;
                        refreshLayout3.setRefreshing(refreshing);
                    }
                }
            }
            break;
            case 1: {
                CampaignsFragment fragment3 = this.fragment;

                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                ActivityMainBinding binding5 = fragment3.binding;
                Intrinsics.checkNotNull(binding5);
                SwipeRefreshLayout refreshLayout6 = (CustomSwipeToRefresh) binding5.swipeRefresh;
                // Stops only an indicator that is showing. If it is already off, or swipeRefresh
                // is null, nothing changes.
                if (refreshLayout6 != null && refreshLayout6.isRefreshing()) {
                    ActivityMainBinding binding6 = fragment3.binding;
                    Intrinsics.checkNotNull(binding6);
                    SwipeRefreshLayout refreshLayout7 = (CustomSwipeToRefresh) binding6.swipeRefresh;
                    if (refreshLayout7 != null) {
                        boolean refreshing2 = false;
                        refreshLayout7.setRefreshing(refreshing2);
                    }
                }

            }
            break;
            // Posted by CampaignsResultCallback mode 2, whose argument is a Throwable. It stops
            // the indicator exactly as mode 1 does.
            case 2: {
                CampaignsFragment fragment4 = this.fragment;

                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                ActivityMainBinding binding7 = fragment4.binding;
                Intrinsics.checkNotNull(binding7);
                SwipeRefreshLayout refreshLayout8 = (CustomSwipeToRefresh) binding7.swipeRefresh;
                if (refreshLayout8 != null && refreshLayout8.isRefreshing()) {
                    ActivityMainBinding binding8 = fragment4.binding;
                    Intrinsics.checkNotNull(binding8);
                    SwipeRefreshLayout refreshLayout9 = (CustomSwipeToRefresh) binding8.swipeRefresh;
                    if (refreshLayout9 != null) {
                        boolean refreshing3 = false;
                        refreshLayout9.setRefreshing(refreshing3);
                    }
                }

            }
            break;
            // Posted by CampaignsResultCallback mode 4 when a Disposable arrives. It behaves
            // exactly like mode 0.
            case 3: {
                CampaignsFragment fragment5 = this.fragment;

                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                ActivityMainBinding binding9 = fragment5.binding;
                Intrinsics.checkNotNull(binding9);
                SwipeRefreshLayout refreshLayout10 = (CustomSwipeToRefresh) binding9.swipeRefresh;
                if (!(refreshLayout10 == null || refreshLayout10.isRefreshing())) {
                    ActivityMainBinding binding10 = fragment5.binding;
                    Intrinsics.checkNotNull(binding10);
                    SwipeRefreshLayout refreshLayout12 = (CustomSwipeToRefresh) binding10.swipeRefresh;
                    if (refreshLayout12 != null) {
                        boolean refreshing4 = true;
                        refreshLayout12.setRefreshing(refreshing4);
                    }
                }

            }
            break;
            // Reached with mode 4 from CampaignsResultCallback's default (Throwable) branch, and
            // with any other value. It stops the indicator like mode 1.
            default: {
                CampaignsFragment fragment6 = this.fragment;

                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                ActivityMainBinding binding11 = fragment6.binding;
                Intrinsics.checkNotNull(binding11);
                SwipeRefreshLayout refreshLayout13 = (CustomSwipeToRefresh) binding11.swipeRefresh;
                if (refreshLayout13 != null && refreshLayout13.isRefreshing()) {
                    ActivityMainBinding binding12 = fragment6.binding;
                    Intrinsics.checkNotNull(binding12);
                    SwipeRefreshLayout refreshLayout14 = (CustomSwipeToRefresh) binding12.swipeRefresh;
                    if (refreshLayout14 != null) {
                        boolean refreshing5 = false;
                        refreshLayout14.setRefreshing(refreshing5);
                    }
                }

            }
        }
    }


}
