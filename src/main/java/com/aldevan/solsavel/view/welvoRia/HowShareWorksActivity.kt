package com.aldevan.solsavel.view.welvoRia

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import app.common.dialer.ui.base.BaseActivity
import app.holder2.TaggedHolder
import com.aldevan.solsavel.ringtone.R
import tasks.TaskRunnable

/**
 * "How sharing works" for share-and-earn: a tall guide image in a scroll view. Once shown, the
 * image is revealed and the page scrolls down the guide and back (TaskRunnable 11).
 */
class HowShareWorksActivity : BaseActivity() {

    /** first: the guide image, second: its scroll view. */
    @JvmField
    var binding: TaggedHolder? = null

    /** The same views, read by the reveal animation's listener. */
    @JvmField
    var tagHolder: TaggedHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_share_works)
        val image = findViewById<ImageView>(R.id.ivHowItWorks)!!
        val scroll = findViewById<ScrollView>(R.id.scrollHowItWorks)!!
        val views = TaggedHolder(0, image, scroll)
        binding = views
        tagHolder = views
        findViewById<View>(R.id.tvHowBack)!!.setOnClickListener { onBackPressed() }
        image.visibility = View.INVISIBLE
        // run once the image is attached: a reveal cannot start on a detached view
        image.post(TaskRunnable(this, 11))
    }
}
