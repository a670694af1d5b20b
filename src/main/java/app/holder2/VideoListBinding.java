package app.holder2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the video list (fragment_categories_sectioned, bound by hand in
 * app.videolist.VideoListFragment): the page, a CustomSwipeToRefresh that is both root and
 * swipeRefresh, the tag chips (chipVideoTags, a ChipViewCreator), the filter bar, the list, the
 * tag-search button and the empty text.
 */
public final class VideoListBinding extends missedcall.ChipListBinding {
    public final SwipeRefreshLayout root;
    public final View chipVideoTags;
    public final ConstraintLayout constVideoFilters;
    public final RecyclerView mListView;
    public final ImageView searchTags;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtEmptyView;

    public VideoListBinding(SwipeRefreshLayout root, View chipVideoTags, ConstraintLayout constVideoFilters,
                            RecyclerView mListView, ImageView searchTags, SwipeRefreshLayout swipeRefresh,
                            TextView txtEmptyView) {
        super(chipVideoTags);
        this.root = root;
        this.chipVideoTags = chipVideoTags;
        this.constVideoFilters = constVideoFilters;
        this.mListView = mListView;
        this.searchTags = searchTags;
        this.swipeRefresh = swipeRefresh;
        this.txtEmptyView = txtEmptyView;
    }
}
