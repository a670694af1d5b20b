package sqlite

/** Holds the wrapper of the database an open helper opened last, so each database is wrapped once. */
class DatabaseRefHolder(@JvmField var wrappedDatabase: WrappedDatabase? = null)
