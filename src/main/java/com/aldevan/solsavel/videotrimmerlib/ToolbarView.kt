package com.aldevan.solsavel.videotrimmerlib

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.gallery.ToolbarClickListener
import com.aldevan.solsavel.ringtone.R
import java.lang.ref.WeakReference

/**
 * The app's own toolbar: a back button, the title and a text action on the right. Back calls the
 * TrimActionCallback in [weakRefFirst], the action the RetryActionCallback in [weakRefSecond], and
 * the title the AnswerHost in [weakRefThird]. The hosts are held weakly so the toolbar keeps no
 * finished screen alive. Callers name the three references in other ways too (see the aliases).
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField var weakRefFirst: WeakReference<*>? = null
    @JvmField var weakRefSecond: WeakReference<*>? = null
    @JvmField var weakRefThird: WeakReference<*>? = null

    val backView: ImageView
    val titleView: TextView
    val nextView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        val size = (48 * resources.displayMetrics.density).toInt()
        backView = ImageView(context).apply {
            setImageResource(R.drawable.quantum_ic_arrow_back_vd_theme_24)
            contentDescription = context.getString(android.R.string.cancel)
            setPadding(padding, padding, padding, padding)
        }
        titleView = TextView(context)
        nextView = TextView(context).apply {
            setText(R.string.toolbar_save)
            setPadding(padding, padding, padding, padding)
        }
        addView(backView, LayoutParams(size, size))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(nextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        backView.setOnClickListener(ToolbarClickListener(this, 1))
        titleView.setOnClickListener(ToolbarClickListener(this, 0))
        nextView.setOnClickListener(ToolbarClickListener(this, 2))
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    var weakRef: WeakReference<*>?
        get() = weakRefFirst
        set(value) { weakRefFirst = value }
    var trimActionCallback: WeakReference<*>?
        get() = weakRefFirst
        set(value) { weakRefFirst = value }
    var retryWeakRef: WeakReference<*>?
        get() = weakRefSecond
        set(value) { weakRefSecond = value }
    var retryActionCallback: WeakReference<*>?
        get() = weakRefSecond
        set(value) { weakRefSecond = value }
    var infoWeakRef: WeakReference<*>?
        get() = weakRefThird
        set(value) { weakRefThird = value }
    var toolbarActionCallback: WeakReference<*>?
        get() = weakRefThird
        set(value) { weakRefThird = value }
}
