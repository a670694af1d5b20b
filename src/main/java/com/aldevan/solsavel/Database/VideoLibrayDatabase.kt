/*
 * Declares the app's Room database as an abstract subclass of BaseDatabase with two DAO accessors.
 * Its companion holds one shared instance, built lazily on first use.
 */
package com.aldevan.solsavel.Database

import android.content.Context
import androidx.room.Room
import app.dao.AlarmVideoDao
import app.dao.VideoDao
import database.BaseDatabase

abstract class VideoLibrayDatabase : BaseDatabase() {
    abstract fun videoDao(): AlarmVideoDao
    abstract fun alarmDao(): VideoDao

    companion object {

/**
 * Volatile, so an instance written by the building thread is seen by threads that read it outside
 * the lock.
 */
@Volatile
        @JvmField
        var instance: VideoLibrayDatabase? = null

        /** The one database of the process, built on first use in "SolsaVelLibrary.db". */
        @JvmStatic
        fun getDatabase(context: Context): VideoLibrayDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both missed the
                // first check from each building a database. Schema changes in either direction
                // drop and recreate the tables instead of migrating them.
                instance ?: Room.databaseBuilder(context.applicationContext, VideoLibrayDatabase::class.java, "SolsaVelLibrary.db")
                    .fallbackToDestructiveMigration()
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .build()
                    .also { instance = it }
            }
        }
    }

}
