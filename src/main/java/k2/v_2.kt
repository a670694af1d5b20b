package k2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * A shared Room statement that can also compile a fresh statement of its query (k), as
 * androidx.lifecycle.DispatchFunction kind 19 does; Room 2.4.2 keeps that step private.
 */
abstract class v_2(private val database: RoomDatabase) : SharedSQLiteStatement(database) {
    fun k(): SupportSQLiteStatement = database.compileStatement(createQuery())
}
