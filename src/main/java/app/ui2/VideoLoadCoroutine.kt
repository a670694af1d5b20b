package app.ui2

import android.net.Uri
import app.blocking.ReportSender
import com.aldevan.solsavel.view.CallActionsPostCall
import incall.ui.PrimaryCallInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The block option of the post-call actions. Kind 0 runs when the options are bound: it looks the
 * caller's number up in the device's blocked-number list, keeps the row id in [holder] (null when
 * the number is not blocked) and then labels the option "Unblock". Kind 1 runs on a click: a
 * blocked number is unblocked, any other number is blocked, and the label follows.
 */
class VideoLoadCoroutine(
    @JvmField val holder: Ref.ObjectRef<Any?>,
    @JvmField val sender: ReportSender,
    @JvmField val info: PrimaryCallInfo?,
    @JvmField val countryCode: String?,
    @JvmField val view: CallActionsPostCall,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val number = info?.number ?: return
        if (kind == 0) {
            // The answer comes on the thread that made the sender (the view's), so the label can
            // change there.
            sender.check({ id ->
                holder.element = id
                if (id != null) {
                    view.setUnBlockText(UNBLOCK)
                }
            }, number, countryCode)
            return
        }
        if (holder.element != null) {
            sender.reportNotSpam(null, null, number, countryCode)
            holder.element = null
            view.post { view.setUnBlockText(view.context.getString(com.aldevan.solsavel.ringtone.R.string.call_option_block)) }
        } else {
            sender.blockNumber({ uri: Uri? ->
                holder.element = uri
                if (uri != null) {
                    view.setUnBlockText(UNBLOCK)
                }
            }, null, number, countryCode)
        }
    }

    companion object {
        const val UNBLOCK = "Unblock"
    }
}
