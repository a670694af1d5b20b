package com.aldevan.solsavel.view.referralmodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.aldevan.solsavel.ringtone.R

/**
 * The "know more" page of the referral screen (ReferralModuleActivity): how the referral
 * programme works, as one scrolling text.
 */
class ReferralFormFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(requireContext()).apply {
            setText(R.string.referral_know_more)
            setPadding(padding, padding, padding, padding)
        }
        return ScrollView(requireContext()).apply { addView(text) }
    }
}

/** The page-change callback of the referral screen's pager; it keeps no state of its own. */
class ReferralDialog : ViewPager2.OnPageChangeCallback()
