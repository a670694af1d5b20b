/*
 * Reads the result of a Room query on the VideoLibrary table into VideoBean objects for a paged
 * source, and VideoLibrarySource builds this class for kind 2. The constructor forwards the
 * database, query and table names to QueryDataSource and stores the factory. convertCursor
 * resolves every needed column once, then turns each row into a VideoBean. It builds a media-info
 * bean only when the row has media data and decodes five text columns through the converter of the
 * DAO held by the factory.
 */
package app.dao;

import android.database.Cursor;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.VideoBean;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import paging.QueryDataSource;

import java.util.ArrayList;

public final class VideoBeanCursorMapperV3 extends QueryDataSource {
    /**
     * The owning factory. convertCursor casts its holder to VideoLibraryDaoImpl on each call, so
     * it must be built with the DAO constructor.
     */
    public final VideoLibrarySource source;

    /**
     * QueryDataSource receives the database, query and table names as given, and here the table
     * list is just "VideoLibrary".
     */
    public VideoBeanCursorMapperV3(VideoLibrarySource videoLibrarySource, VideoLibrayDatabase_Impl videoLibrayDatabase_Impl, RoomSQLiteQuery sqlQuery, String... strArr) {
        super(videoLibrayDatabase_Impl, sqlQuery, strArr);
        this.source = videoLibrarySource;
    }

    @Override
    public final ArrayList convertCursor(Cursor cursor) {
        // The cast holds for kinds 0 to 2, where holder is the DAO. A factory built with the
        // dialer constructor holds a MutableLiveData, which does not pass this cast.
        VideoLibraryDaoImpl videoLibraryDaoImpl = (VideoLibraryDaoImpl) this.source.holder;
        // Looking up indexes once keeps the per-row reads positional. If the query omits any of
        // the 31 names, getColumnIndexOrThrow throws before any bean is built.
        int l = CursorUtil.getColumnIndexOrThrow(cursor, "isLocalVideo");
        int l2 = CursorUtil.getColumnIndexOrThrow(cursor, "isforDefaultVideo");
        int l3 = CursorUtil.getColumnIndexOrThrow(cursor, "uniq_id");
        int l4 = CursorUtil.getColumnIndexOrThrow(cursor, "display_order");
        int l5 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int l6 = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
        int l7 = CursorUtil.getColumnIndexOrThrow(cursor, "srctype");
        int l8 = CursorUtil.getColumnIndexOrThrow(cursor, "length");
        int l9 = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
        int l10 = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
        int l11 = CursorUtil.getColumnIndexOrThrow(cursor, "views");
        int l12 = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
        int l13 = CursorUtil.getColumnIndexOrThrow(cursor, "api_method");
        int l14 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        int l15 = CursorUtil.getColumnIndexOrThrow(cursor, "added");
        int l16 = CursorUtil.getColumnIndexOrThrow(cursor, "FULL_SCREEN_AD");
        int l17 = CursorUtil.getColumnIndexOrThrow(cursor, "watch_url");
        int l18 = CursorUtil.getColumnIndexOrThrow(cursor, "hls_link");
        int l19 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
        int l20 = CursorUtil.getColumnIndexOrThrow(cursor, "posters");
        int l21 = CursorUtil.getColumnIndexOrThrow(cursor, "primary_tags");
        int l22 = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_tags");
        int l23 = CursorUtil.getColumnIndexOrThrow(cursor, "promotional_page_links");
        int l24 = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
        int l25 = CursorUtil.getColumnIndexOrThrow(cursor, "filesize");
        int l26 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int l27 = CursorUtil.getColumnIndexOrThrow(cursor, "framerate");
        int l28 = CursorUtil.getColumnIndexOrThrow(cursor, "bitrate");
        int l29 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
        int l30 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
        int l31 = CursorUtil.getColumnIndexOrThrow(cursor, "display_aspect_ratio");
        // The capacity equals the row count reported by the cursor, so the list does not
        // reallocate. No rows means an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // Iteration continues from wherever the cursor already sits. A fresh cursor is read from
        // its first row to its last, each row once.
        while (cursor.moveToNext()) {
            // media_info stays null when every media column of the row is null
            VideoBean.MediaInfoBean mediaInfoBean = null;
            // The media bean is built as soon as any one of the seven columns holds a value. For
            // example, filesize "2048" alone gives a bean with filesize "2048" and the rest null.
            if (!cursor.isNull(l25) || !cursor.isNull(l26) || !cursor.isNull(l27) || !cursor.isNull(l28) || !cursor.isNull(l29) || !cursor.isNull(l30) || !cursor.isNull(l31)) {
                mediaInfoBean = new VideoBean.MediaInfoBean();
                mediaInfoBean.filesize = cursor.isNull(l25) ? null : cursor.getString(l25);
                mediaInfoBean.duration = cursor.isNull(l26) ? null : cursor.getString(l26);
                mediaInfoBean.framerate = cursor.isNull(l27) ? null : cursor.getString(l27);
                mediaInfoBean.bitrate = cursor.isNull(l28) ? null : cursor.getString(l28);
                mediaInfoBean.width = cursor.isNull(l29) ? null : cursor.getString(l29);
                mediaInfoBean.height = cursor.isNull(l30) ? null : cursor.getString(l30);
                mediaInfoBean.display_aspect_ratio = cursor.isNull(l31) ? null : cursor.getString(l31);
            }
            VideoBean videoBean = new VideoBean();
            // Integer flags become true for any non-zero value, such as 1, and false for 0. No
            // isNull test guards these reads.
            videoBean.isLocalVideo = cursor.getInt(l) != 0;
            videoBean.isforDefaultVideo = cursor.getInt(l2) != 0;
            videoBean.uniq_id = cursor.isNull(l3) ? null : cursor.getString(l3);
            // display_order and the later comments field are ints read directly, without a null
            // check.
            videoBean.display_order = cursor.getInt(l4);
            videoBean.name = cursor.isNull(l5) ? null : cursor.getString(l5);
            videoBean.poster = cursor.isNull(l6) ? null : cursor.getString(l6);
            videoBean.srctype = cursor.isNull(l7) ? null : cursor.getString(l7);
            videoBean.length = cursor.isNull(l8) ? null : cursor.getString(l8);
            videoBean.likes = cursor.isNull(l9) ? null : cursor.getString(l9);
            videoBean.dislikes = cursor.isNull(l10) ? null : cursor.getString(l10);
            videoBean.views = cursor.isNull(l11) ? null : cursor.getString(l11);
            videoBean.comments = cursor.getInt(l12);
            videoBean.api_method = cursor.isNull(l13) ? null : cursor.getString(l13);
            videoBean.category = cursor.isNull(l14) ? null : cursor.getString(l14);
            videoBean.added = cursor.isNull(l15) ? null : cursor.getString(l15);
            videoBean.FULL_SCREEN_AD = cursor.isNull(l16) ? null : cursor.getString(l16);
            videoBean.watch_url = cursor.isNull(l17) ? null : cursor.getString(l17);
            videoBean.hls_link = cursor.isNull(l18) ? null : cursor.getString(l18);
            // Text from these five columns is passed to the DAO's converter to produce each
            // field's value. A NULL column reaches fromString as null.
            videoBean.language = videoLibraryDaoImpl.converter.fromString(cursor.isNull(l19) ? null : cursor.getString(l19));
            videoBean.posters = videoLibraryDaoImpl.converter.fromString(cursor.isNull(l20) ? null : cursor.getString(l20));
            videoBean.primary_tags = videoLibraryDaoImpl.converter.fromString(cursor.isNull(l21) ? null : cursor.getString(l21));
            videoBean.secondary_tags = videoLibraryDaoImpl.converter.fromString(cursor.isNull(l22) ? null : cursor.getString(l22));
            videoBean.promotional_page_links = videoLibraryDaoImpl.converter.fromString(cursor.isNull(l23) ? null : cursor.getString(l23));
            videoBean.isLiked = cursor.getInt(l24) != 0;
            // media_info is null when all seven media columns of the row are null, and otherwise
            // it is the bean built above.
            videoBean.media_info = mediaInfoBean;
            arrayList.add(videoBean);
        }
        // One bean per row visited, in the cursor's order. Closing the cursor is not done here.
        return arrayList;
    }
}
