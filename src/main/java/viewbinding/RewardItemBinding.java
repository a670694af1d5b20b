package viewbinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one reward row (RewardsAdapter binds item_rewards_list by hand, in this order): the code,
 * date parts, days left, name, reward, task and time labels, and the two dividers.
 */
public final class RewardItemBinding {
    public final ConstraintLayout root;
    public final TextView labelCode;
    public final TextView labelDate;
    public final TextView labelDaysLeft;
    public final TextView labelMonth;
    public final TextView labelName;
    public final TextView labelRemoveDefault;
    public final TextView labelReward;
    public final TextView labelTask;
    public final TextView labelTime;
    public final TextView labelYear;
    public final View viewSeperator;
    public final View viewSeperatorH;

    public RewardItemBinding(ConstraintLayout root, TextView labelCode, TextView labelDate, TextView labelDaysLeft, TextView labelMonth, TextView labelName, TextView labelRemoveDefault, TextView labelReward, TextView labelTask, TextView labelTime, TextView labelYear, View viewSeperator, View viewSeperatorH) {
        this.root = root;
        this.labelCode = labelCode;
        this.labelDate = labelDate;
        this.labelDaysLeft = labelDaysLeft;
        this.labelMonth = labelMonth;
        this.labelName = labelName;
        this.labelRemoveDefault = labelRemoveDefault;
        this.labelReward = labelReward;
        this.labelTask = labelTask;
        this.labelTime = labelTime;
        this.labelYear = labelYear;
        this.viewSeperator = viewSeperator;
        this.viewSeperatorH = viewSeperatorH;
    }
}
