/*
 * Dexter listener for the intro screen's multi-permission request. After each check it refreshes
 * the screen's permission state. If any permission was denied, it posts an is_all_Permissions_set
 * event naming the first denied permission and re-enables the allow button. A permanent denial
 * also shows an indefinite snackbar, kept in the screen's tracker field, whose Settings action is
 * a ViewClickHandler of kind 3.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.IntroScreen;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ViewClickHandler;

public final class PermissionListener implements MultiplePermissionsListener {

    public final IntroScreen activity;

    public PermissionListener(IntroScreen introScreen) {
        this.activity = introScreen;
    }

    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Continuing the token lets Dexter go on with the request instead of stopping at the
        // rationale; the allow button is reset afterwards.
        permissionToken.continuePermissionRequest();
        IntroScreen introScreen = this.activity;
        String[] strArr = IntroScreen.STORAGE_PERMISSIONS;
        introScreen.resetAllowButton();
    }

    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        String[] strArr = IntroScreen.STORAGE_PERMISSIONS;
        IntroScreen introScreen = this.activity;
        introScreen.checkPermissions();
        // The permanent-denial branch returns on its own, so at most one event is posted for each
        // check.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Only the first denied permission is named, even when several were denied.
                jsonObject.put("PermissionName", ((PermissionDeniedResponse) multiplePermissionsReport.getDeniedPermissionResponses().get(0)).getPermissionName());
                jsonObject.put("Phone_Permissions", "DeniedPermanently");
                Repositories companion = Repositories.Companion.getInstance();
                companion.postApiEvent(introScreen, "is_all_Permissions_set", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            introScreen.resetAllowButton();
            ViewClickHandler settingsClick = new ViewClickHandler(this, 3);
            View findViewById = introScreen.findViewById(R.id.toolbar);
            // Falls back to the content view when the screen has no toolbar.
            if (findViewById == null) {
                findViewById = introScreen.findViewById(android.R.id.content);
            }
            // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed or its
            // action is tapped.
            com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(findViewById, "This is a Dialer App. All Permissions are important for this app to function.", -2);
            introScreen.tracker = snackbar;
            snackbar.setAction("Settings", settingsClick);
            // -1 is opaque white as an ARGB int.
            introScreen.tracker.setActionTextColor(-1);
            View snackbarLayout = introScreen.tracker.getView();
            // The 72 is in pixels and adds bottom space inside the snackbar.
            snackbarLayout.setPadding(0, 0, 0, 72);
            TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
            textView.setTextColor(-1);
            snackbarLayout.setBackgroundColor(introScreen.getResources().getColor(R.color.dialer_theme_color));
            textView.setText("This is a Dialer App. All Permissions are important for this app to function.");
            snackbarLayout.setLayoutParams(snackbarLayout.getLayoutParams());
            introScreen.tracker.show();
            return;
        }
        if (multiplePermissionsReport.getDeniedPermissionResponses().size() > 0) {
            try {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("PermissionName", ((PermissionDeniedResponse) multiplePermissionsReport.getDeniedPermissionResponses().get(0)).getPermissionName());
                jsonObject2.put("Phone_Permissions", "Denied");
                Repositories companion2 = Repositories.Companion.getInstance();
                companion2.postApiEvent(introScreen, "is_all_Permissions_set", jsonObject2);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            introScreen.resetAllowButton();
        }
    }
}
