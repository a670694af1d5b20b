/*
 * Holds one timeline item's views for the video-list adapter. On creation it sets a 6 dp margin on
 * every side of the poster layout. It also obtains the SelectionViewModel and sends cover-image
 * clicks to an ActionClickListener built from code 15, the adapter and this holder.
 */
package app.campaign.holder

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActionClickListener
import app.viewbinding.TimelineItemBinding
import androidx.lifecycle.ViewModelProvider
import videolist.SelectionViewModel
import videolist.ViewModelFactory
import voicemail.util.VoicemailUtils

class CreativeViewHolder(
    @JvmField
    val adapter: VideoListAdapter,
    @JvmField
    val binding: TimelineItemBinding

) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val container: FrameLayout = binding.root


    init {
        var layoutParams: ViewGroup.MarginLayoutParams =
            binding.contraintsPoster.getLayoutParams() as FrameLayout.LayoutParams
        val margin = com.bumptech.glide.c_2.dipToPixels(6, container.getContext()).toInt()
        layoutParams.setMargins(margin, margin, margin, margin)

        val instanceHolder = SelectionViewModel.scopeLazy
        val factory =
            ViewModelFactory(VoicemailUtils.getInstance())
        // The provider is scoped to the host activity, so every holder in that activity gets the
        // same SelectionViewModel instance. adapter.host must be a FragmentActivity, or the cast
        // throws.
        val selectionViewModel = ViewModelProvider(
            adapter.host as FragmentActivity,
            factory
        ).get(
            SelectionViewModel::class.java
        ) as SelectionViewModel
        binding.ivMediaCoverImage.setOnClickListener(ActionClickListener(15, adapter, this))
    }

}
