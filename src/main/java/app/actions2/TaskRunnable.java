/*
 * Runnable whose run() carries out one of several unrelated jobs, chosen by taskType. The four
 * Object fields hold the objects each job needs and are cast to the expected types only when it
 * runs. The jobs cover attaching a call to the in-call presenter's list, running a Room
 * transaction block inside runBlocking, and storing WorkManager progress in the work database. The
 * rest close a menu and perform an item action, forward three values to one of several handlers,
 * or remove an entry under a lock. A field holding the wrong type fails with ClassCastException
 * inside run(), not at construction.
 */
package app.actions2;

import android.telecom.Call;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.media.parse.TaggedDelegate;
import app.ui2.AuthContinuationKt;
import callinfo.CallWrapper;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import wm.u4_2;
import wm.v4_2;
import wm.w4_2;
import wm.z1_2;

public final class TaskRunnable implements Runnable
{
	/**
	 * Cases 0 to 6 each have their own branch; every other value, including negatives, takes the
	 * default branch.
	 */
	public final int taskType;
	public final Object owner;
	public final Object payload;
	public final Object extra;
	public final Object context;

	public TaskRunnable(Object owner, Object payload, Object extra, Object context, int taskType)
	{
		this.taskType = taskType;
		this.owner = owner;
		this.payload = payload;
		this.extra = extra;
		this.context = context;
	}

	/**
	 * Fixes taskType at 1 and places the values in the slots case 1 reads: coroutine context in
	 * payload, continuation in extra, database in context, task in owner.
	 */
	public TaskRunnable(kotlin.coroutines.CoroutineContext coroutineContext, kotlinx.coroutines.CancellableContinuationImpl continuation, androidx.room.RoomDatabase database, androidx.lifecycle.n0_2 task)
	{
		this.taskType = 1;
		this.payload = coroutineContext;
		this.extra = continuation;
		this.context = database;
		this.owner = task;
	}

	@Override
	public final void run()
	{
		switch(taskType)
		{
			case 0:
				((AtomicBoolean) payload).set(true);
				CallWrapper callWrapper = (CallWrapper) extra;
				callWrapper.prepare();
				InCallPresenter inCallPresenter = (InCallPresenter) owner;
				inCallPresenter.callList.attach(inCallPresenter.context, (Call) context, callWrapper);
				break;

			case 1:
				kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) extra;
				try
				{
					// Removing the interceptor makes runBlocking run the block on the current
					// thread with its own event loop instead of handing it to another dispatcher.
					kotlin.coroutines.CoroutineContext coroutineContext = ((kotlin.coroutines.CoroutineContext) payload).minusKey(kotlin.coroutines.ContinuationInterceptor.Key);
					kotlin.jvm.functions.Function2 wrapper = (scope, cont) -> AuthContinuationKt.resumeWithTransaction((kotlinx.coroutines.CoroutineScope) scope, (androidx.room.RoomDatabase) context, continuation, (androidx.lifecycle.n0_2) owner, (kotlin.coroutines.Continuation) cont);
					kotlinx.coroutines.BuildersKt.runBlocking(coroutineContext, wrapper);
				}
				catch(Throwable th)
				{
					// Any failure, including one thrown by runBlocking itself, cancels the
					// continuation with that cause, so its caller does not stay suspended.
					continuation.cancel(th);
				}
				break;

			case 2:
				UUID workId = (UUID) payload;
				final String uuid = workId.toString();
				final androidx.work.impl.utils.futures.SettableFuture future = (androidx.work.impl.utils.futures.SettableFuture) context;
				final androidx.work.impl.utils.WorkProgressUpdater that = (androidx.work.impl.utils.WorkProgressUpdater) owner;
				androidx.work.Data progressObj = (androidx.work.Data) extra;
				final String tag = androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
				androidx.work.Logger logger = androidx.work.Logger.get();
				Objects.toString(workId);
				Objects.toString(progressObj);
				logger.getClass();
				// Reflection fails with IllegalStateException if the field cannot be found or
				// read.
				final WorkDatabase workDb = workDatabaseOf(that);
				WorkDatabase workDbObj = workDb;
				// Opens a transaction. Every path must end it with endTransaction(): normally after the catch,
				// or in the inner catch before rethrowing.
				workDb.beginTransaction();
				try
				{
					androidx.work.impl.model.WorkSpec workSpec = workDbObj.workSpecDao().getWorkSpec(uuid);
					// The thrown exception is caught below, so the future fails and the
					// transaction ends without being marked successful.
					if(workSpec == null)
					{
						throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
					}
					// Progress is stored only while the work is RUNNING; in any other state a
					// warning is logged and the future still completes with null.
					if(workSpec.state == androidx.work.WorkInfo.State.RUNNING)
					{
						androidx.work.impl.model.WorkProgress progress = new androidx.work.impl.model.WorkProgress(uuid, progressObj);
						androidx.work.impl.model.WorkProgressDao progressDao = workDbObj.workProgressDao();
						androidx.room.RoomDatabase workDb3 = workDbObj;
						workDb3.assertNotSuspendingTransaction();
						// Nested inside the outer transaction: marking it successful is not
						// enough, and the insert commits only when the outer transaction also
						// succeeds.
						workDb3.beginTransaction();
						try
						{
							progressDao.insert(progress);
							workDb3.setTransactionSuccessful();
						}
						finally
						{
							workDb3.endTransaction();
						}
					}
					else
					{
						androidx.work.Logger warningLogger = androidx.work.Logger.get();
						StringBuilder sb = new StringBuilder();
						sb.append("Ignoring setProgressAsync(...). WorkSpec (");
						sb.append(uuid);
						sb.append(") is not in a RUNNING state.");
						warningLogger.warning(tag, sb.toString());
					}
					future.set(null);
					// Reached only when nothing above threw; otherwise the outer transaction ends
					// unmarked and its writes roll back.
					workDbObj.setTransactionSuccessful();
				}
				catch(Throwable t)
				{
					// If logging or failing the future throws, the transaction is ended here,
					// because the endTransaction() after the catch would be skipped.
					try
					{
						androidx.work.Logger errorLogger = androidx.work.Logger.get();
						String t2 = tag;
						errorLogger.error(t2, "Error updating Worker progress", t);
						future.setException(t);
					}
					catch(Throwable th)
					{
						workDbObj.endTransaction();
						throw th;
					}
				}
				workDbObj.endTransaction();
				break;

			case 3:
				// owner wraps the presenter in a TaggedDelegate; a null payload skips closing a
				// menu and goes straight to the item check.
				app.menu.MenuPresenter presenter = (app.menu.MenuPresenter) ((TaggedDelegate) owner).target;
				androidx.appcompat.view.menu.MenuItemImpl item = (androidx.appcompat.view.menu.MenuItemImpl) extra;
				app.menu.MenuEntry subMenu = (app.menu.MenuEntry) payload;
				if(subMenu != null)
				{
					// closeImmediately is true only while the submenu is being closed.
					presenter.closeImmediately = true;
					subMenu.menu.close(false);
					presenter.closeImmediately = false;
				}
				// The item action runs only for an enabled item that has a submenu, whether or not
				// a menu was closed first.
				if(item.isEnabled() && item.hasSubMenu())
				{
					((androidx.appcompat.view.menu.MenuBuilder) context).performItemAction(item, null, 4);
				}
				break;

			case 4:
				((wm.a_2) owner).b((vm.k1_2) payload, (wm.t_2) extra, (vm.v0_2) context);
				break;

			case 5:
				((wm.m0_2) owner).a.d((vm.k1_2) payload, (wm.t_2) extra, (vm.v0_2) context);
				break;

			case 6:
				z1_2 streamHandler = (z1_2) owner;
				streamHandler.S = true;
				streamHandler.N.d((vm.k1_2) payload, (wm.t_2) extra, (vm.v0_2) context);
				break;

			default:
				w4_2 timeoutHandler = (w4_2) owner;
				// Holding the owner's lock makes the check on b, the removal from a and the
				// shutdown of c one step for all code synchronized on that owner.
				synchronized(timeoutHandler)
				{
					// When b is anything but zero, the task does nothing.
					if(((u4_2) payload).b == 0)
					{
						try
						{
							((v4_2) extra).u(context);
						}
						finally
						{
							// Sits in finally, so extra is removed even if u throws; removing the
							// last entry shuts c down and clears it.
							timeoutHandler.a.remove((v4_2) extra);
							if(((w4_2) owner).a.isEmpty())
							{
								w4_2 h = (w4_2) owner;
								h.c.shutdown();
								h.c = null;
							}
						}
					}
				}
				break;
		}
	}

	/** WorkProgressUpdater keeps its database package-private; it is read by name. */
	private static WorkDatabase workDatabaseOf(androidx.work.impl.utils.WorkProgressUpdater updater)
	{
		// setAccessible lifts the private access check; a missing or unreadable field becomes an
		// IllegalStateException wrapping the cause.
		try
		{
			java.lang.reflect.Field field = androidx.work.impl.utils.WorkProgressUpdater.class.getDeclaredField("mWorkDatabase");
			field.setAccessible(true);
			return (WorkDatabase) field.get(updater);
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
