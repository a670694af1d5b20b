/*
 * Runs several unrelated coroutine bodies through one hand-written suspend lambda class, n0_2,
 * whose kind field picks the body in both create and invokeSuspend. A caller builds a template
 * instance and invoke starts it with a scope. create copies the captured fields into a fresh
 * instance, and invokeSuspend runs that copy as a state machine: label 0 starts the work and label
 * 1 resumes after a suspension, with owner reused to carry state across the resume. The small
 * types after the class supply what kinds 3 and 4 call, and releasedCleanly serves kind 5's
 * transaction bookkeeping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.PausingDispatcher
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.channels.Channel
import app.coroutines.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.dao.AlarmVideoFunction
import androidx.room.TransactionElement as TransactionContext
import androidx.room.RoomDatabase as TransactionDatabase
import app.incall.buttons.DispatchRunnable
import app.executor.TaskExecutor
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.holder2.MultiHolder
import androidx.work.impl.model.WorkSpec as TaskSpec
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
     * State-machine position: 0 before the first run and 1 once the body has handed this object as
     * continuation to a suspending call; any other value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * Fixed at construction and passed on by create, so the copy that actually runs executes the
     * same body as its template.
     */
    @JvmField
    val kind: Int

    /**
     * Captured argument whose type depends on kind, for example the Lifecycle for kind 0, the Uri
     * for kind 3 and the database for kind 5.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var owner: Any? = null

    /**
     * Used by kind 0 only; owner stays null until create stores the scope there.
     */
    constructor(lifecycle: Lifecycle, block: Function2<*, *, *>, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        this.kind = 0
        this.first = lifecycle
        this.second = block
    }

    /**
     * Used for kinds whose owner is a captured object (2, 3, 4 and 6); create hands that owner on
     * unchanged.
     */
    constructor(owner: Any?, first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.owner = owner
        this.first = first
        this.second = second
    }

    /**
     * Leaves owner null; create fills it with the scope for kinds 5 and 7, while kind 1 stores its
     * future there only once its body runs.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Builds the fresh instance that actually runs, with label back at 0, so a template can be
     * invoked more than once. Kinds 0 and 5 and every kind outside 1 to 6 take value, the scope,
     * as owner; in the last case the copy is forced to kind 7. Kinds 2, 3, 4 and 6 copy the
     * captured owner, and kind 1 takes neither.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val copy = n0_2(first as Lifecycle, second as Function2<*, *, *>, completion)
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
     * Kind 1 discards its body's result, so the caller gets Unit even when the body suspended;
     * every other kind returns the body's result, which may be COROUTINE_SUSPENDED.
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
                val controller: LifecycleController
                var value: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // LifecycleController takes this Job as the parent it cancels when the
                        // lifecycle is destroyed, so a scope whose context has no Job fails here
                        // before any work starts.
                        val job = (owner as CoroutineScope).coroutineContext.get(Job) as Job?
                            ?: throw IllegalStateException("when[State] methods should have a parent job")
                        // Running the block on a PausingDispatcher lets the controller hold its
                        // dispatch queue while the lifecycle is below STARTED and release it once
                        // the lifecycle is at or above STARTED.
                        val dispatcher = PausingDispatcher()
                        // The merged copy carries no minimum state; STARTED (launchWhenStarted's) is taken.
                        controller = LifecycleController(first as Lifecycle, Lifecycle.State.STARTED, dispatcher.dispatchQueue, job)
                        try {
                            // owner switches from the scope to the controller before the call, so
                            // the resume branch can find the controller and finish it.
                            owner = controller
                            label = 1
                            value = CoroutineHelper.withContext(dispatcher, second as Function2<*, *, *>, this)
                        } catch (e: Throwable) {
                            // finish detaches the controller from the lifecycle; it also runs when
                            // the block throws, so a failed block does not leave the controller
                            // attached.
                            controller.finish()
                            throw e
                        }
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        // On resume the controller is read back from owner, where it was stored
                        // before the suspension.
                        controller = owner as LifecycleController
                        try {
                            result.throwOnFailure()
                        } catch (e: Throwable) {
                            controller.finish()
                            throw e
                        }
                        value = result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached both when the block returns at once and after a resume; either way the
                // controller is finished before the block's value is returned.
                controller.finish()
                return value
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        owner = first as androidx.work.JobListenableFuture<Any?>
                        label = 1
                        throw IllegalStateException("Not implemented")
                    }

                    // Resume branch: completes the captured future with the value the suspended
                    // call produced, while a failure result throws before complete is reached.
                    1 -> {
                        val future = owner as androidx.work.JobListenableFuture<Any?>
                        result.throwOnFailure()
                        future.complete(result.getOrNull())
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
                        // Waits 3000 ms before updating the event; label is set to 1 first, so the
                        // resume lands in the branch that only checks the result.
                        if (CoroutineHelper.delay(3000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both the immediate path and the resumed path arrive here, so each started
                // coroutine runs the update once after the delay.
                val activity = owner as CalendarEventsActivity
                // The two captured strings are passed around the activity's currentEvent, which is
                // read only now, after the delay.
                activity.updateEvent(first as String, activity.currentEvent, second as String)
                return Unit
            }

            3 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // owner is the MeasurementApi captured at construction; its client
                        // performs the registration.
                        val client = (owner as MeasurementApi).client
                        val uri = first as Uri
                        val event = second as InputEvent
                        label = 1
                        // Only a suspension is passed back as COROUTINE_SUSPENDED; a direct result
                        // from registerSource is dropped and Unit is returned instead.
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
                        // Keeps only the checks whose appliesTo accepts this work spec, in the
                        // order the controllers list gives them.
                        val tracker = owner as ConstraintChecks
                        val checks = tracker.controllers as Iterable<*>
                        val res = ArrayList<Any?>()
                        for (item in checks) {
                            if ((item as ConstraintCheck).appliesTo(holder)) {
                                res.add(item)
                            }
                        }
                        val flows = ArrayList<FlowSource>(res.size)
                        for (check in res as ArrayList<ConstraintCheck>) {
                            // One channelFlow per selected check, built by t_2 with kind 10, so
                            // flows lines up index by index with res.
                            flows.add(channelFlow(t_2(check, null, 10) as suspend ProducerScope<Any?>.() -> Unit))
                        }
                        val sources = flows.toList().toTypedArray()
                        // combine emits the list of the latest values once every flow has produced
                        // one and again when any changes; with two checks it emits [a, b], then
                        // [a2, b] when the first changes, and FlowWrapper drops repeats of an
                        // equal list.
                        val wrapper = FlowWrapper(combine(sources.toList()) { it.toList() })
                        // The collector forwards each combined list to the listener passed as
                        // second.
                        val collector = ConstraintCollector(second as ConstraintListener<Any?>, holder)
                        label = 1
                        // Collection lasts as long as the combined flows do; a suspension returns
                        // COROUTINE_SUSPENDED and the resume only checks the result.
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
                        // The scope must carry Room's transaction element, and the !! throws when
                        // it is missing. acquire takes a reference that releasedCleanly later
                        // gives back.
                        element = (owner as CoroutineScope).coroutineContext.get(TransactionContext.Key)!!
                        element.acquire()
                    }

                    // On resume the element is read from owner, where it was parked before the DAO
                    // call suspended.
                    1 -> element = owner as TransactionContext
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The reference taken above is released on every path except suspension.
                try {
                    // beginTransaction runs only on the first pass; on resume the transaction
                    // opened by that pass is still open.
                    if (label == 0) {
                        p.beginTransaction()
                    }
                    try {
                        if (label == 0) {
                            val dao = second as AlarmVideoFunction
                            owner = element
                            label = 1
                            // The DAO function receives this as continuation; if it suspends, the
                            // transaction stays open until the resume pass reaches endTransaction.
                            value = dao.invoke(this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            result.throwOnFailure()
                            value = result.getOrNull()
                        }
                        // Marked successful only after the DAO call yields its value; a throw
                        // skips this line, so endTransaction rolls the work back.
                        p.setTransactionSuccessful()
                    } catch (e: Throwable) {
                        // Any failure closes the transaction before the exception leaves, so the
                        // begin and end calls stay paired.
                        p.endTransaction()
                        throw e
                    }
                    p.endTransaction()
                } catch (e: Throwable) {
                    // Every failure still gives the acquired reference back; if release itself
                    // throws, its exception replaces the original one.
                    if (element.releasedCleanly()) {
                        throw e
                    }
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                // Normal completion also gives back the one reference taken at label 0 before the
                // DAO's value is returned.
                if (!element.releasedCleanly()) {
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
                        // second is a Ref.ObjectRef whose element holds the target file path as a
                        // String.
                        val path = (second as Ref.ObjectRef<*>).element as String
                        label = 1
                        val file = File(path)
                        // Nothing is posted or started when the activity is already finishing; the
                        // coroutine still returns Unit.
                        if (!activity.isFinishing()) {
                            // Posts a DispatchRunnable of kind 6 to the UI thread, carrying the
                            // activity, file, string and path.
                            activity.runOnUiThread(DispatchRunnable(activity, file, s, path, 6))
                            try {
                                // The TaskExecutor is stored on the activity before start, so the
                                // activity holds the task while it runs.
                                activity.downloadTask = TaskExecutor(s, MultiHolder(17, activity, path, false))

                                if (path != null) {
                                    activity.downloadTask?.start(path)
                                }
                            } catch (e: IOException) {
                                // Each caught failure clears isDownloading and prints the trace,
                                // so the coroutine itself still completes normally.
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
                        val context = CoroutineHelper.newCoroutineContext(scope, EmptyCoroutineContext)
                        // produce starts the block as a child of scope that sends into a buffered
                        // channel, so the producer runs concurrently with the collector below.
                        val producer = scope.produce(context, Channel.BUFFERED, block as suspend ProducerScope<Any?>.() -> Unit)
                                                label = 1
                        // emitAll sends every element received from the producer to the collector
                        // until the channel closes, and it cancels the channel if collection
                        // fails.
                        val emitted = suspend { collector.emitAll(producer) }.startCoroutineUninterceptedOrReturn(this)
                        // A suspension here means the collector is still waiting on the producer;
                        // the resume branch then only checks the result.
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

// Kind 7 collects a channel-backed flow (kotlinx.coroutines' ChannelFlow) into a producer; kind 4's
// flows and collector are plain kotlinx flows.
private typealias DistinctFlow = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>
private typealias FlowSource = Flow<Any?>
private typealias FlowSink = FlowCollector<Any?>

/**
 * What kind 3 registers an ads-measurement source with (the privacy-sandbox measurement API is not
 * in this build). registerSource returns COROUTINE_SUSPENDED when it suspends and then resumes the
 * continuation.
 */
class MeasurementApi(@JvmField val client: Client) {
    interface Client {
        fun registerSource(uri: Uri, event: InputEvent, continuation: Continuation<Unit>): Any?
    }
}

/** A constraint that kind 4 follows for a work spec when [appliesTo] says the spec has it. */
interface ConstraintCheck {
    /**
     * Called for every controller each time kind 4 starts, and decides whether that check's flow
     * joins the combination.
     */
    fun appliesTo(spec: TaskSpec): Boolean
}

/** The constraint checks kind 4 picks from (WorkManager 2.7.1 here keeps its own controllers private). */
class ConstraintChecks(@JvmField val controllers: List<ConstraintCheck>)

/** The combined constraint states, each change once: collected into a [ConstraintCollector]. */
class FlowWrapper(private val states: Flow<Any?>) {
    /** Collects through [continuation]; returns COROUTINE_SUSPENDED while it waits. */
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Unit>): Any? =
        suspend { states.distinctUntilChanged().collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Hands each combined constraint state of [spec] to the listener. */
class ConstraintCollector(private val listener: ConstraintListener<Any?>, @JvmField val spec: TaskSpec) : FlowCollector<Any?> {
    /**
     * Receives each distinct combined list; the listener gets the whole list, and spec is not
     * consulted when forwarding.
     */
    override suspend fun emit(value: Any?) {
        listener.onConstraintChanged(value)
    }
}

/** Room's TransactionElement keeps its count private: release() gives a reference back and throws when none was taken. */
private fun TransactionContext.releasedCleanly(): Boolean {
    // release throws when no reference is held, so this function either throws or returns true; it
    // never returns false.
    release()
    return true
}
