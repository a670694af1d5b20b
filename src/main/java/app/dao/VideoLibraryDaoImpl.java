/*
 * Room data access over one database, covering the VideoLibrary, primarytags, SpamReport and
 * LogEvents tables. Reads either map a cursor to objects on the calling thread or return LiveData
 * that the invalidation tracker re-queries when the named table changes. Every write uses the same
 * bracket: the work runs after database.c() inside try, database.o() is reached only if the work
 * did not throw, and database.j() runs in finally. Adapters and statements are built once in the
 * constructor and shared by every call on this instance.
 */
package app.dao;

import android.database.Cursor;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevan.solsavel.model.DaoConverter;
import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.model.LogEventsModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.primaryTagResponse;

import callables.QueryCallable;
import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import queries.QueryStatement;
import queries.SharedQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of VideoDao backed by the video library database.
 * Provides data access operations for video library, tags, and spam reports.
 */
public final class VideoLibraryDaoImpl implements VideoDao {
    
    public final VideoLibrayDatabase_Impl database;
    /**
     * Turns stored text into the list values of the language, posters and tag columns when
     * VideoLibrary rows are read.
     */
    public final DaoConverter converter = new DaoConverter();
    
    /**
     * Writes the tag object passed to insertPrimaryTag.
     */
    public final AlarmVideoInsertAdapter primaryTagInsertAdapter;
    /**
     * Holds a SpamReportInsertAdapter; pushLatestJsonObject passes each report to its w.
     */
    public final SpamReportInsertAdapter primaryTagDeleteAllQuery;
    public final VideoLibraryInsertIgnoreAdapter deleteAdapter;
    /**
     * insertAll passes each video to its w.
     */
    public final VideoLibraryUpsertAdapter videoInsertAdapter;
    /**
     * insertLogEvent passes each LogEventsModel to its w.
     */
    public final QueryStatement videoDeleteAllQuery;
    
    public final SharedQuery primaryTagClearQuery;
    public final SharedQuery primaryTagUpdateQuery;
    /**
     * Statement run by deleteSpamReports, with no arguments bound.
     */
    public final SharedQuery spamReportClearQuery;
    public final VideoLibraryUpdateAdapter videoUpdateAdapter;
    public final SpamReportUpdateAdapter spamReportUpdateAdapter;
    public final SharedQuery videoClearQuery;
    /**
     * Statement for updateLike: index 1 takes the like flag and index 2 takes the uniq_id.
     */
    public final SharedQuery videoUpdateLikesQuery;
    
    /**
     * Constructor initializes all database adapters and queries.
     * @param videoLibrayDatabaseImpl the database used for all operations
     */
    public VideoLibraryDaoImpl(VideoLibrayDatabase_Impl videoLibrayDatabaseImpl) {
        this.database = videoLibrayDatabaseImpl;
        // Every adapter and statement is created eagerly against the same database and lives as
        // long as this DAO. The video adapters and the primary tag adapter also receive this DAO.
        this.videoInsertAdapter = new VideoLibraryUpsertAdapter(this, videoLibrayDatabaseImpl);
        this.deleteAdapter = new VideoLibraryInsertIgnoreAdapter(this, videoLibrayDatabaseImpl);
        this.primaryTagInsertAdapter = new AlarmVideoInsertAdapter(this, videoLibrayDatabaseImpl, 1);
        this.videoDeleteAllQuery = new QueryStatement(videoLibrayDatabaseImpl, false, 7);
        this.primaryTagDeleteAllQuery = new SpamReportInsertAdapter(videoLibrayDatabaseImpl);
        this.videoUpdateAdapter = new VideoLibraryUpdateAdapter(this, videoLibrayDatabaseImpl);
        this.spamReportUpdateAdapter = new SpamReportUpdateAdapter(videoLibrayDatabaseImpl);
        this.videoClearQuery = new SharedQuery(videoLibrayDatabaseImpl, 27);
        this.videoUpdateLikesQuery = new SharedQuery(videoLibrayDatabaseImpl, 28);
        this.primaryTagClearQuery = new SharedQuery(videoLibrayDatabaseImpl, 24);
        this.primaryTagUpdateQuery = new SharedQuery(videoLibrayDatabaseImpl, 25);
        this.spamReportClearQuery = new SharedQuery(videoLibrayDatabaseImpl, 26);
    }
    
    /**
     * Retrieves tags for a specific API method.
     * @param apiMethod The API method to fetch tags for
     * @return the query result, refreshed when the primarytags table changes
     */
    @Override
    public LiveData getTagsByApiMethod(String apiMethod) {
        // The callable reruns this one bound statement whenever primarytags changes. A null
        // apiMethod binds NULL, and video_api_method == NULL is never true in SQL, so that case
        // yields no rows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT tags FROM primarytags where video_api_method == ?", 1);
        if (apiMethod == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, apiMethod);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"primarytags"}, false, new QueryCallable(1, this, statement));
    }
    
    /**
     * Inserts a primary tag in the database.
     * @param tag The tag object to insert
     */
    @Override
    public void insertPrimaryTag(final primaryTagResponse tag) {
        // o runs only when w returns normally, and j runs in finally either way, so a failed
        // insert still closes the bracket.
        database.b();
        database.c();
        try {
            this.primaryTagInsertAdapter.w(tag);
            database.o();
        } finally {
            database.j();
        }
    }
    
    /**
     * Retrieves all videos with a specific unique ID.
     * @param uniqId The unique ID to search for
     * @return List of matching videos
     */
    @Override
    public final ArrayList<VideoBean> getVideosByUniqId(String uniqId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary WHERE uniq_id = ?", 1);
        if (uniqId == null) {
            query.bindNull(1);
        } 
        else {
            query.bindString(1, uniqId);
        }
        database.b();
        // The query runs on the calling thread; the false argument to DBUtil.query asks for the
        // cursor without first copying it into memory.
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Column positions are found by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException for a missing column, so a table without one of
            // these columns fails before any row is read.
            int isLocalVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocalVideo");
            int isforDefaultVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isforDefaultVideo");
            int uniqIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniq_id");
            int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_order");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
            int srctypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "srctype");
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
            int viewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "views");
            int commentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
            int apiMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_method");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int addedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            int fullScreenAdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FULL_SCREEN_AD");
            int watchUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watch_url");
            int hlsLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hls_link");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int postersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posters");
            int primaryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_tags");
            int secondaryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_tags");
            int promotionalPageLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promotional_page_links");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
            int filesizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filesize");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int framerateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "framerate");
            int bitrateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bitrate");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int displayAspectRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_aspect_ratio");
            // The list is sized to the row count up front, and an empty result returns an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                VideoBean.MediaInfoBean mediaInfoBean;
                // media_info is null only when all seven media columns are NULL. For example, a
                // row with only duration set gets a MediaInfoBean whose duration is filled and
                // whose other six fields are null.
                if (cursor.isNull(filesizeIndex) && cursor.isNull(durationIndex) && cursor.isNull(framerateIndex) && cursor.isNull(bitrateIndex) && cursor.isNull(widthIndex) && cursor.isNull(heightIndex) && cursor.isNull(displayAspectRatioIndex)) {
                    mediaInfoBean = null;
                } else {
                    VideoBean.MediaInfoBean newMediaInfo = new VideoBean.MediaInfoBean();
                    if (cursor.isNull(filesizeIndex)) {
                        newMediaInfo.filesize = null;
                    } else {
                        newMediaInfo.filesize = cursor.getString(filesizeIndex);
                    }
                    if (cursor.isNull(durationIndex)) {
                        newMediaInfo.duration = null;
                    } else {
                        newMediaInfo.duration = cursor.getString(durationIndex);
                    }
                    if (cursor.isNull(framerateIndex)) {
                        newMediaInfo.framerate = null;
                    } else {
                        newMediaInfo.framerate = cursor.getString(framerateIndex);
                    }
                    if (cursor.isNull(bitrateIndex)) {
                        newMediaInfo.bitrate = null;
                    } else {
                        newMediaInfo.bitrate = cursor.getString(bitrateIndex);
                    }
                    if (cursor.isNull(widthIndex)) {
                        newMediaInfo.width = null;
                    } else {
                        newMediaInfo.width = cursor.getString(widthIndex);
                    }
                    if (cursor.isNull(heightIndex)) {
                        newMediaInfo.height = null;
                    } else {
                        newMediaInfo.height = cursor.getString(heightIndex);
                    }
                    if (cursor.isNull(displayAspectRatioIndex)) {
                        newMediaInfo.display_aspect_ratio = null;
                    } else {
                        newMediaInfo.display_aspect_ratio = cursor.getString(displayAspectRatioIndex);
                    }
                    mediaInfoBean = newMediaInfo;
                }
                VideoBean videoBean = new VideoBean();
                boolean isLocal = false;
                // Flags are stored as integers and any nonzero value reads as true, so 2 counts as
                // true just like 1.
                if (cursor.getInt(isLocalVideoIndex) != 0) {
                    isLocal = true;
                }
                videoBean.isLocalVideo = isLocal;
                videoBean.isforDefaultVideo = cursor.getInt(isforDefaultVideoIndex) != 0;
                if (cursor.isNull(uniqIdIndex)) {
                    videoBean.uniq_id = null;
                } else {
                    videoBean.uniq_id = cursor.getString(uniqIdIndex);
                }
                // display_order and comments are read with getInt and have no null check, unlike
                // the text columns.
                videoBean.display_order = cursor.getInt(displayOrderIndex);
                if (cursor.isNull(nameIndex)) {
                    videoBean.name = null;
                } else {
                    videoBean.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(posterIndex)) {
                    videoBean.poster = null;
                } else {
                    videoBean.poster = cursor.getString(posterIndex);
                }
                if (cursor.isNull(srctypeIndex)) {
                    videoBean.srctype = null;
                } else {
                    videoBean.srctype = cursor.getString(srctypeIndex);
                }
                if (cursor.isNull(lengthIndex)) {
                    videoBean.length = null;
                } else {
                    videoBean.length = cursor.getString(lengthIndex);
                }
                if (cursor.isNull(likesIndex)) {
                    videoBean.likes = null;
                } else {
                    videoBean.likes = cursor.getString(likesIndex);
                }
                if (cursor.isNull(dislikesIndex)) {
                    videoBean.dislikes = null;
                } else {
                    videoBean.dislikes = cursor.getString(dislikesIndex);
                }
                if (cursor.isNull(viewsIndex)) {
                    videoBean.views = null;
                } else {
                    videoBean.views = cursor.getString(viewsIndex);
                }
                videoBean.comments = cursor.getInt(commentsIndex);
                if (cursor.isNull(apiMethodIndex)) {
                    videoBean.api_method = null;
                } else {
                    videoBean.api_method = cursor.getString(apiMethodIndex);
                }
                if (cursor.isNull(categoryIndex)) {
                    videoBean.category = null;
                } else {
                    videoBean.category = cursor.getString(categoryIndex);
                }
                if (cursor.isNull(addedIndex)) {
                    videoBean.added = null;
                } else {
                    videoBean.added = cursor.getString(addedIndex);
                }
                if (cursor.isNull(fullScreenAdIndex)) {
                    videoBean.FULL_SCREEN_AD = null;
                } else {
                    videoBean.FULL_SCREEN_AD = cursor.getString(fullScreenAdIndex);
                }
                if (cursor.isNull(watchUrlIndex)) {
                    videoBean.watch_url = null;
                } else {
                    videoBean.watch_url = cursor.getString(watchUrlIndex);
                }
                if (cursor.isNull(hlsLinkIndex)) {
                    videoBean.hls_link = null;
                } else {
                    videoBean.hls_link = cursor.getString(hlsLinkIndex);
                }
                // The list columns go through the converter. A NULL column passes null into
                // fromString, so the converter decides what these fields hold in that case.
                videoBean.language = this.converter.fromString(cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex));
                videoBean.posters = this.converter.fromString(cursor.isNull(postersIndex) ? null : cursor.getString(postersIndex));
                videoBean.primary_tags = this.converter.fromString(cursor.isNull(primaryTagsIndex) ? null : cursor.getString(primaryTagsIndex));
                videoBean.secondary_tags = this.converter.fromString(cursor.isNull(secondaryTagsIndex) ? null : cursor.getString(secondaryTagsIndex));
                videoBean.promotional_page_links = this.converter.fromString(cursor.isNull(promotionalPageLinksIndex) ? null : cursor.getString(promotionalPageLinksIndex));
                videoBean.isLiked = cursor.getInt(isLikedIndex) != 0;
                videoBean.media_info = mediaInfoBean;
                arrayList.add(videoBean);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws; the query
            // must not be used again after release.
            cursor.close();
            query.release();
        }
    }
    
    /**
     * Inserts videos within a single transaction.
     * @param videos List of videos to insert
     * @param isLocalVideo not used here
     */
    @Override
    public void insertVideos(final List<VideoBean> videos, final boolean isLocalVideo) {
        database.c();
        try {
            // The whole delegated batch shares one c/j bracket, so o is skipped if any insert
            // throws.
            VideoDaoDefaults.insertVideos(this, videos);
            database.o();
        } finally {
            database.j();
        }
    }

    @Override
    public void insertAll(final List<VideoBean> videos) {
        database.b();
        database.c();
        try {
            // Videos go through the upsert adapter one at a time inside a single bracket. An empty
            // list still opens and closes the bracket and writes nothing.
            for (VideoBean video : videos) {
                this.videoInsertAdapter.w(video);
            }
            database.o();
        } finally {
            database.j();
        }
    }

    @Override
    public void updateLike(final boolean like, final String uniqId) {
        database.b();
        // The shared statement is taken for this call and handed back in finally after j, so later
        // calls can reuse it. Both arguments are bound before c, and the flag is stored as 1 or 0.
        SupportSQLiteStatement statement = this.videoUpdateLikesQuery.acquire();
        statement.bindLong(1, like ? 1 : 0);
        if (uniqId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqId);
        }
        database.c();
        try {
            statement.executeUpdateDelete();
            database.o();
        } finally {
            database.j();
            this.videoUpdateLikesQuery.release(statement);
        }
    }

    @Override
    public List<VideoBean> getVideos() {
        database.b();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary", 0);
        try {
            // Runs synchronously on the calling thread through the same kind-2 callable that
            // getVideosByTag uses. The query is released in finally only after call returns.
            return (List<VideoBean>) new QueryCallable(2, this, query).call();
        } finally {
            query.release();
        }
    }

    @Override
    public LiveData<List<VideoBean>> getVideosByTag(String tag) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary WHERE api_method = ?", 1);
        if (tag == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, tag);
        }
        // The argument is matched against the api_method column. The LiveData reruns the query
        // whenever VideoLibrary changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"VideoLibrary"}, false, new QueryCallable(2, this, query));
    }

    /**
     * The tags stored for a list (its api method, e.g. RINGTONES_VIDEOS), which the tag grid splits
     * into chips; refreshed when primarytags changes.
     */
    public LiveData<List<String>> getVideosByCategory(String apiMethod) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tags FROM primarytags WHERE video_api_method == ?", 1);
        if (apiMethod == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, apiMethod);
        }
        // each row's tags as stored, one comma-joined text per list
        return database.getInvalidationTracker().createLiveData(new String[]{"primarytags"}, false, () -> {
            // Runs again on each invalidation of primarytags and reuses the one bound query.
            // Column 0 is tags, the only selected column, and no match yields an empty list.
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                List<String> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    rows.add(cursor.getString(0));
                }
                return rows;
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public LiveData<GetSpamReportModel.RESPONSE> fetchSpamReports(String number) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpamReport WHERE number = ?", 1);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        // Observers get one RESPONSE built by SpamReportLoader, re-queried whenever SpamReport
        // changes. The number has to equal the stored text exactly.
        return database.getInvalidationTracker().createLiveData(new String[]{"SpamReport"}, false, new SpamReportLoader(this, query));
    }

    @Override
    public void pushLatestJsonObject(GetSpamReportModel.RESPONSE report) {
        database.b();
        database.c();
        try {
            // The report is written through the SpamReport insert adapter inside the c/o/j
            // bracket.
            this.primaryTagDeleteAllQuery.w(report);
            database.o();
        } finally {
            database.j();
        }
    }

    @Override
    public void deleteSpamReports() {
        database.b();
        // No arguments are bound, so the statement runs the same way on every call; it goes back
        // to its holder in finally.
        SupportSQLiteStatement statement = this.spamReportClearQuery.acquire();
        database.c();
        try {
            statement.executeUpdateDelete();
            database.o();
        } finally {
            database.j();
            this.spamReportClearQuery.release(statement);
        }
    }

    @Override
    public void insertLogEvent(LogEventsModel event) {
        database.b();
        database.c();
        try {
            // The event is written by the QueryStatement built with 7 in the constructor.
            this.videoDeleteAllQuery.w(event);
            database.o();
        } finally {
            database.j();
        }
    }

    @Override
    public List<LogEventsModel> getLogEvents(String eventName) {
        // Returns every event whose name differs from eventName. A comparison with NULL is never
        // true in SQL, so a null eventName returns no rows here or in getSpamLogEvents.
        return queryLogEvents("SELECT * FROM LogEvents WHERE eventName != ?", eventName);
    }

    @Override
    public List<LogEventsModel> getSpamLogEvents(String eventName) {
        // The exact-match counterpart of getLogEvents; it uses the same helper and the same null
        // handling.
        return queryLogEvents("SELECT * FROM LogEvents WHERE eventName = ?", eventName);
    }

    /**
     * Shared by both log queries: it binds the single argument, runs the kind-3 callable
     * synchronously on the calling thread and casts its result to the list type without a check.
     */
    private List<LogEventsModel> queryLogEvents(String sql, String eventName) {
        database.b();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (eventName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, eventName);
        }
        return (List<LogEventsModel>) new QueryCallable(3, this, query).call();
    }
}
