/*
 * Packs ten coroutine bodies into one SuspendLambda, each run as a resumable state machine.
 * invoke(scope, continuation) calls create to get a fresh instance for the same case and receiver,
 * then starts it with Result.success(Unit). invokeSuspend branches on caseIndex and on label, the
 * step to resume from. A body sets label before each call that may suspend and returns
 * COROUTINE_SUSPENDED when that call does, so the next resume continues after it; an unexpected
 * label throws IllegalStateException. The bodies wait a fixed delay before a UI change, complete a
 * CoroutineWorker's future, await a Deferred, fetch and handle billing purchases, or make a
 * contact-sync call whose argument rides in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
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
import com.android.billingclient.api.PurchasesResult
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Several suspend bodies share this class; caseIndex picks the body, receiver is its captured owner.
public class SyncSuspendLambda : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Picks the body in both create and invokeSuspend. Values 0 to 8 have their own branches, any
     * other value runs the TrimmerActivity body, and create turns such a value into 9.
     */
    val caseIndex: Int
    /**
     * Cast to the type its case expects only when create or invokeSuspend runs, so a mismatched
     * receiver throws ClassCastException then, not at construction.
     */
    val receiver: Any?
    var label: Int

    /**
     * Arity 2 matches invoke(scope, continuation). Label 0 marks a body that has not started.
     */
    constructor(receiver: Any?, continuation: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : super(2, continuation as kotlin.coroutines.Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.label = 0
    }

    /**
     * Used for case 4 only. Here label holds the caller's int instead of a step count, and case 4
     * never suspends or writes label, so the value reaches the worker unchanged.
     */
    constructor(worker: ContactSyncAPIWorker, argument: Int, continuation: kotlin.coroutines.Continuation<*>?) : super(2, continuation as kotlin.coroutines.Continuation<Any?>?) {
        this.caseIndex = 4
        this.receiver = worker
        this.label = argument
    }

    /**
     * The value argument is not read. Each call builds a new instance whose label starts at 0,
     * except case 4, which copies label so its argument survives. Example: a case-4 instance built
     * with 7 creates another with label 7.
     */
    override fun create(value: Any?, continuation: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return when (caseIndex) {
            0 -> SyncSuspendLambda(receiver as CoroutineWorker, continuation, 0)
            1 -> SyncSuspendLambda(receiver as VideoAlarmActivity, continuation, 1)
            2 -> SyncSuspendLambda(receiver as DeferredValue, continuation, 2)
            3 -> SyncSuspendLambda(receiver as DocScanActivity, continuation, 3)
            4 -> {
                val worker = receiver as ContactSyncAPIWorker
                SyncSuspendLambda(worker, label, continuation)
            }

            5 -> SyncSuspendLambda(receiver as CampaignsDetailsActivity, continuation, 5)
            6 -> SyncSuspendLambda(receiver as billing.PurchaseHandler, continuation, 6)
            7 -> SyncSuspendLambda(receiver as billing.SaveTask, continuation, 7)
            8 -> SyncSuspendLambda(receiver as billing.PurchaseHandler, continuation, 8)
            else -> SyncSuspendLambda(receiver as TrimmerActivity, continuation, 9)
        }
    }

    /**
     * Returns what the fresh instance's invokeSuspend returns: COROUTINE_SUSPENDED when it parked,
     * otherwise the body's value. Case 4 always returns Unit.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        val scope = param1 as kotlinx.coroutines.CoroutineScope
        val continuation = param2 as kotlin.coroutines.Continuation<Any?>
        return when (caseIndex) {
            4 -> {
                val coroutine = create(scope, continuation) as SyncSuspendLambda
                coroutine.invokeSuspend(Result.success(Unit))
                Unit
            }

            else -> (create(scope, continuation) as SyncSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw outcome: the value, or the failure that throwOnFailure rethrows.
        val value: Any? = resumeResult.value
        val default = Unit
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val target = receiver
        // Each branch casts target to its case's receiver type and passes the resume value to
        // qd.i_2.z before going on.
        when (caseIndex) {
            // Reports doWork's outcome through the worker's future instead of throwing. A failure
            // while starting or resuming doWork goes to setException, and the coroutine still
            // returns Unit.
            0 -> {
                val worker = target as CoroutineWorker
                val promise = worker.future
                val result = when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val pending = try {
                            // Set before the start, so if doWork suspends, the resume lands in
                            // branch 1 with doWork's value.
                            label = 1
                            suspend { worker.doWork() }.startCoroutineUninterceptedOrReturn(this)
                        } catch (ex: Throwable) {
                            promise.setException(ex)
                            return default
                        }
                        // If doWork finished without suspending, its value is used at once and no
                        // resume follows.
                        if (pending === suspended) {
                            return suspended
                        }
                        pending
                    }

                    1 -> {
                        try {
                            qd.i_2.z(value)
                        } catch (ex: Throwable) {
                            promise.setException(ex)
                            return default
                        }
                        value
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // A result that is not a ListenableWorker.Result fails this cast, and that
                    // ClassCastException goes to the future as well.
                    promise.set(result as ListenableWorker.Result)
                } catch (ex: Throwable) {
                    promise.setException(ex)
                }
                return default
            }

            // Waits 100 ms, then scrolls the carousel to position 1. With no binding, nothing
            // scrolls.
            1 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        // Setting label first means the resume after the delay goes straight past
                        // it.
                        label = 1
                        if (app.coroutines.CoroutineHelper.delay(100L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val binding = (target as VideoAlarmActivity).binding
                if (binding != null) {
                    (binding.carousel as CarouselRecyclerview).smoothScrollToPosition(1)
                }
                return Unit
            }

            // Awaits the DeferredValue's Deferred and returns its value: directly when it
            // completes without suspending, or on the resume at label 1.
            2 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val deferred = (target as DeferredValue).a
                        label = 1
                        val completion = suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(this)
                        return if (completion === pending) pending else completion
                    }

                    1 -> {
                        qd.i_2.z(value)
                        return value
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Waits 500 ms, then shows either the page list or the empty text, depending on the
            // adapter's item count.
            3 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        if (app.coroutines.CoroutineHelper.delay(500L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val activity = target as DocScanActivity
                // Each read of activity.c looks both views up again by id. Either can be null when
                // the current layout lacks it, hence the null-safe calls.
                val list = activity.c
                val adapter = if (list != null) (list.c as RecyclerView).adapter else null
                val itemsAdapter = adapter
                val container = activity.c
                // The empty text shows only when the adapter reports 0 items. A
                // missing or other adapter shows the list.
                if (itemsAdapter != null && itemsAdapter.itemCount == 0) {
                    // Example: an adapter reporting 0 items lands here, hiding the list and
                    // showing the text. With 3 items, the else branch does the reverse.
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

            // Never suspends. It runs once and passes the label-held argument and worker.q to
            // worker.a.
            4 -> {
                qd.i_2.z(value)
                val worker = target as ContactSyncAPIWorker
                worker.a(label, worker.q)
                return Unit
            }

            // Waits 3000 ms, then sets isShared back to false.
            5 -> {
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        if (app.coroutines.CoroutineHelper.delay(3000L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (target as CampaignsDetailsActivity).isShared = false
                return Unit
            }

            // Up to three steps: fetch the purchases, hand a non-null purchase list to
            // processPurchases, then finish. Label 2 marks a resume after processPurchases
            // suspended, and that resume only returns Unit.
            6 -> {
                val handler = target as billing.PurchaseHandler
                val pending = suspended
                val result: PurchasesResult?
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        // Without a billing client, the result is null and the body ends at the
                        // purchases-list check below.
                        val provider = handler.billingClient
                        if (provider != null) {
                            label = 1
                            // The client and this continuation go to qd.i_2.w. A
                            // COROUTINE_SUSPENDED result means its value comes back later through
                            // the label-1 branch.
                            val fetched = qd.i_2.w(provider, this)
                            if (fetched === pending) return pending
                            result = fetched as PurchasesResult?
                        } else {
                            result = null
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                        result = value as PurchasesResult?
                    }

                    2 -> {
                        qd.i_2.z(value)
                        return default
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val chunks = result?.purchasesList
                // A null result or a null list ends the body with Unit, and processPurchases is
                // not called.
                if (chunks == null) {
                    return default
                }
                // Label 2 is set before the call, so a suspension in processPurchases resumes into
                // the branch that just finishes. If it does not suspend, Unit is returned here.
                label = 2
                val handled = suspend { handler.processPurchases(chunks) }.startCoroutineUninterceptedOrReturn(this)
                return if (handled === pending) pending else default
            }

            // Does the same fetch as case 6, but calls handlePurchases without suspending. There
            // is no step 2, so a resume with label 2 throws IllegalStateException.
            7 -> {
                val handler = target as billing.SaveTask
                val pending = suspended
                val result: PurchasesResult?
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val provider = handler.billingClient
                        if (provider != null) {
                            label = 1
                            val fetched = qd.i_2.w(provider, this)
                            if (fetched === pending) return pending
                            result = fetched as PurchasesResult?
                        } else {
                            result = null
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                        result = value as PurchasesResult?
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Nothing is handled when the client, the result or its list is null.
                result?.purchasesList?.let { handler.handlePurchases(it) }
                return default
            }

            // Runs the same steps as case 6 on a billing.PurchaseHandler receiver.
            8 -> {
                val handler = target as billing.PurchaseHandler
                val pending = suspended
                val result: PurchasesResult?
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        val provider = handler.billingClient
                        if (provider != null) {
                            label = 1
                            val fetched = qd.i_2.w(provider, this)
                            if (fetched === pending) return pending
                            result = fetched as PurchasesResult?
                        } else {
                            result = null
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                        result = value as PurchasesResult?
                    }

                    2 -> {
                        qd.i_2.z(value)
                        return default
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val chunks = result?.purchasesList
                if (chunks == null) {
                    return default
                }
                label = 2
                val handled = suspend { handler.processPurchases(chunks) }.startCoroutineUninterceptedOrReturn(this)
                return if (handled === pending) pending else default
            }

            else -> {
                // Covers case 9 and any case number not listed: wait 2000 ms, then post a j4_2
                // built from the activity and 3 to the activity's UI thread.
                val pending = suspended
                when (label) {
                    0 -> {
                        qd.i_2.z(value)
                        label = 1
                        if (app.coroutines.CoroutineHelper.delay(2000L, this) === pending) {
                            return pending
                        }
                    }

                    1 -> {
                        qd.i_2.z(value)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val activity: Activity = target as TrimmerActivity
                activity.runOnUiThread(j4_2(activity, 3))
                return default
            }
        }
    }
}

/** Case 2's receiver: a value computed elsewhere, which case 2 waits for ([a]) and returns. */
class DeferredValue(@JvmField val a: kotlinx.coroutines.Deferred<Any?>)

/** DocScanActivity's page list (c) and the text shown when it is empty (g), as case 3 reads them. */
private class DocScanViews(@JvmField val c: RecyclerView?, @JvmField val g: TextView?)

/**
 * A getter, not a stored value. Every read builds a new DocScanViews by calling findViewById on
 * the activity's current content, and either view is null when its id is absent.
 */
private val DocScanActivity.c: DocScanViews
    get() = DocScanViews(findViewById(com.aldevan.solsavel.ringtone.R.id.scanList), findViewById(com.aldevan.solsavel.ringtone.R.id.emptyScans))
