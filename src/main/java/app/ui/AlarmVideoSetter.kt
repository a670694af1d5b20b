package app.ui

import app.common.dialer.ui.base.BaseActivity
import app.holder2.MultiHolder
import messages.showActionMessage

import kotlin.jvm.internal.Lambda

class AlarmVideoSetter(
    val holder: MultiHolder,
    val hour: Int?,
    val minute: Int?,
    callback: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    val videoUri: String?,
    val alarmId: Long?,
    val days: Int?,
    val weekdays: Set<*>?
) : Runnable {

    /**
     * The cast runs at construction, so a callback that is not a Lambda throws before run.
     */
    val callback = callback as Lambda<*>


    override fun run() {
        val home = holder.primary as BaseActivity
        // Minutes are padded to two digits, so 7 and 5 show as "7:05". A missing value shows as "--".
        val hoursString = hour?.toString() ?: "--"
        val minutesString = minute?.toString()?.padStart(2, '0') ?: "--"
        home.showActionMessage(
            "Alarm set for $hoursString:$minutesString\nset Video from library ",
            0,
            dialogTitle = "Set Video",
            onOk = KeyedCallbackLambda(
                callback as Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
                this@AlarmVideoSetter.hour,
                minute,
                videoUri, alarmId, days, weekdays
            )
        )
    }


}
