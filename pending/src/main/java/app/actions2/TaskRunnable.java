package app.actions2;

import android.telecom.Call;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.media.parse.TaggedDelegate;
import app.ui2.AuthContinuation;
import callsetup.CallWrapper;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import wm.u4_2;
import wm.v4_2;
import wm.w4_2;
import wm.z1_2;

/**
 * One Runnable serves several unrelated jobs. taskType picks the branch, and each branch casts the
 * four Object fields differently, so callers must pass objects matching that branch or run()
 * throws ClassCastException.
 */
public final class TaskRunnable implements Runnable
{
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
	 * Always builds a type 1 task. The database goes into context and the task into owner, which
	 * is the order case 1 casts them back in.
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
				rr.g_2 continuation = (rr.g_2) extra;
				// Any failure while building or dispatching the wrapper goes to the continuation
				// instead of escaping run().
				try
				{
					oo.k coroutineContext = ((oo.k) payload).o(oo.g_2.a);
					AuthContinuation wrapper = new AuthContinuation((k2.p_2) context, continuation, (androidx.lifecycle.n0_2) owner, null, 1);
					rr.v_2.o(coroutineContext, wrapper);
				}
				catch(Throwable th)
				{
					continuation.k(th);
				}
				break;

			case 2:
				UUID workId = (UUID) payload;
				final String uuid = workId.toString();
				final o3.k future = (o3.k) context;
				final n3.s_2 that = (n3.s_2) owner;
				androidx.work.Data progressObj = (androidx.work.Data) extra;
				final String tag = n3.s_2.c;
				androidx.work.Logger logger = androidx.work.Logger.get();
				Objects.toString(workId);
				Objects.toString(progressObj);
				logger.getClass();
				final k2.p_2 workDb = that.a;
				WorkDatabase workDbObj = that.a;
				// Opens a transaction. Every path must end it with j(): normally after the catch,
				// or in the inner catch before rethrowing.
				workDb.c();
				try
				{
					m3.q_2 workSpec = workDbObj.v().r(uuid);
					// A missing work spec is thrown here, so the catch below fails the future with
					// it.
					if(workSpec == null)
					{
						throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
					}
					// Progress is stored only while the spec's state is 2. Any other state only
					// logs a warning, and the future still completes with null.
					if(workSpec.b == 2)
					{
						m3.m_2 progress = new m3.m_2(uuid, progressObj);
						m3.n_2 progressDao = workDbObj.u();
						k2.p_2 workDb3 = (WorkDatabase_Impl) progressDao.a;
						workDb3.b();
						workDb3.c();
						try
						{
							((m3.b_2) progressDao.b).w(progress);
							workDb3.o();
						}
						finally
						{
							workDb3.j();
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
					future.h(null);
					workDbObj.o();
				}
				catch(Throwable t)
				{
					// If logging or failing the future throws, the transaction is ended here,
					// because the j() after the catch would be skipped.
					try
					{
						androidx.work.Logger errorLogger = androidx.work.Logger.get();
						String t2 = n3.s_2.c;
						errorLogger.b(t2, "Error updating Worker progress", t);
						future.i(t);
					}
					catch(Throwable th)
					{
						workDbObj.j();
						throw th;
					}
				}
				workDbObj.j();
				break;

			case 3:
				p.e_2 presenter = (p.e_2) ((TaggedDelegate) owner).target;
				p.m_2 item = (p.m_2) extra;
				p.d_2 subMenu = (p.d_2) payload;
				if(subMenu != null)
				{
					// S is true only while the submenu is being closed.
					presenter.S = true;
					subMenu.b.c(false);
					presenter.S = false;
				}
				if(item.isEnabled() && item.hasSubMenu())
				{
					((p.k) context).q(item, null, 4);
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
				// Removing the entry and shutting down the executor both happen under the
				// handler's lock.
				synchronized(timeoutHandler)
				{
					// The callback runs only when b is 0.
					if(((u4_2) payload).b == 0)
					{
						try
						{
							((v4_2) extra).u(context);
						}
						finally
						{
							timeoutHandler.a.remove((v4_2) extra);
							// The finally ensures the entry is removed even if u() throws. The
							// executor is shut down and cleared once the last entry is gone.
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
}
