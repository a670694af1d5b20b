/*
 * Serves one GalleryFragment as its swipe-to-refresh listener and as the callback for a
 * multiple-permission request. A refresh reloads videos only when the fragment reports storage
 * permission; otherwise it stops the spinner. On a grant, a permission result reloads videos if
 * the fragment had recorded a denial. On a denial, it swaps the content for the empty view. Either
 * way it then posts an "is_all_Permissions_set" event saying Allowed or Denied.
 */
package app.gallery;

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

public final class GalleryPermissionListener implements ActivityResultCallback, OnRefreshListener {
    public final GalleryFragment fragment;

    public GalleryPermissionListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        GalleryFragment galleryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
        // Without permission no load runs, so the spinner started by the swipe gesture has to be
        // turned off here or it would keep spinning.
        if (!galleryFragment.hasStoragePermission()) {
            MainBinding activityMainBinding = galleryFragment.binding;
            SwipeRefreshLayout refreshLayout = activityMainBinding != null ? (CustomSwipeToRefresh) activityMainBinding.refreshLayout : null;
            if (refreshLayout != null) {
                // The spinner is only switched off while a refresh is showing.
                if (activityMainBinding != null && (refreshLayout = (CustomSwipeToRefresh) activityMainBinding.refreshLayout) != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            return;
        }
        galleryFragment.loadVideos();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "permissions");
        Iterator it = map.entrySet().iterator();
        boolean granted = false;
        // Granted takes the value of whichever matching entry comes last in the map's iteration
        // order. With READ_EXTERNAL_STORAGE true and READ_MEDIA_VIDEO false, the outcome depends
        // on that order. A map with neither key leaves it false, which is handled as a denial.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (Intrinsics.areEqual(entry.getKey(), "android.permission.READ_EXTERNAL_STORAGE") || Intrinsics.areEqual(entry.getKey(), "android.permission.READ_MEDIA_VIDEO")) {
                granted = ((Boolean) entry.getValue()).booleanValue();
            }
        }
        GalleryFragment galleryFragment = this.fragment;
        String str = "Allowed";
        if (granted) {
            // A grant reloads only when the fragment had earlier recorded a denial; otherwise
            // nothing changes on screen.
            if (galleryFragment.permissionDenied) {
                galleryFragment.loadVideos();
            }
        } else {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the empty view and scroll view
            // appear while the content layout is removed, each step skipped when the binding is
            // null.
            MainBinding activityMainBinding = galleryFragment.binding;
            EmptyContentView emptyContentView = activityMainBinding != null ? (EmptyContentView) activityMainBinding.emptyView : null;
            if (emptyContentView != null) {
                emptyContentView.setVisibility(0);
            }
            MainBinding activityMainBinding2 = galleryFragment.binding;
            NestedScrollView scrollView = activityMainBinding2 != null ? (NestedScrollView) activityMainBinding2.scrollView : null;
            if (scrollView != null) {
                scrollView.setVisibility(0);
            }
            MainBinding activityMainBinding3 = galleryFragment.binding;
            ConstraintLayout constraintLayout = activityMainBinding3 != null ? (ConstraintLayout) activityMainBinding3.contentLayout : null;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(8);
            }
            str = "Denied";
        }
        // A JSONException while building or posting the event is printed and swallowed.
        // requireActivity still throws if the fragment is no longer attached.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("PermissionName", "Gallery");
            jSONObject.put("Phone_Permissions", str);
            Repositories instance = Repositories.Companion.getInstance();
            FragmentActivity requireActivity = galleryFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            instance.postApiEvent(requireActivity, "is_all_Permissions_set", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
