package com.aldevan.solsavel.view.categoriesSectionedView;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.aldevan.solsavel.model.VideoBean;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** Job 8 rule: a row's "View all" shows its category's videos' grid once the ringtone list is cached (the grid stayed hidden behind its empty view). */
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

            // the tag chips come with "All" checked (which reloads the grid); it still lists the category's videos only
            ChipGroup chips = grid.tagChips.getChipGroup();
            TestHelper.waitFor(() -> chips.getCheckedChipId() != -1 && !grid.adapter.getCurrentList().getDataSource().isInvalid());
            assertEquals("All", ((Chip) chips.findViewById(chips.getCheckedChipId())).getText().toString());
            assertEquals(Arrays.asList("Sunrise Beat"), names(grid));
        }
    }

    private static List<String> names(VideoGridFragment grid) {
        List<String> names = new ArrayList<>();
        for (VideoBean video : grid.adapter.getCurrentList()) names.add(video.name);
        return names;
    }
}
