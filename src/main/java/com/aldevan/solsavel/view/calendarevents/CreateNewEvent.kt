/*
 * Screen for composing a calendar event. onCreate inflates the layout, seeds the start and end
 * times, shows them formatted, and wires a tap on each date row to the date-and-time dialog built
 * by showDateTimePicker. That dialog is kept in the dialog field, so the listeners on its Cancel
 * and OK views can reach it through the activity. onSnoozeSelected, called through SnoozeListener,
 * stores the chosen reminder offset and relabels the reminder row. onRequestPermissionsResult
 * reacts only to answers for request code 111.
 */
package com.aldevan.solsavel.view.calendarevents

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.ringtone.R
import app.missedcall.BannerHolder
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.CalendarEventClickListener
import app.ui.DiscardResultLambda
import app.ui.SnoozeListener
import app.sheet.ViewFinder

class CreateNewEvent : BaseActivity(), SnoozeListener {
    /**
     * Set in onCreate; later code mostly uses !!, so onCreate must have run before any listener
     * fires.
     */
    @JvmField var binding: BannerHolder? = null
    /**
     * Reminder offset in minutes; starts at 5 until onSnoozeSelected overwrites it, and can become
     * null because that callback takes Int?.
     */
    @JvmField var reminderMinutes: Int? = 5
    /**
     * Epoch milliseconds, set in onCreate and used there for the initial labels.
     */
    private var startTimeMillis: Long? = null
    private var endTimeMillis: Long? = null
    /**
     * onRequestPermissionsResult ignores results whose code differs from this.
     */
    @JvmField val permissionRequestCode = 111


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerHolder.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.toolbar?.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Default event starts in one hour and lasts one hour
        startTimeMillis = System.currentTimeMillis() + 60 * 60 * 1000
        // 60 * 60 * 1000 = 3,600,000 fits in an Int and is widened when added to the Long. For
        // example, now = 1,000,000 gives start 4,600,000 and end 8,200,000.
        endTimeMillis = startTimeMillis!! + 60 * 60 * 1000

        // 24-hour clock with abbreviated month, using the device locale; format accepts the Long
        // as a Number.
        val fmt = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
        val startStr = fmt.format(startTimeMillis)
        val endStr = fmt.format(endTimeMillis)


        // onSnoozeSelected gives the reminder row the same " >" suffix.
        binding!!.startDateText.setText("$startStr >")
        binding!!.endDateText.setText("$endStr >")

        binding!!.startDateText.setOnClickListener {
            // The title only feeds the dialog title, so this gives "Start Date and Time".
            showDateTimePicker("Start")
        }
        binding!!.endDateText.setOnClickListener {
            showDateTimePicker("End")
        }
        binding!!.setVideoText.setOnClickListener {
            startActivity(Intent(this, EventVideoActivity::class.java))
        }

        binding!!.reminderText.setOnClickListener {
            Log.d("bottomSheet", "onCreate: ")

        }
    }

    /**
     * Holds the most recently shown picker dialog and is replaced on each showDateTimePicker call.
     */
    @JvmField var dialog: Dialog? = null

    /**
     * Inflates the picker layout, checks that all four required child views exist, then shows the
     * layout in a Dialog.
     */
    fun showDateTimePicker(title: String) {
        val layoutInflater = layoutInflater
        val root = layoutInflater.inflate(R.layout.date_time_picker, null, false)
        val datePicker = ViewFinder.findChildViewById(root, R.id.datePicker) as DatePicker?
        val missingDatePicker = datePicker == null
        val timePicker = ViewFinder.findChildViewById(root, R.id.timePicker1) as TimePicker?
        val missingTimePicker = timePicker == null
        val cancelView = ViewFinder.findChildViewById(root, R.id.txtCancel) as TextView?
        val missingCancel = cancelView == null
        val okView = ViewFinder.findChildViewById(root, R.id.txtOk) as TextView?
        val objects = missingDatePicker || missingTimePicker || missingCancel || okView == null
        // If any view is missing, the when picks the first missing one in the order date picker,
        // time picker, Cancel, OK. Its resource name goes into the exception, so a layout error
        // fails before any dialog appears.
        if (objects) {
            val missingId = when {
                datePicker == null -> R.id.datePicker
                timePicker == null -> R.id.timePicker1
                cancelView == null -> R.id.txtCancel
                else -> R.id.txtOk
            }
            val missingIdName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingIdName")
        }

        // The check above guarantees both values are non-null here, so these !! cannot throw.
        val cancel = cancelView!!
        val ok = okView!!


        // Use local non-null variables after checks
        val cancelLocal = cancel
        val okLocal = ok

        // Create the dialog
        val dialog = Dialog(this).apply {
            // Clears the window's default background so only the inflated layout is drawn.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(root as View)
            setTitle("$title Date and Time")
        }
        dialog.show()
        // Assigned after show(), so the field refers to a dialog that is already on screen.
        this.dialog = dialog

        // Click listeners
        cancelLocal.setOnClickListener(CalendarEventClickListener(this, 5))


        // Both buttons use one listener class, told apart only by the integer passed along with
        // the activity.
        okLocal.setOnClickListener(CalendarEventClickListener(this, 6))
    }

    @SuppressLint("SetTextI18n")
    override fun onSnoozeSelected(minutes: Int?) {
        // Stores the value even when it is null; the label then reads "null minutes before >".
        reminderMinutes = minutes
        (binding?.reminderText)?.text = "$minutes minutes before >"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty results array, as from an interrupted request, falls into the denied
            // branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Google Calendar is temporarily unavailable", Toast.LENGTH_SHORT).show()
            } else {
                ViewFinder.showMessage(this, "Calendar permission denied", 24, DiscardResultLambda.DISCARD_ONE as (Boolean) -> Unit, 8)
            }
        }
    }



}
