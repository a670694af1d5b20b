/*
 * Click listener for the dialer activity in which the mode picks the action. Mode 0 opens the
 * system app-details settings page for this app's own package. Every other mode opens search using
 * the search box's current text.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import app.events.UiEvent;
import scroll.Analytics;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;

    public final DialtactsActivity activity;

    public ActivityClickListener(DialtactsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (mode) {
                case 0: {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    DialtactsActivity activity = this.activity;
                    // Uri.fromParts builds a "package:" URI from this app's own package name,
                    // which selects its settings page. Request code 121 identifies the result when
                    // the user returns.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 121);
                    break;
                }
                default: {
                    DialtactsActivity activity = this.activity;
                    // This is skipped while the search UI is already showing, so a second tap
                    // neither logs OPEN_SEARCH again nor re-enters search.
                    if (!activity.isInSearchUi()) {
                        activity.actionBarController.onSearchBoxTapped();
                        Analytics.log(UiEvent.OPEN_SEARCH);
                        activity.searchLauncher.onSearchOpened();
                        activity.enterSearchUi(activity.searchEditText.getText().toString(), false, true);
                    }
                    break;
                }
            }
        }
    }
