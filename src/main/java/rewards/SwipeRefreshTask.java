/*
 * Runnable that changes the reward list screen's pull-to-refresh indicator, reading the activity's
 * binding each time it runs. Mode 0 turns refreshing on, while mode 1 and every other mode turn it
 * off. Each acts only when the current state differs, so repeated posts do nothing. It touches
 * views, so it is meant to run on the UI thread, as RewardEventHandler posts it.
 */
package rewards;

import com.aldevan.solsavel.view.CustomSwipeToRefresh;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshTask implements Runnable {
    /**
     * Selects the action in run; values other than 0 and 1 behave like 1.
     */
    public final int mode;
    public final RewardListActivity activity;

    public SwipeRefreshTask(RewardListActivity rewardListActivity, int mode) {
        this.mode = mode;
        this.activity = rewardListActivity;
    }

    // Mode 0 shows the refresh indicator; every other mode hides it.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RewardListActivity owner = activity;
                // A null activity fails this check before any view is read.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                RewardListBinding contextHolder = owner.holder;
                // A null binding makes the task do nothing.
                if (contextHolder != null) {
                    CustomSwipeToRefresh swipeRefreshLayout = (CustomSwipeToRefresh) contextHolder.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout2 = swipeRefreshLayout;
                    // Checking isRefreshing first means setRefreshing(true) is called only on a
                    // change, so an indicator that is already showing is left alone.
                    if (swipeRefreshLayout2 != null && !swipeRefreshLayout2.isRefreshing()) {
                        swipeRefreshLayout2.setRefreshing(true);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                RewardListActivity owner2 = activity;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                RewardListBinding contextHolder2 = owner2.holder;
                if (contextHolder2 != null) {
                    CustomSwipeToRefresh customSwipeToRefresh = (CustomSwipeToRefresh) contextHolder2.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout3 = customSwipeToRefresh;
                    // The mirror check for hiding: setRefreshing(false) runs only while the
                    // indicator is showing.
                    if (swipeRefreshLayout3 != null && swipeRefreshLayout3.isRefreshing()) {
                        swipeRefreshLayout3.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same as mode 1; RewardEventHandler posts mode 2 for any handler mode other than
                // 0 and 1.
                RewardListActivity owner3 = activity;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                RewardListBinding contextHolder3 = owner3.holder;
                if (contextHolder3 != null) {
                    CustomSwipeToRefresh customSwipeToRefresh2 = (CustomSwipeToRefresh) contextHolder3.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout4 = customSwipeToRefresh2;
                    if (swipeRefreshLayout4 != null && swipeRefreshLayout4.isRefreshing()) {
                        swipeRefreshLayout4.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
