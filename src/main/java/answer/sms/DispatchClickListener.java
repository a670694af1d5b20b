/*
 * Click listener for the video answer fragment whose kind chooses the action. Kind 0 opens
 * SubscriptionDialogActivity, kind 1 runs the fragment's primary action and any other value runs
 * its secondary action, each through FragmentActions.perform with the fragment itself.
 */
package answer.sms;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import actions.FragmentActions;

import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;

    public final VideoAnswerFragment target;

    public DispatchClickListener(final int kind, final VideoAnswerFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Reached by every kind other than 0 and 1.
            default:
                VideoAnswerFragment target = this.target;
                FragmentActions.perform(target.secondaryAction, target);
                return;
            case 1:
                VideoAnswerFragment target2 = this.target;
                FragmentActions.perform(target2.primaryAction, target2);
                return;
            case 0:
                Fragment fragment = this.target;
                // getActivity() returns null when the fragment is not attached, so this branch
                // needs the fragment to be attached when the click arrives.
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, SubscriptionDialogActivity.class);
                fragment.startActivity(intent);
                return;
        }
    }
}
