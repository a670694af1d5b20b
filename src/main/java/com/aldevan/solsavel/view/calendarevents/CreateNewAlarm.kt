/*
 * This activity builds an alarm editor screen. When started with an "AlarmID" extra it loads an
 * existing alarm's fields from intent extras; otherwise it starts blank. It then sets up hour and
 * minute pickers, weekday chips and a clock slider. Clicks go to AlarmEditClickListener instances
 * told apart by an integer code, while activity results and chip changes go to
 * AlarmEditResultHandler, all holding this activity. Those helpers can read and write its public
 * JvmField state.
 */
package com.aldevan.solsavel.view.calendarevents

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.AlarmEditClickListener
import app.ui.AlarmEditResultHandler
import app.ui.AlarmHoursChangeListener
import com.google.gson.reflect.TypeToken
import app.ui.SnoozeListener
import app.ui.WeekDay
import databinding.AudioItemBinding
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import clock.OnTimeChangedListener
import app.common.dialer.ui.base.BaseActivity

class CreateNewAlarm : BaseActivity(), SnoozeListener, OnTimeChangedListener {

    @JvmField var binding: AudioItemBinding? = null
    @JvmField var eventTitle: String? = null
    @JvmField var alarmId: String? = null
    @JvmField var eventId: String? = null
    @JvmField var alarmUid: Long? = null
    @JvmField var importVideoUrl: String? = null
    @JvmField var startDateTime: Long? = null
    @JvmField var endDateTime: Long? = null
    /**
     * Stays 5 unless a positive snooze value arrives in the intent or through onSnoozeSelected.
     */
    @JvmField var snoozeMinutes: Int? = 5

    /**
     * Replaced as a whole by the parsed JSON set rather than changed in place.
     */
    @JvmField var selectedDays: Set<Int> = mutableSetOf()
    lateinit var database: VideoLibrayDatabase
    /**
     * Stores the choice and updates the label, so 10 shows "10 minutes snooze >".
     */
    override fun onSnoozeSelected(minutes: Int?) {
        snoozeMinutes = minutes
        binding?.snoozeText?.text="${minutes.toString()} minutes snooze >"
    }

    companion object {
        const val ZERO = 0

    }

    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    @JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),AlarmEditResultHandler(this) as ActivityResultCallback<ActivityResult>)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AudioItemBinding.inflate(layoutInflater) // Inflate the layout using ViewBinding
        setContentView(binding?.root)
        // The AlarmID extra marks edit mode, and only then are the other extras read.
        var calendarId = intent?.getStringExtra("AlarmID")
        if (calendarId != null) {
            eventTitle = intent?.getStringExtra("EVENTTITLE")
            alarmId = intent?.getStringExtra("AlarmID")
            eventId = intent?.getStringExtra("EventID")
            // A missing uid extra gives -1.
            alarmUid = intent?.getLongExtra("uid",-1)
            importVideoUrl = intent?.getStringExtra("importVideoURL")
             var isEnabled = intent?.getBooleanExtra("isEnabled",false)
             var eventDescription = intent?.getStringExtra("EventDescription")
            // A missing extra gives -1, and any value of 0 or less is ignored, keeping the default
            // snooze.
            intent?.getIntExtra("snoozeOrBeforeTime",-1)?.takeIf { it > 0 }?.let { onSnoozeSelected(it) }
                     startDateTime = intent?.getLongExtra("startDateTime",-1)
                     endDateTime = intent?.getLongExtra("endDateTime",-1)


            var selectedDaysData = intent?.getStringExtra("selectedDays")

            val gson = Gson()
            val type = object : TypeToken<Set<Int>>() {}.type
            // A JSON array such as "[1,3]" becomes a Set<Int>. Without the extra, selectedDays
            // stays empty.
            var selectedDaysData1 = selectedDaysData?.let { gson.fromJson<Set<Int>>(it, type) }
            selectedDaysData1?.let { selectedDays = it }

            // The delete option is shown only when editing an existing alarm.
            binding?.deleteAlarmText?.visibility = View.VISIBLE
            binding?.deleteAlarmText?.setOnClickListener(AlarmEditClickListener(this, 3))

        }
        binding?.toolbar?.setNavigationOnClickListener(AlarmEditClickListener(this, 0))


        binding?.hourPicker?.setShowDividers(0)
        // Hours use a 24-hour range, 0 to 23, that wraps around.
        binding?.hourPicker?.setMinValue(0)
        binding?.hourPicker?.setMaxValue(23)
        binding?.hourPicker?.setWrapSelectorWheel(true)
        binding?.hourPicker?.setOnValueChangedListener(AlarmHoursChangeListener(this, 0))

        binding?.minutePicker?.setOnValueChangedListener(AlarmHoursChangeListener(this, 1))
        binding?.minutePicker?.setShowDividers(0)
        binding?.minutePicker?.setMinValue(ZERO)

        binding?.minutePicker?.setMaxValue(59)
        binding?.minutePicker?.setWrapSelectorWheel(true)
        binding?.weekdays?.addHashTags(listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"))
        binding?.weekdays?.chipGroup?.isSingleSelection = false
        binding?.weekdays?.chipGroup?.isSelectionRequired = false

        binding?.weekdays?.chipGroup?.setChipSpacingHorizontal(resources.getDimensionPixelSize(R.dimen._1sdp))

        // The chip at index i is paired with WeekDay.values()[i], so the enum's order must match
        // the SUN to SAT chip order.
        if (selectedDays.isNotEmpty()) {
            WeekDay.values().forEachIndexed { index, weekDay ->
                (binding?.weekdays?.chipGroup?.getChildAt(index) as Chip).apply {
                    text = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")[index]
                    isChecked = selectedDays.contains(weekDay.value)
                }
            }
        }
        // Attached after the check states are restored, so restoring them does not fire this
        // handler.
        binding?.weekdays?.chipGroup?.setOnCheckedStateChangeListener(AlarmEditResultHandler(this))

        // eventTitle is read as "H:M". For "07:30" the hour is 7, the minute is 30 and the slider
        // end is 7 + 30/60 = 7.5.
        eventTitle?.split(":")?.let {
            binding?.hourPicker?.setValue(it[0].toInt())
            binding?.minutePicker?.setValue(it[1].toInt())
            binding?.slider?.let { clockSlider ->
                val tw =
                    binding?.hourPicker?.getValue()?.toFloat()!! + binding?.minutePicker?.getValue()?.toFloat()!! / 60
                clockSlider.endHours = tw
            }
        }


        binding?.snoozeText?.setOnClickListener(AlarmEditClickListener(this, 1))
        binding?.setAlarmVideoText?.setOnClickListener(AlarmEditClickListener(this, 2))
        // The slider reports dragged times back to this activity.
        binding?.slider?.setOnTimeChangedListener(this)

    }


}
