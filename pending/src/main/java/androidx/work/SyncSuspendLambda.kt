package androidx.work

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldevan.solsavel.videotrimmerlib.TrimmerActivity
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity
import com.aldevan.solsavel.view.docScanner.activities.DocScanActivity
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import com.aldevan.solsavel.workmanager.ContactSyncAPIWorker
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import wm.j4_2

// Several suspend bodies share this class; caseIndex picks the body, receiver is its captured owner.
public class SyncSuspendLambda : qo.i_2, xo.c_2 {

    /**
     * label is the resume state: 0 on first entry, 1 after the first suspension, 2 after the
     * second. Other values throw. In case 4 label holds the worker argument instead.
     */
    val caseIndex: Int
    val receiver: Any?
    var label: Int

    constructor(receiver: Any?, continuation: oo.f_2?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.label = 0
    }

    /**
     * Case 4 never suspends, so storing the argument in label cannot clash with the state machine.
     */
    constructor(worker: ContactSyncAPIWorker, argument: Int, continuation: oo.f_2?) : super(2, continuation) {
        this.caseIndex = 4
        this.receiver = worker
        this.label = argument
    }

    /**
     * Builds a fresh instance with the same case and receiver. label restarts at 0, except in case
     * 4, which carries its argument across.
     */
    override fun create(value: Any?, continuation: oo.f_2?): oo.f_2 {
        return when (caseIndex) {
            0 -> SyncSuspendLambda(receiver as CoroutineWorker, continuation, 0)
            1 -> SyncSuspendLambda(receiver as VideoAlarmActivity, continuation, 1)
            2 -> SyncSuspendLambda(receiver as d2.a_2, continuation, 2)
            3 -> SyncSuspendLambda(receiver as DocScanActivity, continuation, 3)
            4 -> {
                val worker = receiver as ContactSyncAPIWorker
                SyncSuspendLambda(worker, label, continuation)
            }

            5 -> SyncSuspendLambda(receiver as CampaignsDetailsActivity, continuation, 5)
            6 -> SyncSuspendLambda(receiver as wa.e_2, continuation, 6)
            7 -> SyncSuspendLambda(receiver as wa.h_2, continuation, 7)
            8 -> SyncSuspendLambda(receiver as wa.m_2, continuation, 8)
            else -> SyncSuspendLambda(receiver as TrimmerActivity, continuation, 9)
        }
    }

    override fun invoke(param1: Any?, param2: Any?): Any? {
        val scope = param1 as rr.u_2
        val continuation = param2 as oo.f_2?
        return when (caseIndex) {
            4 -> {
                // The case 4 result is dropped and Unit returned. Other cases pass invokeSuspend's
                // result through, which may be COROUTINE_SUSPENDED.
                val coroutine = create(scope, continuation) as SyncSuspendLambda
                coroutine.invokeSuspend(Unit)
                Unit
            }

            else -> (create(scope, continuation) as SyncSuspendLambda).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(value: Any?): Any? {
        val default = Unit
        val suspended = po.a_2.COROUTINE_SUSPENDED
        val target = receiver
        when (caseIndex) {
            0 -> {
                val worker = target as CoroutineWorker
                val promise = worker.b
                val result = when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val pending = try {
                            // label is set before the call, so a resume after suspension lands in
                            // branch 1 rather than calling worker.a again.
                            label = 1
                            worker.a()
                        } catch (ex: Throwable) {
                            // A failure is delivered to promise through i and the body returns
                            // Unit instead of throwing.
                            promise.i(ex)
                            return default
                        }
                        if (pending === suspended) {
                            return suspended
                        }
                        pending
                    }

                    1 -> {
                        try {
                            qd.i_2.z(value)
                        } catch (ex: Throwable) {
                            promise.i(ex)
                            return default
                        }
                        value
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure while handing the result to promise.h is also routed to promise.i.
                try {
                    promise.h(result as o_2)
                } catch (ex: Throwable) {
                    promise.i(ex)
                }
                return default
            }

            1 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        // Returning COROUTINE_SUSPENDED here ends this run. The work below happens
                        // on the resume, in branch 1.
                        if (rr.v_2.d(100L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val binding = (target as VideoAlarmActivity).c
                // With no binding the body finishes without touching the carousel.
                if (binding != null) {
                    (binding.a as CarouselRecyclerview).smoothScrollToPosition(1)
                }
                return Unit
            }

            2 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val deferred = (target as d2.a_2).a
                        label = 1
                        val completion = deferred.b(this)
                        return if (completion === pending) pending else completion
                    }

                    1 -> {
                        qd.i_2.z(value)
                        return value
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            3 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        if (rr.v_2.d(500L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val activity = target as DocScanActivity
                val list = activity.c
                val adapter = if (list != null) (list.c as RecyclerView).adapter else null
                val itemsAdapter = adapter as? gc.c_2
                val container = activity.c
                // The empty text shows only when the adapter is a gc.c_2 reporting 0 items. A
                // missing or other adapter shows the list.
                if (itemsAdapter != null && itemsAdapter.a() == 0) {
                    val listView = container?.c as RecyclerView?
                    listView?.visibility = View.GONE
                    val emptyState = container?.g as TextView?
                    emptyState?.visibility = View.VISIBLE
                } else {
                    val listView = container?.c as RecyclerView?
                    listView?.visibility = View.VISIBLE
                    val emptyState = container?.g as TextView?
                    emptyState?.visibility = View.GONE
                }
                return Unit
            }

            4 -> {
                qd.i_2.z(value)
                val worker = target as ContactSyncAPIWorker
                // No suspension point, so this case runs to completion on its single entry.
                worker.a(label, worker.q)
                return Unit
            }

            5 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        // f is cleared only after this call returns or a later resume arrives,
                        // never before.
                        if (rr.v_2.d(3000L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (target as CampaignsDetailsActivity).f = false
                return Unit
            }

            6 -> {
                val handler = target as wa.e_2
                val pending = suspended
                val result: g4.l_2?
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val provider = handler.d
                        if (provider != null) {
                            label = 1
                            val fetched = qd.i_2.w(provider, this)
                            if (fetched === pending) return pending
                            result = fetched as g4.l_2?
                        } else {
                            result = null
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                        result = value as g4.l_2?
                    }

                    2 -> {
                        qd.i_2.z(value)
                        return default
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null provider, result or chunks list ends the body with Unit, and handler.a is
                // never called.
                val chunks = result?.b
                if (chunks == null) {
                    return default
                }
                // Setting label to 2 first means a resume after handler.a suspends just returns
                // Unit.
                label = 2
                val handled = handler.a(chunks, this)
                return if (handled === pending) pending else default
            }

            7 -> {
                val handler = target as wa.h_2
                val pending = suspended
                val result: g4.l_2?
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val provider = handler.c as g4.c_2?
                        if (provider != null) {
                            label = 1
                            val fetched = qd.i_2.w(provider, this)
                            if (fetched === pending) return pending
                            result = fetched as g4.l_2?
                        } else {
                            result = null
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                        result = value as g4.l_2?
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Here handler.a takes no continuation, so this case has no label 2 state.
                result?.b?.let { handler.a(it) }
                return default
            }

            8 -> {
                val handler = target as wa.m_2
                val pending = suspended
                val result: g4.l_2?
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val provider = handler.c
                        if (provider != null) {
                            label = 1
                            val fetched = qd.i_2.w(provider, this)
                            if (fetched === pending) return pending
                            result = fetched as g4.l_2?
                        } else {
                            result = null
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                        result = value as g4.l_2?
                    }

                    2 -> {
                        qd.i_2.z(value)
                        return default
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val chunks = result?.b
                if (chunks == null) {
                    return default
                }
                // Same as case 6: a resume after handler.a suspends returns Unit through branch 2.
                label = 2
                val handled = handler.a(chunks, this)
                return if (handled === pending) pending else default
            }

            else -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        if (rr.v_2.d(2000L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val activity: Activity = target as TrimmerActivity
                // runOnUiThread runs the Runnable on the activity's UI thread, whatever thread
                // resumed this body.
                activity.runOnUiThread(j4_2(activity, 3))
                return default
            }
        }
    }
}
