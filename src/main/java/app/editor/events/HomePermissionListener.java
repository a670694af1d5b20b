/*
 * Reacts to a multi-permission request made through Dexter for HomeScreen. A rationale request is
 * continued straight away, with no explanation shown. Once the report arrives the home data is
 * loaded whatever was granted, and a permanent denial then brings up a message whose "Settings"
 * action runs DispatchCallback task 3.
 */
package app.editor.events;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.clicks.DispatchCallback;
import app.sheet.ViewFinder;

/**
 * Multi-permission listener for the {@link HomeScreen}.
 * <p>
 * Continues the request on rationale; when a permission is permanently
 * denied, shows a message with a "Settings" action.
 */
public final class HomePermissionListener implements MultiplePermissionsListener {

    public final HomeScreen screen;

    public HomePermissionListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        int i = HomeScreen.DEFAULT_VALUE;
        // Data loads before the report is inspected, so it runs even when permissions were denied.
        screen.loadData();
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            ViewFinder.showActionMessage(screen, "Please allow this permission from settings.", 24, "Settings", new DispatchCallback(this, 3));
        } else {
            multiplePermissionsReport.getDeniedPermissionResponses().size();
        }
    }
}
