/*
 * Drives one button on the call screen that opens a stored link URL in whatever app handles
 * ACTION_VIEW. It keeps visible and enabled state and applies them to the bound
 * CheckableLabeledButton. When bound with a host activity, it also starts a background thread for
 * further setup of that button. A click resolves the in-call activity through the screen's
 * secondary fragment and launches the link from there.
 */
package app.incall.buttons;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.r_2;
import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;
import com.aldevan.solsavel.ringtone.R;

import app.actions2.CallScreenPresenter;
import checks.Ensure;
import screens.InCallScreen;

public final class VideoLinkButtonPresenter implements SelectionDialog, View.OnClickListener {

    /**
     * onClick does nothing while this is null.
     */
    public String linkUrl;
    public final CallScreenPresenter callPresenter;
    public final FragmentActivity fragment;
    public boolean visible;
    public CheckableLabeledButton button;
    public boolean enabled;

    /**
     * fragment may be null, in which case bindButton skips the background work.
     */
    public VideoLinkButtonPresenter(CallScreenPresenter callPresenter, FragmentActivity fragment) {
        this.callPresenter = callPresenter;
        this.fragment = fragment;
        Ensure.notNull(callPresenter);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void bindButton(CheckableLabeledButton button) {
        // Listeners on the old button are cleared so it no longer calls back after a rebind.
        if (this.button != null) {
            this.button.setOnCheckedChangeListener(null);
            this.button.setOnClickListener(null);
        }
        this.button = button;
        if (button != null) {
            button.setEnabled(enabled);
            button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            // The button never shows as checked; only clicks are handled.
            button.setChecked(false);
            button.setOnCheckedChangeListener(null);
            button.setOnClickListener(this);
            button.setContentDescription(button.getContext().getText(R.string.blank));
            button.setShouldShowMoreIndicator(false);
        }
        if (button != null) {
            if ( fragment != null) {
                VideoLibrayDatabase.getDatabase(fragment).videoDao();
                // A new thread is started on every bind of a non-null button while a host activity
                // is present.
                new Thread(new r_2(2, this, button)).start();
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public int getId() {
        // Fixed id 16 identifies this button to callers of getId.
        return 16;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Checking this button is not supported: the call ends in Ensure.fail, and throw null
        // raises a NullPointerException if that returns.
        Ensure.fail();
        throw null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {

        // A null activity, as from a fragment that is not attached, skips the launch.
        InCallActivity activity = (InCallActivity) ((InCallScreen) callPresenter.screen).getSecondaryFragment().getActivity();
        if (activity != null && linkUrl != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                // A missing app for the link, or a lack of permission to start it, is printed and
                // otherwise ignored.
                e.printStackTrace();

            }
        }

    }
}
