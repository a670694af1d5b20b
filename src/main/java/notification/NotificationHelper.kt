package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.notify.alarm.AlarmNotificationTarget
import app.notify.alarm.NotificationIds
import com.aldevan.solsavel.ringtone.R
import com.bumptech.glide.Glide

/**
 * Posts a push message as a notification on the "Videos" channel. With an image URL, Glide loads
 * the picture and AlarmNotificationTarget posts it as a big-picture notification.
 */
class NotificationHelper(@JvmField val context: Any?) {
    @JvmField
    var color: Int = 0

    fun show(title: String?, message: String?, timeStamp: Long, imageUrl: String?, pendingIntent: PendingIntent?) {
        val ctx = context as Context
        val builder = NotificationCompat.Builder(ctx, "Videos")
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (imageUrl != null) {
            Glide.with(ctx).asBitmap().load(imageUrl)
                .into(AlarmNotificationTarget(this, builder, title ?: "", message, timeStamp, pendingIntent!!, alarmSound))
            return
        }
        color = ContextCompat.getColor(ctx, R.color.dialer_theme_color)
        builder.setSmallIcon(R.drawable.ic_notification_small_svg)
            .setTicker(title)
            .setWhen(timeStamp)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setSound(alarmSound)
            .setColor(color)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("Videos") == null) {
            manager.createNotificationChannel(NotificationChannel("Videos", "Videos", NotificationManager.IMPORTANCE_DEFAULT))
        }
        manager.notify(NotificationIds.counter.incrementAndGet(), builder.build())
    }
}
