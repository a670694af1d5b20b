@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.lifecycle

import android.net.Uri
import android.view.InputEvent
import app.ads.MeasurementApi
import kotlinx.coroutines.channels.Channel
import app.channels.ProducerJob
import app.constraints.ConstraintCheck
import app.coroutines.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.dao.AlarmVideoFunction
import app.db.TransactionContext
import app.db.TransactionDatabase
import app.incall.buttons.DispatchRunnable
import app.executor.TaskExecutor
import app.flow.ConstraintCollector
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.flow.DistinctFlow
import app.holder2.MultiHolder
import app.holder2.TaskSpec
import app.streams.FlowSink
import app.streams.FlowSource
import app.streams.FlowWrapper
import kotlin.jvm.internal.Ref
import app.util3.AppUtils
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Several suspend lambdas sharing one class; [kind] selects which body runs.
 * Kinds 0, 5 and 7 receive the coroutine scope in [owner]; kinds 2, 3, 4 and 6
 * carry a captured object there instead.
 */
class n0_2 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means the body has not started yet and 1 means it is resuming after its single suspension
     * point. Any other value rejects the resume.
     */
    @JvmField
    var label = 0

    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var owner: Any? = null

    /**
     * Kind 0 leaves owner unset here. create fills it with the scope before the body runs.
     */
    constructor(lifecycle: r_2, block: Function2<*, *, *>, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        this.kind = 0
        this.first = lifecycle
        this.second = block
    }

    constructor(owner: Any?, first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.owner = owner
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Each call builds a fresh instance with label 0, so repeated invocations never share state.
     * Kinds 0, 5 and 7 take the scope passed to invoke as owner. The other kinds carry over the
     * owner they were built with.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val copy = n0_2(first as r_2, second as Function2<*, *, *>, completion)
                copy.owner = value
                return copy as Continuation<Unit>
            }

            1 -> return n0_2(first, second, completion, 1) as Continuation<Unit>
            2 -> return n0_2(owner, first, second, completion, 2) as Continuation<Unit>
            3 -> return n0_2(owner, first, second, completion, 3) as Continuation<Unit>
            4 -> return n0_2(owner, first, second, completion, 4) as Continuation<Unit>

            5 -> {
                val copy = n0_2(first, second, completion, 5)
                copy.owner = value
                return copy as Continuation<Unit>
            }

            6 -> return n0_2(owner, first, second, completion, 6) as Continuation<Unit>

            else -> {
                val copy = n0_2(first, second, completion, 7)
                copy.owner = value
                return copy as Continuation<Unit>
            }
        }
    }

    /**
     * For kind 1, whatever invokeSuspend returns is dropped and invoke always returns Unit.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val lambda = create(scope, completion) as n0_2
        if (kind == 1) {
            lambda.invokeSuspend(Result.success(Unit))
            return Unit
        }
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val controller: s_2
                var value: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // This runs only inside a coroutine that has a Job. Without one, it fails
                        // before any controller is created.
                        val job = (owner as CoroutineScope).coroutineContext.get(Job) as Job?
                            ?: throw IllegalStateException("when[State] methods should have a parent job")
                        val dispatcher = m0_2()
                        controller = s_2(first as r_2, dispatcher.c, job)
                        try {
                            // The scope is replaced by the controller before suspending, because
                            // label 1 needs the controller to release it after resuming.
                            owner = controller
                            label = 1
                            value = CoroutineHelper.withContext(dispatcher, second as Function2<*, *, *>, this)
                        } catch (e: Throwable) {
                            // The controller is released on every exit: a synchronous throw, a
                            // failed resume, and normal completion.
                            controller.a()
                            throw e
                        }
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        controller = owner as s_2
                        try {
                            result.throwOnFailure()
                        } catch (e: Throwable) {
                            controller.a()
                            throw e
                        }
                        value = result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                controller.a()
                return value
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        owner = first as androidx.work.k
                        label = 1
                        throw IllegalStateException("Not implemented")
                    }

                    1 -> {
                        val future = owner as androidx.work.k
                        result.throwOnFailure()
                        future.a.h(result.getOrNull())
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The event is updated 3000 ms after launch. Whether the delay finishes at
                        // once or after resuming, control falls through to the same update.
                        if (CoroutineHelper.delay(3000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val activity = owner as CalendarEventsActivity
                activity.updateEvent(first as String, activity.currentEvent, second as String)
                return Unit
            }

            3 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val client = (owner as MeasurementApi).client
                        val uri = first as Uri
                        val event = second as InputEvent
                        label = 1
                        // The return value is Unit once registration finishes without suspending.
                        // Otherwise it is COROUTINE_SUSPENDED.
                        if (client.registerSource(uri, event, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            4 -> {
                val holder = first as TaskSpec
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val tracker = owner as ConstraintTracker<Any?>
                        val checks = tracker.controllers as Iterable<*>
                        val res = ArrayList<Any?>()
                        for (item in checks) {
                            // Only the checks that apply to this spec are tracked. If none apply,
                            // an empty array is combined below.
                            if ((item as ConstraintCheck).appliesTo(holder)) {
                                res.add(item)
                            }
                        }
                        val flows = ArrayList<FlowSource>(res.size)
                        for (check in res as ArrayList<ConstraintCheck>) {
                            // Each check is wrapped separately, and the wrapped flows are then
                            // merged into one flow reported to the listener.
                            flows.add(DistinctFlow(1, t_2(check, null, 10)))
                        }
                        val sources = flows.toList().toTypedArray()
                        val wrapper = FlowWrapper(DistinctFlow(0, sources))
                        val collector = ConstraintCollector(second as ConstraintListener<Any?>, holder)
                        label = 1
                        if (wrapper.collect(collector, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            5 -> {
                val p = first as TransactionDatabase
                val element: TransactionContext
                var value: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A TransactionContext must already be in the scope's context. Without
                        // one, this fails with a NullPointerException before any transaction is
                        // begun.
                        element = (owner as CoroutineScope).coroutineContext.get(TransactionContext.KEY)!! as TransactionContext
                        // Every entry takes one reference here, and every non-suspending exit
                        // below gives it back. For example, a count of 1 goes to 2 and then back
                        // to 1.
                        element.referenceCount.incrementAndGet()
                    }

                    1 -> element = owner as TransactionContext
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The reference taken above is released on every path except suspension.
                try {
                    // On resume the label is already 1, so the transaction begun before suspension
                    // is not begun a second time.
                    if (label == 0) {
                        p.beginTransaction()
                    }
                    try {
                        if (label == 0) {
                            val dao = second as AlarmVideoFunction
                            // The context is stored in owner before suspending so that the resumed
                            // call at label 1 can find it and release its reference.
                            owner = element
                            label = 1
                            value = dao.invoke(this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            result.throwOnFailure()
                            value = result.getOrNull()
                        }
                        // The transaction is marked successful only after the block has returned a
                        // value. A failure skips this, so endTransaction leaves the transaction
                        // unmarked.
                        p.setTransactionSuccessful()
                    } catch (e: Throwable) {
                        p.endTransaction()
                        throw e
                    }
                    p.endTransaction()
                } catch (e: Throwable) {
                    // A count that drops below zero means this exit released a reference that was
                    // never taken or was already released. That is reported instead of the
                    // original error.
                    if (element.referenceCount.decrementAndGet() >= 0) {
                        throw e
                    }
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                if (element.referenceCount.decrementAndGet() < 0) {
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                return value
            }

            6 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val activity = owner as CampaignsDetailsActivity
                        val s = first as String
                        val path = (second as Ref.ObjectRef<*>).element as String
                        label = 1
                        val file = File(path)
                        // Nothing is shown or downloaded once the activity is finishing.
                        if (!activity.isFinishing()) {
                            // The UI update is posted before the download task is created and
                            // started.
                            activity.runOnUiThread(DispatchRunnable(activity, file, s, path, 6))
                            try {
                                activity.downloadTask = TaskExecutor(s, MultiHolder(17, activity, path, false))

                                if (path != null) {
                                    activity.downloadTask?.start(path)
                                }
                            } catch (e: IOException) {
                                // A failure while creating or starting the download clears the
                                // downloading flag, so another download can begin later.
                                activity.isDownloading = false
                                e.printStackTrace()
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                                activity.isDownloading = false
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                                activity.isDownloading = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                activity.isDownloading = false
                            }
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = owner as CoroutineScope
                        val collector = first as FlowSink
                        val h = second as DistinctFlow
                        val block = t_2(h, null, 12)
                        val channel = Channel<Any?>(Channel.BUFFERED)
                        // The producer's context is derived from the collecting scope given to
                        // invoke.
                        val context = CoroutineHelper.newCoroutineContext(scope, EmptyCoroutineContext)
                        val producer = ProducerJob(context, channel)
                        // The producer is started before emitAll begins collecting from it.
                        producer.start(3, producer, block)
                        label = 1
                        val emitted = AppUtils.emitAll(collector, producer, true, this)
                        if (emitted === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
        }
    }
}
