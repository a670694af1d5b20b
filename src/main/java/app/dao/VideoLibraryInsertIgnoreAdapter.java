/*
 * Binds a VideoBean to an INSERT OR IGNORE statement for the VideoLibrary table. l returns SQL
 * with thirty-one placeholders, and t fills them in that column order. Booleans are stored as 1 or
 * 0, and the list fields become strings through the DaoConverter of the DAO given to the
 * constructor. The nested media_info object is spread over the last seven columns.
 */
package app.dao;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.DaoConverter;
import com.aldevan.solsavel.model.VideoBean;

public final class VideoLibraryInsertIgnoreAdapter extends k2.d_2 {
    /**
     * Held only for its converter field, which is read on each call to t.
     */
    public final VideoLibraryDaoImpl database;

    public VideoLibraryInsertIgnoreAdapter(VideoLibraryDaoImpl videoLibraryDaoImpl_Impl, VideoLibrayDatabase_Impl videoLibrayDatabase_Impl) {
        super(videoLibrayDatabase_Impl);
        this.database = videoLibraryDaoImpl_Impl;
    }

    /**
     * With OR IGNORE, SQLite silently skips a row that breaks a constraint, so an existing row
     * keeps its old values. The upsert adapter's OR REPLACE overwrites such a row instead.
     */
    @Override
    public final String l() {
        return "INSERT OR IGNORE INTO `VideoLibrary` (`isLocalVideo`,`isforDefaultVideo`,`uniq_id`,`display_order`,`name`,`poster`,`srctype`,`length`,`likes`,`dislikes`,`views`,`comments`,`api_method`,`category`,`added`,`FULL_SCREEN_AD`,`watch_url`,`hls_link`,`language`,`posters`,`primary_tags`,`secondary_tags`,`promotional_page_links`,`isLiked`,`filesize`,`duration`,`framerate`,`bitrate`,`width`,`height`,`display_aspect_ratio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes follow the column list in l. For example, uniq_id is the third column,
     * so it goes to index 3, and display_order is the fourth, so it goes to index 4.
     */
    @Override
    public final void t(q2.k sQLiteStatement, Object obj) {
        VideoBean videoBean = (VideoBean) obj;
        // true becomes 1 and false becomes 0; isLiked at index 24 follows the same rule.
        sQLiteStatement.r(1, videoBean.isLocalVideo ? 1 : 0);
        sQLiteStatement.r(2, videoBean.isforDefaultVideo ? 1 : 0);
        String uniqId = videoBean.uniq_id;
        if (uniqId == null) {
            sQLiteStatement.F(3);
        } else {
            sQLiteStatement.k(3, uniqId);
        }
        // display_order and comments at index 12 go to r with no null check, unlike the text
        // fields around them.
        sQLiteStatement.r(4, videoBean.display_order);
        String name = videoBean.name;
        if (name == null) {
            sQLiteStatement.F(5);
        } else {
            sQLiteStatement.k(5, name);
        }
        String poster = videoBean.poster;
        if (poster == null) {
            sQLiteStatement.F(6);
        } else {
            sQLiteStatement.k(6, poster);
        }
        String srctype = videoBean.srctype;
        if (srctype == null) {
            sQLiteStatement.F(7);
        } else {
            sQLiteStatement.k(7, srctype);
        }
        String length = videoBean.length;
        if (length == null) {
            sQLiteStatement.F(8);
        } else {
            sQLiteStatement.k(8, length);
        }
        String likes = videoBean.likes;
        if (likes == null) {
            sQLiteStatement.F(9);
        } else {
            sQLiteStatement.k(9, likes);
        }
        String dislikes = videoBean.dislikes;
        if (dislikes == null) {
            sQLiteStatement.F(10);
        } else {
            sQLiteStatement.k(10, dislikes);
        }
        String views = videoBean.views;
        if (views == null) {
            sQLiteStatement.F(11);
        } else {
            sQLiteStatement.k(11, views);
        }
        sQLiteStatement.r(12, videoBean.comments);
        String apiMethod = videoBean.api_method;
        if (apiMethod == null) {
            sQLiteStatement.F(13);
        } else {
            sQLiteStatement.k(13, apiMethod);
        }
        String category = videoBean.category;
        if (category == null) {
            sQLiteStatement.F(14);
        } else {
            sQLiteStatement.k(14, category);
        }
        String added = videoBean.added;
        if (added == null) {
            sQLiteStatement.F(15);
        } else {
            sQLiteStatement.k(15, added);
        }
        String fullScreenAd = videoBean.FULL_SCREEN_AD;
        if (fullScreenAd == null) {
            sQLiteStatement.F(16);
        } else {
            sQLiteStatement.k(16, fullScreenAd);
        }
        String watchUrl = videoBean.watch_url;
        if (watchUrl == null) {
            sQLiteStatement.F(17);
        } else {
            sQLiteStatement.k(17, watchUrl);
        }
        String hlsLink = videoBean.hls_link;
        if (hlsLink == null) {
            sQLiteStatement.F(18);
        } else {
            sQLiteStatement.k(18, hlsLink);
        }
        // The converter is read once and reused for all five list fields. Each result is checked
        // for null the same way as a plain string, so a null result sends its index to F.
        DaoConverter daoConverter = this.database.converter;
        String language = daoConverter.fromArrayList(videoBean.language);
        if (language == null) {
            sQLiteStatement.F(19);
        } else {
            sQLiteStatement.k(19, language);
        }
        String posters = daoConverter.fromArrayList(videoBean.posters);
        if (posters == null) {
            sQLiteStatement.F(20);
        } else {
            sQLiteStatement.k(20, posters);
        }
        String primaryTags = daoConverter.fromArrayList(videoBean.primary_tags);
        if (primaryTags == null) {
            sQLiteStatement.F(21);
        } else {
            sQLiteStatement.k(21, primaryTags);
        }
        String secondaryTags = daoConverter.fromArrayList(videoBean.secondary_tags);
        if (secondaryTags == null) {
            sQLiteStatement.F(22);
        } else {
            sQLiteStatement.k(22, secondaryTags);
        }
        String promotionalPageLinks = daoConverter.fromArrayList(videoBean.promotional_page_links);
        if (promotionalPageLinks == null) {
            sQLiteStatement.F(23);
        } else {
            sQLiteStatement.k(23, promotionalPageLinks);
        }
        sQLiteStatement.r(24, videoBean.isLiked ? 1 : 0);
        // media_info may be null. When it is present, its seven fields go to indexes 25 to 31, and
        // both branches at the end return, so the code below runs only when media_info is null.
        VideoBean.MediaInfoBean mediaInfoBean = videoBean.media_info;
        if (mediaInfoBean != null) {
            String filesize = mediaInfoBean.filesize;
            if (filesize == null) {
                sQLiteStatement.F(25);
            } else {
                sQLiteStatement.k(25, filesize);
            }
            String duration = mediaInfoBean.duration;
            if (duration == null) {
                sQLiteStatement.F(26);
            } else {
                sQLiteStatement.k(26, duration);
            }
            String framerate = mediaInfoBean.framerate;
            if (framerate == null) {
                sQLiteStatement.F(27);
            } else {
                sQLiteStatement.k(27, framerate);
            }
            String bitrate = mediaInfoBean.bitrate;
            if (bitrate == null) {
                sQLiteStatement.F(28);
            } else {
                sQLiteStatement.k(28, bitrate);
            }
            String width = mediaInfoBean.width;
            if (width == null) {
                sQLiteStatement.F(29);
            } else {
                sQLiteStatement.k(29, width);
            }
            String height = mediaInfoBean.height;
            if (height == null) {
                sQLiteStatement.F(30);
            } else {
                sQLiteStatement.k(30, height);
            }
            String displayAspectRatio = mediaInfoBean.display_aspect_ratio;
            if (displayAspectRatio == null) {
                sQLiteStatement.F(31);
                return;
            } else {
                sQLiteStatement.k(31, displayAspectRatio);
                return;
            }
        }
        // With no media_info, indexes 25 to 31 all go to F, so each of the seven media
        // placeholders still gets a call, just as when media_info is present.
        sQLiteStatement.F(25);
        sQLiteStatement.F(26);
        sQLiteStatement.F(27);
        sQLiteStatement.F(28);
        sQLiteStatement.F(29);
        sQLiteStatement.F(30);
        sQLiteStatement.F(31);
    }
}
