package com.aldevan.solsavel.clockslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import clock.OnTimeChangedListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A round 24-hour dial with one hand at [endHours] (fractional hours, 7.5 is 07:30). Dragging the
 * hand sets the time and tells the listener.
 */
class ClockSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var endHours: Float = 0f
        set(value) {
            field = ((value % 24f) + 24f) % 24f
            invalidate()
        }

    private var listener: OnTimeChangedListener? = null
    private val dialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.LTGRAY
    }
    private val handPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 8f
        color = Color.rgb(33, 150, 243)
    }

    fun setOnTimeChangedListener(listener: OnTimeChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy) - dialPaint.strokeWidth
        canvas.drawCircle(cx, cy, radius, dialPaint)
        // 0 hours points up; a full turn is 24 hours.
        val angle = Math.toRadians((endHours / 24f * 360f - 90f).toDouble())
        val hx = cx + (radius * cos(angle)).toFloat()
        val hy = cy + (radius * sin(angle)).toFloat()
        canvas.drawLine(cx, cy, hx, hy, handPaint)
        canvas.drawCircle(hx, hy, handPaint.strokeWidth * 2, handPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val degrees = Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())) + 90.0
                endHours = (((degrees + 360.0) % 360.0) / 360.0 * 24.0).toFloat()
                listener?.onTimeChanged(endHours)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
