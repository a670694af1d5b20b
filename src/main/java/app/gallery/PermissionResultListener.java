/*
 * Serves one WhatsappStatusFragment as a swipe-to-refresh listener and as an activity-result
 * callback whose handling is picked by the kind code given at construction. A refresh loads
 * statuses only when the fragment reports storage access; otherwise it stops the spinner. Kind 1
 * treats the result as a permission map. A grant goes to the fragment's grant handling or a status
 * reload. A denial swaps the content for the empty view, and either outcome is posted as an
 * "is_all_Permissions_set" event. Every other kind does nothing beyond null checks.
 */
package app.gallery;

import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.widget.EmptyContentView;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PermissionResultListener implements OnRefreshListener, ActivityResultCallback {
    /**
     * Selects the onActivityResult branch: 1 expects a permission map and any other value expects
     * an ActivityResult; onRefresh does not read it.
     */
    public final int kind;
    public final WhatsappStatusFragment owner;

    public PermissionResultListener(WhatsappStatusFragment whatsappStatusFragment, int kind) {
        this.kind = kind;
        this.owner = whatsappStatusFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WhatsappStatusFragment whatsappStatusFragment = this.owner;
        Intrinsics.checkNotNullParameter(whatsappStatusFragment, "this$0");
        // Without storage access no load starts, so an active refresh spinner is cleared instead
        // of left running.
        if (!whatsappStatusFragment.hasStorageAccess()) {
            MainBinding activityMainBinding = whatsappStatusFragment.binding;
            SwipeRefreshLayout refreshLayout = activityMainBinding != null ? (CustomSwipeToRefresh) activityMainBinding.refreshLayout : null;
            if (refreshLayout != null) {
                if (activityMainBinding != null && (refreshLayout = (CustomSwipeToRefresh) activityMainBinding.refreshLayout) != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            return;
        }
        whatsappStatusFragment.loadStatuses();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        WhatsappStatusFragment whatsappStatusFragment = this.owner;
        switch (kind) {
            case 1:
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "permissions");
                Iterator it = map.entrySet().iterator();
                boolean granted = false;
                // The last READ_EXTERNAL_STORAGE or READ_MEDIA_VIDEO entry reached in iteration
                // decides granted; a map with neither key counts as denied.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    if (Intrinsics.areEqual(entry.getKey(), "android.permission.READ_EXTERNAL_STORAGE") || Intrinsics.areEqual(entry.getKey(), "android.permission.READ_MEDIA_VIDEO")) {
                        granted = ((Boolean) entry.getValue()).booleanValue();
                    }
                }
                String str = "Allowed";
                if (granted) {
                    // API level 29 is Android 10. From there on the grant goes to
                    // onStoragePermissionGranted, while older versions reload statuses only if the
                    // empty state was showing.
                    if (Build.VERSION.SDK_INT >= 29) {
                        whatsappStatusFragment.onStoragePermissionGranted();
                    } else if (whatsappStatusFragment.emptyStateShown) {
                        whatsappStatusFragment.loadStatuses();
                    }
                } else {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The empty view and scroll
                    // view appear and the content layout is removed, each step skipped when the
                    // binding is null.
                    MainBinding activityMainBinding = whatsappStatusFragment.binding;
                    EmptyContentView emptyContentView = activityMainBinding != null ? (EmptyContentView) activityMainBinding.emptyView : null;
                    if (emptyContentView != null) {
                        emptyContentView.setVisibility(0);
                    }
                    MainBinding activityMainBinding2 = whatsappStatusFragment.binding;
                    NestedScrollView scrollView = activityMainBinding2 != null ? (NestedScrollView) activityMainBinding2.scrollView : null;
                    if (scrollView != null) {
                        scrollView.setVisibility(0);
                    }
                    MainBinding activityMainBinding3 = whatsappStatusFragment.binding;
                    ConstraintLayout constraintLayout = activityMainBinding3 != null ? (ConstraintLayout) activityMainBinding3.contentLayout : null;
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(8);
                    }
                    str = "Denied";
                }
                // The event is reported under the permission name Gallery with Allowed or Denied.
                // A JSONException is printed, and the method returns either way.
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("PermissionName", "Gallery");
                    jSONObject.put("Phone_Permissions", str);
                    Repositories instance = Repositories.Companion.getInstance();
                    FragmentActivity requireActivity = whatsappStatusFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    instance.postApiEvent(requireActivity, "is_all_Permissions_set", jSONObject);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Any kind other than 1 casts the result to ActivityResult and only null-checks it and
            // the owner, so the result has no effect.
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(whatsappStatusFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "it");
                return;
        }
    }
}
