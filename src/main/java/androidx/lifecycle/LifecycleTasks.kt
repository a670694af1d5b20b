/*
 * Runs up to eighteen coroutine bodies from one suspend-lambda class, t_2: tasks 0 to 16 plus a
 * default body, chosen by the task number a that a constructor fixes. A caller builds an instance
 * and calls invoke(receiver, completion). invoke uses create to make a fresh copy that holds the
 * receiver in c, then runs the first step through invokeSuspend. Every body except task 9 is a
 * two-state machine on b: 0 runs up to its single suspension point, 1 resumes after it, and any
 * other value throws. The bodies run a lifecycle block on the main dispatcher, a database insert
 * in a transaction, ad refreshes every 30 seconds, delayed UI and share actions, purchase and Uri
 * processing, and forwarding of tracker states or a flow into a producer channel. The types after
 * t_2 supply what tasks 7 and 10 need.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package androidx.lifecycle

import app.ui2.AboutBannerAdCallback
import app.ui2.BannerAdCallback
import app.ui2.BannerAdHandler
import app.ui2.BannerMediumAdListHandler
import app.ui2.MoPubBannerAdLambda
import app.dao.AlarmVideoFunction
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.n_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.SyncSuspendLambda
import androidx.work.Logger
import app.call.VideoCallHandler
import app.callinfo.CallInfoUtils
import app.welvoria.CampaignViewUpdater
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.constants.Constants
import com.aldevan.solsavel.ringtone.widget.EmptyContentView
import com.aldevan.solsavel.view.AboutBannerAdView
import com.aldevan.solsavel.view.BannerAdListView
import com.aldevan.solsavel.view.BannerAdView
import com.aldevan.solsavel.view.BannerMediumAdListView
import com.aldevan.solsavel.view.MoPubBannerAdView
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import com.aldevan.solsavel.workmanager.ContactSyncAPIWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl as CancellableContinuationHandle
import app.coroutines.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.Function1
import kotlin.Function2
import app.gallery.GalleryFragment
import app.gallery.WhatsappStatusFragment
import app.helper.HelperUtils
import java.io.File
import java.util.concurrent.RejectedExecutionException
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import app.prefs.PreferenceStore
import billing.PurchaseHandler
import results.ResultHolder
import androidx.room.TransactionElement
import io.reactivex.schedulers.Schedulers
import androidx.core.app.ShareCompat
import singles.ApiSingle
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambdaBase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.actions2.TaskRunnable
import solsavel.gallery.VideoGalleryFragment
import androidx.paging.PagedList as VideoViewInfoList

/**
 * Suspend lambda shared by several screens; [a] selects which task runs,
 * [c] and [f] hold the captured values and [b] is the resume label.
 */
class t_2 : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Fixed once by the constructor and copied by create, so every copy runs the same body.
     * invokeSuspend and create treat 0 to 16 as their own tasks. Any other value, 17 included,
     * falls to the default branch. create always rebuilds that branch with 17.
     */
    @JvmField
    val a: Int

    /**
     * A var because create writes the invoke receiver into it after construction for tasks 2 to 6,
     * 9, 10 and 12. Tasks 2 to 6 also write their scope back into it before each suspension, so
     * the state-1 path can read it again.
     */
    @JvmField
    var c: Any? = null

    /**
     * The second captured value, such as a view, a path, a callback, a worker or a holder. It
     * never changes after construction and create passes it to each copy.
     */
    @JvmField
    val f: Any?

    @JvmField
    var b: Int = 0

    /**
     * Task 0 keeps the scope implementation in c and the block in f, and leaves b at 0.
     */
    constructor(impl: LifecycleCoroutineScopeImpl, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        a = 0
        c = impl
        f = block
    }

    /**
     * Task 9 stores the int in the resume label field. It is never used as a label, because task 9
     * never suspends. It is only handed on to the launched SyncSuspendLambda.
     */
    constructor(worker: ContactSyncAPIWorker, i: Int, completion: Continuation<Any?>?) : super(2, completion) {
        a = 9
        f = worker
        b = i
    }

    /**
     * Task 8 keeps the call handler in c and the one-argument callback in f.
     */
    constructor(handler: VideoCallHandler, callback: Function1<Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        a = 8
        c = handler
        f = callback
    }

    /**
     * The general constructor with the task number last. create uses it for tasks 1, 7, 11 and 13
     * to 17, which need two captured values and no receiver.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, i: Int) : super(2, completion) {
        a = i
        c = first
        f = second
    }

    /**
     * Leaves c null. For the tasks built through this constructor, create fills c with the invoke
     * receiver before returning.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, i: Int) : super(2, completion) {
        a = i
        f = captured
    }

    /**
     * Returns a new instance per run, so its label b starts at 0 whatever state this instance
     * reached. Task 9 is the exception: the new instance inherits b because the int is its data.
     * Only the tasks that read a receiver copy value into c; the others drop it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        when (a) {
            // Task 0 ignores value because its block needs only the lifecycle from the stored
            // scope implementation.
            0 -> return t_2(c as LifecycleCoroutineScopeImpl, f as Function2<Any?, Any?, Any?>, completion)
            1 -> return t_2(c, f, completion, 1)
            2 -> {
                // Example: invoke(scope, completion) on a task-2 instance gives a new task-2
                // instance with f = the same ad view and c = scope, the scope its loop tests.
                val task = t_2(f, completion, 2)
                task.c = value
                return task
            }
            3 -> {
                val task = t_2(f, completion, 3)
                task.c = value
                return task
            }
            4 -> {
                val task = t_2(f, completion, 4)
                task.c = value
                return task
            }
            5 -> {
                val task = t_2(f, completion, 5)
                task.c = value
                return task
            }
            6 -> {
                val task = t_2(f, completion, 6)
                task.c = value
                return task
            }
            7 -> return t_2(c, f, completion, 7)
            8 -> return t_2(c as VideoCallHandler, f as Function1<Any?, Any?>, completion)
            9 -> {
                // Passes this instance's b so the launched sync lambda gets the same int the
                // caller supplied.
                val task = t_2(f as ContactSyncAPIWorker, b, completion)
                task.c = value
                return task
            }
            10 -> {
                val task = t_2(f, completion, 10)
                task.c = value
                return task
            }
            11 -> return t_2(c, f, completion, 11)
            12 -> {
                val task = t_2(f, completion, 12)
                task.c = value
                return task
            }
            13 -> return t_2(c, f, completion, 13)
            14 -> return t_2(c, f, completion, 14)
            15 -> return t_2(c, f, completion, 15)
            16 -> return t_2(c, f, completion, 16)
            else -> return t_2(c, f, completion, 17)
        }
    }

    /**
     * Starts one run. The result of invokeSuspend is either COROUTINE_SUSPENDED, which tells the
     * caller that completion will be resumed later, or the final Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            9 -> {
                // Task 9 discards what invokeSuspend returns and reports Unit. Its body returns
                // Unit without suspending.
                val task = create(p1, p2 as Continuation<Any?>) as t_2
                val unit = Unit
                task.invokeSuspend(Result.success(unit))
                return unit
            }
            else -> return (create(p1, p2 as Continuation<Any?>) as t_2).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Entered with a success Unit by invoke when b is 0, and with the resumed outcome when b is 1.
     * A failed outcome is rethrown before any work, so a failing suspension ends the task with
     * that exception.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw outcome: the value, or the failure that throwOnFailure rethrows.
        val result: Any? = resumeResult.value
        when (a) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // A nonzero label means a resume. Only 1 is valid. The outcome is checked and the
                // task then finishes with Unit.
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val lifecycle = (c as LifecycleCoroutineScopeImpl).lifecycle
                    val block = f as Function2<Any?, Any?, Any?>
                    // Set before the suspending call so that, if it suspends, the resume takes the
                    // b == 1 branch and does not run the block again.
                    b = 1
                    // Runs the block on the immediate main dispatcher. A non-suspended return
                    // means the work finished at once and the task ends with Unit.
                    if (CoroutineHelper.withContext(Dispatchers.Main.immediate, n0_2(lifecycle, block, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                // Task 1 inserts an alarm video row: c is the calendar events activity and f is
                // the video path.
                val activity = c as CalendarEventsActivity
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val database = activity.database
                    // If the activity has no database, or the database has no video dao, nothing
                    // is inserted and the task ends with Unit at once.
                    if (database != null) {
                        val dao = database.videoDao()
                        if (dao != null) {
                            // Only the title gets a default, the empty string. The other fields of
                            // a missing model pass on as null.
                            val title = activity.alarmVideoModel?.title ?: ""
                            val alarmId = activity.alarmVideoModel?.alarmId
                            val eventId = activity.alarmVideoModel?.eventId
                            val startDateTime = activity.alarmVideoModel?.startDateTime
                            val endDateTime = activity.alarmVideoModel?.endDateTime
                            val selectedDays = activity.alarmVideoModel?.selectedDays
                            val videoPath = f as String?
                            b = 1
                            // The dao's database supplies the transaction executor and is passed
                            // to both the block and the runnable.
                            val roomDatabase = dao.database
                            val insert = AlarmVideoFunction(dao, title, videoPath, alarmId, eventId, selectedDays, startDateTime, endDateTime)
                            val block = n0_2(roomDatabase, insert, null, 5)
                            // Reuse the transaction dispatcher when already inside a transaction
                            val element = context.get(TransactionElement.Key) as TransactionElement?
                            val dispatcher = element?.transactionDispatcher
                            // COROUTINE_SUSPENDED while the insert is still pending, otherwise its
                            // result. Either way the branch below decides whether to return at
                            // once.
                            val outcome: Any?
                            if (dispatcher != null) {
                                outcome = CoroutineHelper.withContext(dispatcher, block, this)
                            } else {
                                val callerContext = context
                                // Wraps this coroutine's intercepted continuation so work on the
                                // executor thread can resume it later.
                                val continuation = CancellableContinuationHandle(CallInfoUtils.intercepted(this), 1)
                                // Must run before getResult below, as with any cancellable
                                // continuation built by hand.
                                continuation.initCancellability()
                                try {
                                    val executor = roomDatabase.transactionExecutor
                                        ?: throw UninitializedPropertyAccessException(
                                            "lateinit property internalTransactionExecutor has not been initialized"
                                        )
                                    // The executor is read at the call. If it is missing, the
                                    // exception propagates out of invokeSuspend and is not caught
                                    // as a rejection.
                                    executor.execute(TaskRunnable(callerContext, continuation, roomDatabase, block))
                                } catch (e: RejectedExecutionException) {
                                    // Only a rejected submission lands here. The continuation is
                                    // cancelled with the rejection as cause, so the task fails and
                                    // does not wait forever.
                                    continuation.cancel(
                                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                                    )
                                }
                                // Suspends unless the runnable already resumed the continuation,
                                // or the cancellation above already happened.
                                outcome = continuation.getResult()
                            }
                            if (outcome === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                // Tasks 2 to 6 share one loop: request ads, store the subscription on the view,
                // wait 30 seconds, and repeat while the scope in c is active. They differ only in
                // view type, category and callback.
                val adView = f as AboutBannerAdView
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the scope comes back from c, where the loop saved it just before
                    // suspending.
                    scope = c as CoroutineScope
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    scope = c as CoroutineScope
                }
                // Refresh the ad every 30 seconds while the scope is active
                while (CoroutineHelper.isActive(scope)) {
                    // Set on every pass, before the request is built, so the view is marked busy
                    // while a refresh is pending.
                    adView.isAlreadyDoing = true
                    // subscribeOn(io) makes the network call off the main thread. The main-thread
                    // scheduler is handed to ApiSingle together with the request.
                    val request = ApiUtils.getSolsaVelApiService()
                        .getPerformanceAds(
                            "1.62", "YOUR_APP_KEY", "JSON", "GET_SOLSAVEL_SHOWADS",
                            PreferenceStore(adView.context).getCountryId(), adView.adScreen, adView.adCategoryId, "5.9.6"
                        )
                        .subscribeOn(Schedulers.io())
                    val mainThread = MainThreadSchedulers.mainThread()
                    // Each pass replaces adDisposable with the newest subscription, so the view
                    // holds only the latest request.
                    adView.adDisposable = ApiSingle(request, mainThread, 1).subscribeNewResponse(AboutBannerAdCallback(adView, 1))
                    // Saves the scope and label 1 so the resume after delay restarts the while
                    // check with the same scope.
                    c = scope
                    b = 1
                    // Waits 30000 ms, 30 seconds, between requests. Cancelling the scope during
                    // the wait rethrows at throwOnFailure on resume, and a scope found inactive at
                    // the check ends the loop with Unit.
                    if (CoroutineHelper.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = c as CoroutineScope
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    scope = c as CoroutineScope
                }
                while (CoroutineHelper.isActive(scope)) {
                    // The list view is re-cast from f on each pass. The category is fixed, unlike
                    // tasks 2 and 4, which read it from the view.
                    val adView = f as BannerAdListView
                    val request = ApiUtils.getSolsaVelApiService()
                        .getPerformanceAds(
                            "1.62", "YOUR_APP_KEY", "JSON", "GET_SOLSAVEL_SHOWADS",
                            PreferenceStore(adView.context).getCountryId(), adView.adScreen, "float-10813", "5.9.6"
                        )
                        .subscribeOn(Schedulers.io())
                    val mainThread = MainThreadSchedulers.mainThread()
                    // Same refresh step as task 2, with the list view's own callback.
                    adView.adDisposable = ApiSingle(request, mainThread, 1).subscribeNewResponse(BannerAdHandler(adView, 1))
                    c = scope
                    b = 1
                    if (CoroutineHelper.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val adView = f as BannerAdView
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = c as CoroutineScope
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    scope = c as CoroutineScope
                }
                while (CoroutineHelper.isActive(scope)) {
                    adView.isAlreadyDoing = true
                    val request = ApiUtils.getSolsaVelApiService()
                        .getPerformanceAds(
                            "1.62", "YOUR_APP_KEY", "JSON", "GET_SOLSAVEL_SHOWADS",
                            PreferenceStore(adView.context).getCountryId(), adView.adScreen, adView.adCategoryId, "5.9.6"
                        )
                        .subscribeOn(Schedulers.io())
                    val mainThread = MainThreadSchedulers.mainThread()
                    // Same as task 2, for the banner view and its callback.
                    adView.adDisposable = ApiSingle(request, mainThread, 1).subscribeNewResponse(BannerAdCallback(adView, 1))
                    c = scope
                    b = 1
                    if (CoroutineHelper.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = c as CoroutineScope
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    scope = c as CoroutineScope
                }
                while (CoroutineHelper.isActive(scope)) {
                    // The view's adScreen picks the category on each pass, so a screen change
                    // takes effect at the next refresh.
                    val adView = f as BannerMediumAdListView
                    // Pick the ad category for the screen the list is shown on
                    val categoryId = when (adView.adScreen) {
                        "RINGTONES_VIDEOS" -> "float-7052"
                        "NOW_YOU_KNOW_VERTICAL_VIDEOS" -> "float-10815"
                        "CHAT_STORIES_VIDEOS" -> "float-10816"
                        "GET_LIKES" -> "float-10973"
                        else -> "float-7052"
                    }
                    val request = ApiUtils.getSolsaVelApiService()
                        .getPerformanceAds(
                            "1.62", "YOUR_APP_KEY", "JSON", "GET_SOLSAVEL_SHOWADS",
                            PreferenceStore(adView.context).getCountryId(), adView.adScreen, categoryId, "5.9.6"
                        )
                        .subscribeOn(Schedulers.io())
                    val mainThread = MainThreadSchedulers.mainThread()
                    adView.adDisposable = ApiSingle(request, mainThread, 1).subscribeNewResponse(BannerMediumAdListHandler(adView, 1))
                    c = scope
                    b = 1
                    if (CoroutineHelper.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                // Task 6 passes a fixed screen and category and ignores any screen fields on the
                // view.
                val adView = f as MoPubBannerAdView
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = c as CoroutineScope
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    scope = c as CoroutineScope
                }
                while (CoroutineHelper.isActive(scope)) {
                    adView.isAlreadyDoing = true
                    val request = ApiUtils.getSolsaVelApiService()
                        .getPerformanceAds(
                            "1.62", "YOUR_APP_KEY", "JSON", "GET_SOLSAVEL_SHOWADS",
                            PreferenceStore(adView.context).getCountryId(), "In-CallDialer", "float-7031", "5.9.6"
                        )
                        .subscribeOn(Schedulers.io())
                    val mainThread = MainThreadSchedulers.mainThread()
                    adView.adDisposable = ApiSingle(request, mainThread, 1).subscribeNewResponse(MoPubBannerAdLambda(adView, 1))
                    c = scope
                    b = 1
                    if (CoroutineHelper.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    // Task 7 hands the Uri in f, possibly null, to the repository of the
                    // ContactStore in c, with this lambda as continuation.
                    val repository = (c as ContactStore).repository
                    val uri = f as Uri?
                    b = 1
                    // A non-suspended return means processing finished at once and the task ends
                    // with Unit. Otherwise the repository resumes this lambda, which then takes
                    // the b == 1 branch.
                    if (repository.processUri(uri, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                // Task 8 waits 3000 ms, three seconds, then gives the handler's result text to the
                // callback in f and closes the progress dialog.
                val handler = c as VideoCallHandler
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    b = 1
                    if (CoroutineHelper.delay(3000L, this) === suspended) {
                        return suspended
                    }
                }
                // A null text skips the callback, but the dialog is still dismissed if present.
                val text = handler.resultText as String?
                if (text != null) {
                    (f as Function1<Any?, Any?>).invoke(text)
                }
                (handler.progressDialog as ProgressDialog?)?.dismiss()
                return Unit
            }
            9 -> {
                // Task 9 never suspends. It starts the sync lambda in a new scope built from the
                // receiver's context and returns Unit without waiting for it.
                ResultHolder.throwOnFailure(result)
                CoroutineHelper.launch(
                    CoroutineHelper.createScope((c as CoroutineScope).coroutineContext), null,
                    SyncSuspendLambda(f as ContactSyncAPIWorker, b, null), 3
                )
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    // Task 10 registers the producer receiver with the holder's tracker, then
                    // stays suspended until awaitClose returns. The producer's channel receives
                    // the states meanwhile.
                    val producer = c as CoroutineScopeLike
                    val holder = f as ChannelHolder
                    val entry = ChannelEntry(holder, producer)
                    val tracker = holder.tracker
                    // The lock makes the add, the first-listener start and the initial send one
                    // step, so two producers that register at once cannot both start tracking.
                    synchronized(tracker.lock) {
                        // ChannelEntry keeps identity equality, so a fresh entry is always added
                        // and the body always runs.
                        if ((tracker.listeners as LinkedHashSet<Any?>).add(entry)) {
                            // The first listener starts tracking
                            if ((tracker.listeners as LinkedHashSet<Any?>).size == 1) {
                                // The state is read before tracking starts, so the first listener
                                // gets a current value at once and not the old null.
                                tracker.currentState = tracker.readState()
                                Logger.get()
                                tracker.startTracking()
                            }
                            // Every new listener, first or not, gets the current state right after
                            // it registers.
                            entry.onStateChanged(tracker.currentState)
                        }
                    }
                    // Built after registration, with the same entry, and passed to awaitClose
                    // below.
                    val unregister = n_2(13, f as ChannelHolder, entry)
                    b = 1
                    // Label 1 is set first. The resume after awaitClose checks the outcome and
                    // ends the task with Unit.
                    if (suspend { HelperUtils.awaitClose(producer, unregister) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                // Task 11 waits three seconds, closes the dialog, updates the campaign view and
                // shares the video file in f once per activity.
                val activity = c as CampaignsDetailsActivity
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    b = 1
                    if (CoroutineHelper.delay(3000L, this) === suspended) {
                        return suspended
                    }
                }
                // The dialog may be null. The UI update is posted to the main thread in both
                // cases.
                activity.viewDialog?.dismiss()
                activity.runOnUiThread(CampaignViewUpdater(activity, 4))
                // Share the video only once
                if (!activity.isShared) {
                    val path = f as String
                    // Set before the share starts, so a later run of this task on the same
                    // activity skips sharing.
                    activity.isShared = true
                    val file = File(path)
                    val uri = if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(activity, Constants.get().fileProviderAuthority, file)
                    } else {
                        Uri.fromFile(file)
                    }
                    val builder = ShareCompat.IntentBuilder(activity)
                    builder.setStream(uri)
                    (builder.intent as Intent).setType("video/mp4")
                    // The builder's chooser intent is started, so the user picks the receiving app
                    // each time.
                    builder.setChooserTitle("Share video...")
                    activity.startActivity(builder.createChooserIntent())
                    // The follow-up SyncSuspendLambda work is launched in activity.lifecycleScope and is not awaited.
                    CoroutineHelper.launch(activity.lifecycleScope, null, SyncSuspendLambda(activity, null, 5), 3)
                }
                return Unit
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    // Task 12 collects the channel flow in f into the producer receiver. The task
                    // ends when collectTo returns or resumes.
                    val producer = c as CoroutineScopeLike
                    val flowHolder = f as FlowHolder
                    b = 1
                    // Label 1 is set first, so a suspended collectTo resumes into the b == 1
                    // branch, which checks the outcome and returns Unit.
                    if (suspend { flowHolder.collectTo(producer) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    // Task 13 passes the purchase list in f to the purchase handler in c and
                    // finishes when processPurchases does.
                    val manager = c as PurchaseHandler
                    val purchases = f as List<Nothing>
                    b = 1
                    if (suspend { manager.processPurchases(purchases) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    // Same steps as task 13: handler from c, purchase list from f, one suspension.
                    val handler = c as PurchaseHandler
                    val purchases = f as List<Nothing>
                    b = 1
                    if (suspend { handler.processPurchases(purchases) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            15 -> {
                // Tasks 15 to 17 wait 400 ms, then show the list or the empty text according to
                // the size of the paged list in c, read after the wait.
                val fragment = f as VideoGalleryFragment
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    b = 1
                    if (CoroutineHelper.delay(400L, this) === suspended) {
                        return suspended
                    }
                }
                // A size above 0 shows the content layout and recycler and hides the rest. Size 0
                // shows the layout with the empty text. Here binding!! throws if the fragment's
                // binding is null when the wait ends.
                if ((c as VideoViewInfoList<*>).size > 0) {
                    (fragment.binding!!.emptyContentView as EmptyContentView).visibility = View.GONE
                    (fragment.binding!!.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                    (fragment.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                    (fragment.binding!!.emptyText as TextView).visibility = View.GONE
                    (fragment.binding!!.scrollView as NestedScrollView).visibility = View.GONE
                } else {
                    (fragment.binding!!.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                    (fragment.binding!!.emptyContentView as EmptyContentView).visibility = View.GONE
                    (fragment.binding!!.emptyText as TextView).visibility = View.VISIBLE
                    (fragment.binding!!.scrollView as NestedScrollView).visibility = View.GONE
                    (fragment.binding!!.recyclerView as RecyclerView).visibility = View.GONE
                }
                return Unit
            }
            16 -> {
                // Same layout choice as task 15, but each access is a safe call, so a null binding
                // leaves every view unchanged and the task still ends with Unit.
                val fragment = f as GalleryFragment
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    b = 1
                    if (CoroutineHelper.delay(400L, this) === suspended) {
                        return suspended
                    }
                }
                // Example: a list of 3 items shows recycler and layout. An empty list shows the
                // empty text and hides recycler and scroll view.
                if ((c as VideoViewInfoList<*>).size > 0) {
                    (fragment.binding?.emptyContentView as EmptyContentView?)?.visibility = View.GONE
                    (fragment.binding?.contentLayout as ConstraintLayout?)?.visibility = View.VISIBLE
                    (fragment.binding?.recyclerView as RecyclerView?)?.visibility = View.VISIBLE
                    (fragment.binding?.emptyText as TextView?)?.visibility = View.GONE
                    (fragment.binding?.scrollView as NestedScrollView?)?.visibility = View.GONE
                } else {
                    (fragment.binding?.contentLayout as ConstraintLayout?)?.visibility = View.VISIBLE
                    (fragment.binding?.emptyContentView as EmptyContentView?)?.visibility = View.GONE
                    (fragment.binding?.emptyText as TextView?)?.visibility = View.VISIBLE
                    (fragment.binding?.scrollView as NestedScrollView?)?.visibility = View.GONE
                    (fragment.binding?.recyclerView as RecyclerView?)?.visibility = View.GONE
                }
                return Unit
            }
            else -> {
                // The default task, number 17 or any unlisted number. It behaves like task 16 and
                // also swaps in its own empty message.
                val fragment = f as WhatsappStatusFragment
                val suspended = COROUTINE_SUSPENDED
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    b = 1
                    if (CoroutineHelper.delay(400L, this) === suspended) {
                        return suspended
                    }
                }
                if ((c as VideoViewInfoList<*>).size > 0) {
                    (fragment.binding?.emptyContentView as EmptyContentView?)?.visibility = View.GONE
                    (fragment.binding?.contentLayout as ConstraintLayout?)?.visibility = View.VISIBLE
                    (fragment.binding?.recyclerView as RecyclerView?)?.visibility = View.VISIBLE
                    (fragment.binding?.emptyText as TextView?)?.visibility = View.GONE
                    (fragment.binding?.scrollView as NestedScrollView?)?.visibility = View.GONE
                } else {
                    (fragment.binding?.contentLayout as ConstraintLayout?)?.visibility = View.VISIBLE
                    (fragment.binding?.emptyContentView as EmptyContentView?)?.visibility = View.GONE
                    (fragment.binding?.emptyText as TextView?)?.visibility = View.VISIBLE
                    // Only the empty branch replaces the text, with the string resource, so a list
                    // that later has items keeps the last message set here.
                    fragment.binding?.let {
                        (it.emptyText as TextView).text = fragment.getText(R.string.video_list_empty_whatsapp)
                    }
                    (fragment.binding?.scrollView as NestedScrollView?)?.visibility = View.GONE
                    (fragment.binding?.recyclerView as RecyclerView?)?.visibility = View.GONE
                }
                return Unit
            }
        }
    }
}

// The scope of a channel producer (kotlinx.coroutines' ProducerScope), any element type.
private typealias CoroutineScopeLike = kotlinx.coroutines.channels.ProducerScope<Any?>

// kotlinx.coroutines' channel-backed flow, which collects itself into a producer scope (collectTo).
private typealias FlowHolder = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>

/**
 * The owner of task 7 of [t_2]: its [repository] processes a picked contacts Uri. processUri
 * returns COROUTINE_SUSPENDED when it suspends and resumes the given continuation when done.
 */
class ContactStore(@JvmField val repository: Repository) {
    // Task 7 passes its t_2 instance as the continuation and compares the return value with
    // COROUTINE_SUSPENDED.
    interface Repository {
        fun processUri(uri: Uri?, continuation: Continuation<Any?>): Any?
    }
}

/**
 * A constraint check (see n0_2.kt) as task 10 of [t_2] follows it: a [tracker] whose state changes
 * are sent to each producer registered as a [ChannelEntry]. The first listener starts tracking
 * (task 10), the last one to leave stops it (androidx.fragment.app.n_2 kind 13).
 */
abstract class ChannelHolder(@JvmField val tracker: Tracker) : ConstraintCheck {
    /**
     * Shared by every producer following one holder. lock guards both listeners and currentState,
     * and task 10 and setState take it.
     */
    abstract class Tracker {
        @JvmField val lock = Any()
        /**
         * A set in insertion order, so setState notifies listeners in the order they registered.
         */
        @JvmField val listeners: MutableSet<ChannelEntry> = LinkedHashSet()
        /**
         * Null until the first listener's readState. After that it changes only through setState.
         */
        @JvmField var currentState: Any? = null

        /**
         * Called under lock by task 10, only when the first listener registers.
         */
        abstract fun readState(): Any?
        abstract fun startTracking()
        abstract fun stopTracking()

        /** Stores a new state and hands it to every listener registered now. */
        fun setState(state: Any?) {
            // The check and the update run under lock. Listeners are copied so they get the state
            // after the lock is released, and a listener that registers or leaves meanwhile does
            // not disturb the loop.
            val entries = synchronized(lock) {
                // An equal state is ignored. Example: A then A notifies once, and A, B, A notifies
                // three times. The return leaves setState itself, because synchronized is inline.
                if (currentState == state) return
                currentState = state
                ArrayList(listeners)
            }
            // Each listener in the copied list gets the new state, even one removed after the copy
            // was taken.
            for (entry in entries) {
                entry.onStateChanged(state)
            }
        }
    }
}

/** One producer following a [ChannelHolder]'s tracker: each state goes into its channel. */
class ChannelEntry(@JvmField val holder: ChannelHolder, @JvmField val producer: kotlinx.coroutines.channels.ProducerScope<Any?>) {
    /**
     * trySend never suspends, so it is safe to call under the tracker's lock. If the channel is
     * full or closed, that state is dropped and the call returns normally.
     */
    fun onStateChanged(state: Any?) {
        producer.channel.trySend(state)
    }
}
