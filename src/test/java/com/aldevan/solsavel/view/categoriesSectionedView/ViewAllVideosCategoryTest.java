package com.aldevan.solsavel.view.categoriesSectionedView;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.video3.VideoGridFragment;
import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewAllVideosCategoryTest {
    @Rule
    public final ServerRule server = new ServerRule().online();

    @After
    public void tearDown() {
        TestHelper.freshVideoDatabase();
    }

    /** Job 8 rule: a row's "View all" shows its videos' grid once the ringtone list is cached (the grid stayed hidden behind its empty view). */
    @Test
    public void viewAllShowsTheCachedVideosGrid() throws Exception {
        // as a library row's "View all" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllVideosCategory.class)
                .putExtra("expand_search", false).putExtra("Category", "Music");
        try (ActivityController<ViewAllVideosCategory> controller = Robolectric.buildActivity(ViewAllVideosCategory.class, intent).setup()) {
            VideoGridFragment grid = controller.get().videosFragment;
            TestHelper.waitFor(() -> grid.adapter.getItemCount() > 0 && grid.recyclerView.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
            assertEquals(View.GONE, grid.emptyView.getVisibility());
        }
    }
}
