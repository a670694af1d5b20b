package com.aldevan.solsavel.view.rewardList;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.model.GetRewardsResonse;
import com.aldevan.solsavel.ringtone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.ServerRule;
import rewards.RewardsResponseHandler;
import retrofit2.Response;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class RewardListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Job 61: the rewards list shows the user's rewards from the server, and the empty text stays hidden. */
    @Test
    public void showsTheRewardsTheServerLists() throws Exception {
        try (ActivityController<RewardListActivity> controller =
                     Robolectric.buildActivity(RewardListActivity.class).setup()) {
            RewardListActivity screen = controller.get();
            await(() -> screen.adapter != null);
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            TestHelper.layout(list, 1080, 1920);
            assertEquals(1, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            assertEquals("Dil Ki Baat", ((TextView) row.findViewById(R.id.labelName)).getText().toString());
            assertEquals("50 coins", ((TextView) row.findViewById(R.id.labelReward)).getText().toString());
            assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());
        }
    }

    /** Job 61 rule: an empty rewards answer, or one without a body, shows the empty text instead of the list. */
    @Test
    public void anEmptyAnswerShowsTheEmptyText() {
        server.stop();
        try (ActivityController<RewardListActivity> controller =
                     Robolectric.buildActivity(RewardListActivity.class).setup()) {
            RewardListActivity screen = controller.get();
            // a 200 without a body counts as an empty answer
            new RewardsResponseHandler(screen).invoke(Response.success(null));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
            new RewardsResponseHandler(screen).invoke(Response.success(
                    new GetRewardsResonse("GET_REWARDS_LIST", Collections.emptyList(), "SUCCESS")));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
            assertNull(screen.adapter);
        }
    }

    /** Job 61 rule: a recycled row bound again to a reward with a remove date shows that date once. */
    @Test
    public void aRowBoundAgainShowsItsRemoveDateOnce() {
        server.stop();
        try (ActivityController<RewardListActivity> controller =
                     Robolectric.buildActivity(RewardListActivity.class).setup()) {
            RewardListActivity screen = controller.get();
            new RewardsResponseHandler(screen).invoke(Response.success(new GetRewardsResonse("GET_REWARDS_LIST",
                    Collections.singletonList(new GetRewardsResonse.Rewards(3, 7, "50 coins", "Keep it a week", null,
                            "active", null, "2026-01-17 09:00:00", "2026-01-10 14:30:00", "Dil Ki Baat", "v1003")),
                    "SUCCESS")));
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            TestHelper.layout(list, 1080, 1920);
            TextView removed = list.getChildAt(0).findViewById(R.id.labelRemoveDefault);
            String shown = removed.getText().toString();
            screen.adapter.onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
            assertEquals(shown, removed.getText().toString());
        }
    }
}
