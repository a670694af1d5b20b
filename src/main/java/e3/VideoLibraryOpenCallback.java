package e3;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import database.BaseDatabase;

/**
 * Creates, drops and opens the tables of the video library database (VideoLibrary, PrimaryTags,
 * LogEvents, SpamReport and AlarmVideoTable) for Room's open helper. The columns follow the
 * statements of the DAO adapters in app.dao.
 */
public final class VideoLibraryOpenCallback extends RoomOpenHelper.Delegate {
    public static final int VERSION = 1;
    private static final String IDENTITY_HASH = "c12a354545bfb843a064ae34c80c3f41";

    public final BaseDatabase database;

    public VideoLibraryOpenCallback(BaseDatabase database) {
        super(VERSION);
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoLibrary` (`isLocalVideo` INTEGER NOT NULL, `isforDefaultVideo` INTEGER NOT NULL, `uniq_id` TEXT NOT NULL, `display_order` INTEGER NOT NULL, `name` TEXT, `poster` TEXT, `srctype` TEXT, `length` TEXT, `likes` TEXT, `dislikes` TEXT, `views` TEXT, `comments` INTEGER NOT NULL, `api_method` TEXT, `category` TEXT, `added` TEXT, `FULL_SCREEN_AD` TEXT, `watch_url` TEXT, `hls_link` TEXT, `language` TEXT, `posters` TEXT, `primary_tags` TEXT, `secondary_tags` TEXT, `promotional_page_links` TEXT, `isLiked` INTEGER NOT NULL, `filesize` TEXT, `duration` TEXT, `framerate` TEXT, `bitrate` TEXT, `width` TEXT, `height` TEXT, `display_aspect_ratio` TEXT, PRIMARY KEY(`uniq_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrimaryTags` (`RESULT` TEXT, `REQUEST` TEXT, `video_api_method` TEXT NOT NULL, `tags` TEXT, PRIMARY KEY(`video_api_method`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LogEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventName` TEXT NOT NULL, `event_data` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SpamReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT, `blocked` INTEGER, `category` TEXT, `dayCalls30` INTEGER, `dayCalls60` INTEGER, `dayRejects30` INTEGER, `dayRejects60` INTEGER, `daySpamReports30` INTEGER, `daySpamReports60` INTEGER, `description` TEXT, `name` TEXT, `spam_probability` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmVideoTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `event_id` TEXT, `alarm_id` TEXT, `selectedDays` TEXT, `startDateTime` INTEGER, `endDateTime` INTEGER, `snoozeOrBeforeTime` INTEGER, `isEnabled` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `VideoLibrary`");
        db.execSQL("DROP TABLE IF EXISTS `PrimaryTags`");
        db.execSQL("DROP TABLE IF EXISTS `LogEvents`");
        db.execSQL("DROP TABLE IF EXISTS `SpamReport`");
        db.execSQL("DROP TABLE IF EXISTS `AlarmVideoTable`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        database.onOpenDatabase(db);
    }
}
