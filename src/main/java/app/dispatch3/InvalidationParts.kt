package app.dispatch3

import android.database.Cursor
import androidx.arch.core.internal.SafeIterableMap
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

// The table-invalidation tracking that TaskRunner (kind 0) refreshes: Room's own tracker keeps
// these members package-private, so the refresh reads them here.

/** A database being tracked: i guards its closing, m runs a query, g() is its open helper. */
class TrackedDatabase(private val helper: SupportSQLiteOpenHelper) {
    @JvmField val i = ReentrantReadWriteLock()

    fun m(query: SupportSQLiteQuery): Cursor = helper.writableDatabase.query(query)

    fun g(): SupportSQLiteOpenHelper = helper
}

/**
 * Tracks which tables changed: f asks for a refresh, h clears the change log's flags, k_2 holds the
 * observers; c() tells whether the database is open, so a refresh may run.
 */
class l_2(@JvmField val a: TrackedDatabase) {
    @JvmField val f = AtomicBoolean(false)
    @JvmField var h: SupportSQLiteStatement? = null
    @JvmField val k_2 = SafeIterableMap<Any, i_2>()

    fun c(): Boolean = a.g().writableDatabase.isOpen
}

/** An observer of table changes: a(ids) is told the ids of the tables invalidated since the last refresh. */
fun interface i_2 {
    fun a(tableIds: Set<Int>)
}
