package sqlite

import android.database.sqlite.SQLiteDatabase

/** A framework database handed out under one wrapper per open database. */
class WrappedDatabase(val delegate: SQLiteDatabase)
