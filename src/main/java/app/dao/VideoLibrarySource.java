package app.dao;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;

import androidx.room.RoomSQLiteQuery;

import videolist.AssignedVideosLoader;

/**
 * Chooses which query source create builds. The choice depends on kind and on which
 * constructor filled helper and holder.
 */
public final class VideoLibrarySource extends DataSource.Factory {
    public final int kind;
    public final AutoCloseable helper;
    public final Object holder;

    /**
     * Kinds 0-2 pick a VideoLibrary mapper. holder must be the dao, because every mapper casts it
     * back to reach database and converter.
     */
    public VideoLibrarySource(VideoLibraryDaoImpl videoLibraryDaoImpl, RoomSQLiteQuery sqlQuery, int i) {
        super();
        this.kind = i;
        this.holder = videoLibraryDaoImpl;
        this.helper = sqlQuery;
    }

    @Override
    public final DataSource create() {
        // kinds 0-2 page the video library table; any other kind loads from the dialer database
        switch (this.kind) {
            case 0:
                return new VideoBeanCursorMapper(this, ((VideoLibraryDaoImpl) this.holder).database, (RoomSQLiteQuery) this.helper, "VideoLibrary");
            case 1:
                return new VideoBeanCursorMapperV2(this, ((VideoLibraryDaoImpl) this.holder).database, (RoomSQLiteQuery) this.helper, "VideoLibrary");
            case 2:
                return new VideoBeanCursorMapperV3(this, ((VideoLibraryDaoImpl) this.holder).database, (RoomSQLiteQuery) this.helper, "VideoLibrary");
            default:
                // Each call builds a new loader and registers it with the holder before returning
                // it.
                AssignedVideosLoader assignedVideosLoader = new AssignedVideosLoader((DialerDatabaseHelper) this.helper);
                ((MutableLiveData) this.holder).postValue(assignedVideosLoader);
                return assignedVideosLoader;
        }
    }

    /**
     * Kind is fixed at 3, so create always takes its default branch. There helper is cast to
     * DialerDatabaseHelper and holder to MutableLiveData, both set here.
     */
    public VideoLibrarySource(DialerDatabaseHelper dialerDatabaseHelper) {
        super();
        this.kind = 3;
        this.helper = dialerDatabaseHelper;
        this.holder = new MutableLiveData();
    }
}
