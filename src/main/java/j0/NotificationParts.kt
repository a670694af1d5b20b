package j0

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat

// The parts of a notification that app.core.ServiceHelper (kind 9) turns into a platform
// Notification.Builder: the collected settings (x_2), its actions (r_2) and their remote inputs
// (q0_2), and the platform calls grouped by the API level that brought them (y_2 ... f0_2).

/** The settings collected for one notification. */
class x_2(@JvmField val a: Context) {
    @JvmField val b = ArrayList<r_2>()
    @JvmField val c = ArrayList<Any>()
    @JvmField val d = ArrayList<r_2>()
    @JvmField var e: CharSequence? = null
    @JvmField var f: CharSequence? = null
    @JvmField var g: PendingIntent? = null
    @JvmField var h: PendingIntent? = null
    @JvmField var i: IconCompat? = null
    @JvmField var j = 0
    @JvmField var k = 0
    @JvmField var l = true
    @JvmField var n: String? = null
    @JvmField var o = false
    @JvmField var p = false
    @JvmField var q: String? = null
    @JvmField var r: Bundle? = null
    @JvmField var s = 0
    @JvmField var t = 0
    @JvmField var u: Notification? = null
    @JvmField var v: String? = null
    @JvmField var w = false
    @JvmField val x = Notification()
    @JvmField var y: ArrayList<String>? = ArrayList()
}

/** One action button: extras, icon (object or resource id), title, intent and reply inputs. */
class r_2(@JvmField var f: Int, @JvmField var g: CharSequence?, @JvmField var h: PendingIntent?) {
    @JvmField var a: Bundle? = null
    @JvmField var b: IconCompat? = null
    @JvmField var c: Array<q0_2>? = null
    @JvmField var d = true
    @JvmField var e = true
}

/** A reply field of an action. */
class q0_2(@JvmField val a: String)

object y_2 {
    @JvmStatic fun a(builder: Notification.Builder, action: Notification.Action) { builder.addAction(action) }
    @JvmStatic fun b(builder: Notification.Action.Builder, extras: Bundle) { builder.addExtras(extras) }
    @JvmStatic fun c(builder: Notification.Action.Builder, input: RemoteInput?) { builder.addRemoteInput(input) }
    @JvmStatic fun d(builder: Notification.Action.Builder): Notification.Action = builder.build()
    @JvmStatic fun g(builder: Notification.Builder, group: String?) { builder.setGroup(group) }
    @JvmStatic fun h(builder: Notification.Builder, summary: Boolean) { builder.setGroupSummary(summary) }
    @JvmStatic fun i(builder: Notification.Builder, localOnly: Boolean) { builder.setLocalOnly(localOnly) }
    @JvmStatic fun j(builder: Notification.Builder, sortKey: String?) { builder.setSortKey(sortKey) }
}

object z_2 {
    @JvmStatic fun a(builder: Notification.Builder, person: String) { builder.addPerson(person) }
    @JvmStatic fun b(builder: Notification.Builder, category: String?) { builder.setCategory(category) }
    @JvmStatic fun c(builder: Notification.Builder, color: Int) { builder.setColor(color) }
    @JvmStatic fun d(builder: Notification.Builder, publicVersion: Notification?) { builder.setPublicVersion(publicVersion) }
    @JvmStatic fun e(builder: Notification.Builder, sound: android.net.Uri?, attributes: android.media.AudioAttributes?) {
        builder.setSound(sound, attributes)
    }
    @JvmStatic fun f(builder: Notification.Builder, visibility: Int) { builder.setVisibility(visibility) }
}

object a0_2 {
    @JvmStatic fun a(icon: Icon?, title: CharSequence?, intent: PendingIntent?): Notification.Action.Builder =
        Notification.Action.Builder(icon, title, intent)
    @JvmStatic fun b(builder: Notification.Builder, icon: Icon?) { builder.setLargeIcon(icon) }
}

object b0_2 {
    @JvmStatic fun a(builder: Notification.Action.Builder, allow: Boolean) { builder.setAllowGeneratedReplies(allow) }
    @JvmStatic fun e(builder: Notification.Builder, history: Array<CharSequence>?) { builder.setRemoteInputHistory(history) }
}

object c0_2 {
    @JvmStatic fun a(context: Context, channelId: String?): Notification.Builder = Notification.Builder(context, channelId)
    @JvmStatic fun b(builder: Notification.Builder, iconType: Int) { builder.setBadgeIconType(iconType) }
    @JvmStatic fun d(builder: Notification.Builder, behavior: Int) { builder.setGroupAlertBehavior(behavior) }
    @JvmStatic fun e(builder: Notification.Builder, text: CharSequence?) { builder.setSettingsText(text) }
    @JvmStatic fun f(builder: Notification.Builder, shortcutId: String?) { builder.setShortcutId(shortcutId) }
    @JvmStatic fun g(builder: Notification.Builder, timeoutMs: Long) { builder.setTimeoutAfter(timeoutMs) }
}

object d0_2 {
    @JvmStatic fun b(builder: Notification.Action.Builder, action: Int) { builder.setSemanticAction(action) }
}

object e0_2 {
    @JvmStatic fun a(builder: Notification.Builder, allowed: Boolean) { builder.setAllowSystemGeneratedContextualActions(allowed) }
    @JvmStatic fun b(builder: Notification.Builder, bubble: Notification.BubbleMetadata?) { builder.setBubbleMetadata(bubble) }
    @JvmStatic fun c(builder: Notification.Action.Builder, contextual: Boolean) { builder.setContextual(contextual) }
}

object f0_2 {
    @JvmStatic fun a(builder: Notification.Action.Builder, required: Boolean) { builder.setAuthenticationRequired(required) }
}
