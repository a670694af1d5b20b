package videolist;

import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;

import java.util.ArrayList;

/**
 * Supplies assigned videos from the database helper. All three overrides ignore params and hand
 * over the full list from a fresh query on every call.
 */
public final class AssignedVideosLoader extends z1.i_2 {
    public final DialerDatabaseHelper databaseHelper;

    public AssignedVideosLoader(DialerDatabaseHelper db) {
        this.databaseHelper = db;
    }

    @Override
    public final void K(qc.f_2 params, m3.f_2 result) {
        ArrayList assignedVideos = databaseHelper.getAllAssignedVideos();
        result.r(null, assignedVideos);
    }

    @Override
    public final void L(qc.f_2 params, m3.f_2 result) {
        ArrayList assignedVideos = databaseHelper.getAllAssignedVideos();
        result.r(null, assignedVideos);
    }

    @Override
    public final void M(aj.e_2 params, mm.a_2 result) {
        ArrayList movies = databaseHelper.getAllAssignedVideos();
        result.B(null, movies);
    }
}
