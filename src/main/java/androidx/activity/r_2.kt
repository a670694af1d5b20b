/*
 * Packs many unrelated deferred actions into one Runnable: the creator picks a numeric type and
 * passes two untyped arguments, and run() casts them to whatever that branch expects before
 * acting. A wrong pairing of type and arguments fails with ClassCastException when the runnable
 * runs, not when it is built. Branches 23 and 24 chain together, because a failed boolean process
 * posts a new r_2 of type 24 that carries the error. Branch 0 calls the extension at the end of
 * the file, which links the back dispatcher to the platform's back callbacks. Every type outside 0
 * to 28 falls to the else branch, which treats the arguments as a SerialExecutor and a Runnable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
package androidx.activity

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Pair
import android.view.View
import android.widget.TextView

import androidx.lifecycle.DispatchQueue

import app.ui.VideoGridFragment

import app.ui2.AudioListFragment

import app.videolist.VideoListFragment

import async.StatusPresenter as BannerHolder
import app.missedcall.CallLogLoader

import app.incall.buttons.DispatchRunnable
import app.incall.buttons.VideoLinkButtonPresenter

import app.dao.VideoLibraryDaoImpl

import app.holder2.Response
import app.holder2.TaggedHolder

import app.dispatch3.SerialExecutor

import async.BooleanProcessor
import async.ErrorReporter
import async.ResultWrapper
import async.StatusPresenter

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager.PreacquiredSessionReference as DrmSessionAcquirer

import billing.SubscriptionPrefs

import viewtags.ViewTagHolder

import androidx.work.impl.Processor as ListenerRegistry
import work.MainThreadExecutor
import work.RequestToken
import wrapper.RequestTracker

import app.prefs.PreferenceStore

import scheduler.TokenCallbackHandler

import loader.UriHandler

import purchase.ProductDetails

import futures.CancelledState

import com.google.common.util.concurrent.ListenableFuture

import com.google.android.exoplayer2.Format as SessionKey

import androidx.paging.PagedList as VideoViewInfoList

import com.android.installreferrer.api.ReferrerDetails
import com.aldevan.solsavel.incallui.Splashscreen
import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton
import com.aldevan.solsavel.model.AlarmVideoModel
import com.aldevan.solsavel.model.primaryTagResponse
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.app.calllog.CallLogNotificationsService
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.videotrimmerlib.views.FrameTimeLimeView
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity
import com.facebook.GraphRequest.Callback
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkManagerImpl
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.api.client.util.GenericData
import com.google.api.services.calendar.model.Event
import com.yash.youtube_extractor.Extractor
import com.yash.youtube_extractor.exceptions.ExtractionException
import com.yash.youtube_extractor.models.VideoDetails

import java.net.URLDecoder
import java.util.ArrayList
import java.util.concurrent.ScheduledFuture

import org.json.JSONObject

/**
 * Runs one of several small deferred actions, selected by [type], on [handler] and [task].
 */
class r_2(val type: Int, val handler: Any?, val task: Any?) : Runnable {
    /**
     * Each branch unpacks handler and task itself. The explicit returns in some branches end run()
     * just as falling out of the when would, since nothing follows it.
     */
    override fun run() {
        when (type) {
            27 -> {
                val response = handler as ReferrerDetails
                val splash = task as Splashscreen
                val TAG = "InstallReferrer"
                // Copies the four referrer fields into a Bundle and reads them straight back
                // below, so every later step works from one snapshot of the ReferrerDetails
                // values.
                val responseBundle = Bundle().apply { putString("install_referrer", response.installReferrer); putLong("referrer_click_timestamp_seconds", response.referrerClickTimestampSeconds); putLong("install_begin_timestamp_seconds", response.installBeginTimestampSeconds); putBoolean("google_play_instant", response.googlePlayInstantParam) }
                try {
                    // Malformed percent escapes make decode throw. The catch then skips the
                    // referral call, the analytics event and the API post together.
                    val referrerUrl = URLDecoder.decode(responseBundle.getString("install_referrer"), "utf-8")
                    val referrerClickTime = responseBundle.getLong("referrer_click_timestamp_seconds")
                    val appInstallTime = responseBundle.getLong("install_begin_timestamp_seconds")
                    val instantExperienceLaunched = responseBundle.getBoolean("google_play_instant")

                    // The referral is reported only while add_referral_first_status reads false,
                    // and a null preferences object also counts as false. This code only reads the
                    // flag and never sets it.
                    val isNewState = SubscriptionPrefs(splash).preferences?.getBoolean("add_referral_first_status", false) ?: false

                    // The match is case-sensitive, so the referrer must begin with exactly this
                    // lowercase prefix.
                    if (!isNewState && referrerUrl.startsWith("utm_source=referral", false)) {
                        // Example: "utm_source=referral&utm_content=abc123" splits into two parts,
                        // and the text after the first '=' of splits[1] is "abc123". With no '&'
                        // at all, splits[1] throws and the catch skips everything after it.
                        val splits = referrerUrl.split("&").toTypedArray()
                        println("newmap ${splits[1].substringAfter("=")}")

                        val referURL = splits[1].substringAfter("=")
                        Repositories.getInstance().addReferralAPI(splash, referURL,"",  "", 0)
                    }

                    // Analytics and the API event receive the decoded referrer, not the raw one,
                    // under the same TAG name.
                    val params = Bundle()
                    params.putString("install_referrer", referrerUrl)
                    params.putLong("referrer_click_timestamp_seconds", referrerClickTime)
                    params.putLong("install_begin_timestamp_seconds", appInstallTime)
                    params.putBoolean("google_play_instant", instantExperienceLaunched)
                    (splash.application as DialerApplication).firebaseAnalytics.logEvent(TAG, params)
                    // The same four values are rebuilt as JSON so the repository can post them
                    // alongside the analytics event.
                    val jsonParams = JSONObject()
                    jsonParams.put("install_referrer", referrerUrl)
                    jsonParams.put("referrer_click_timestamp_seconds", referrerClickTime)
                    jsonParams.put("install_begin_timestamp_seconds", appInstallTime)
                    jsonParams.put("google_play_instant", instantExperienceLaunched)
                    val apiHandler = Repositories.getInstance()
                    apiHandler.postApiEvent(splash, TAG, jsonParams)
                } catch (exception: java.lang.Exception) {
                    // Any failure only prints a stack trace, and run() still returns normally to
                    // its caller.
                    exception.printStackTrace()
                }
            }
            21->{
                // The handler's launcher must be a WorkManagerImpl, and the token supplies the id
                // of the work to stop.
                val handler=(this.handler as TokenCallbackHandler)
                val request = task as RequestToken
                (handler.launcher as WorkManagerImpl).stopWork(request.workSpecId)
            }
            22 ->{
                val handler=(this.handler as UriHandler)
                val uri = task as Uri
                // isLoading is reset before load is called, so load runs with the flag already
                // false.
                handler.isLoading = false
                handler.load(uri)
            }

            11 -> {
                val pairResults = handler as ArrayList<Pair<Callback, GraphResponse>>
                val requestContext = task as GraphRequestBatch
                // Each request's own callback gets its own response first, in list order. Only
                // after all of them do the batch-level callbacks run, and each of those receives
                // the whole batch.
                for (result in pairResults) {
                    (result.first as Callback).onCompleted(result.second as GraphResponse)
                }
                val catchBlocks = requestContext.callbacks
                for (catchBlock in catchBlocks) {
                    catchBlock.onBatchCompleted(requestContext)
                }
            }
            13 ->{
                AppEventStore.persistEvents(handler as AccessTokenAppIdPair, (task as SessionEventsState))
                return
            }
            12 ->{
                AppEventQueue.add(handler as AccessTokenAppIdPair, (task as AppEvent))
                return
            }
            14 ->{
                AppEventsLoggerImpl.initializeLib(handler as Context, com.facebook.FacebookSdk.getApplicationId())
                return
            }
            15 ->{
                (handler as ScheduledFuture<*>).cancel(true); (task as TaskCompletionSource<Any?>).trySetCancelled()
                return
            }

            10 ->{
                val fragment = handler as VideoListFragment
                val tag = task as primaryTagResponse
                val repository = fragment.mVideoRepository
                // A null repository drops the tag without any error; otherwise the repository must
                // be a VideoLibraryDaoImpl.
                if (repository != null) {
                    (repository as VideoLibraryDaoImpl).insertPrimaryTag(tag)
                }
            }
            6 ->{
                val fragment = handler as VideoGridFragment
                val tag = task as primaryTagResponse
                val dao = fragment.videoDao
                // Same rule as type 10, except the DAO is read from the grid fragment's videoDao
                // field.
                if (dao != null) {
                    (dao as VideoLibraryDaoImpl).insertPrimaryTag(tag)
                }
            }
            0 ->{
                val handler=(this.handler as ComponentActivity)
                val task = task as OnBackPressedDispatcher
                // Has an effect only on API 33 and later; see the extension at the end of the
                // file.
                handler.addObserverForBackInvoker(task)
            }

            23 ->{
                val holder = this.handler as BannerHolder
                val value = task as Boolean
                // result is declared before the try so it can be assigned inside it and used after
                // it.
                val result: Any?
                try {
                    // Exactly one follow-up is posted. A throw posts a type-24 r_2 holding the
                    // holder and the throwable, and success posts a ResultWrapper holding the
                    // result.
                    result = (holder.worker as BooleanProcessor).process(value)
                } catch (e: Throwable) {
                    MainThreadExecutor.post(r_2(24, holder, e))
                    return
                }
                MainThreadExecutor.post(ResultWrapper(holder, result, 1))
            }

            24 ->{
                val holder = this.handler as BannerHolder
                // Type 24 casts holder.errorReporter to ErrorReporter, while type 26 uses the
                // presenter's field as it is. Both hand over the same throwable unchanged.
                val error = task as Throwable
                (holder.errorReporter as ErrorReporter).onUpdateFailed(error)
            }

            25 ->{
                (this.handler as StatusPresenter).applyStatus(task as Boolean)
            }

            26 ->{
                val presenter = this.handler as StatusPresenter
                val error = task as Throwable
                presenter.errorReporter.onUpdateFailed(error)
            }

            1 -> {
                val handler=((this.handler as DispatchQueue))
                val command = task as Runnable
                // offer returns false when the queue cannot take the command. The command is then
                // dropped and the exception propagates, and drainQueue runs only after a
                // successful offer.
                if (!handler.queue.offer(command)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                } else {
                    handler.drainQueue()
                }
            }
            16 ->{
                // Type 16 carries a successful extraction result and type 17 a failure, each
                // paired with the same callback.
                Extractor.c(handler as Extractor.Callback, (task as VideoDetails))
            }
            17 ->{
                Extractor.b(handler as Extractor.Callback, (task as ExtractionException))
            }

            18 -> {
                val tagHolder = handler as ViewTagHolder
                val viewList = task as Array<View>
                // An id of -1 switches its step off. When both ids are set, each view is stamped
                // with its own System.nanoTime reading, and then the reset tag is cleared on every
                // view.
                if (tagHolder.timestampTagId != -1) {
                    for (view in viewList) {
                        view.setTag(tagHolder.timestampTagId, System.nanoTime())
                    }
                }
                if (tagHolder.resetTagId != -1) {
                    for (view in viewList) {
                        view.setTag(tagHolder.resetTagId, null)
                    }
                }
            }
            19 -> {
                val registry = handler as ListenerRegistry
                val response = task as Response
                // Only the response's workSpecId is passed on; the rest of the response is not
                // used here.
                registry.onExecuted(response.workSpecId, false)
            }
            20 -> {
                val tracker = handler as RequestTracker
                val future = task as ListenableFuture<*>
                // The pending future is cancelled once the tracked result was cancelled.
                if (tracker.resultFuture.state is CancelledState) {
                    future.cancel(true)
                }
            }

            2 -> {
                val presenter = handler as VideoLinkButtonPresenter
                val checkableBtn = task as CheckableLabeledButton
                try {

                    // Three stores read three keys from the button's context, and a missing key
                    // yields an empty string.
                    val nameStore = PreferenceStore(checkableBtn.context)
                    var urlName = nameStore.preferences.getString(nameStore.urlNameKey, "")
                    val textStore = PreferenceStore(checkableBtn.context)
                    var ringtonePickerBtnText = textStore.preferences.getString(textStore.urlTextKey, "")
                    val linkStore = PreferenceStore(checkableBtn.context)
                    presenter.linkUrl = linkStore.preferences.getString(linkStore.urlLinkKey, "")


                    // A null or empty link hides the button and posts nothing. Otherwise the
                    // button is shown here, and the stored text and name go to DispatchRunnable.
                    if (presenter.linkUrl.isNullOrEmpty()) {

                        checkableBtn.setVisibility(View.GONE)

                    } else {
                        checkableBtn.setVisibility(View.VISIBLE)

                        // If fragment is null, nothing is posted, yet the button has already been
                        // made visible.
                        presenter.fragment?.runOnUiThread(
                            DispatchRunnable(
                                presenter,
                                checkableBtn,
                                ringtonePickerBtnText,
                                urlName,
                                0
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Errors only print a stack trace, so the button keeps whatever visibility it
                    // had been given.
                    e.printStackTrace()
                }
                return
            }
            8 -> {
                val service = handler as CallLogNotificationsService
                val aBColumnNamesName = task as android.net.Uri
                // A new CallLogLoader is built on each run, using the service's own content
                // resolver.
                CallLogLoader(service, service.contentResolver).handleUri(aBColumnNamesName)
            }
            3 -> {
               val frameView = handler as FrameTimeLimeView
              val thumbnailList = task as java.util.ArrayList<Nothing>
                // Replaces the thumbnail list wholesale rather than merging, and invalidate then
                // asks the view to redraw from the new list.
                frameView.thumbnails.clear()
                frameView.thumbnails.addAll(thumbnailList)
                frameView.invalidate()
                return
            }
            4 -> {
                val activity = handler as CalendarEventsActivity
                val event = task as Event
                val alarmList = activity.alarmList
                // Missing summary or description becomes "". An all-day event's start and end
                // are its dates. The reminder is the "minutes" value of the first override when
                // it is an Int, otherwise 30.
                val alarmEvent = AlarmVideoModel(
                    0,
                    event.summary ?: "",
                    event.description ?: "",
                    "",
                    event.id,
                    null,
                    null,
                    (event.start.dateTime ?: event.start.date).value,
                    (event.end.dateTime ?: event.end.date).value,
                    (((event.reminders?.get("overrides") as? ArrayList<*>)?.get(0) as? GenericData)?.get("minutes") as? Int)
                        ?: 30
                )
                // The model is only appended to the activity's list, and no adapter is notified in
                // this branch.
                alarmList.add(alarmEvent)
            }
             5 -> {
                var videoViewInfos: VideoViewInfoList<*> = handler as VideoViewInfoList<*>
                var fragment: VideoGridFragment = task as VideoGridFragment
                // A size of 0 shows the empty view and hides the list, and any other size does the
                // reverse. The null-safe calls skip views that are not set.
                if (videoViewInfos.size > 0) {
                    fragment.recyclerView?.setVisibility(View.VISIBLE)
                    fragment.emptyView?.setVisibility(View.GONE)
                } else {
                    fragment.emptyView?.setVisibility(View.VISIBLE)
                    fragment.recyclerView?.setVisibility(View.GONE)
                }
            }
            28 -> {
                    var activity: OneTimePurchaseActivity = handler as OneTimePurchaseActivity
                var purchasedProductsList = task as List<ProductDetails>
                    // Only the first product is used, so an empty list throws
                    // IndexOutOfBoundsException before any UI changes.
                    val formattedProductPrice = purchasedProductsList.get(0).formattedProductPrice
                    activity.formattedPrice = formattedProductPrice
                    (activity.binding?.toolbar as? Toolbar)?.setSubtitle(formattedProductPrice)

                    // Example: with a price of "$4.99" the text reads "Get Lifetime Access to
                    // SolsaVel app for just $4.99, and enjoy ad-free version.", with the phrase
                    // and the price styled. The toolbar subtitle uses formattedProductPrice, while
                    // this price comes from the first entry of prices. A missing price leaves an
                    // empty styled span.
                    var sb = SpannableStringBuilder()
                    sb.append("Get ")
                    sb.append("Lifetime Access ", StyleSpan(1), 33)
                    sb.append("to SolsaVel app for just ")
                    sb.append(purchasedProductsList.get(0).prices?.firstOrNull()?.price?.toString() ?: "", StyleSpan(1), 33)
                    sb.append(", and enjoy ad-free version.")
                    (activity.binding?.lifetimeText as? TextView)?.setText(sb, TextView.BufferType.SPANNABLE)
                    return
            }

            9 -> {
                var videoViewInfos: VideoViewInfoList<*> = handler as VideoViewInfoList<*>
                var fragment: AudioListFragment = task as AudioListFragment
                if (videoViewInfos.size > 0) {
                    // binding must be non-null here, or the !! throws NullPointerException before
                    // any visibility changes.
                    fragment.binding!!.recyclerView?.setVisibility(View.VISIBLE)
                    fragment.binding!!.emptyText?.setVisibility(View.GONE)
                } else {
                    fragment.binding!!.emptyText?.setVisibility(View.VISIBLE)
                    fragment.binding!!.recyclerView?.setVisibility(View.GONE)
                }
            }
            7 -> {
              val reference = handler as DrmSessionAcquirer
               val drmInitData = task as SessionKey
                // A session is acquired only while the manager has outstanding prepare calls and
                // this reference is not released; otherwise nothing is recorded.
                  // playbackLooper must already be set when prepare calls are counted.
                  // The reference is listed as preacquired only after acquireSession returns.
               reference.acquire(drmInitData)
            }
            else -> {
                // This is the fallback for every type outside 0 to 28.
                val runner = handler as SerialExecutor
                val command2 = task as Runnable
                // finally makes scheduleNext run even when the command throws, so the executor
                // moves on to the next command while the exception still propagates out of run().
                try {
                    command2.run()
                } finally {
                    runner.scheduleNext()
                }
            }
        }
    }

}

/**
 * Joins the activity's back dispatcher to the platform's back-invoked callbacks (API 33 and up):
 * once the activity is created, a platform back gesture is handed to dispatcher.onBackPressed().
 * This activity version has no such hook of its own; older releases reach the dispatcher
 * through ComponentActivity.onBackPressed.
 */
fun ComponentActivity.addObserverForBackInvoker(dispatcher: OnBackPressedDispatcher) {
    // onBackInvokedDispatcher exists only from API 33, so below that no observer is added at all.
    if (Build.VERSION.SDK_INT < 33) {
        return
    }
    // Registration waits for ON_CREATE. If the lifecycle is already past CREATED when the observer
    // is added, the lifecycle replays ON_CREATE to the new observer, so it still registers once.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                dispatcher.onBackPressed()
            }
        }
    })
}
