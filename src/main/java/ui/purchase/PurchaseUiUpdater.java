/*
 * Runs one of three UI tasks on the purchase activity, chosen by action. Action 0 refreshes state
 * and then switches the screen to its purchased look. Action 1 relaunches the activity as the root
 * of a fresh task, and any other value only refreshes state. As a Runnable it is posted to the UI
 * thread, as PurchaseCallback does with action 2.
 */
package ui.purchase;

import app.binding.AudioItemBinding;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import app.util3.AppUtils;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;

// action 0: show the purchased state, 1: restart the activity, other: refresh the state
public final class PurchaseUiUpdater implements Runnable {
    public final int action;
    public final OneTimePurchaseActivity activity;

    public PurchaseUiUpdater(OneTimePurchaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                OneTimePurchaseActivity host = this.activity;
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // refreshState runs first, and the view changes below are applied after it.
                host.refreshState();
                AudioItemBinding binding = host.binding;
                // Each view is read from the binding with its own null check, so a missing binding
                // or view only skips that one step.
                ImageView imageView = null;
                TextView textView2 = binding != null ? (TextView) binding.lifetimeText : null;
                if (textView2 != null) {
                    textView2.setText(AppUtils.fromHtmlCompat(
                            host.getString(R.string.lifetime_access)));
                }
                AudioItemBinding binding2 = host.binding;
                TextView textView3 = binding2 != null ? (TextView) binding2.titleText : null;
                if (textView3 != null) {
                    // Title and toolbar subtitle both become the activity title plus " -
                    // Purchased"; a title "Premium" gives "Premium - Purchased".
                    textView3.setText((host.title) + (" - Purchased"));
                }
                AudioItemBinding binding3 = host.binding;
                Toolbar toolbar = binding3 != null ? (Toolbar) binding3.toolbar : null;
                if (toolbar != null) {
                    toolbar.setSubtitle((host.title) + (" - Purchased"));
                }
                AudioItemBinding binding4 = host.binding;
                TextView textView4 = binding4 != null ? (TextView) binding4.statusText : null;
                if (textView4 != null) {
                    // Value 4 is View.INVISIBLE: the status text is hidden but still keeps its
                    // space in the layout.
                    textView4.setVisibility(4);
                }
                AudioItemBinding binding5 = host.binding;
                if (binding5 != null) {
                    imageView = (ImageView) binding5.iconView;
                }
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ad_free_purchased);
                }
                return;
            }
            case 1: {
                OneTimePurchaseActivity host = this.activity;
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The restart intent targets the component of the activity's own launch intent; a
                // null intent gives a null component.
                Intent intent = host.getIntent();
                // setFlags replaces the intent's flags with NEW_TASK plus CLEAR_TASK, so the
                // current task is cleared and the activity starts again at its root.
                this.activity.startActivity(Intent.makeRestartActivityTask(intent != null ? 
                        intent.getComponent() : null)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
            default: {
                OneTimePurchaseActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                host.refreshState();
                return;
            }
        }
    }
}
