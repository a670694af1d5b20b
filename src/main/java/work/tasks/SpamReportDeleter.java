/*
 * Acts as a coroutine body that runs one Room update or delete statement of the video DAO inside a
 * database transaction, with the statement chosen by mode. Modes 0 and 1 bind the text
 * "SpamReport" as the first parameter of primaryTagClearQuery or primaryTagUpdateQuery. Any other
 * mode runs spamReportClearQuery with nothing bound, and skips the work when the DAO is null.
 * create copies the lambda for a new continuation and keeps the mode, while invoke creates the
 * copy and runs it at once. invokeSuspend never actually suspends.
 */
package work.tasks;

import kotlinx.coroutines.CoroutineScope;

import app.dao.VideoDao;
import app.dao.VideoLibraryDaoImpl;

import queries.SharedQuery;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

// Runs one of three delete statements of the DAO, chosen by mode
public final class SpamReportDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Mode picks the statement, and any value other than 0 or 1 behaves as 2.
     */
    public final int mode;
    public final VideoDao database;

    public SpamReportDeleter(VideoDao database, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.database = database;
    }

    /**
     * The receiver value is ignored; only the DAO and mode carry into the copy, with any mode
     * other than 0 or 1 normalized to 2.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return (Continuation) new SpamReportDeleter(database, continuation, 0);
            case 1:
                return (Continuation) new SpamReportDeleter(database, continuation, 1);
            default:
                return (Continuation) new SpamReportDeleter(database, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The three branches are identical because create already keeps the mode.
        switch (mode) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) receiver;
                Continuation continuation = (Continuation) completion;
                return ((SpamReportDeleter) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) receiver;
                Continuation continuation = (Continuation) completion;
                return ((SpamReportDeleter) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) receiver;
                Continuation continuation = (Continuation) completion;
                return ((SpamReportDeleter) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        switch (mode) {
            case 0:
                CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(outcome);
                // The cast requires the DAO to be a VideoLibraryDaoImpl; any other VideoDao throws
                // ClassCastException here.
                VideoLibraryDaoImpl impl = (VideoLibraryDaoImpl) database;
                RoomDatabase sqliteDatabase = impl.database;
                // Room throws if this runs inside a suspending transaction, where blocking
                // statements like these must not be used.
                sqliteDatabase.assertNotSuspendingTransaction();
                SharedQuery statementPool = impl.primaryTagClearQuery;
                // The statement is borrowed from the pool and must be returned in the outer
                // finally, even when the transaction throws.
                SupportSQLiteStatement acquire = statementPool.acquire();
                acquire.bindString(1, "SpamReport");
                // endTransaction commits only if setTransactionSuccessful ran; an exception from
                // the update leaves it unset, so the change rolls back.
                try {
                    sqliteDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        sqliteDatabase.setTransactionSuccessful();
                    } finally {
                        sqliteDatabase.endTransaction();
                    }
                } finally {
                    statementPool.release(acquire);
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspendState1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(outcome);
                VideoLibraryDaoImpl impl1 = (VideoLibraryDaoImpl) database;
                RoomDatabase sqliteDatabase1 = impl1.database;
                sqliteDatabase1.assertNotSuspendingTransaction();
                SharedQuery statementPool1 = impl1.primaryTagUpdateQuery;
                SupportSQLiteStatement acquire1 = statementPool1.acquire();
                // Same steps as mode 0, but with the update statement and the same "SpamReport"
                // argument.
                acquire1.bindString(1, "SpamReport");
                try {
                    sqliteDatabase1.beginTransaction();
                    try {
                        acquire1.executeUpdateDelete();
                        sqliteDatabase1.setTransactionSuccessful();
                    } finally {
                        sqliteDatabase1.endTransaction();
                    }
                } finally {
                    statementPool1.release(acquire1);
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(outcome);
                // With a null DAO this mode returns Unit without touching the database.
                if (database != null) {
                    VideoLibraryDaoImpl impl2 = (VideoLibraryDaoImpl) database;
                    RoomDatabase sqliteDatabase2 = impl2.database;
                    sqliteDatabase2.assertNotSuspendingTransaction();
                    SharedQuery statementPool2 = impl2.spamReportClearQuery;
                    // No argument is bound here, so the statement runs exactly as the pool hands
                    // it out.
                    SupportSQLiteStatement acquire2 = statementPool2.acquire();
                    try {
                        sqliteDatabase2.beginTransaction();
                        try {
                            acquire2.executeUpdateDelete();
                            sqliteDatabase2.setTransactionSuccessful();
                        } finally {
                            sqliteDatabase2.endTransaction();
                        }
                    } finally {
                        statementPool2.release(acquire2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
