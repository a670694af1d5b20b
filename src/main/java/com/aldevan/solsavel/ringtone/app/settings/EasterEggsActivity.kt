/*
 * A settings screen with two switches that mirror values from `SubscriptionPrefs`. The
 * subscription switch is on when a `SUBSCRIBED_ID` string is stored. The country switch is on when
 * the stored country code is `"US"` or `"USD"`. Both switches then hand changes to
 * `EasterEggsCheckListener`, told apart by the index 0 or 1, and the toolbar's back arrow closes
 * the screen.
 */
package com.aldevan.solsavel.ringtone.app.settings

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.common.dialer.ui.base.BaseActivity
import billing.SubscriptionPrefs
import com.aldevan.solsavel.ringtone.R
import settings.EasterEggsCheckListener
import views.AlarmVideoPlayerBinding

class EasterEggsActivity : BaseActivity() {
    lateinit var binding: AlarmVideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root's layout params take effect only once
        // `setContentView` attaches it.
        val mainLayout = layoutInflater.inflate(R.layout.activity_easter_eggs, null, false)

        // Each lookup throws if the layout lacks the view, naming the missing ID.
        val disableSubscription: SwitchCompat = ViewBindings.findChildViewById<SwitchCompat>(mainLayout, R.id.disableSubscription)
            ?: throw NullPointerException("Missing required view with ID: ${mainLayout.resources.getResourceName(R.id.disableSubscription)}")

        val setCountry: SwitchCompat = ViewBindings.findChildViewById<SwitchCompat>(mainLayout, R.id.setCountry)
            ?: throw NullPointerException("Missing required view with ID: ${mainLayout.resources.getResourceName(R.id.setCountry)}")

        val toolbarEasterEggs: Toolbar = ViewBindings.findChildViewById<Toolbar>(mainLayout, R.id.toolbarEasterEggs)
            ?: throw NullPointerException("Missing required view with ID: ${mainLayout.resources.getResourceName(R.id.toolbarEasterEggs)}")
        // The binding is built before `setContentView` so that every view below is reached through
        // it.
        binding = AlarmVideoPlayerBinding(mainLayout as ConstraintLayout, disableSubscription, setCountry, toolbarEasterEggs)
        setContentView(mainLayout)


        (binding.toolbarEasterEggs as Toolbar).setNavigationOnClickListener {
            finish()
        }
        // `getPreferences` may return null, in which case the subscription switch starts
        // unchecked. The initial checked states are set before the listeners are attached, so
        // loading them does not trigger `EasterEggsCheckListener`. `getCountryCode` is read
        // through two separate `SubscriptionPrefs` instances, one per comparison.
        val inAppPrefs = SubscriptionPrefs(this).getPreferences()

        (binding.disableSubscription as SwitchCompat).isChecked = inAppPrefs?.getString("SUBSCRIBED_ID", null) != null

        (binding.setCountry as SwitchCompat).isChecked = SubscriptionPrefs(this).getCountryCode() == "US" || SubscriptionPrefs(this).getCountryCode() == "USD"
        (binding.disableSubscription as SwitchCompat).setOnCheckedChangeListener(EasterEggsCheckListener(this, 0))
        (binding.setCountry as SwitchCompat).setOnCheckedChangeListener(EasterEggsCheckListener(this, 1))
    }

    companion object {
        const val defaultCode = 0
    }
}
