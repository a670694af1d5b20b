/*
 * Room-backed paging source factory for the VideoLibrary table. Each create call picks one of
 * three LIKE queries based on which tag is non-empty: a primary tag is matched against both
 * primary_tags and secondary_tags; otherwise a secondary tag is matched against primary_tags only,
 * ordered by display_order; otherwise only the category is matched. Every parameter is used as a
 * substring pattern, null is bound where a value is absent, and each page is mapped through a
 * DelegatingHandler. The dao must be a VideoLibraryDaoImpl, since it is cast to one.
 */
package app.videolist;

import app.clicks.MultiCallback;
import app.dao.VideoDao;
import app.dao.VideoLibraryDaoImpl;
import app.dao.VideoLibrarySource;
import app.media3.DelegatingHandler;
import app.types.VideoType;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public final class VideoLibraryQuery extends DataSource.Factory {

    public final VideoType category;
    public final VideoDao dao;
    /**
     * Checked before secondaryTag, so a non-empty primary tag wins when both are set.
     */
    public String primaryTag;
    public String secondaryTag;

    public VideoLibraryQuery(VideoDao videoDao, VideoType category, String primaryTag, String secondaryTag) {
        super();
        yo.k.f(videoDao, "dao");
        this.dao = videoDao;
        this.category = category;
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
    }

    @Override
    public final DataSource create() {
        VideoType category = this.category;
        VideoDao videoDao = dao;
        String categoryValue = null;
        // An empty string counts as absent, the same as null.
        if (primaryTag != null && primaryTag.length() > 0) {
            String str = primaryTag;
            // With no category, null is bound; in SQL '%' || NULL || '%' is NULL, and LIKE against
            // NULL matches no rows.
            if (category != null) {
                categoryValue = category.value;
            }
            VideoLibraryDaoImpl videoDao1 = (VideoLibraryDaoImpl) videoDao;
            videoDao1.getClass();
            // The same tag fills parameters 2 and 3, so it may match either tag column; for
            // example, tag cats becomes '%cats%' and matches primary_tags funny,cats.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary WHERE category Like '%' || ? || '%' AND ( primary_tags Like '%' || ? || '%' OR secondary_tags Like '%' || ? || '%')", 3);
            if (categoryValue == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, categoryValue);
            }
            if (str == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, str);
            }
            if (str == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, str);
            }
            DataSource.Factory source = new VideoLibrarySource(videoDao1, query, 2);
            MultiCallback callback = new MultiCallback(15);
            DelegatingHandler mapper = new DelegatingHandler(callback, 23);

            // mapByPage applies the mapper to each loaded page as a whole.
            DataSource dataSource = source.create().mapByPage(mapper);
            yo.k.c(dataSource);
            return dataSource;
        }

        if (this.secondaryTag != null && this.secondaryTag.length() > 0) {
            String str = secondaryTag;
            if (category != null) {
                categoryValue = category.value;
            }

            VideoLibraryDaoImpl videoDao1 = (VideoLibraryDaoImpl) videoDao;
            videoDao1.getClass();
            // Only this branch orders rows, ascending by display_order.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary WHERE category Like '%' || ? || '%' AND primary_tags Like '%' || ? || '%' ORDER BY display_order ASC", 2);
            if (categoryValue == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, categoryValue);
            }
            if (str == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, str);
            }
            DataSource.Factory source = new VideoLibrarySource(videoDao1, query, 0);
            MultiCallback callback = new MultiCallback(15);
            DelegatingHandler mapper = new DelegatingHandler(callback, 23);
            DataSource dataSource = source.create().mapByPage(mapper);
            yo.k.c(dataSource);
            return dataSource;
        }
        if (category != null) {
            categoryValue = category.value;
        }
        VideoLibraryDaoImpl videoDao1 = (VideoLibraryDaoImpl) videoDao;
        videoDao1.getClass();
        // With neither tag set, rows are filtered by category substring alone.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary WHERE category Like '%' || ? || '%'", 1);
        if (categoryValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryValue);
        }
        DataSource.Factory source = new VideoLibrarySource(videoDao1, query, 1);
        MultiCallback callback = new MultiCallback(15);
        DelegatingHandler mapper = new DelegatingHandler(callback, 23);
        DataSource dataSource = source.create().mapByPage(mapper);
        yo.k.c(dataSource);
        return dataSource;
    }
}
