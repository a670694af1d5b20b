/*
 * Reacts to two kinds of LiveData updates for a VideoGridFragment, chosen by kind: kind 0 turns
 * the first string of a list into hashtag chips, and any other kind feeds a paged video list to
 * the grid adapter.
 */
package app.video3;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;
import java.util.List;

import answer.sms.DispatchRunnable;

public final class ChangeObserver implements Observer
{
    public final int kind;
    public final VideoGridFragment fragment;
    public ChangeObserver(VideoGridFragment videoGridFragment, int i) {
        this.kind = i;
        this.fragment = videoGridFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind){
            case 0 :{
                List<String> list = (List)obj;
                // A null or empty list, or a fragment whose hideChips is false, leaves the chips
                // untouched.
                if (list != null) {
                    if (list.size() > 0) {
                        VideoGridFragment gridFragment = this.fragment;
                        if (gridFragment.hideChips) {
                            // Only the first string is used, split on commas along with any
                            // surrounding spaces: "dance , love,fun" gives dance, love and fun.
                            // The first chip is then checked and the group shown.
                            gridFragment.tagChips.addHashTags(Arrays.asList(list.get(0).split("\\s*,\\s*")));
                            gridFragment.tagChips.getChipGroup().check(gridFragment.tagChips.getChipGroup().getChildAt(0).getId());
                            gridFragment.tagChips.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                return;
            }
            default:{
                PagedList videoViewInfoList = (PagedList)obj;
                VideoGridFragment gridFragment = this.fragment;
                gridFragment.adapter.submitItems(videoViewInfoList);
                SwipeRefreshLayout refreshLayout = gridFragment.swipeRefresh;
                // Ends a pull-to-refresh once the new list has been handed to the adapter.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The Handler binds to the current thread's looper; DispatchRunnable kind 13
                // receives the fragment and the list 400 ms later.
                new Handler().postDelayed(new DispatchRunnable(13, gridFragment, videoViewInfoList), 400L);
                return;
            }
        }
    }
}
