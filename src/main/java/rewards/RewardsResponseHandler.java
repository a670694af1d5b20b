/*
 * Handles the rewards API reply for the reward list screen, and only an HTTP 200 changes anything.
 * With at least one reward it shows the list, hides the empty view, stores the list on the
 * activity and installs a new RewardsAdapter over it. With no rewards it shows the empty view and
 * hides the list. Every view access goes through the activity's binding and is skipped while that
 * binding is null.
 */
package rewards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.model.GetRewardsResonse;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;


import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardsResponseHandler extends Lambda implements Function1 {
    public final RewardListActivity activity;

    public RewardsResponseHandler(RewardListActivity rewardListActivity) {
        super(1);
        this.activity = rewardListActivity;
    }

    @Override // function.Function1
    public final Object invoke(Object value) {
        Response apiResponse = (Response) value;
        // The parameter is checked before use, so a null argument throws instead of being treated
        // as a failed reply.
        Intrinsics.checkNotNullParameter(apiResponse, "it");
        Object responseBody = apiResponse.body();
        // Any other status, including other 2xx codes, returns Unit and leaves the screen as it
        // was.
        if (apiResponse.code() == 200) {
            GetRewardsResonse body = (GetRewardsResonse) responseBody;
            List<GetRewardsResonse.Rewards> responseList = body != null ? body.getRESPONSE() : null;
            Integer itemCount = responseList != null ? Integer.valueOf(responseList.size()) : Integer.valueOf(0);
            // The count must be non-null. A 200 with a null body or null RESPONSE list counts as
            // zero and reaches the empty-view branch.
            Intrinsics.checkNotNull(itemCount);
            if (itemCount.intValue() > 0) {
                RecyclerView recyclerView = null;
                RecyclerView recyclerView2 = this.activity.holder != null ? (RecyclerView) this.activity.holder.recyclerView : null;
                if (recyclerView2 != null) {
                    recyclerView2.setVisibility(View.VISIBLE);
                }
                TextView textView = this.activity.holder != null ? (TextView) this.activity.holder.emptyView : null;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                RewardListActivity targetActivity = this.activity;
                List<GetRewardsResonse.Rewards> response = body != null ? body.getRESPONSE() : null;
                targetActivity.rewards = response;
                RewardListActivity targetActivity2 = this.activity;
                List<GetRewardsResonse.Rewards> rewardsList = body != null ? body.getRESPONSE() : null;
                // A fresh adapter is built for every successful reply rather than reloading the
                // old one; the activity serves as its Context for colors.
                RewardsAdapter adapter = new RewardsAdapter(targetActivity2, rewardsList);
                targetActivity2.adapter = adapter;
                // The recycler is read again from the binding here; if the binding is absent, the
                // adapter is still stored on the activity but is not attached.
                if (this.activity.holder != null) {
                    recyclerView = (RecyclerView) this.activity.holder.recyclerView;
                }
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            } else {
                // The list is hidden only after the empty view is shown; a null binding leaves
                // both views untouched.
                TextView textView2 = this.activity.holder != null ? (TextView) this.activity.holder.emptyView : null;
                if (textView2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                }
                RewardListBinding contextHolder = this.activity.holder;
                RecyclerView recyclerView3 = contextHolder != null ? (RecyclerView) contextHolder.recyclerView : null;
                if (recyclerView3 != null) {
                    recyclerView3.setVisibility(View.GONE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
