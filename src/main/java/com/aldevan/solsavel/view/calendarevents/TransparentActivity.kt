/*
 * Trampoline screen with a transparent window. It copies EventID and AlarmID from its launching
 * intent into a new VideoAlarmActivity intent, starts it in a new task, and finishes at once, so
 * only the video alarm stays visible.
 */
package com.aldevan.solsavel.view.calendarevents

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.common.dialer.ui.base.BaseActivity

class TransparentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val eventId = intent.getStringExtra("EventID")
        val alarmId = intent.getStringExtra("AlarmID")

        // Launch video alarm
        val videoIntent = Intent(this, VideoAlarmActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("EventID", eventId)
            putExtra("AlarmID", alarmId)
        }
        startActivity(videoIntent)

        // Close transparent activity immediately
        finish()
    }
}
