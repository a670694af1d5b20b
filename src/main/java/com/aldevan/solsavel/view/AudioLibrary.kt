package com.aldevan.solsavel.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import app.ui2.AudioListFragment
import app.ui2.OnlineAudioFragment
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Picks an audio track for the audio-on-video editor: the phone's own tracks (AudioListFragment)
 * and the online library (OnlineAudioFragment) in two tabs. A chosen track comes back to the
 * caller through AudioViewHolder, which sets the result and finishes this screen.
 */
class AudioLibrary : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_library)
        findViewById<Toolbar>(R.id.audioLibraryToolbar)?.setNavigationOnClickListener(ViewClickHandler(this, 1))

        val pager = findViewById<ViewPager2>(R.id.audioLibraryPager)!!
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) AudioListFragment() else OnlineAudioFragment()
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.audioLibraryTabs)!!, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.audio_library_device else R.string.audio_library_online)
        }.attach()
    }

    companion object {
        @JvmField
        val NO_FLAGS: Int = 0
    }
}
