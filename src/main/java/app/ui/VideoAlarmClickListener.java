/*
 * Handles two clicks on the video alarm player screen. Case 0 opens the system's app details
 * settings page for this package, and any other caseId collapses the bottom sheet when it is
 * expanded.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldevan.solsavel.view.calendarevents.videoAlarmPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAlarmClickListener implements View.OnClickListener {
    public final int caseId;
    public final videoAlarmPlayerActivity activity;

    public VideoAlarmClickListener(videoAlarmPlayerActivity playerActivity, int caseId) {
        this.caseId = caseId;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                int settingsFlags = videoAlarmPlayerActivity.NO_FLAGS;
                videoAlarmPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", playerActivity.getPackageName(), null));
                // Request code 121 lets the activity pick out this return in its result handling.
                playerActivity.startActivityForResult(intent, 121);
                return;
            default:
                int sheetFlags = videoAlarmPlayerActivity.NO_FLAGS;
                BottomSheetBehavior bottomSheetBehavior = this.activity.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // BottomSheetBehavior state 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED; a
                    // sheet in any other state is left alone.
                    if (bottomSheetBehavior.getState() == 3) {
                        bottomSheetBehavior.setState(4);
                        return;
                    }
                    return;
                }
                // A null behavior means the activity's lateinit field was read before being set,
                // which Kotlin reports as UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
        }
    }
}
