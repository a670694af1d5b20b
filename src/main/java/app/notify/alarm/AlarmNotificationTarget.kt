/*
 * Glide target that, once a bitmap has loaded, builds and posts a big-picture notification from
 * the title, description, time, sound and tap intent it was given. The bitmap serves both as the
 * large icon and as the expanded picture. The shared builder and the helper's color field are
 * changed in place. On Android O and later the channel is looked up and, if missing, created
 * before the notification is posted under a fresh id.
 */
package app.notify.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import notification.NotificationHelper as AlarmContext
import app.util3.AppUtils
import app.webview.feature.ReceiverCompat
import com.aldevan.solsavel.ringtone.R
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AlarmNotificationTarget(
    val alarmContext: AlarmContext,
    val builder: NotificationCompat.Builder,
    val title: String,
    val desc: String?,
    val `when` : Long,
    val pendingIntent: PendingIntent,
    val alarmSound: Uri
) : CustomTarget<Bitmap?>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        // tickerText, when and icon go through the builder's setters.
        val context = alarmContext.context as Context
        // Stores the theme color on the shared helper, and it is read back into the builder below.
        alarmContext.color = ContextCompat.getColor(context, R.color.dialer_theme_color)
        val style = NotificationCompat.BigPictureStyle()
        style.setBigContentTitle(title)
        if (desc != null) {
            // The description is treated as HTML and reduced to plain text for the expanded
            // summary, while the collapsed content text below gets the raw string.
            style.setSummaryText(AppUtils.fromHtmlCompat(desc).toString())
        }
        style.bigPicture(resource)

        builder.setTicker(title)
        builder.setAutoCancel(true)
        builder.setContentTitle(title)

        builder.setChannelId("Videos")
        builder.setContentIntent(this.pendingIntent)

        val sound: Uri = alarmSound
        builder.setSound(sound)
        builder.setStyle(style)
        builder.setWhen(`when`)

        builder.setLargeIcon(resource)
        builder.setSmallIcon(R.drawable.ic_notification_small_svg)
        builder.setContentText(desc)
        val newNotification = builder.build()
        builder.setColor(alarmContext.color)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so older versions skip the lookup and
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel: NotificationChannel? =
                ReceiverCompat.getChannel(mNotificationManager)
            if (notificationChannel == null) {
                ReceiverCompat.prepareChannel()
                notificationChannel = ReceiverCompat.newChannel()
                ReceiverCompat.configureChannel(notificationChannel)
                ReceiverCompat.applyChannelSettings(notificationChannel)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // The counter is incremented atomically, so each call posts under a new id and does not
        // replace an earlier notification.
        mNotificationManager.notify(NotificationIds.counter.incrementAndGet(), newNotification)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
