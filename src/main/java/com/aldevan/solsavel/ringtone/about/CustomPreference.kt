/*
 * A preference row with a title and an optional summary. Callers fill `titleText` and
 * `summaryText`, and `onBindViewHolder` copies them into the layout's title and summary views. The
 * summary view is reached through `binding.target` and collapses when no summary is set.
 */
package com.aldevan.solsavel.ringtone.about

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.viewbinding.ViewBindings
import app.media.parse.TaggedDelegate
import com.aldevan.solsavel.ringtone.R

class CustomPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr, 0) {
    /**
     * Read only inside `onBindViewHolder`, so a change shows up only after the row is bound again.
     */
    @JvmField
    var titleText: String? = null
    @JvmField
    var summaryText: String? = null

    var binding: TaggedDelegate? = null

    init {
        layoutResource = R.layout.preferenceversion
    }


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val rootView = holder.itemView as ConstraintLayout

        val summary: TextView = ViewBindings.findChildViewById<TextView>(holder.itemView, R.id.summary)
            ?: throw NullPointerException("Missing required view with ID: ${holder.itemView.resources.getResourceName(R.id.summary)}")

        val title: TextView = ViewBindings.findChildViewById<TextView>(holder.itemView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${holder.itemView.resources.getResourceName(R.id.title)}")
        // A new `TaggedDelegate` is built on every bind, so `binding` always refers to the views
        // of the latest bound holder.
        binding = TaggedDelegate(summary, title)

        title.text = titleText

        // A null `summaryText` hides the view with `GONE`, so the row takes no space for it. Any
        // non-null value, even an empty string, makes it `VISIBLE`.
        if (summaryText != null) {
            (binding?.target as TextView?)?.visibility = View.VISIBLE
        } else {
            (binding?.target as TextView?)?.visibility = View.GONE
        }
        (binding?.target as TextView?)?.text = summaryText
    }
}
