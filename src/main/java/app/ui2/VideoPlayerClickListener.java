/*
 * Click listener for the video player screen whose action is chosen by kind. Kind 0 opens this
 * app's page in system settings, kind 1 collapses the bottom sheet, and any other kind calls
 * onActionClick.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldevan.solsavel.view.videoPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerClickListener implements View.OnClickListener {
    final public videoPlayerActivity activity;
    final public int kind;

    public VideoPlayerClickListener(videoPlayerActivity videoPlayerActivity, int kind) {
        this.kind = kind;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int flags = videoPlayerActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI built from the app's own package name opens the details page for
                // this app, not a general settings list.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // The return from settings arrives in the activity's onActivityResult with request
                // code 121.
                activity.startActivityForResult(intent, 121);
                break;
            }
            case 1: {
                int flags = videoPlayerActivity.NO_FLAGS;
                BottomSheetBehavior behavior = activity.bottomSheetBehavior;
                // A null here means the lateinit property was read before it was set, and this
                // throws UninitializedPropertyAccessException.
                if (behavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    throw null;
                }
                // Collapse the sheet when it is expanded
                if (behavior.getState() == 3) {
                    // 3 and 4 are BottomSheetBehavior's expanded and collapsed states; in any
                    // other state, such as hidden or dragging, the click does nothing.
                    behavior.setState(4);
                }
                break;
            }
            default: {
                int flags = videoPlayerActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onActionClick();
                break;
            }
        }
    }

}
