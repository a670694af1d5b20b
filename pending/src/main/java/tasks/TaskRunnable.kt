@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tasks

import addcall.AddCallFlow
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
import animation.AnimatedDrawable
import animation.ResultTask
import appevents.EventTask
import app.ui.callbacks.CallbackRouter
import callui.ResultForwarder
import callui.SmsAnswerFragment
import app.missedcall.CallLogFragment
import client.Client
import clientimpl.ClientImpl
import cloudbridge.CapiRequests
import cloudbridge.CapiTransformer
import cloudbridge.CustomField
import cloudbridge.DataField
import cloudbridge.ResponseHandler
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.welvoRia.HowShareWorksActivity
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity
import com.aldevan.solsavel.voicemail.impl.settings.VoicemailChangePinActivity
import com.aldevan.solsavel.voicemail.impl.transcribe.TranscriptionService
import com.facebook.LoggingBehavior
import com.facebook.i0_2
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import androidx.core.os.BuildCompat
import constraints.ConstraintChecker
import constraints.Listeners
import app.fensatix.FensaTixReporter
import deferred.DeferredCall
import app.media.parse.TaggedDelegate
import dialer.AnswerScreenPresenter
import app.actions2.InCallPresenter
import kotlinx.coroutines.Job
import enums.EnumOrdinals
import exec.SimpleExecutor
import app.video3.FavouriteVideoFragment
import futures.CancelledMarker
import app.gpu.GpuListenerAdapter
import helpers.HelperCallback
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
import list.ViewHolderAdapter
import app.logging.Loggers
import com.google.android.exoplayer2.util.Log as PlayerLog
import model.ArgHolder
import app.campaign.ui.CallbackDispatcher
import model.Components
import naming.FieldNames
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pending.PendingCounter
import pending.ViewAction
import playback.PlaybackWorker
import playback.SessionManager
import com.google.android.exoplayer2.PlayerMessage as Message
import com.google.android.exoplayer2.ExoPlayerImplInternal as PlaybackLoop
import com.google.android.exoplayer2.ExoPlaybackException as PlayerError
import app.ui.anim.CountdownBarView
import app.editor.events.VideoRecordActivity
import app.core.ServiceHelper
import app.sheet.SheetAnimatorListener
import state.SessionState
import streams.StreamUtils
import app.logging.Log2 as LogUtil
import app.call.VideoCallHandler
import app.logging.Log2
import workers.WorkerTags
import workimpl.WorkRuntime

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
     * Each taskId expects its own target type, and a mismatched pairing fails with
     * ClassCastException. Any id outside 0..28 falls to the last branch and treats the target as a
     * PlaybackWorker.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val adapter = target as DropdownIconDelegate
                val isShowing: Boolean = adapter.autoCompleteView.isPopupShowing()
                adapter.setIconChecked(isShowing)
                adapter.dropdownShowing = isShowing
            }
            1 -> (target as TextInputLayout).f.requestLayout()
            2 -> {
                val handler = target as VideoCallHandler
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
                // The timeout acts only if the answer fragment is still visible. A call answered
                // or rejected in time leaves it hidden, so this only logs.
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
                managerProvider.loaderManager.d(1, null, managerProvider)
            }
            9 -> {
                val activity = target as VideoRecordActivity
                val wrapperView = activity.findViewById<FrameLayout>(R.id.wrap_view)
                activity.videoTimeline = activity.findViewById<FrameLayout>(R.id.video_progress)
                val countdown = CountdownBarView(activity.applicationContext)
                activity.countdownText = countdown
                activity.videoTimeline.addView(countdown)
                // Seconds are converted to milliseconds, so 30 seconds gives 30000. The bar is
                // attached to the timeline before it is configured, and it stays hidden until
                // recording shows it.
                activity.countdownText.setMaxTime(VideoRecordActivity.maxRecordSeconds * 1000)
                activity.countdownText.setVisibility(View.INVISIBLE)
                // The wrapper is emptied before the new GL view is added, so it only ever holds
                // one surface.
                wrapperView.removeAllViews()
                activity.glSurface = null
                val glView = GpuListenerAdapter(activity.applicationContext, null)
                glView.setOnTouchListener(glView)
                activity.glSurface = glView
                glView.setTouchListener(CallbackRouter(activity, 16))
                wrapperView.addView(activity.glSurface)
            }
            10 -> ((target as TaggedDelegate).owner as VideoRecordActivity).startPreview()
            11 -> {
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
                // The reveal is centred at the top middle of the image and grows from radius 0 to
                // 5 × the larger image side. A 200×400 image gives a final radius of 2000. If
                // binding is null, every argument falls back to 0.
                anim.setDuration(50000)
                anim.interpolator = TableInterpolator(2)
                anim.startDelay = 500
                anim.start()
                val scrollView = activity.binding?.second as ScrollView?
                val a1 = ObjectAnimator.ofInt(
                    scrollView, "scrollY",
                    activity.binding?.let { (it.first as ImageView).getBottom() } ?: 0
                )
                // Scrolling to the image bottom starts after 2 s and scrolling back to its top
                // starts after 3 s. Each lasts 2 s, measured from when start() is called.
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
                anim.addListener(SheetAnimatorListener(activity, 7))
            }
            12 -> {
                val activity = target as SubscriptionDialogActivity
                val intent = activity.intent
                // setFlags replaces any flags makeRestartActivityTask set, so NEW_TASK and
                // CLEAR_TASK are the complete flag set.
                val mainIntent = Intent.makeRestartActivityTask(
                    intent?.component
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(mainIntent)
            }
            13 -> {
                val pending = target as PendingCounter
                // The decrement and the completion check share one lock, so two runs can never
                // both see the same remaining count. Once cancelled is set, later runs change
                // nothing.
                synchronized(pending.lock) {
                    if (!pending.cancelled) {
                        pending.remaining--
                        if (pending.remaining <= 0) {
                            // Reaching exactly zero completes; going below zero fails. For
                            // example, with remaining = 2 the second run completes and a third run
                            // fails with IllegalStateException.
                            if (pending.remaining < 0) {
                                pending.fail(IllegalStateException())
                            } else {
                                pending.complete()
                            }
                        }
                    }
                }
            }
            14 -> sendCapiEvents(target as i0_2)
            15 -> delegateWork()
            16 -> (target as Job).cancel(null)
            17 -> {
                val tracker = target as EventTask
                // If EventTask is already flagged as crashing, the task is skipped. Otherwise any
                // Throwable it raises is reported instead of propagating to the caller's thread.
                if (!FensaTixReporter.isCrashing(EventTask::class.java)) {
                    try {
                        tracker.execute()
                    } catch (th: Throwable) {
                        FensaTixReporter.report(EventTask::class.java, th)
                    }
                }
            }
            18 -> StreamUtils.process(target as ByteArrayInputStream)
            19 -> {
                val loader = target as AnimatedDrawable
                val semaphore: Semaphore = loader.renderSemaphore
                val rootLayer = loader.rootLayer
                // With no root layer the semaphore is left untouched. Otherwise the permit is held
                // while progress is written, so this update cannot overlap other holders of the
                // permit.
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
                val fragment = (target as CallbackDispatcher).second as FavouriteVideoFragment
                fragment.progressDialog.setTitle("Downloading Video...")
                fragment.progressDialog.setIndeterminate(false)
                fragment.progressDialog.show()
            }
            22 -> {
                val helper = target as ServiceHelper
                val cls = (helper.client as Client)
                val initCallback = HelperCallback(helper, 11)
                (cls as ClientImpl).register(initCallback)
            }
            23 -> {
                val args = target as ArgHolder
                val context = args.context as Context
                val voicemailUri = args.uri as Uri
                if (BuildCompat.isAtLeastO()) {
                    LogUtil.log(4, "TranscriptionService.transcribeVoicemail", "scheduling transcription")
                    val component = ComponentName(context, TranscriptionService::class.java)
                    // Job id 203 is fixed, so every transcription request is queued under the same
                    // job.
                    val builder = JobInfo.Builder(203, component)
                        .setMinimumLatency(0)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    val scheduler = context.getSystemService(JobScheduler::class.java)!!
                    val workIntent = Intent()
                    workIntent.putExtra("extra_voicemail_uri", voicemailUri)
                    val workItem: JobWorkItem = JobWorkItem(workIntent)
                    // A successful enqueue returns early. Both the unsupported case and a failed
                    // enqueue fall through to the failure log below.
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
            24 -> ((target as DeferredCall).receiver as CallLogFragment).refreshData()
            25 -> {
                val timeBar = target as DefaultTimeBar
                timeBar.d(false)
            }
            26 -> {
                val action = target as ViewAction
                val prefs = action.listener as ItemClickListener?
                prefs?.onItemClick(
                    action.item as ListItem,
                    action.view as View, true
                )
            }
            27 -> deliverMessage()
            28 -> {
                val manager = target as SessionManager
                val binding = manager.session
                if (binding != null) {
                    val lifecycle = binding.state as SessionState
                    // A session that already finished or was cancelled is not closed a second
                    // time. pendingTask is cleared in every case, including when there is no
                    // session.
                    if (!lifecycle.finished && !lifecycle.cancelled) {
                        binding.close()
                    }
                }
                manager.pendingTask = null
            }
            else -> (target as PlaybackWorker).execute()
        }
    }

    private fun delegateWork() {
        val worker = target as ConstraintTrackingWorker
        // A worker whose f already holds a CancelledMarker is left alone, so nothing below
        // overwrites that state.
        if (worker.f.value is CancelledMarker) {
            return
        }
        val delegateClassName =
            worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        val logger = androidx.work.Logger.get()

        // A null or empty class name skips straight to the "No worker to delegate to" log.
        if (!delegateClassName.isNullOrEmpty()) {
            worker.q = worker.workerFactory.a(worker.applicationContext, delegateClassName, worker.a)
            // If the factory returns null, or the work spec is missing, the same value as the
            // empty-name case is set and the delegate is never started.
            if (worker.q == null) {
                worker.f.set(androidx.work.ListenableWorker.Result.failure())
                return
            }

            val runtime = WorkRuntime.of(worker.applicationContext)
            val workSpec = runtime.database.specDao().getSpec(worker.id.toString())
            if (workSpec == null) {
                worker.f.set(androidx.work.ListenableWorker.Result.failure())
                return
            }

            val constraintsTracker = ConstraintChecker(runtime.trackers)
            val dispatcher = (runtime.taskExecutor as Components).dispatcher
            val job = Listeners.listen(constraintsTracker, workSpec, dispatcher, worker)
            // Task 16 cancels the constraint listener job once worker.f completes, so tracking
            // stops however the work ends.
            worker.f.addListener(TaskRunnable(job, 16), SimpleExecutor(3))
            if (constraintsTracker.areMet(workSpec)) {
                try {
                    // The delegate starts only if constraints are met at this moment. Its result
                    // is forwarded on the background executor.
                    val delegateFuture = worker.q!!.startWork()
                    delegateFuture.addListener(ResultForwarder(7, worker, delegateFuture), worker.backgroundExecutor)
                } catch (e: Throwable) {
                    // The outcome of a delegate that throws on start depends on worker.c. It is
                    // read under worker.b so that it cannot change between the check and the set.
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
            // Unmet constraints set the same value as a start failure when worker.c is true.
            worker.f.set(androidx.work.ListenableWorker.Result.retry())
            return
        }

        logger.error(WorkerTags.TAG, "No worker to delegate to.")
        worker.f.set(androidx.work.ListenableWorker.Result.failure())
    }

    private fun notifyResults() {
        val handler = target as ResultTask
        // A null result is ignored. A result without a value is treated as a failure and passes on
        // its exception.
        val result = handler.result ?: return
        val value = result.value
        if (value != null) {
            synchronized(handler) {
                // The listeners are copied before iterating, so a callback that adds or removes
                // listeners cannot disturb this loop. Callbacks run while holding the handler's
                // lock.
                for (callback in ArrayList(handler.listeners)) {
                    callback.onResult(value)
                }
            }
        } else {
            handler.notifyFailure(result.exception)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendCapiEvents(request: i0_2) {
        val loggingBehavior = LoggingBehavior.APP_EVENTS
        val errorBehavior = LoggingBehavior.DEVELOPER_ERRORS

        val graphPathComponents: List<String>? = request.b?.split("/")
        // The graph path must split into exactly two parts. "123/activities" passes, while
        // "activities" or "a/b/c" is logged and dropped.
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
            val requestDataMap = Utility.convertJSONObjectToHashMap(baseDictionary).toMutableMap()
            requestDataMap["custom_events"] = request.e as Any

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
            val eventName = requestDataMap["event"] as String
            // 1 = app install, 2 = custom app events, 3 = anything else
            val eventType = when (eventName) {
                "MOBILE_APP_INSTALL" -> 1
                "CUSTOM_APP_EVENTS" -> 2
                else -> 3
            }
            // Events other than install and custom app events yield no data. The method then
            // returns before sending anything, so events already queued stay queued.
            if (eventType != 3) {
                for ((key, value) in requestDataMap) {
                    val dataField = DataField.values().find {
                        it.rawValue == key
                    }
                    if (dataField != null) {
                        val fieldValue = value as Any
                        val mapping = CapiTransformer.fieldMappings[dataField]
                        if (mapping != null && mapping.section != 0) {
                            val section = EnumOrdinals.ordinal(mapping.section)
                            if (section == 0) {
                                // USER_DATA arrives as a JSON string and is merged key by key into
                                // user_data. Malformed JSON is logged and contributes nothing.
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
                        val isCustomData = key == "custom_events"
                        val isString = value is String
                        // Apart from custom_events on a custom-event request, a key with no
                        // DataField match is kept only if it is one of the three
                        // data_processing_options keys. It is then copied unchanged into the
                        // top-level parameters.
                        if (eventType != 2 || !isCustomData || !isString) {
                            // Keep only the data processing options among the remaining keys
                            var option = 0
                            // Any candidate outside 1..3 throws.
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
                            // Each array element must itself be a JSON object string. One bad
                            // element discards the whole batch, not just that event.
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
                                                // Standard event names are replaced by their mapped
                                                // names, and unknown names pass through unchanged. A
                                                // key that is present but maps to null yields an
                                                // empty name.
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
                                                // The event time is transformed only when it is an
                                                // Int. Any other type raises ClassCastException,
                                                // which is logged, and the field is omitted.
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
                val updateTime = requestDataMap["install_timestamp"]
                // Set the action source for all events regardless of type
                val commonParameters: MutableMap<String, Any?> = LinkedHashMap()
                commonParameters["action_source"] = "app"
                commonParameters["user_data"] = userData
                commonParameters["app_data"] = appData
                commonParameters.putAll(requestParameters)
                val typeOrdinal = EnumOrdinals.ordinal(eventType)
                // For ordinal 1, one request is built per custom event by copying the common
                // parameters and then the event's own keys. An event key such as event_name
                // therefore overrides a common key with the same name. An empty list gives no
                // data.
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

        capiBodyData["data"] = capiJSONObject
        // The access key travels in the JSON body rather than in a header.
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
            connection.setDoOutput(connection.requestMethod == "POST" || connection.requestMethod == "PUT")

            // Only a connect timeout of 60 s is set. No read timeout is set here.
            connection.setConnectTimeout(60000)

            val out2 = BufferedOutputStream(connection.getOutputStream())
            val writer = BufferedWriter(OutputStreamWriter(out2, "UTF-8"))
            writer.write(capiBodyString)
            writer.flush()
            writer.close()
            out2.close()

            // Parse the HTTP Response and call the completion
            val sb = StringBuilder()
            // The body is read only for accepted status codes. For any other code, the handler
            // still receives the code, with an empty string.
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
            // An unknown host is reported to the handler as 503 with a null body. Other
            // IOExceptions are only logged, and the handler is not called for them. The events
            // sent in this request are not put back on the queue here.
            responseHandler.invoke(null, 503)
        } catch (e: IOException) {
            Logger.log(
                errorBehavior, "CAPITransformerWebRequests",
                "Send to server failed: \n%s", e.toString()
            )
        }
    }

    private fun deliverMessage() {
        val message = target as Message
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                // The message is marked processed even when handleMessage throws, so anything
                // waiting on it is not left blocked.
                message.markAsProcessed(true)
            }
        } catch (e: PlayerError) {
            // A PlayerError is logged and then rethrown unchecked, so it still reaches the thread
            // running this task.
            PlayerLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    companion object {
        const val MAX_REVEAL_SCALE = 5f
    }
}
