/*
 * A preference row that shows a banner view. Each time the row is bound, it looks up
 * `bannerviewAbout` in the inflated layout and wraps it in a new `AboutBannerAdObserver`, which it
 * exposes through `bannerBinding`.
 */
package com.aldevan.solsavel.ringtone.about

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.viewbinding.ViewBindings
import app.ui2.AboutBannerAdObserver
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.AboutBannerAdView

class BannerAdCustomPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr, 0) {
    /**
     * Null until the first bind. Every later bind replaces it with an observer for the view the
     * preference is currently bound to.
     */
    @JvmField var bannerBinding: AboutBannerAdObserver? = null

    init {
        // Set in `init` so the preference framework inflates this layout for the row instead of
        // its default one.
        layoutResource = R.layout.preferencebannerad
    }


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Throws if the layout lacks `bannerviewAbout`, so the layout and this ID must stay in
        // step.
        val bannerviewAbout: AboutBannerAdView = ViewBindings.findChildViewById<AboutBannerAdView>(holder.itemView, R.id.bannerviewAbout)
            ?: throw NullPointerException("Missing required view with ID: ${holder.itemView.resources.getResourceName(R.id.bannerviewAbout)}")
        val rootView = holder.itemView as ConstraintLayout

        bannerBinding = AboutBannerAdObserver(bannerviewAbout)
    }
}
