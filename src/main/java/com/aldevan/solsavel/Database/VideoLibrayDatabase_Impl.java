/*
 * Room database implementation that hands out two DAOs, each built lazily on first request and
 * then reused, and gives Room its open helper and invalidation tracker with no auto-migrations.
 * The DAO fields are volatile so the unlocked first check in each getter sees a fully built
 * instance.
 */
package com.aldevan.solsavel.Database;

import android.content.Context;

import androidx.room.RoomOpenHelper;

import e3.VideoLibraryOpenCallback;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.dao.AlarmVideoDao;
import app.dao.VideoDao;
import app.dao.VideoLibraryDaoImpl;


@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoLibrayDatabase_Impl extends VideoLibrayDatabase {
    public volatile AlarmVideoDao spamReportDao;
    public volatile VideoLibraryDaoImpl primaryTagDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked; only the five named
        // tables are watched for changes.
        HashMap<String, Set<String>> hashMap = new HashMap<>(0);
        HashMap map = new HashMap<>(0);
        return new InvalidationTracker(this, map, hashMap, "VideoLibrary", "PrimaryTags", "LogEvents" ,"SpamReport", "AlarmVideoTable");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hex strings are passed to RoomOpenHelper as the schema identity hashes it checks
        // against those stored in the database file.
        RoomOpenHelper delegate = new RoomOpenHelper(databaseConfiguration, new VideoLibraryOpenCallback(this), "c12a354545bfb843a064ae34c80c3f41", "3b606321db3f70d736ad4a3aa71f60c1");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // The RoomOpenHelper is set as the callback so Room's create, open and migration steps run
        // when the configured factory opens the file.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(delegate).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List createAutoMigrations(Map map) {
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // Each DAO class maps to an empty list, meaning neither needs type converters.
        map.put(VideoDao.class, Collections.emptyList());
        map.put(AlarmVideoDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final AlarmVideoDao videoDao() {
        AlarmVideoDao dao;
        if (this.spamReportDao != null) {
            return this.spamReportDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both found the field null still
            // create only one AlarmVideoDao.
            if (this.spamReportDao == null) {
                this.spamReportDao = new AlarmVideoDao(this);
            }
            dao = this.spamReportDao;
        }
        return dao;
    }

    @Override
    public final VideoDao alarmDao() {
        VideoLibraryDaoImpl dao;
        if (this.primaryTagDao != null) {
            return this.primaryTagDao;
        }
        synchronized (this) {
            // Same double-checked creation as videoDao, guarding primaryTagDao.
            if (this.primaryTagDao == null) {
                this.primaryTagDao = new VideoLibraryDaoImpl(this);
            }
            dao = this.primaryTagDao;
        }
        return dao;
    }
}
