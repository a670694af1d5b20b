/*
 * Runs one of many small jobs, chosen by taskId, against target, and casts target to the type that
 * branch expects, so an id paired with the wrong object fails with ClassCastException at run time.
 * Most branches are a single call on UI, dialer, player or loader objects. The longer work lives
 * in three private methods: delegateWork starts a delegate worker under constraint tracking,
 * sendCapiEvents turns a Graph request into Conversions API events, queues them and posts a batch,
 * and deliverMessage hands a player message to its target. The private objects and extensions
 * below the class reach into library state, several through reflection, and the small classes at
 * the end are the types some branches cast target to. Kind 15 creates a further instance with kind
 * 16, which cancels its tracking job once the worker's result completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tasks

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.work.impl.workers.ConstraintTrackingWorker
import anim.TableInterpolator
import app.ui.callbacks.CallbackRouter
import callui.SmsAnswerFragment
import app.missedcall.CallLogFragment
import com.facebook.appevents.cloudbridge.CustomEventField as CustomField
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField as DataField
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.welvoRia.HowShareWorksActivity
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity
import com.aldevan.solsavel.voicemail.impl.settings.VoicemailChangePinActivity
import com.aldevan.solsavel.voicemail.impl.transcribe.TranscriptionService
import com.facebook.LoggingBehavior
import com.facebook.GraphRequest
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import androidx.core.os.BuildCompat
import app.fensatix.FensaTixReporter
import deferred.DeferredCall
import app.media.parse.TaggedDelegate
import dialer.AnswerScreenPresenter
import app.actions2.InCallPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import app.video3.FavouriteVideoFragment
import app.gpu.GpuListenerAdapter
import items.ItemClickListener
import items.ListItem
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Semaphore
import app.logging.Loggers
import com.google.android.exoplayer2.util.Log as PlayerLog
import model.ArgHolder
import app.campaign.ui.CallbackDispatcher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pending.PendingCounter
import pending.ViewAction
import com.google.android.exoplayer2.PlayerMessage as Message
import com.google.android.exoplayer2.ExoPlayerImplInternal as PlaybackLoop
import com.google.android.exoplayer2.ExoPlaybackException as PlayerError
import app.ui.anim.CountdownBarView
import app.editor.events.VideoRecordActivity
import app.core.ServiceHelper
import app.sheet.SheetAnimatorListener
import app.logging.Log2 as LogUtil
import app.call.VideoCallHandler
import app.logging.Log2

/**
 * Runs one of several deferred tasks, selected by [taskId], against [target].
 */
class TaskRunnable(
    val target: Any,
    val taskId: Int,
) : Runnable {

    /** Runs task 3 against the given activity. */
    constructor(activity: VoicemailChangePinActivity) : this(activity, 3)

    /** Delivers the given message on this thread. */
    constructor(loop: PlaybackLoop, message: Message) : this(message, 27)

    /**
     * Only taskId picks the branch, and target is cast inside each branch, so whoever built this
     * instance must have paired the id with the matching object. Any id not listed, negative ones
     * included, falls to the else branch and runs target as a PlaybackWorker.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val adapter = target as DropdownIconDelegate
                // Reads whether the drop-down list is open right now, then copies that into both
                // the icon's checked state and the stored flag, so the two agree with the popup
                // after it has opened or closed.
                val isShowing: Boolean = adapter.autoCompleteView.isPopupShowing()
                adapter.setIconChecked(isShowing)
                adapter.dropdownShowing = isShowing
            }
            // Asks for a new layout pass of the layout's EditText, which f returns with a non-null
            // assertion, so a layout without an edit text throws here.
            1 -> (target as TextInputLayout).f.requestLayout()
            2 -> {
                val handler = target as VideoCallHandler
                // The dialog is read and safely cast three times. When it is null each step is
                // skipped and nothing is shown. The title and determinate mode are set before
                // show, so the dialog appears with them already applied.
                val progress = handler.progressDialog as ProgressDialog?
                progress?.setTitle("Downloading Video...")
                val progress2 = handler.progressDialog as ProgressDialog?
                progress2?.setIndeterminate(false)
                val progress3 = handler.progressDialog as ProgressDialog?
                progress3?.show()
            }
            3 -> Loggers.get(target as VoicemailChangePinActivity)
            4 -> (target as AddCallFlow).refresh()
            5 -> {
                val presenter = target as AnswerScreenPresenter
                val `in` = presenter.fragment
                // Only a fragment that is still visible counts as an unanswered call. In that case
                // the in-call activity, if one exists, gets onAnswerTimeout. Otherwise the timeout
                // is only logged at the lower level and nothing else happens.
                if (`in`.isVisible) {
                    LogUtil.log(4, "AnswerScreenPresenter.addTimeoutCheck", "accept/reject call timed out")
                    val inCall = InCallPresenter.getInstance().inCallActivity
                    inCall?.onAnswerTimeout()
                } else {
                    LogUtil.log(3, "AnswerScreenPresenter.addTimeoutCheck", "accept/reject call timed out, do nothing")
                }
            }
            6 -> (target as CarouselLayoutManager).p0()
            7 -> (target as SmsAnswerFragment).dismissAnswer()
            8 -> {
                val managerProvider = target as ViewHolderAdapter
                // Starts loader id 1, or reuses it, with no arguments and the adapter as its
                // callbacks. LoaderManager.initLoader keeps an existing loader with the same id,
                // so running this again does not start a second query.
                managerProvider.loaderManager.initLoader(1, null, managerProvider)
            }
            9 -> {
                val activity = target as VideoRecordActivity
                val wrapperView = activity.findViewById<FrameLayout>(R.id.wrap_view)
                val videoTimeline = activity.findViewById<FrameLayout>(R.id.video_progress)
                // The bar is built on the application context and stored through countdownText,
                // which writes the activity's videoTimeline. It is placed in the video_progress
                // frame before its limit is set.
                val countdown = CountdownBarView(activity.applicationContext)
                activity.countdownText = countdown
                videoTimeline.addView(countdown)
                // The limit is the record time in seconds scaled by 1000, so 15 becomes 15000.
                activity.countdownText.setMaxTime(VideoRecordActivity.maxRecordSeconds * 1000)
                // The bar stays hidden until recording shows it. INVISIBLE keeps its space in the
                // frame.
                activity.countdownText.setVisibility(View.INVISIBLE)
                // The old preview is removed and the field cleared before the new GL surface is
                // built, so the wrapper never holds two surfaces.
                wrapperView.removeAllViews()
                activity.glSurface = null
                val glView = GpuListenerAdapter(activity.applicationContext, null)
                // The adapter is its own touch listener and hands touches on to the CallbackRouter
                // set below, which is made for the activity with kind 16.
                glView.setOnTouchListener(glView)
                activity.glSurface = glView
                glView.setTouchListener(CallbackRouter(activity, 16))
                // The surface is added last, after its listeners are set, so it only appears fully
                // wired.
                wrapperView.addView(activity.glSurface)
            }
            // target is a TaggedDelegate whose target field holds the recording activity, and the
            // camera is started on that activity.
            10 -> ((target as TaggedDelegate).target as VideoRecordActivity).startCamera()
            11 -> {
                // binding holds the image as first and the scroll view as second; when binding is
                // null every size falls back to 0. The reveal is centred at the image's horizontal
                // middle on its top edge and grows from radius 0 to MAX_REVEAL_SCALE times the
                // larger side, so a 200 by 300 image reaches 1500.
                val activity = target as HowShareWorksActivity
                // Circular reveal animation
                val anim: Animator = ViewAnimationUtils.createCircularReveal(
                    activity.binding?.first as ImageView?,
                    activity.binding?.let { (it.first as ImageView).getWidth() / 2 } ?: 0, 0, 0f,
                    (MAX_REVEAL_SCALE * maxOf(
                        activity.binding?.let { (it.first as ImageView).getWidth() } ?: 0,
                        activity.binding?.let { (it.first as ImageView).getHeight() } ?: 0
                    ))
                )
                // Stretched over 50000 ms with the table interpolator, the reveal starts after a
                // 500 ms delay.
                anim.setDuration(50000)
                anim.interpolator = TableInterpolator(2)
                anim.startDelay = 500
                anim.start()
                // Two animators drive the same scrollY property: one scrolls down to the image's
                // bottom from 2000 to 4000 ms, the other back up to its top from 3000 to 5000 ms,
                // so they overlap for one second.
                val scrollView = activity.binding?.second as ScrollView?
                val a1 = ObjectAnimator.ofInt(
                    scrollView, "scrollY",
                    activity.binding?.let { (it.first as ImageView).getBottom() } ?: 0
                )
                a1.setDuration(2000)
                a1.setStartDelay(2000.toLong())
                a1.start()

                val a2 = ObjectAnimator.ofInt(
                    scrollView, "scrollY",
                    activity.binding?.let { (it.first as ImageView).getTop() } ?: 0
                )
                a2.setDuration(2000)
                a2.setStartDelay(3000.toLong())
                a2.start()
                // The listener, made with the activity and kind 7, is attached only after start
                // has been called.
                anim.addListener(SheetAnimatorListener(activity, 7))
            }
            12 -> {
                val activity = target as SubscriptionDialogActivity
                val intent = activity.intent
                // Builds a restart intent for this activity's own component. setFlags replaces the
                // flags that makeRestartActivityTask set with exactly NEW_TASK and CLEAR_TASK, so
                // the current task is cleared and the component starts as its new root.
                val mainIntent = Intent.makeRestartActivityTask(
                    intent?.component
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(mainIntent)
            }
            13 -> {
                val pending = target as PendingCounter
                // Every read and write of the counter happens under its lock, so concurrent runs
                // each count once, and nothing changes after cancellation. Each run takes one from
                // remaining. From 1 it reaches 0 and completes. A run that drives it below zero,
                // say from 0 to -1, fails it with IllegalStateException instead.
                synchronized(pending.lock) {
                    if (!pending.cancelled) {
                        pending.remaining--
                        if (pending.remaining <= 0) {
                            if (pending.remaining < 0) {
                                pending.fail(IllegalStateException())
                            } else {
                                pending.complete()
                            }
                        }
                    }
                }
            }
            14 -> sendCapiEvents(target as GraphRequest)
            15 -> delegateWork()
            // Cancelling this job ends the constraint tracking started for kind 15 (see
            // Listeners.listen). Kind 15 queues this run once the worker's result completes.
            16 -> (target as Job).cancel(null)
            17 -> {
                val tracker = target as EventTask
                // The task runs only while the reporter has not marked EventTask. Any Throwable is
                // handed to the reporter and not rethrown, so the calling thread carries on.
                if (!FensaTixReporter.isReported(EventTask::class.java)) {
                    try {
                        tracker.execute()
                    } catch (th: Throwable) {
                        FensaTixReporter.reportException(EventTask::class.java, th)
                    }
                }
            }
            18 -> StreamUtils.process(target as ByteArrayInputStream)
            19 -> {
                val loader = target as AnimatedDrawable
                // The single permit is held while the root layer takes the animator's current
                // progress, so this update never overlaps another holder of the permit. Without a
                // root layer nothing is done.
                val semaphore: Semaphore = loader.renderSemaphore
                val rootLayer = loader.rootLayer
                if (rootLayer != null) {
                    try {
                        semaphore.acquire()
                        rootLayer.setProgress(loader.animator.currentProgress())
                    } catch (ex: InterruptedException) {
                        // Interruption is ignored; the permit is released below.
                    } finally {
                        semaphore.release()
                    }
                }
            }
            20 -> notifyResults()
            21 -> {
                // target is a TaggedHolder whose second slot holds the fragment. The fragment's
                // dialog is used directly, so it must exist when this runs.
                val fragment = (target as app.holder2.TaggedHolder).second as FavouriteVideoFragment
                fragment.progressDialog.setTitle("Downloading Video...")
                fragment.progressDialog.setIndeterminate(false)
                fragment.progressDialog.show()
            }
            22 -> {
                val helper = target as ServiceHelper
                // The client must be a ClientImpl or the cast throws. A fresh HelperCallback with
                // kind 11 is registered on each run. ClientImpl keeps callbacks in a set, but
                // HelperCallback has no equals of its own, so repeated runs add separate entries.
                val cls = (helper.client as Client)
                val initCallback = HelperCallback(helper, 11)
                (cls as ClientImpl).register(initCallback)
            }
            23 -> {
                val args = target as ArgHolder
                // args must carry both the context and the voicemail URI, or these casts throw.
                val context = args.context as Context
                val voicemailUri = args.uri as Uri
                // Scheduling happens only on O and later. Older releases log that transcription is
                // not supported and then also reach the failure log below.
                if (BuildCompat.isAtLeastO()) {
                    LogUtil.log(4, "TranscriptionService.transcribeVoicemail", "scheduling transcription")
                    val component = ComponentName(context, TranscriptionService::class.java)
                    // The job uses id 203 for TranscriptionService and may run at once on any
                    // network. The voicemail is attached as a work item instead of being put in
                    // the JobInfo itself.
                    val builder = JobInfo.Builder(203, component)
                        .setMinimumLatency(0)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    val scheduler = context.getSystemService(JobScheduler::class.java)!!
                    val workIntent = Intent()
                    // The URI travels in the work item's intent under the extra_voicemail_uri key.
                    workIntent.putExtra("extra_voicemail_uri", voicemailUri)
                    val workItem: JobWorkItem = JobWorkItem(workIntent)
                    // Only RESULT_SUCCESS returns early. A failed enqueue falls through to the
                    // failure log.
                    if (scheduler.enqueue(builder.build(), workItem) == JobScheduler.RESULT_SUCCESS) {
                        return
                    }
                } else {
                    LogUtil.log(4, "TranscriptionService.transcribeVoicemail", "not supported")
                }
                Log2.log(
                    "VoicemailFetchedCallback",
                    String.format("Failed to schedule transcription for %s", voicemailUri)
                )
            }
            // The DeferredCall's receiver must be the call log fragment, which reloads its data.
            24 -> ((target as DeferredCall).receiver as CallLogFragment).refreshData()
            25 -> {
                val timeBar = target as DefaultTimeBar
                // Ends the scrub with canceled set to false, through the reflective d below.
                timeBar.d(false)
            }
            26 -> {
                val action = target as ViewAction
                // When the listener is null the click is dropped. Otherwise the item and view are
                // passed on with true as the third argument.
                val prefs = action.listener as ItemClickListener?
                prefs?.onItemClick(
                    action.item as ListItem,
                    action.view as View, true
                )
            }
            27 -> deliverMessage()
            28 -> {
                val manager = target as SessionManager
                // The session is closed only when its state is neither finished nor cancelled, so
                // a second run does not close it again. pendingTask is cleared in every case, even
                // without a session, so the manager no longer holds this task.
                val binding = manager.session
                if (binding != null) {
                    val lifecycle = binding.state as SessionState
                    if (!lifecycle.finished && !lifecycle.cancelled) {
                        binding.close()
                    }
                }
                manager.pendingTask = null
            }
            else -> (target as PlaybackWorker).execute()
        }
    }

    /**
     * Starts the delegate worker for kind 15 and settles the worker's result future f on every
     * exit path. A missing class name, delegate or WorkSpec gives failure, unmet constraints give
     * retry, and otherwise ResultForwarder passes on the delegate's own result. It returns at once
     * when the result was already cancelled.
     */
    private fun delegateWork() {
        val worker = target as ConstraintTrackingWorker
        if (worker.f.value is CancelledMarker) {
            return
        }
        // The delegate class name comes from the worker's input data; null and empty both lead to
        // the failure at the end.
        val delegateClassName =
            worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        val logger = androidx.work.Logger.get()

        if (!delegateClassName.isNullOrEmpty()) {
            // q stores the delegate that the factory creates, falling back to the default worker
            // factory by class name. A null delegate fails the worker.
            worker.q = worker.workerFactory.a(worker.applicationContext, delegateClassName, worker.a)
            if (worker.q == null) {
                worker.f.set(androidx.work.ListenableWorker.Result.failure())
                return
            }

            val runtime = WorkRuntime.of(worker.applicationContext)
            // The WorkSpec is looked up by the worker's id string. Without it there are no
            // constraints to check, so the worker fails.
            val workSpec = runtime.database.specDao().getSpec(worker.id.toString())
            if (workSpec == null) {
                worker.f.set(androidx.work.ListenableWorker.Result.failure())
                return
            }

            val constraintsTracker = ConstraintChecker(runtime.trackers)
            val dispatcher = (runtime.taskExecutor as Components).dispatcher
            // listen starts a tracker for the spec, with the worker as its callback, and returns a
            // job whose cancellation stops it. The result future's listener runs TaskRunnable kind
            // 16 inline on whichever thread completes the future, so tracking stops as soon as any
            // path sets the result.
            val job = Listeners.listen(constraintsTracker, workSpec, dispatcher, worker)
            worker.f.addListener(TaskRunnable(job, 16), SimpleExecutor(3))
            // areMet asks the tracker that listen stored, so it must come after listen; a checker
            // without a tracker reports true.
            if (constraintsTracker.areMet(workSpec)) {
                try {
                    // startWork's future is handed to ResultForwarder, which runs on the worker's
                    // background executor and either copies the result or asks for a retry.
                    val delegateFuture = worker.q!!.startWork()
                    delegateFuture.addListener(ResultForwarder(7, worker, delegateFuture), worker.backgroundExecutor)
                } catch (e: Throwable) {
                    // When starting the delegate throws, the result depends on whether the tracker
                    // has meanwhile flagged unmet constraints: retry in that case, failure
                    // otherwise. The flag is read under lock b.
                    synchronized(worker.b) {
                        if (worker.c) {
                            worker.f.set(androidx.work.ListenableWorker.Result.retry())
                        } else {
                            worker.f.set(androidx.work.ListenableWorker.Result.failure())
                        }
                    }
                }
                return
            }
            // The constraints did not hold at start, so the worker asks for a retry and the
            // delegate is never started.
            worker.f.set(androidx.work.ListenableWorker.Result.retry())
            return
        }

        logger.error(WorkerTags.TAG, "No worker to delegate to.")
        worker.f.set(androidx.work.ListenableWorker.Result.failure())
    }

    private fun notifyResults() {
        val handler = target as ResultTask
        val result = handler.result ?: return
        val value = result.value
        if (value != null) {
            synchronized(handler) {
                for (callback in ArrayList(handler.listeners)) {
                    callback.onResult(value)
                }
            }
        } else {
            handler.notifyFailure(result.exception)
        }
    }

    /**
     * Turns a Graph app-events request into Conversions API events, appends them to the shared
     * queue and posts up to ten events from the front of the queue to the gateway. It returns
     * without sending when the path, the credentials or the request data are unusable, or when the
     * event type yields no events.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sendCapiEvents(request: GraphRequest) {
        val loggingBehavior = LoggingBehavior.APP_EVENTS
        val errorBehavior = LoggingBehavior.DEVELOPER_ERRORS

        // The graph path must split on slashes into exactly two parts, such as an id and an edge.
        // A path of one part or three parts is logged and dropped.
        val graphPathComponents: List<String>? = request.b?.split("/")
        if (graphPathComponents == null || graphPathComponents.size != 2) {
            Logger.log(
                errorBehavior, "CAPITransformerWebRequests",
                "\n GraphPathComponents Error when logging: \n%s",
                request
            )
            return
        }

        val capiRequestURL: String
        try {
            // Reading the credentials throws until they are set, and the catch turns that into a
            // log entry and a return. The URL is the server URL followed by /capi/, the pixel id
            // and /events.
            val cloudBridgeCredentials = CapiRequests.credentials
            capiRequestURL = cloudBridgeCredentials.serverUrl + "/capi/" + cloudBridgeCredentials.pixelId + "/events"
        } catch (e: UninitializedPropertyAccessException) {
            Logger.log(
                errorBehavior, "CAPITransformerWebRequests",
                "\n Credentials not initialized Error when logging: \n%s",
                e
            )
            return
        }

        val baseDictionary = request.c
        val capiData: List<Map<String, Any?>>?
        if (baseDictionary != null) {
            // The request's graph object becomes a mutable map, and the request tag is added under
            // custom_events, where the custom-events branch below looks for it.
            val requestDataMap = Utility.convertJSONObjectToHashMap(baseDictionary).toMutableMap()
            requestDataMap["custom_events"] = request.e as Any

            // Each entry is written as key : value on its own line for the app-events log; this
            // has no effect on what is sent.
            val requestData = StringBuilder()
            for (key in requestDataMap.keys) {
                requestData.append(key)
                requestData.append(" : ")
                requestData.append(requestDataMap[key])
                requestData.append(System.getProperty("line.separator"))
            }
            Logger.log(
                loggingBehavior, "CAPITransformerWebRequests",
                "\nGraph Request data: \n\n%s \n\n", requestData
            )

            val userData: MutableMap<String, Any?> = LinkedHashMap()
            val appData: MutableMap<String, Any?> = LinkedHashMap()
            val customData = ArrayList<Map<String, Any?>>()
            val requestParameters: MutableMap<String, Any?> = LinkedHashMap()
            // The event key must hold a string, and its value picks the event type.
            val eventName = requestDataMap["event"] as String
            // 1 = app install, 2 = custom app events, 3 = anything else
            val eventType = when (eventName) {
                "MOBILE_APP_INSTALL" -> 1
                "CUSTOM_APP_EVENTS" -> 2
                else -> 3
            }
            // Type 3 maps no fields and leaves capiData null, so nothing is queued or sent.
            if (eventType != 3) {
                for ((key, value) in requestDataMap) {
                    // A key that matches the raw value of a user-and-app data field is routed by
                    // that field's mapping; keys that match no field go to the else branch.
                    val dataField = DataField.values().find {
                        it.rawValue == key
                    }
                    if (dataField != null) {
                        val fieldValue = value as Any
                        val mapping = CapiTransformer.fieldMappings[dataField]
                        // A mapping whose section is 0 (none) is skipped. Otherwise the section's
                        // ordinal picks the target: 0 goes to user data and 1 to app data.
                        // USER_DATA itself is a JSON string whose entries are merged into
                        // userData, and a parse error is logged and the field dropped. Other
                        // fields are stored under their Conversions API names.
                        if (mapping != null && mapping.section != 0) {
                            val section = EnumOrdinals.ordinal(mapping.section)
                            if (section == 0) {
                                if (dataField == DataField.USER_DATA) {
                                    try {
                                        userData.putAll(
                                            Utility.convertJSONObjectToHashMap(JSONObject(fieldValue as String))
                                        )
                                    } catch (e: JSONException) {
                                        Logger.log(
                                            loggingBehavior,
                                            "AppEventsConversionsAPITransformer",
                                            "\n transformEvents JSONException: \n%s\n%s",
                                            fieldValue, e
                                        )
                                    }
                                } else {
                                    val userMapping = CapiTransformer.fieldMappings[dataField]
                                    if (userMapping != null && userMapping.field != 0) {
                                        userData[FieldNames.fieldKey(userMapping.field)] = fieldValue
                                    }
                                }
                            } else if (section == 1) {
                                val appMapping = CapiTransformer.fieldMappings[dataField]
                                if (appMapping != null && appMapping.field != 0) {
                                    appData[FieldNames.fieldKey(appMapping.field)] = fieldValue
                                }
                            }
                        }
                    } else {
                        // A key that is not a data field counts as the custom-events list only for
                        // type 2, when the key is custom_events and its value is a string. Any
                        // other such key is kept in requestParameters only if it is one of the
                        // three data processing option keys, and dropped otherwise.
                        val isCustomData = key == "custom_events"
                        val isString = value is String
                        if (eventType != 2 || !isCustomData || !isString) {
                            // Keep only the data processing options among the remaining keys
                            var option = 0
                            // The candidates are the carried values 1 to 3, each turned into its
                            // option key, and the first key equal to the current one wins.
                            for (candidate in EnumOrdinals.values(3)) {
                                val optionKey = when (candidate) {
                                    1 -> "data_processing_options"
                                    2 -> "data_processing_options_country"
                                    3 -> "data_processing_options_state"
                                    else -> throw NullPointerException()
                                }
                                if (optionKey == key) {
                                    option = candidate
                                    break
                                }
                            }
                            if (option != 0) {
                                requestParameters[key] = value
                            }
                            continue
                        }

                        val eventsJson = value as String
                        val customProperties = ArrayList<Map<String, Any?>>()
                        var parseFailed = false
                        try {
                            // The string must be a JSON array whose elements are JSON object
                            // strings, and each element becomes a map. Any parse error is logged
                            // and the whole custom-events list is skipped, including objects
                            // parsed before the error.
                            for (eventString in Utility.convertJSONArrayToList(JSONArray(eventsJson))) {
                                customProperties.add(Utility.convertJSONObjectToHashMap(JSONObject(eventString)))
                            }
                        } catch (e: JSONException) {
                            Logger.log(
                                loggingBehavior,
                                "AppEventsConversionsAPITransformer",
                                "\n transformEvents JSONException: \n%s\n%s",
                                eventsJson, e
                            )
                            parseFailed = true
                        }

                        if (!parseFailed && !customProperties.isEmpty()) {
                            val transformedEvents = ArrayList<Map<String, Any?>>()
                            // Each Graph event becomes one Conversions API event, keeping only
                            // properties that match a custom event field with a known mapping.
                            // Section 0 fields go to the event's top level: the event name,
                            // renamed to its Conversions API name when standardEvents lists it,
                            // and the event time, passed through transformValue. Section 3 fields
                            // go to custom_data after transformValue.
                            for (graphEvent in customProperties) {
                                val eventCustomData: MutableMap<String, Any?> = LinkedHashMap()
                                val event: MutableMap<String, Any?> = LinkedHashMap()

                                for (propertyKey in graphEvent.keys) {
                                    val customField = CustomField.values().find {
                                        it.rawValue == propertyKey
                                    }
                                    val customPropertyConst =
                                        if (customField != null) CapiTransformer.customFieldMappings[customField] else null
                                    if (customField != null && customPropertyConst != null) {
                                        val fieldId = customPropertyConst.field
                                        val section = customPropertyConst.section
                                        if (section == 0) {
                                            try {
                                                val capiField = FieldNames.customFieldKey(fieldId)
                                                if (customField == CustomField.EVENT_NAME &&
                                                    graphEvent[propertyKey] as String? != null
                                                ) {
                                                    var capiEventName = graphEvent[propertyKey] as String
                                                    if (CapiTransformer.standardEvents.containsKey(capiEventName)) {
                                                        val standardEvent = CapiTransformer.standardEvents[capiEventName]
                                                        capiEventName = if (standardEvent != null) standardEvent.capiName else ""
                                                    }
                                                    event[capiField] = capiEventName
                                                    continue
                                                }
                                                // For a time of another type the as Int? cast throws
                                                // ClassCastException, which is caught and logged,
                                                // and that property is left out of the event.
                                                if (customField == CustomField.EVENT_TIME &&
                                                    graphEvent[propertyKey] as Int? != null
                                                ) {
                                                    event[capiField] = CapiTransformer.transformValue(
                                                        graphEvent[propertyKey] as Any, propertyKey
                                                    ) as Any
                                                }
                                            } catch (e: ClassCastException) {
                                                Logger.log(
                                                    loggingBehavior,
                                                    "AppEventsConversionsAPITransformer",
                                                    "\n transformEvents ClassCastException: \n %s ",
                                                    e.stackTraceToString()
                                                )
                                            }
                                        } else if (section == 3) {
                                            val capiField = FieldNames.customFieldKey(fieldId)
                                            eventCustomData[capiField] = CapiTransformer.transformValue(
                                                graphEvent[propertyKey] as Any, propertyKey
                                            ) as Any
                                        }
                                    }
                                }

                                // custom_data is added only when at least one section 3 property
                                // was found. An event with no matching properties is still added,
                                // as an empty map.
                                if (!eventCustomData.isEmpty()) {
                                    event["custom_data"] = eventCustomData
                                }
                                transformedEvents.add(event)
                            }
                            customData.addAll(transformedEvents)
                        }
                    }
                }
            }

            // Build item graph request
            if (eventType != 3) {
                // install_timestamp is used only by the install path below.
                val updateTime = requestDataMap["install_timestamp"]
                // Set the action source for all events regardless of type
                val commonParameters: MutableMap<String, Any?> = LinkedHashMap()
                commonParameters["action_source"] = "app"
                commonParameters["user_data"] = userData
                commonParameters["app_data"] = appData
                commonParameters.putAll(requestParameters)
                // The type's ordinal picks the shape: 0 for install and 1 for custom events.
                // Custom events give one entry per transformed event, with the event's keys copied
                // after the common ones so they win on equal keys; with no transformed events
                // nothing is sent. An install gives a single MobileAppInstall event timed by
                // install_timestamp, or nothing when the timestamp is missing.
                val typeOrdinal = EnumOrdinals.ordinal(eventType)
                capiData = if (typeOrdinal != 0) {
                    if (typeOrdinal == 1 && !customData.isEmpty()) {
                        val batchEvents = ArrayList<Map<String, Any?>>()
                        for (event in customData) {
                            val graphRequest: MutableMap<String, Any?> = LinkedHashMap()
                            graphRequest.putAll(commonParameters)
                            graphRequest.putAll(event)
                            batchEvents.add(graphRequest)
                        }
                        batchEvents
                    } else {
                        null
                    }
                } else if (updateTime != null) {
                    // override graph request as MobileAppInstall
                    val installEvent: MutableMap<String, Any?> = LinkedHashMap()
                    installEvent.putAll(commonParameters)
                    installEvent["event_name"] = "MobileAppInstall"
                    installEvent["event_time"] = updateTime
                    listOf(installEvent)
                } else {
                    null
                }
            } else {
                capiData = null
            }
        } else {
            capiData = null
        }

        if (capiData == null) {
            return
        }
        // New events join the end of the shared queue, behind any left over from earlier calls.
        CapiRequests.events.addAll(capiData as Collection<Map<String, Any>>)

        // Ensure the list doesn't exceed the max size
        val excessEvents = maxOf(0, CapiRequests.events.size - 1000)
        if (excessEvents > 0) {
            CapiRequests.events = CapiRequests.events.drop(excessEvents) as MutableList<Map<String, Any>>
        }

        // Send the first events in the queue
        val eventsLimit = minOf(CapiRequests.events.size, 10)
        val eventsInRequest = CapiRequests.events.slice(0 until eventsLimit)
        // Remove any events sent in this request from the queue
        CapiRequests.events.subList(0, eventsLimit).clear()

        val capiJSONObject = JSONArray(eventsInRequest)
        val capiBodyData: MutableMap<String, Any?> = LinkedHashMap()

        // The body is a JSON object whose data holds the event array and whose accessKey holds the
        // credential's key.
        capiBodyData["data"] = capiJSONObject
        capiBodyData["accessKey"] = CapiRequests.credentials.accessKey

        val capiBodyString = JSONObject(capiBodyData)
            .toString()

        val headers = mapOf("Content-Type" to "application/json")
        val responseHandler = ResponseHandler(eventsInRequest, 0)

        try {
            // create the http request
            val connection = URL(capiRequestURL).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            for (key in headers.keys) {
                connection.setRequestProperty(key, headers[key])
            }
            // Output is enabled because the method is POST. The 60000 ms limit applies to
            // connecting only, not to reading.
            connection.setDoOutput(connection.requestMethod == "POST" || connection.requestMethod == "PUT")

            connection.setConnectTimeout(60000)

            val out2 = BufferedOutputStream(connection.getOutputStream())
            val writer = BufferedWriter(OutputStreamWriter(out2, "UTF-8"))
            writer.write(capiBodyString)
            writer.flush()
            writer.close()
            out2.close()

            // Parse the HTTP Response and call the completion
            val sb = StringBuilder()
            // The body is read only for codes in acceptedCodes; any other code gives an empty
            // string. Either way the code reaches the response handler.
            if (CapiRequests.acceptedCodes.contains(connection.responseCode)) {
                BufferedReader(
                    InputStreamReader(
                        connection.inputStream,
                        "UTF-8"
                    )
                ).use { br ->
                    var sbLine: String?
                    while (br.readLine().also { sbLine = it } != null) {
                        sb.append(sbLine)
                    }
                }
            }
            val responseString = sb.toString()

            Logger.log(
                loggingBehavior, "CAPITransformerWebRequests",
                "\nResponse Received: \n%s\n%s", responseString, connection.responseCode
            )

            responseHandler.invoke(responseString, connection.responseCode)
        } catch (e: UnknownHostException) {
            Logger.log(
                loggingBehavior, "CAPITransformerWebRequests",
                "Connection failed, retrying: \n%s", e.toString()
            )
            responseHandler.invoke(null, 503)
        } catch (e: IOException) {
            Logger.log(
                errorBehavior, "CAPITransformerWebRequests",
                "Send to server failed: \n%s", e.toString()
            )
        }
    }

    /**
     * Delivers a player message to its target on the current thread unless the message was
     * cancelled. The empty synchronized block waits until no other thread holds the message's
     * monitor before delivering. markAsProcessed runs in finally, so the message is marked
     * processed even when handleMessage throws. A player error is logged and rethrown wrapped in
     * RuntimeException.
     */
    private fun deliverMessage() {
        val message = target as Message
        if (message.isCanceled) {
            return
        }
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: PlayerError) {
            PlayerLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * Multiplies the larger image side to give the reveal's end radius in kind 11.
         */
        const val MAX_REVEAL_SCALE = 5f
    }
}

// Kind 14 copies facebook-core's transformation of app events for the Conversions API gateway. The
// names below hand on to facebook-core's own (internal) cloudbridge classes. Enum values travel as
// ordinal + 1, 0 standing for none.

private val GraphRequest.b: String? get() = graphPath
/**
 * graphObject holds the request data that kind 14 turns into a map.
 */
private val GraphRequest.c: JSONObject? get() = graphObject
/**
 * Kind 14 adds the tag to the request data under custom_events.
 */
private val GraphRequest.e: Any? get() = tag

private object EnumOrdinals {
    /** The ordinal of an enum value carried as ordinal + 1; 0 (none) has none. */
    fun ordinal(value: Int): Int {
        // Zero means none, and asking for its ordinal throws NullPointerException, so callers
        // check for 0 first. A carried 3 gives 2.
        if (value == 0) throw NullPointerException()
        return value - 1
    }

    /** The carried values of an enum of [count] constants: 1 to count. */
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}

/**
 * Reverses EnumOrdinals.ordinal: null gives 0, the first constant 1 and the third 3.
 */
private fun carried(value: Enum<*>?): Int = if (value == null) 0 else value.ordinal + 1

/**
 * Both functions look up the Conversions API enum by the ordinal of a carried value and return its
 * raw name. Carried 1 is the first constant, and 0 throws NullPointerException.
 */
private object FieldNames {
    /** The Conversions API name of a user or app data field (carried value). */
    fun fieldKey(field: Int): String =
        com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField.values()[EnumOrdinals.ordinal(field)].rawValue

    /** The Conversions API name of a custom event field (carried value). */
    fun customFieldKey(field: Int): String =
        com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField.values()[EnumOrdinals.ordinal(field)].rawValue
}

/**
 * Reads facebook-core's transformation tables and turns their entries into Mapping or
 * StandardEvent values. Each getter rebuilds its map on every access, so kind 14 rebuilds it once
 * for each key it looks up.
 */
private object CapiTransformer {
    /** Where a field goes: its section and its Conversions API field, both carried values. */
    class Mapping(val section: Int, val field: Int)

    class StandardEvent(val capiName: String)

    private val transformer = com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer

    /**
     * topLevelTransformations is read by reflection from the transformer's static field, and each
     * section and field enum becomes a carried value, with null as 0.
     */
    @Suppress("UNCHECKED_CAST")
    val fieldMappings: Map<DataField, Mapping>
        get() = (transformer.javaClass.getDeclaredField("topLevelTransformations").apply { isAccessible = true }
            .get(null) as Map<DataField, com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.SectionFieldMapping>)
            .mapValues { Mapping(carried(it.value.section), carried(it.value.field)) }

    val customFieldMappings: Map<CustomField, Mapping>
        get() = transformer.customEventTransformations.mapValues { Mapping(carried(it.value.section), carried(it.value.field)) }

    val standardEvents: Map<String, StandardEvent>
        get() = transformer.standardEventTransformations.mapValues { StandardEvent(it.value.rawValue) }

    /**
     * The argument order is swapped for the library call, which takes the field name first.
     */
    fun transformValue(value: Any, field: String): Any? =
        com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.transformValue(field, value)
}

/**
 * events is the library's own transformedEvents list, so changes made here change that list
 * directly.
 */
private object CapiRequests {
    /**
     * serverUrl, pixelId and accessKey come from the library credentials' cloudBridgeURL,
     * datasetID and accessKey.
     */
    class Credentials(val serverUrl: String, val pixelId: String, val accessKey: String)

    private val requests = com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests

    /** Throws UninitializedPropertyAccessException until the gateway is configured. */
    val credentials: Credentials
        get() = requests.credentials.let { Credentials(it.cloudBridgeURL, it.datasetID, it.accessKey) }

    /** The transformed events waiting to be sent. */
    @Suppress("UNCHECKED_CAST")
    var events: MutableList<Map<String, Any>>
        get() = requests.transformedEvents as MutableList<Map<String, Any>>
        set(value) {
            // Replacing the list, as the trim in kind 14 does, writes the new list into the
            // library's field.
            requests.transformedEvents = value
        }

    /** The HTTP codes whose response body is read. */
    @Suppress("UNCHECKED_CAST")
    val acceptedCodes: Set<Int>
        get() = requests.javaClass.getDeclaredField("ACCEPTABLE_HTTP_RESPONSE").apply { isAccessible = true }.get(null) as Set<Int>
}

/** Hands the gateway's answer for [events] to facebook-core, which queues them again for a retry where the code calls for one. */
private class ResponseHandler(val events: List<Map<String, Any>>, val kind: Int) {
    /**
     * body is not used; only the code and the events reach handleError.
     */
    fun invoke(body: String?, code: Int) {
        com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests.handleError(code, events)
    }
}

// Kinds 0, 1, 19, 20 and 25 copy internals of material, Lottie and ExoPlayer that their libraries
// keep private; these are the parts those kinds use.

/** Kind 0's target: the drop-down end icon of a TextInputLayout (see EndIconDelegates.kt). */
typealias DropdownIconDelegate = j_2

/** Kind 1 lays the layout's field out again. */
private val com.google.android.material.textfield.TextInputLayout.f: View
    get() = editText!!

/** Kind 25 ends a scrub of the time bar, not cancelled (DefaultTimeBar keeps stopScrubbing private). */
private fun DefaultTimeBar.d(canceled: Boolean) {
    // stopScrubbing is looked up and called by reflection on every call, with the boolean passed
    // as a primitive to match its signature.
    DefaultTimeBar::class.java.getDeclaredMethod("stopScrubbing", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, canceled)
}

/** Kind 19's target: an animated drawable whose root layer is drawn at its animator's progress; [renderSemaphore] guards drawing. */
class AnimatedDrawable(@JvmField val animator: Progress) {
    /**
     * With one permit, only one holder at a time updates or draws the root layer.
     */
    @JvmField val renderSemaphore = Semaphore(1)
    /**
     * Stays null until a layer exists, and kind 19 skips the update while it is null.
     */
    @JvmField var rootLayer: Layer? = null

    interface Progress {
        fun currentProgress(): Float
    }

    interface Layer {
        fun setProgress(progress: Float)
    }
}

/** Kind 20's target: a background load whose [result] goes to its [listeners], or its failure to [failureListeners]. */
class ResultTask {
    /**
     * Volatile, so a result set on a loading thread is seen by the thread running kind 20.
     */
    @Volatile
    @JvmField
    var result: com.airbnb.lottie.LottieResult<Any?>? = null
    /**
     * Insertion-ordered sets, so listeners are called in the order they were added, each one once.
     */
    @JvmField val listeners: MutableSet<com.airbnb.lottie.LottieListener<Any?>> = LinkedHashSet()
    @JvmField val failureListeners: MutableSet<com.airbnb.lottie.LottieListener<Throwable?>> = LinkedHashSet()

    /**
     * Holds the task's monitor, as kind 20 does for the success listeners, and calls each failure
     * listener over a copy of the set.
     */
    @Synchronized
    fun notifyFailure(error: Throwable?) {
        for (listener in ArrayList(failureListeners)) {
            listener.onResult(error)
        }
    }
}

// Kind 15 copies WorkManager 2.9's ConstraintTrackingWorker, which starts the delegate worker once
// its constraints hold. It runs here on WorkManager 2.7.1: the worker's state is read from the
// fields 2.7.1 keeps package-private, and 2.7.1's WorkConstraintsTracker does the tracking.

private fun ConstraintTrackingWorker.fieldOf(name: String): java.lang.reflect.Field =
    ConstraintTrackingWorker::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The worker's result. */
@Suppress("UNCHECKED_CAST")
private val ConstraintTrackingWorker.f: FutureRef
    get() = FutureRef(fieldOf("mFuture").get(this) as androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>)

/** The delegate worker. */
private var ConstraintTrackingWorker.q: androidx.work.ListenableWorker?
    get() = fieldOf("mDelegate").get(this) as androidx.work.ListenableWorker?
    set(value) = fieldOf("mDelegate").set(this, value)

/** The lock that guards [c]. */
private val ConstraintTrackingWorker.b: Any
    get() = fieldOf("mLock").get(this)!!

/** Whether the constraints stopped holding after the delegate started. */
private val ConstraintTrackingWorker.c: Boolean
    get() = fieldOf("mAreConstraintsUnmet").get(this) as Boolean

private val ConstraintTrackingWorker.a: androidx.work.WorkerParameters
    get() = fieldOf("mWorkerParameters").get(this) as androidx.work.WorkerParameters

private fun androidx.work.WorkerFactory.a(context: Context, className: String, parameters: androidx.work.WorkerParameters) =
    createWorkerWithDefaultFallback(context, className, parameters)

private fun androidx.work.Data.b(key: String): String? = getString(key)

private fun androidx.work.impl.WorkDatabase.specDao() = workSpecDao()

private fun androidx.work.impl.model.WorkSpecDao.getSpec(id: String) = getWorkSpec(id)

/** Marks a cancelled result. */
private object CancelledMarker

/**
 * Wraps the worker's settable result future for kind 15 and ResultForwarder.
 */
private class FutureRef(val future: androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>) {
    /**
     * Reports only cancellation: a future that is pending and one that is done both give null.
     */
    val value: Any?
        get() = if (future.isCancelled) CancelledMarker else null

    fun set(result: androidx.work.ListenableWorker.Result) = future.set(result)

    fun addListener(listener: Runnable, executor: java.util.concurrent.Executor) = future.addListener(listener, executor)
}

private object WorkerTags {
    /**
     * The WorkManager log tag for ConstraintTrackingWorker, carrying WorkManager's prefix.
     */
    val TAG: String = androidx.work.Logger.tagWithPrefix("ConstraintTrackingWorker")
}

/** Runs each task at once on the calling thread. */
private class SimpleExecutor(val kind: Int) : java.util.concurrent.Executor {
    /**
     * Runs inline on the thread that calls execute. The listener therefore runs on the thread that
     * completes the future, or at once if the future is already done.
     */
    override fun execute(command: Runnable) = command.run()
}

/** WorkManager's running instance, with what kind 15 reads of it. */
private class WorkRuntime(val impl: androidx.work.impl.WorkManagerImpl) {
    /**
     * database, trackers and taskExecutor are worked out from the WorkManagerImpl instance on
     * every access; trackers is the runtime itself.
     */
    val database get() = impl.workDatabase
    val trackers get() = this
    val taskExecutor get() = Components(impl.workTaskExecutor)

    companion object {
        // The !! throws if getInstance returns null.
        fun of(context: Context) = WorkRuntime(androidx.work.impl.WorkManagerImpl.getInstance(context)!!)
    }
}

/** A task executor and the coroutine dispatcher over its background threads. */
private class Components(val executor: androidx.work.impl.utils.taskexecutor.TaskExecutor) {
    /**
     * Each access wraps the background executor in a new dispatcher.
     */
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher
        get() = executor.backgroundExecutor.asCoroutineDispatcher()
}

/** Whether a spec's constraints hold, as the tracker that [Listeners.listen] starts sees them. */
private class ConstraintChecker(val runtime: WorkRuntime) {
    /**
     * Set by Listeners.listen; until then areMet returns true.
     */
    var tracker: androidx.work.impl.constraints.WorkConstraintsTracker? = null

    fun areMet(spec: androidx.work.impl.model.WorkSpec): Boolean = tracker?.areAllConstraintsMet(spec.id) ?: true
}

private object Listeners {
    /**
     * Starts tracking the spec's constraints for the worker, which hears when they stop holding.
     * The returned job ends the tracking when it is cancelled (kind 16). 2.7.1's tracker runs on
     * WorkManager's own executor, so [dispatcher] is not needed.
     */
    fun listen(
        checker: ConstraintChecker,
        spec: androidx.work.impl.model.WorkSpec,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher,
        worker: ConstraintTrackingWorker,
    ): Job {
        val impl = checker.runtime.impl
        // The worker is the tracker's callback, so it hears when the spec's constraints change.
        val tracker = androidx.work.impl.constraints.WorkConstraintsTracker(impl.applicationContext, impl.workTaskExecutor, worker)
        // Replacing the tracked specs with this one spec starts tracking it.
        tracker.replace(listOf(spec))
        checker.tracker = tracker
        val job = kotlinx.coroutines.Job()
        // Completion, including cancellation by kind 16, resets the tracker and so stops the
        // tracking.
        job.invokeOnCompletion { tracker.reset() }
        return job
    }
}

/**
 * Kind 7: hands the delegate's result on to the worker's result, or asks for a retry when the
 * constraints stopped holding meanwhile.
 */
private class ResultForwarder(
    val kind: Int,
    val worker: ConstraintTrackingWorker,
    val delegateFuture: com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>,
) : Runnable {
    override fun run() {
        // Runs under lock b, as the start-failure path does. If the constraints went unmet, the
        // worker asks for a retry. Otherwise setFuture makes the worker's result follow the
        // delegate's future, its value or its cancellation.
        synchronized(worker.b) {
            if (worker.c) {
                worker.f.set(androidx.work.ListenableWorker.Result.retry())
            } else {
                worker.f.future.setFuture(delegateFuture)
            }
        }
    }
}

/** Kind 4's target: an add-call flow whose choices are worked out again. */
fun interface AddCallFlow {
    fun refresh()
}

/** Kind 8's target: a list that starts its loader 1 with itself as the callbacks. */
abstract class ViewHolderAdapter : androidx.loader.app.LoaderManager.LoaderCallbacks<android.database.Cursor> {
    abstract val loaderManager: androidx.loader.app.LoaderManager
}

/** Kind 17's target: an app-events task that runs under the crash guard. */
fun interface EventTask {
    fun execute()
}

/** Kind 18: a stream whose reader is done with it. */
object StreamUtils {
    @JvmStatic
    fun process(stream: ByteArrayInputStream) {
        // Closing a ByteArrayInputStream releases nothing, and its data can still be read
        // afterwards.
        stream.close()
    }
}

/** Kind 22: the client a helper registers its start-up callback with. */
interface Client

/** A client that keeps the callbacks registered with it, each once. */
open class ClientImpl : Client {
    /**
     * Insertion-ordered, and register adds to it while holding the set's own monitor.
     */
    @JvmField
    val callbacks = java.util.LinkedHashSet<HelperCallback>()

    fun register(callback: HelperCallback) {
        synchronized(callbacks) { callbacks.add(callback) }
    }
}

/** The callback kind 22 registers: its helper and the kind it was made for. */
class HelperCallback(@JvmField val helper: Any?, @JvmField val kind: Int)

/** The else branch's target: a playback step that runs when posted. */
fun interface PlaybackWorker {
    fun execute()
}

/** Kind 28's target: the session it may close, and the close task posted for it. */
class SessionManager {
    /**
     * Kind 28 closes it while it is unfinished; it may be null.
     */
    @JvmField
    var session: Session? = null

    /**
     * Kind 28 sets this to null after it runs.
     */
    @JvmField
    var pendingTask: Runnable? = null
}

/** A session of [SessionManager]; closing it marks its state finished. */
class Session : java.io.Closeable {
    @JvmField
    val state = SessionState()

    override fun close() {
        // Sets only finished and leaves cancelled as it was; closing again changes nothing.
        state.finished = true
    }
}

/** Whether a session finished or was cancelled. */
class SessionState {
    @JvmField
    var finished = false

    @JvmField
    var cancelled = false
}

/**
 * Kind 9's name for the recording time bar it makes and puts into the video_progress frame: the
 * screen keeps that bar as videoTimeline (the countdownText field is the timer's text).
 */
var VideoRecordActivity.countdownText: CountdownBarView
    get() = videoTimeline
    set(value) {
        // Writing countdownText replaces the activity's videoTimeline, so both names refer to the
        // same bar.
        videoTimeline = value
    }
