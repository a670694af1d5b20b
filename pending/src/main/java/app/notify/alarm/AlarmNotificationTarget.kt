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
import app.alarm.AlarmContext
import app.util3.AppUtils
import app.webview.feature.ReceiverCompat
import com.aldevan.solsavel.ringtone.R
import g5.b_2
import h5.c_2
import j0.u_2
import j0.x_2

class AlarmNotificationTarget(
    val alarmContext: AlarmContext,
    val builder: x_2,
    val title: String,
    val desc: String?,
    val `when` : Long,
    val pendingIntent: PendingIntent,
    val alarmSound: Uri
) : b_2<Bitmap?>() {
    override fun h(resource: Bitmap, transition: c_2?) {
        // tickerText, when and icon are set directly on this Notification, not through builder
        // setters.
        val notification: Notification = builder.x as Notification
        val context = alarmContext.context as Context
        alarmContext.color = ContextCompat.getColor(context, R.color.dialer_theme_color)
        val style = u_2()
        style.c = x_2.b(title)
        if (desc != null) {
            // desc is treated as HTML and flattened to plain text for the style.
            style.d = x_2.b(AppUtils.fromHtmlCompat(desc).toString())
            style.a = true
        }
        val iconCompat = IconCompat(1)
        iconCompat.b = resource

        style.e = iconCompat

        if (desc != null){
            x_2.b(desc)
        }
        notification.tickerText = x_2.b(title)
        builder.c(16, true)
        builder.e = title?.let { x_2.b(it) }

        builder.v = "Videos"
        builder.g = this.pendingIntent

        val sound: Uri = alarmSound
        builder.e(sound)
        builder.f(style)
        notification.`when` = `when`

        builder.d(resource)
        notification.icon = R.drawable.ic_notification_small_svg
        builder.f = x_2.b(desc)
        val newNotification = builder.a()
        builder.s = alarmContext.color
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O, so older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel: NotificationChannel? =
                ReceiverCompat.getChannel(mNotificationManager)
            // The channel is built and registered only when it is missing, so later calls reuse
            // it.
            if (notificationChannel == null) {
                ReceiverCompat.prepareChannel()
                notificationChannel = ReceiverCompat.newChannel()
                ReceiverCompat.configureChannel(notificationChannel)
                ReceiverCompat.applyChannelSettings(notificationChannel)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // Each post takes a fresh id from the shared counter, so alarms never replace each other.
        mNotificationManager.notify(NotificationIds.counter.incrementAndGet(), newNotification)
    }

    /**
     * Nothing is posted here, so no notification appears until h receives the bitmap.
     */
    override fun g(placeholder: Drawable?) {
    }
}
