/*
 * Routes a splash screen run into one of three jobs chosen by the integer `action`: 0 handles how
 * the app was launched, 1 opens a contact screen, and any other value schedules background work.
 * For action 0 the incoming intent decides the path. A link in the intent data is either resolved
 * off the main thread or handed to a site-specific import call. Notification extras build a back
 * stack of screens and then finish the splash activity. Shared text or streams go through the same
 * site checks as links, or open a local video. Every call reads and writes state on the
 * `Splashscreen` passed in, so the router must run where that activity's methods may be called.
 */
package app.actions2

import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.dispatch2.CallbackDispatcher
import app.media.UriPathResolver as FilePathResolver
import app.sheet.ViewFinder as MessageSheet
import app.types.VideoType
import app.prefs.PreferenceStore
import async.ErrorHandler
import com.aldevan.solsavel.incallui.Splashscreen
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.ContactConentInnerDialog
import com.aldevan.solsavel.view.IntroductoryOfferActivity
import com.aldevan.solsavel.view.NewVideoPlayerActivity
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity
import com.aldevan.solsavel.view.rewardList.RewardListActivity
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity
import com.aldevan.solsavel.view.videoPlayerActivity
import com.aldevan.solsavel.workmanager.BasicAPIWorker
import com.aldevan.solsavel.workmanager.BlockListAPIWorker
import com.aldevan.solsavel.workmanager.ContactSyncAPIWorker
import com.aldevan.solsavel.workmanager.ButtonInfoWorker
import com.aldevan.solsavel.workmanager.SendEventWorker
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Holds the activity it acts on and the action code fixed at construction, so one instance
 * performs exactly one of the three jobs each time `run` is called.
 */
class SplashRouter(val activity: Splashscreen, val action: Int) : Runnable {
    /**
     * A `return` anywhere below leaves `run` at once, which is how the first enabled site handler
     * stops all later checks.
     */
    override fun run() {
        when (action) {
            // Handles how the splash screen was opened. Intent data comes first, then non-image
            // content or notification extras, and anything else falls through to `openNextScreen`.
            0 -> {
                // A non-null data URI means the activity was opened from a link. This wins over
                // any extras the same intent carries.
                if (activity.intent.data != null) {
                    activity.showProgressDialog()
                    // Links carrying a `uniq_id` query parameter skip the site checks below. For
                    // example, `...?uniq_id=abc` goes to the resolver even if its host is one of
                    // the listed sites.
                    if (activity.intent.data?.getQueryParameter("uniq_id") != null) {
                        val link = activity.intent?.dataString
                        // `ShortLinkResolver` runs on the IO scheduler and its result is observed
                        // on the main thread. Success goes to the first `CallbackDispatcher` and
                        // failure to the second, each wrapping a `DeepLinkHandler` for the same
                        // link. `doOnError` adds an `ErrorHandler` side call before the error
                        // callback.
                        io.reactivex.Single.fromCallable(ShortLinkResolver(link, activity))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError(ErrorHandler(4))
                            .subscribe(CallbackDispatcher(DeepLinkHandler(link, activity), 16), CallbackDispatcher(DeepLinkHandler(activity, link, 4), 17))
                    } else {
                        if (activity.intent.data?.host?.contains("youtube.com") == true
                            || activity.intent.data?.host?.contains("youtu.be") == true
                        ) {
                            // The option name is compared case-sensitively, but its status is
                            // compared ignoring case. A null `importOptions`, no entry named
                            // `youtube_shorts`, or a null status all leave this value null.
                            val youtubeShortsStatus =
                                activity.importOptions?.firstOrNull { it?.name.equals("youtube_shorts", ignoreCase = false) }
                                    ?.status
                            // Kotlin's nullable `equals` returns false for a null receiver, so a
                            // missing option counts as disabled. The code then goes on to the next
                            // host check and finally reaches `importVideoFromLink`.
                            if (youtubeShortsStatus.equals("enabled", ignoreCase = true)) {
                                // Only the youtube case goes through `resolveShortLink`. The other
                                // enabled sites use `loadWebPageForUrl` or
                                // `fetchVideoInfoWithRetry` with a site label.
                                activity.resolveShortLink(activity.intent?.dataString)
                                return
                            }
                        }
                        // Checked even after a youtube host failed its option check. Each site
                        // block is independent, and only an enabled match returns.
                        if (activity.intent.data?.host?.contains("roposo.com") == true) {
                            val roposoStatus =
                                activity.importOptions?.firstOrNull { it?.name.equals("roposo", ignoreCase = false) }
                                    ?.status
                            if (roposoStatus.equals("enabled", ignoreCase = true)) {
                                // The raw data string is passed through `extractLinks` first,
                                // unlike the youtube and mitron calls, which receive the data
                                // string as it is.
                                activity.loadWebPageForUrl(
                                    "roposo_video",
                                    activity.extractLinks(activity.intent?.dataString)
                                )
                                return
                            }
                        }
                        // Triller is looked up under the option name `triller`.
                        if (activity.intent.data?.host?.contains("triller.co") == true) {
                            val prrlrStatus =
                                activity.importOptions?.firstOrNull { it?.name.equals("triller", ignoreCase = false) }
                                    ?.status
                            if (prrlrStatus.equals("enabled", ignoreCase = true)) {
                                activity.loadWebPageForUrl(
                                    "triller_video",
                                    activity.extractLinks(activity.intent?.dataString)
                                )
                                return
                            }
                        }
                        // Mitron links are handed with the `mitron_video` label to
                        // `fetchVideoInfoWithRetry` rather than to the web-page loader.
                        if (activity.intent.data?.host?.contains("mitron.tv") == true) {
                            val mitronStatus =
                                activity.importOptions?.firstOrNull { it?.name.equals("mitron", ignoreCase = false) }
                                    ?.status
                            if (mitronStatus.equals("enabled", ignoreCase = true)) {
                                activity.fetchVideoInfoWithRetry(
                                    activity.intent?.dataString,
                                    "mitron_video"
                                )
                                return
                            }
                        }
                        // Fallback for any link with no `uniq_id` and no enabled site match,
                        // including hosts outside this list.
                        activity.importVideoFromLink(activity.intent?.dataString)
                    }
                } else if (activity.intent.extras != null && activity.intent.type != null && !activity.intent.type.orEmpty()
                        .contains("image/")
                ) {
                    // This branch needs both extras and a MIME type. Any type containing `image/`
                    // skips it and goes to `openNextScreen`.
                    activity.showProgressDialog()
                    // Notification launches carry one of these extras; anything else is content shared from another app
                    if (activity.intent.getStringExtra("hls_link") != null
                        || activity.intent.getStringExtra("video_api_method")
                            ?.equals("Promotion") == true
                        || activity.intent.getStringExtra("video_api_method")
                            ?.equals("intro_offer") == true
                        || activity.intent.getStringExtra("subscription")?.equals("show") == true
                        || activity.intent.getStringExtra("refer_and_win")?.equals("show") == true
                    ) {
                        // The notification extras are copied into activity fields before any
                        // screen is started, because the tracking and stack-building code below
                        // reads them from there. `name` defaults to an empty string, while the
                        // other fields may stay null.
                        activity.pendingMessage = activity.intent.getStringExtra("uniq_id")
                        activity.pendingSource = activity.intent.getStringExtra("hls_link")
                        // `lastUrl` holds the `video_api_method` extra and is the key for the
                        // screen choice below.
                        activity.lastUrl = activity.intent.getStringExtra("video_api_method")
                        activity.lastFileName = activity.intent.getStringExtra("name") ?: ""
                        // These four extras are kept only in local values: two are forwarded to
                        // the ringtone player and two gate the subscription and referral stacks.
                        val mRecentTagVal: String? =
                            activity.intent.getStringExtra("primary_tag")
                        val mPromotionalLink: String? =
                            activity.intent.getStringExtra("promotional_page_links")
                        val mIntroOfferVal: String? =
                            activity.intent.getStringExtra("subscription")
                        val mReferralLinkVal: String? =
                            activity.intent.getStringExtra("refer_and_win")
                        (activity.application as DialerApplication).trackVideoEvent(
                            activity.lastFileName,
                            activity.lastUrl,
                            activity.pendingMessage,
                            "Notification_Click"
                        )
                        // The same three values go into a JSON event. Catching `JSONException`
                        // here means a failed event build never blocks the navigation that
                        // follows.
                        try {
                            val properties = JSONObject()
                            properties.put("Ringtone_name", activity.lastFileName)
                            properties.put("Category", activity.lastUrl)
                            properties.put("Video_id", activity.pendingMessage)
                            Repositories.getInstance()
                                .postApiEvent(activity, "Notification_Click", properties)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // At most one branch of this chain runs, keyed on `lastUrl`. A
                        // notification whose method matches none of them, such as one carrying
                        // only `subscription=show`, starts no stack here and relies on the checks
                        // further down.
                        if (activity.lastUrl == "intro_offer") {
                            // Every stack puts `DialtactsActivity` with `fromNotification=true`
                            // underneath the target screen, so leaving the target returns to the
                            // main screen instead of closing the app.
                            val intents = TaskStackBuilder.create(activity)
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            // intro_offer opens the introductory offer over the main screen.
                            intents.addNextIntent(Intent(activity.applicationContext, IntroductoryOfferActivity::class.java))
                            intents.startActivities()
                        } else if (activity.lastUrl == "CHAT_STORIES_VIDEOS" || activity.lastUrl == "NOW_YOU_KNOW_VERTICAL_VIDEOS") {
                            // Inside this branch `lastUrl` is one of two values. When it is not
                            // `CHAT_STORIES_VIDEOS` the `takeIf` condition always holds, so
                            // `fromScreen` is `NYK` and never null here.
                            val fromScreen = if (activity.lastUrl == "CHAT_STORIES_VIDEOS")
                                VideoType.CHATSTORY
                            else VideoType.NYK.takeIf {
                                activity.lastUrl == "NOW_YOU_KNOW_VERTICAL_VIDEOS"
                            }
                            val intents = TaskStackBuilder.create(activity)
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            // The `hls_link` extra, held in `pendingSource`, is sent both as
                            // `hlslink` and as `thumbnail`. `lastUrl` is sent as `Category`.
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext,
                                    NewVideoPlayerActivity::class.java
                                ).putExtra("getVideoID", activity.pendingMessage)
                                    .putExtra("hlslink", activity.pendingSource)
                                    .putExtra("VideoName", activity.lastFileName)
                                    .putExtra("thumbnail", activity.pendingSource)
                                    .putExtra("Category", activity.lastUrl)
                                    .putExtra("videoType", fromScreen)
                                    .putExtra("fromNotification", true)
                            )
                            // `startActivities` launches the whole stack in one call, with the
                            // last intent added shown on top.
                            intents.startActivities()
                        } else if (activity.lastUrl == "RINGTONES_VIDEOS") {
                            val intents = TaskStackBuilder.create(activity)
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            // The ringtone player also receives the `primary_tag` and
                            // `promotional_page_links` values read earlier. These are the only
                            // screens here that get them.
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, videoPlayerActivity::class.java
                                ).putExtra("getVideoID", activity.pendingMessage)
                                    .putExtra("hlslink", activity.pendingSource)
                                    .putExtra("VideoName", activity.lastFileName)
                                    .putExtra("thumbnail", activity.pendingSource)
                                    .putExtra("Category", activity.lastUrl)
                                    .putExtra("fromNotification", true)
                                    .putExtra("primary_tag", mRecentTagVal)
                                    .putExtra("promotional_page_links", mPromotionalLink)
                            )
                            intents.startActivities()
                        } else if (activity.lastUrl == "Promotion") {
                            val intents = TaskStackBuilder.create(activity)
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            // The reward list gets the video id, name and hls link as `thumbnail`,
                            // but no `hlslink` extra.
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, RewardListActivity::class.java
                                ).putExtra("getVideoID", activity.pendingMessage)
                                    .putExtra("VideoName", activity.lastFileName)
                                    .putExtra("thumbnail", activity.pendingSource)
                                    .putExtra("Category", activity.lastUrl)
                                    .putExtra("fromNotification", true)
                            )
                            intents.startActivities()
                        }
                        // This check runs after the `lastUrl` chain, not instead of it. A
                        // notification with both a matching method and `subscription=show` starts
                        // two stacks, and the subscription one ends up in front.
                        if (mIntroOfferVal != null && mIntroOfferVal.equals(
                                "show",
                                ignoreCase = true
                            )
                        ) {
                            // The click is reported before the stack starts, with both an event
                            // name and a button label.
                            activity.reportNotificationClick(
                                "EventGotoSubscriptionScreen",
                                "SubscriptionButtonClicked"
                            )
                            val intents = TaskStackBuilder.create(activity)
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext,
                                    SubscriptionDialogActivity::class.java
                                )
                            )
                            intents.startActivities()
                        }
                        // Same pattern as the subscription check and likewise independent. All
                        // three stacks can start in one run if all three extras match.
                        if (mReferralLinkVal != null && mReferralLinkVal.equals(
                                "show",
                                ignoreCase = true
                            )
                        ) {
                            // Only the event name is reported here; the second argument is null.
                            activity.reportNotificationClick("EventGotoReferAndWin", null)
                            val intents = TaskStackBuilder.create(activity)
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext, DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            intents.addNextIntent(
                                Intent(
                                    activity.applicationContext,
                                    ReferralModuleActivity::class.java
                                )
                            )
                            intents.startActivities()
                        }
                        // The splash activity closes after every notification path, whether or not
                        // any stack was started.
                        activity.finish()
                    } else {
                        // Content shared from another app. The `!!` on `extras` relies on the
                        // outer check that extras were non-null. Any `NullPointerException` in
                        // this block lands in the catch below and moves on to `openNextScreen`.
                        try {
                            // Shared text is checked before any attached stream. Text and stream
                            // are read with `get(...).toString()`, so a non-string value is
                            // matched by its string form.
                            if (activity.intent.extras!!.get(Intent.EXTRA_TEXT) != null) {
                                // The same site order as the link branch applies: youtube, roposo,
                                // triller, mitron, then reddit. Each match takes effect only when
                                // its import option status equals `enabled` ignoring case.
                                if (activity.intent.extras!!.get(Intent.EXTRA_TEXT)
                                        .toString().contains("youtube.com")
                                    || activity.intent.extras!!.get(Intent.EXTRA_TEXT)
                                        .toString().contains("youtu.be")
                                ) {
                                    // Looked up again from `importOptions` for shared text, with
                                    // the same case-sensitive name match as in the link branch.
                                    val youtubeShortsStatus =
                                        activity.importOptions?.firstOrNull { it?.name.equals("youtube_shorts", ignoreCase = false) }
                                            ?.status
                                    if (youtubeShortsStatus.equals("enabled", ignoreCase = true)) {
                                        activity.resolveShortLink(
                                            activity.intent.extras!!.get(Intent.EXTRA_TEXT)
                                                .toString()
                                        )
                                        return
                                    }
                                }
                                if (activity.intent.extras!!.get(Intent.EXTRA_TEXT)
                                        .toString().contains("roposo.com")
                                ) {
                                    val roposoStatus =
                                        activity.importOptions?.firstOrNull { it?.name.equals("roposo", ignoreCase = false) }
                                            ?.status
                                    if (roposoStatus.equals("enabled", ignoreCase = true)) {
                                        // As with links, roposo text is passed through
                                        // `extractLinks` before loading, since shared text may
                                        // hold more than the bare URL.
                                        activity.loadWebPageForUrl(
                                            "roposo_video",
                                            activity.extractLinks(
                                                activity.intent.extras!!.get(
                                                    Intent.EXTRA_TEXT
                                                ).toString()
                                            )
                                        )
                                        return
                                    }
                                }
                                if (activity.intent.extras!!
                                        .get(Intent.EXTRA_TEXT).toString()
                                        .contains("triller.co")
                                ) {
                                    // Same triller option lookup as for links; a disabled or
                                    // missing option falls through to the mitron check.
                                    val prrlrStatus =
                                        activity.importOptions?.firstOrNull {
                                            it?.name.equals("triller", ignoreCase = false)
                                        }?.status
                                    if (prrlrStatus.equals("enabled", ignoreCase = true)) {
                                        activity.loadWebPageForUrl(
                                            "triller_video", activity.extractLinks(
                                                activity.intent.extras!!.get(
                                                    Intent.EXTRA_TEXT
                                                ).toString()
                                            )
                                        )
                                        return
                                    }
                                }
                                if (activity.intent.extras!!.get(
                                        Intent.EXTRA_TEXT
                                    ).toString().contains("mitron.tv")
                                ) {
                                    // Same mitron option lookup and handler as for links, applied
                                    // to the shared text.
                                    val mitronStatus =
                                        activity.importOptions?.firstOrNull {
                                            it?.name.equals("mitron", ignoreCase = false)
                                        }?.status
                                    if (mitronStatus.equals("enabled", ignoreCase = true)) {
                                        activity.fetchVideoInfoWithRetry(
                                            activity.intent.extras!!.get(
                                                Intent.EXTRA_TEXT
                                            ).toString(), "mitron_video"
                                        )
                                        return
                                    }
                                }
                                if (activity.intent.extras!!.get(
                                        Intent.EXTRA_TEXT
                                    ).toString().contains("www.reddit.com")
                                ) {
                                    val redditStatus =
                                        activity.importOptions?.firstOrNull {
                                            it?.name.equals("reddit", ignoreCase = false)
                                        }?.status
                                    // Reddit text goes to the same retrying fetch as mitron,
                                    // labelled `reddit_video`.
                                    if (redditStatus.equals("enabled", ignoreCase = true)) {
                                        activity.fetchVideoInfoWithRetry(
                                            activity.intent.extras!!.get(
                                                Intent.EXTRA_TEXT
                                            ).toString(), "reddit_video"
                                        )
                                        return
                                    }
                                }
                                // When text matched no enabled site but a stream is also attached,
                                // the stream is used and the text is ignored. The `return` after
                                // it keeps `importVideoFromLink` from running as well.
                                if (activity.intent.extras!!.get(Intent.EXTRA_STREAM) != null) {
                                    // An `ArrayList` extra means several items were shared. Only a
                                    // single item is opened, so a list shows a message sheet with
                                    // `SplashCallback(activity, 9)` and nothing is imported.
                                    if (activity.intent.extras!!.get(Intent.EXTRA_STREAM) is ArrayList<*>) {
                                        MessageSheet.show(
                                            activity,
                                            "Multiple Videos not supported",
                                            72,
                                            SplashCallback(activity, 9),
                                            8
                                        )
                                    } else {
                                        // A single stream URI is turned into a path by
                                        // `FilePathResolver.resolvePath` and opened with source
                                        // `local_stream`, an empty second argument and `true`.
                                        activity.openVideoFromNotification(
                                            FilePathResolver.resolvePath(
                                                activity,
                                                activity.intent.extras!!.get(Intent.EXTRA_STREAM) as Uri
                                            ), "", "local_stream", true
                                        )
                                    }
                                    return
                                }
                                // Text with no enabled site match and no stream is imported as a
                                // link.
                                activity.importVideoFromLink(
                                    activity.intent.extras!!.get(
                                        Intent.EXTRA_TEXT
                                    ).toString()
                                )
                            } else if (activity.intent.extras!!.get(Intent.EXTRA_STREAM) != null) {
                                if (activity.intent.extras!!.get(Intent.EXTRA_STREAM) is ArrayList<*>) {
                                    MessageSheet.show(
                                        activity,
                                        "Multiple Videos not supported",
                                        72,
                                        SplashCallback(activity, 10),
                                        8
                                    )
                                } else {
                                    // Same single-stream call as in the text branch, without a
                                    // preceding site check.
                                    activity.openVideoFromNotification(
                                        FilePathResolver.resolvePath(
                                            activity,
                                            activity.intent.extras!!.get(Intent.EXTRA_STREAM) as Uri
                                        ),
                                        "", "local_stream", true
                                    )
                                }
                            }
                        } catch (e: NullPointerException) {
                            // A null value anywhere in the shared-content checks sends the user to
                            // the next screen instead of leaving the progress dialog up with no
                            // handler.
                            activity.openNextScreen()
                        }
                    }
                } else {
                    // Reached with no data and either no extras, no MIME type, or an image type.
                    activity.openNextScreen()
                }
            }

            // Opens the contact screen tagged as coming from the splash screen.
            1 -> {
                val intent = Intent(activity, ContactConentInnerDialog::class.java)
                intent.putExtra("From_Screen", "SplashScreen")
                // `FLAG_ACTIVITY_REORDER_TO_FRONT` brings an existing instance of that activity
                // forward instead of creating another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(intent)
            }

            else -> {
                // Both tags are read from the activity and used as unique work names and as tags,
                // so the pending checks and the replacement below refer to the same work.
                val sendEventWorkTag = activity.sendEventWorkTag
                val buttonInfoWorkTag = activity.buttonInfoWorkTag

                // All work from this branch shares these constraints. It runs only with a
                // connected network, battery not low and storage not low, and does not need
                // charging or idle.
                val constraints =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true)
                        .setRequiresCharging(false).setRequiresDeviceIdle(false)
                        .setRequiresStorageNotLow(true)
                        .build()

                // The 10000 ms delay means the basic API work starts no earlier than 10 seconds
                // after it is enqueued.
                val myRequest = OneTimeWorkRequest.Builder(BasicAPIWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                    .build()

                // Plain `enqueue` is not unique, so each run of this branch adds another basic API
                // request.
                WorkManager.getInstance(activity).enqueue(myRequest)
                // Contacts go up once the user allowed it; the block list is asked until it was fetched.
                val prefs = PreferenceStore(activity)
                // Contact sync is enqueued only while the consent flag is set, and with no initial
                // delay.
                if (prefs.isContactConsentAccepted) {
                    WorkManager.getInstance(activity).enqueue(OneTimeWorkRequest.Builder(ContactSyncAPIWorker::class.java).setConstraints(constraints).build())
                }
                // The block list request repeats on every run until `blockListFetchedKey` is true.
                // A missing key reads as false, so it is requested.
                if (!prefs.preferences.getBoolean(prefs.blockListFetchedKey, false)) {
                    WorkManager.getInstance(activity).enqueue(OneTimeWorkRequest.Builder(BlockListAPIWorker::class.java).setConstraints(constraints).build())
                }

                // The periodic work is scheduled only when nothing is pending under its tag.
                // `REPLACE` then applies only when that check passes, so work already pending
                // keeps its schedule.
                if (!activity.isWorkPending(buttonInfoWorkTag)) {
                    // Button info repeats every 6 hours, with the same 10 second initial delay and
                    // constraints.
                    val periodicSyncDataWork = PeriodicWorkRequest.Builder(
                        ButtonInfoWorker::class.java, 6, TimeUnit.HOURS
                    ).setConstraints(constraints)
                        .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                        .addTag(buttonInfoWorkTag).build()

                    WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
                        buttonInfoWorkTag, ExistingPeriodicWorkPolicy.REPLACE, periodicSyncDataWork
                    )
                }

                // Same guard as for button info, applied to the event-sending work.
                if (!activity.isWorkPending(sendEventWorkTag)) {
                    // Events are sent every hour, which is a shorter period than the button info
                    // work.
                    val periodicSyncDataWork = PeriodicWorkRequest.Builder(
                        SendEventWorker::class.java, 1, TimeUnit.HOURS
                    ).setConstraints(constraints)
                        .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                        .addTag(sendEventWorkTag).build()

                    // Named by the same tag the pending check used, so a later run finds this work
                    // and skips it.
                    WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
                        sendEventWorkTag, ExistingPeriodicWorkPolicy.REPLACE, periodicSyncDataWork
                    )
                }
            }
        }
    }
}
