/*
 * Feeds a RecyclerView with reward rows from a list of GetRewardsResonse.Rewards.
 * onCreateViewHolder inflates the row layout, looks up every required child and wraps them in a
 * RewardItemBinding held by a RewardViewHolder. onBindViewHolder then fills those views from the
 * reward at the given position and formats its set and remove timestamps. The list field is shared
 * with callers, who may replace it and call reload to redraw, and a null list shows no rows.
 */
package rewards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldevan.solsavel.model.GetRewardsResonse;
import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.holder.BundleFactory;

import app.sheet.ViewFinder;

import viewbinding.RewardItemBinding;

public final class RewardsAdapter extends Adapter {
    /**
     * Used only to resolve the status text colors during binding.
     */
    public final Context context;
    /**
     * Raw list that is read on every bind; its elements are cast to GetRewardsResonse.Rewards, so
     * anything else in it makes binding fail with a ClassCastException.
     */
    public List rewards;

    public RewardsAdapter(Context context, List rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    /** Redraws the list after rewards was replaced. */
    public final void reload() {
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List rewardsVar = this.rewards;
        // A null list reports zero rows, so nothing is bound from it.
        return rewardsVar != null ? rewardsVar.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        try {
            RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
            RewardItemBinding viewBinding = rewardViewHolder.binding;
            List<GetRewardsResonse.Rewards> rewardsList = this.rewards;
            // Covers the list being set to null after the count was taken; the row then keeps
            // whatever it showed before.
            if (rewardsList == null) {
                return;
            }
            TextView textView2 = viewBinding.labelName;
            TextView textView3 = viewBinding.labelCode;
            TextView textView4 = viewBinding.labelDaysLeft;
            TextView textView5 = viewBinding.labelRemoveDefault;
            textView2.setText(rewardsList.get(position).getVideoTitle());
            viewBinding.labelReward.setText(rewardsList.get(position).getPromoReward());
            viewBinding.labelTask.setText(rewardsList.get(position).getPromoTitle());
            // Both branches set visibility because holders are reused: a row that showed a code
            // must hide it again when bound to a reward that has none.
            if (rewardsList.get(position).getPromo_Code() != null) {
                textView3.setVisibility(View.VISIBLE);
                textView3.setText(rewardsList.get(position).getPromo_Code());
            } else {
                textView3.setVisibility(View.GONE);
            }
            String status = rewardsList.get(position).getPromo_Status();
            // The status string picks both the color and the text; areEqual is null-safe, so a
            // null status reaches the last branch.
            if (Intrinsics.areEqual(status, "REWARD")) {
                textView4.setTextColor(ContextCompat.getColor(this.context, R.color.notification_action_accept));
                textView4.setText("Rewarded");
            } else if (Intrinsics.areEqual(status, "MISSED")) {
                textView4.setTextColor(ContextCompat.getColor(this.context, R.color.notification_action_dismiss));
                textView4.setText("Missed");
                // A missed reward hides the code label even if the step above just made it
                // visible, because this runs after that step.
                textView3.setVisibility(View.GONE);
            } else {
                // Any other status is shown as it is in the accept color; a null status leaves the
                // label empty.
                textView4.setTextColor(ContextCompat.getColor(this.context, R.color.notification_action_accept));
                textView4.setText(rewardsList.get(position).getPromo_Status());
            }
            // Set_as_Default is expected as a date and a time separated by a single space; part 0
            // must match yyyy-MM-dd and part 1 HH:mm:ss, or parse throws ParseException.
            List setAsDefault = StringsKt.split(rewardsList.get(position).getSet_as_Default(), new String[]{" "}, false, 0);
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse((String) setAsDefault.get(0));
            // The one parsed date feeds three formatters: MMM gives the locale's short month name,
            // dd a two-digit day and yyyy the four-digit year.
            String monthStr = new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
            String dateStr = new SimpleDateFormat("dd", Locale.getDefault()).format(date);
            String yearStr = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
            // Only the clock fields of this parse matter for the output; for example 14:05:00
            // formatted with hh:mm a gives 02:05 PM in an English locale.
            Date time12 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse((String) setAsDefault.get(1));
            String time12Format = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(time12);
            viewBinding.labelMonth.setText(monthStr);
            viewBinding.labelDate.setText(dateStr);
            viewBinding.labelYear.setText(yearStr);
            viewBinding.labelTime.setText(time12Format);
            if (rewardsList.get(position).getRemove_as_Default() != null) {
                // A non-null Remove_as_Default must hold the full yyyy-MM-dd HH:mm:ss form in one
                // string, unlike Set_as_Default, which is split first.
                Date removeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(rewardsList.get(position).getRemove_as_Default());
                // The output reads as day, comma, short month and year, then the 12-hour time with
                // its marker.
                String removeDateStr = new SimpleDateFormat("dd, MMM yyyy hh:mm a", Locale.getDefault()).format(removeDate);
                textView5.setVisibility(View.VISIBLE);
                // Appends after the label's original layout text, which is kept in the view's tag.
                Object labelPrefix = textView5.getTag();
                // Only the first bind of this view finds no text tag and saves the layout text
                // there. Later binds of a recycled holder restore that prefix first, so earlier
                // dates do not pile up behind one another.
                if (!(labelPrefix instanceof CharSequence)) {
                    labelPrefix = textView5.getText().toString();
                    textView5.setTag(labelPrefix);
                }
                textView5.setText((CharSequence) labelPrefix);
                textView5.append(removeDateStr);
                // Returning here skips the hide below, which rows without a remove date fall
                // through to.
                return;
            }
            // Reached when Remove_as_Default is null; it hides any label left visible by an
            // earlier reward bound to this holder.
            textView5.setVisibility(View.GONE);
        } catch (ParseException e) {
            // A bad date string rethrows its ParseException unchanged and ends the bind; the throw
            // keyword only satisfies Java's flow checks, since sneakyThrow always throws.
            throw RewardsAdapter.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = BundleFactory.inflate(parent, R.layout.item_rewards_list, parent, false);
        // viewId always holds the ID being looked up, so a failed lookup names that exact view.
        // For example, a layout lacking labelDate stops at the third check with viewId set to
        // R.id.labelDate.
        int viewId = R.id.constDateview;
        // The lookups run in a fixed order and stop at the first missing child; constDateview is
        // checked but not stored in the binding.
        ConstraintLayout constLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.constDateview);
        if (constLayout != null) {
            viewId = R.id.labelCode;
            TextView labelCode = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelCode);
            if (labelCode != null) {
                viewId = R.id.labelDate;
                TextView labelDate = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelDate);
                if (labelDate != null) {
                    viewId = R.id.labelDaysLeft;
                    TextView labelDaysLeft = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelDaysLeft);
                    if (labelDaysLeft != null) {
                        viewId = R.id.labelMonth;
                        TextView labelMonth = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelMonth);
                        if (labelMonth != null) {
                            viewId = R.id.labelName;
                            TextView labelName = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelName);
                            if (labelName != null) {
                                viewId = R.id.labelRemoveDefault;
                                TextView labelRemoveDefault = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelRemoveDefault);
                                if (labelRemoveDefault != null) {
                                    viewId = R.id.labelReward;
                                    TextView labelReward = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelReward);
                                    if (labelReward != null) {
                                        viewId = R.id.labelTask;
                                        TextView labelTask = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelTask);
                                        if (labelTask != null) {
                                            viewId = R.id.labelTime;
                                            TextView labelTime = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelTime);
                                            if (labelTime != null) {
                                                viewId = R.id.labelYear;
                                                TextView labelYear = (TextView) ViewFinder.findChildViewById(inflate, R.id.labelYear);
                                                if (labelYear != null) {
                                                    viewId = R.id.viewSeperator;
                                                    View viewSeperator = ViewFinder.findChildViewById(inflate, R.id.viewSeperator);
                                                    if (viewSeperator != null) {
                                                        viewId = R.id.viewSeperatorH;
                                                        View viewSeperatorH = ViewFinder.findChildViewById(inflate, R.id.viewSeperatorH);
                                                        if (viewSeperatorH != null) {
                                                            // The root is cast to ConstraintLayout, so the row
                                                            // layout's top element must be one; the holder
                                                            // receives this adapter for its click listener.
                                                            RewardItemBinding rewardItemBinding = new RewardItemBinding((ConstraintLayout) inflate, labelCode, labelDate, labelDaysLeft, labelMonth, labelName, labelRemoveDefault, labelReward, labelTask, labelTime, labelYear, viewSeperator, viewSeperatorH);
                                                            return new RewardViewHolder(this, rewardItemBinding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID into its
        // package-qualified name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T a no-op at run time, which lets a checked exception
        // pass through a method whose callers declare nothing.
        throw (T) thrown;
    }
}
