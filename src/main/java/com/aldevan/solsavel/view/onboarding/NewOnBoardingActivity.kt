package com.aldevan.solsavel.view.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.dialer.ui.base.BaseActivity
import app.prefs.PreferenceStore
import bindings.ActivityMainBinding
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import onboarding.OnboardingAdapter
import onboarding.OnboardingNavClickListener

/**
 * The first-run intro: a pager of the fixed onboarding pages with back and next controls. Past the
 * last page the onboarding flag is saved and the onboarding menu (or, once that is done too, the
 * dialer) opens.
 */
class NewOnBoardingActivity : BaseActivity() {

    @JvmField
    var binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = ActivityMainBinding.inflate(layoutInflater, null)
        binding = views
        setContentView(views.root)
        views.viewPager.adapter = OnboardingAdapter()
        views.menuIcon.setOnClickListener(OnboardingNavClickListener(this, 1))
        views.root.findViewById<View>(R.id.tvOnboardingBack)!!.setOnClickListener(OnboardingNavClickListener(this, 0))
    }

    /** The next page, or the end of onboarding on the last one. */
    fun proceed() {
        val pager = binding?.viewPager ?: return
        val count = pager.adapter?.itemCount ?: 0
        if (pager.currentItem >= count - 1) {
            completeOnBoarding()
        } else {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    fun completeOnBoarding() {
        val prefs = PreferenceStore(this)
        prefs.preferences.edit().putBoolean(prefs.onboardingDoneKey, true).apply()
        val next = if (prefs.preferences.getBoolean(prefs.onboardingMenuDoneKey, false)) {
            DialtactsActivity::class.java
        } else {
            OnboardingMenuActivity::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }

    companion object {
        const val initMarker = 0

        /** The pager page the onboarding opens on. */
        @JvmField
        var tabIndex = 0
    }
}

/**
 * The onboarding screen's menu icon (menuIcon in activity_new_onboarding): an image view that the
 * screen's shared-element transition ("menu_transition") starts from.
 */
class CurvedMorphingImageView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : androidx.appcompat.widget.AppCompatImageView(context, attrs)
