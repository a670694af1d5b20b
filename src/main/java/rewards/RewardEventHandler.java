/*
 * Adapts a one-argument Kotlin function to the reward list screen's refresh indicator. invoke
 * ignores its argument, posts a SwipeRefreshTask to the held activity through runOnUiThread and
 * returns Unit. Mode 0 posts a task that shows the indicator, and mode 1 posts one that hides it.
 */
package rewards;

import com.aldevan.solsavel.view.rewardList.RewardListActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RewardEventHandler extends Lambda implements Function1 {
    public final int mode;
    public final RewardListActivity activity;

    public RewardEventHandler(RewardListActivity rewardListActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = rewardListActivity;
    }

    @Override // function.Function1
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                RewardListActivity activity = this.activity;
                activity.runOnUiThread(new SwipeRefreshTask(activity, 0));
                return Unit.INSTANCE;
            case 1:
                RewardListActivity activity2 = this.activity;
                activity2.runOnUiThread(new SwipeRefreshTask(activity2, 1));
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 or 1 maps to task mode 2, which SwipeRefreshTask handles
                // the same way as mode 1.
                RewardListActivity activity3 = this.activity;
                activity3.runOnUiThread(new SwipeRefreshTask(activity3, 2));
                return Unit.INSTANCE;
        }
    }
}
