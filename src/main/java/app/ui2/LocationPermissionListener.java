/*
 * Dexter listener for the location request that posts an is_all_Permissions_set event through
 * Repositories when a permission is refused. A permanent refusal is sent as DeniedPermanently and
 * an ordinary one as Denied, each naming the first denied permission. When everything is granted,
 * nothing is posted.
 */
package app.ui2;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.view.LocationConsentInnerDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationPermissionListener implements MultiplePermissionsListener {
    final public LocationConsentInnerDialog dialog;

    public LocationPermissionListener(LocationConsentInnerDialog innerDialog) {
        this.dialog = innerDialog;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        Intrinsics.checkNotNullParameter(permissionToken, "token");
        // Continuing at once skips any rationale screen and lets the system prompt go ahead.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        JSONObject jSONObject;
        Intrinsics.checkNotNullParameter(multiplePermissionsReport, "report");
        // Permanent denial is checked first, so if one permission is permanently denied and
        // another only denied, only DeniedPermanently is sent.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            try {
                jSONObject = new JSONObject();
                // Only the first denied entry is named; if both fine and coarse are refused, the
                // event carries whichever one Dexter lists first.
                jSONObject.put("PermissionName", ((PermissionDeniedResponse) multiplePermissionsReport.getDeniedPermissionResponses().get(0)).getPermissionName());
                jSONObject.put("Phone_Permissions", "DeniedPermanently");
                // A JSONException while building the object is only printed, and no event is sent.
                Repositories.Companion.getInstance().postApiEvent(this.dialog, "is_all_Permissions_set", jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (multiplePermissionsReport.getDeniedPermissionResponses().size() > 0) {
            try {
                jSONObject = new JSONObject();
                jSONObject.put("PermissionName", ((PermissionDeniedResponse) multiplePermissionsReport.getDeniedPermissionResponses().get(0)).getPermissionName());
                jSONObject.put("Phone_Permissions", "Denied");
                Repositories.Companion.getInstance().postApiEvent(this.dialog, "is_all_Permissions_set", jSONObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
