/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications and stores refreshed
 * registration tokens. A data payload goes straight to data(). A notification-only payload is
 * first rebuilt into a map under the same keys. data() reads the payload keys and reports a
 * "Notification_Click" event twice, once through the application object and once through
 * Repositories. It then picks the tap target, builds a two-screen back stack with
 * DialtactsActivity underneath, and hands everything to NotificationHelper. Every PendingIntent
 * uses request code 111 with FLAG_UPDATE_CURRENT, so a newer one for a matching intent replaces
 * the extras of the earlier one instead of adding a second.
 */
package com.aldevan.solsavel.firebase

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.TaskStackBuilder
import androidx.core.content.edit
import app.util3.AppUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.view.NewVideoPlayerActivity
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity
import com.aldevan.solsavel.view.rewardList.RewardListActivity
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity
import com.aldevan.solsavel.view.videoPlayerActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.prefs.PreferenceStore
import app.types.VideoType
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import notification.NotificationHelper
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /*called when message received*/
    override fun onMessageReceived(remoteMessage: RemoteMessage) {


        // A data payload takes priority: when it is present, the notification block below is never
        // reached, even if the message also carries one.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                data(remoteMessage.data)
                return
            } catch (e: Exception) {
                e.message
                return
            }
        }
        // A notification-only payload is shown here only when AppUtils.isNetworkAvailable(applicationContext) returns
        // true.
        remoteMessage.notification?.let {
            if (AppUtils.isNetworkAvailable(applicationContext)) {


                // The rebuilt map only ever holds title, body, icon and image, so
                // video_api_method, subscription and refer_and_win are absent. For example,
                // {title="Hi", body="New"} reaches data() with every routing key null, and
                // pendingIntent stays null.
                data(

                    buildMap<String, String> {
                        it.title?.let { put("title", it) }
                        it.body?.let { put("body", it) }
                        it.icon?.let { put("icon", it) }
                        // imageUrl is a Uri, so toString() gives the string form stored under
                        // "image". That key later decides which show() variant is used.
                        it.imageUrl?.let { put("image", it.toString()) }
                    }
                )

            }
        }
    }


    /**
     * Each new token overwrites the previous value under TOKEN_KEY. The core-ktx edit {} block
     * applies asynchronously because commit defaults to false.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val preferenceStore = PreferenceStore(this)
        preferenceStore.sharedPreferences.edit { putString(preferenceStore.TOKEN_KEY, token) }



    }


    /**
     * Builds and shows one notification from a flat string map. Missing keys read as null and flow
     * unchanged into intent extras and the analytics payload. Any exception inside is caught and
     * logged, so callers never see a failure.
     */
    fun data(pushData: Map<String, String>) {

        // Captured once, before any parsing, and passed to NotificationHelper as the
        // notification's time.
        val ts_long = System.currentTimeMillis()

        try {

            val title = pushData["title"]
            val desciption = pushData["body"]
            val Icon = pushData["icon"]
            val image = pushData["image"]
            val getId = pushData["uniq_id"]
            val EncVideoUrl = pushData["hls_link"]
            val VideoName = pushData["name"]
            val Category = pushData["video_api_method"]
            val PrimaryTag = pushData["primary_tag"]
            val PromotionalPageLinks = pushData["promotional_page_links"]
            val Subscription = pushData["subscription"]
            val ReferAndWin = pushData["refer_and_win"]

            // Runs for every call, before routing and whatever the category, so the event is sent
            // even when no tap target is later chosen.
            run {

                (application as DialerApplication).trackVideoEvent(
                    VideoName,
                    Category,
                    getId,
                    "Notification_Click",
                )

                try {
                    // With org.json, putting a null value removes the key, so payload fields that
                    // are absent are simply omitted from the event.
                    val eventData = JSONObject()
                    eventData.put("Ringtone_name", VideoName)
                    eventData.put("Category", Category)
                    eventData.put("Video_id", getId)
                    Repositories.getInstance().postApiEvent(
                        this,
                        "Notification_Click",
                        eventData
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Starts null, and each later matching block overwrites it, so order sets precedence.
            // refer_and_win beats subscription, which beats "Promotion", which beats the three
            // video categories. For example, Category RINGTONES_VIDEOS with subscription="show"
            // opens the subscription dialog.
            var pendingIntent: PendingIntent? = null


            // Only these three exact strings match. Any other value, "Promotion" included, leaves
            // pendingIntent untouched here.
            if (Category != null) {
                when (Category) {

                    "RINGTONES_VIDEOS" -> {


                        // TaskStackBuilder places DialtactsActivity beneath the target, so Back
                        // from the opened screen lands on it rather than leaving the app.
                        // FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions
                        // require.
                        pendingIntent = TaskStackBuilder.create(this).apply {
                            addNextIntent(
                                Intent(
                                    applicationContext,
                                    DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            // Only this branch passes primary_tag and promotional_page_links to
                            // the player.
                            addNextIntent(
                                Intent(applicationContext, videoPlayerActivity::class.java)
                                    .putExtra("getVideoID", getId)
                                    .putExtra("hlslink", EncVideoUrl)
                                    .putExtra("VideoName", VideoName)
                                    .putExtra("thumbnail", image)
                                    .putExtra("Category", Category)
                                    .putExtra("fromNotification", true)
                                    .putExtra("primary_tag", PrimaryTag)
                                    .putExtra(
                                        "promotional_page_links",
                                        PromotionalPageLinks
                                    )

                            )
                        }.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    }

                    "NOW_YOU_KNOW_VERTICAL_VIDEOS" -> {

                        // Opens NewVideoPlayerActivity. VideoType.NYK is what separates it from
                        // the chat-story branch, which uses the same activity.
                        pendingIntent = TaskStackBuilder.create(this).apply {
                            addNextIntent(
                                Intent(
                                    applicationContext,
                                    DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            addNextIntent(
                                Intent(applicationContext, NewVideoPlayerActivity::class.java)
                                    .putExtra("getVideoID", getId)
                                    .putExtra("hlslink", EncVideoUrl)
                                    .putExtra("VideoName", VideoName)
                                    .putExtra("thumbnail", image)
                                    .putExtra("Category", Category)
                                    .putExtra("videoType", VideoType.NYK)
                                    .putExtra("fromNotification", true)

                            )
                        }.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    }

                    "CHAT_STORIES_VIDEOS" -> {
                        // Same extras as the vertical-video branch, except videoType is CHATSTORY.
                        pendingIntent = TaskStackBuilder.create(this).apply {
                            addNextIntent(
                                Intent(
                                    applicationContext,
                                    DialtactsActivity::class.java
                                ).putExtra("fromNotification", true)
                            )
                            addNextIntent(
                                Intent(applicationContext, NewVideoPlayerActivity::class.java)
                                    .putExtra("getVideoID", getId)
                                    .putExtra("hlslink", EncVideoUrl)
                                    .putExtra("VideoName", VideoName)
                                    .putExtra("thumbnail", image)
                                    .putExtra("Category", Category)
                                    .putExtra("videoType", VideoType.CHATSTORY)
                                    .putExtra("fromNotification", true)
                            )
                        }.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    }

                    else -> null
                }

            }
            // This separate check is the only route to RewardListActivity. No hls link is passed
            // here.
            if (Category == "Promotion") {

                pendingIntent = TaskStackBuilder.create(this).apply {
                    addNextIntent(
                        Intent(
                            applicationContext,
                            DialtactsActivity::class.java
                        ).putExtra("fromNotification", true)
                    )
                    addNextIntent(
                        Intent(applicationContext, RewardListActivity::class.java)
                            .putExtra("getVideoID", getId)
                            .putExtra("VideoName", VideoName)
                            .putExtra("thumbnail", image)
                            .putExtra("Category", Category)
                            .putExtra("fromNotification", true)
                    )
                }.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            }

            // Only the exact string "show" selects the subscription dialog. Any other value is
            // ignored.
            if (Subscription != null) {
                if (Subscription == "show") {

                    pendingIntent = TaskStackBuilder.create(this).apply {
                        addNextIntent(
                            Intent(
                                applicationContext,
                                DialtactsActivity::class.java
                            ).putExtra("fromNotification", true)
                        )
                        // NotificationBody is filled from the name field, not from body.
                        addNextIntent(
                            Intent(
                                applicationContext,
                                SubscriptionDialogActivity::class.java
                            )
                                .putExtra("NotificationTitle", title)
                                .putExtra("NotificationBody", VideoName)
                                .putExtra("thumbnail", image)
                                .putExtra("subscription", "show")
                                .putExtra("fromNotification", true)
                        )
                    }.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
            }

            // Checked last, so it wins over every earlier choice whenever it equals "show".
            if (ReferAndWin != null) {
                if (ReferAndWin == "show") {

                    pendingIntent = TaskStackBuilder.create(this).apply {
                        addNextIntent(
                            Intent(
                                applicationContext,
                                DialtactsActivity::class.java
                            ).putExtra("fromNotification", true)
                        )
                        addNextIntent(
                            Intent(
                                applicationContext,
                                ReferralModuleActivity::class.java
                            )
                                .putExtra("NotificationTitle", title)
                                .putExtra("NotificationBody", VideoName)
                                .putExtra("thumbnail", image)
                                .putExtra("refer_and_win", "show")
                                .putExtra("fromNotification", true)
                        )
                    }.getPendingIntent(111, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
            }

            // TextUtils.isEmpty treats null and "" the same way. For example, image="" passes null
            // to show(), while a non-empty URL is passed through as is.
            if (TextUtils.isEmpty(image)) {
                NotificationHelper(applicationContext).show(
                    title,
                    desciption,
                    ts_long,
                    null,
                    pendingIntent
                )
            } else {
                NotificationHelper(applicationContext).show(
                    title,
                    desciption,
                    ts_long,
                    image,
                    pendingIntent
                )
            }
        } catch (e: Exception) {
            // Logs only the message under this tag. No notification is shown and the exception is
            // not rethrown, so the FCM callback returns normally.
            Log.e("MyFirebaseMsgService", "Exception: " + e.message)
        }


    }
}
