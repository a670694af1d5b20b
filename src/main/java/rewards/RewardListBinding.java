package rewards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

/**
 * Views of the rewards list screen (RewardListActivity): the pull-to-refresh list and the text
 * shown when there are no rewards.
 */
public final class RewardListBinding {
    public final View root;
    public final CustomSwipeToRefresh swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public RewardListBinding(View root, CustomSwipeToRefresh swipeRefresh, RecyclerView recyclerView, TextView emptyView) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static RewardListBinding bind(View root) {
        return new RewardListBinding(root, (CustomSwipeToRefresh) root.findViewById(R.id.swipeRefresh),
                (RecyclerView) root.findViewById(R.id.recyclerView), (TextView) root.findViewById(R.id.emptyView));
    }
}
