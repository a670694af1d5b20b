/*
 * Paging data source that serves the whole result of getAllAssignedVideos on every load (initial,
 * before or after) with null page keys.
 */
package videolist;

import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;

import androidx.paging.PageKeyedDataSource;

import java.util.ArrayList;

public final class AssignedVideosLoader extends PageKeyedDataSource {
    public final DialerDatabaseHelper databaseHelper;

    public AssignedVideosLoader(DialerDatabaseHelper db) {
        this.databaseHelper = db;
    }

    @Override
    public final void loadBefore(LoadParams params, LoadCallback result) {
        ArrayList assignedVideos = databaseHelper.getAllAssignedVideos();
        result.onResult(assignedVideos, null);
    }

    @Override
    public final void loadAfter(LoadParams params, LoadCallback result) {
        ArrayList assignedVideos = databaseHelper.getAllAssignedVideos();
        result.onResult(assignedVideos, null);
    }

    @Override
    public final void loadInitial(LoadInitialParams params, LoadInitialCallback result) {
        ArrayList movies = databaseHelper.getAllAssignedVideos();
        // Null previous and next keys tell the paging library there are no neighbouring pages, so
        // after this call it asks for no loadBefore or loadAfter.
        result.onResult(movies, null, null);
    }
}
