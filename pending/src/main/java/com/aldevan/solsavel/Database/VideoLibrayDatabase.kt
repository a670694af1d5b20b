package com.aldevan.solsavel.Database

import app.dao.AlarmVideoDao
import app.dao.VideoDao
import database.BaseDatabase

abstract class VideoLibrayDatabase : BaseDatabase() {
    abstract fun videoDao(): VideoDao
    abstract fun alarmDao(): AlarmVideoDao

    companion object {

/**
 * Volatile so that one thread's write of the shared instance is seen by other threads.
 */
@Volatile
        @JvmField
        var instance: VideoLibrayDatabase? = null

    }

}
