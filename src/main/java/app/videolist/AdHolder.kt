/*
 * Sets up a RecyclerView row holder for a timeline item owned by a VideoAdapter. It gives the
 * poster container an equal margin on every side and sends clicks on the cover image to a
 * ClickDispatcher, which receives the adapter, this holder and the activity's SelectionViewModel.
 */
package app.videolist

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import voicemail.util.VoicemailUtils
import app.ui.ClickDispatcher
import app.viewbinding.TimelineItemBinding
import videolist.SelectionViewModel
import videolist.ViewModelFactory

class AdHolder(owner: VideoAdapter, binding: TimelineItemBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    val frame: FrameLayout
    @JvmField
    val binding: TimelineItemBinding
    @JvmField
    val owner: VideoAdapter

    init {
        this.owner = owner
        this.binding = binding
        frame = binding.root
        val layoutParams: FrameLayout.LayoutParams = binding.contraintsPoster.layoutParams as FrameLayout.LayoutParams
        // 6 dp is converted to pixels with the current display density, so at a density of 2.0
        // each side gets 12 px.
        val margin: Int = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 6f, frame.context.resources.displayMetrics).toInt()
        layoutParams.setMargins(margin, margin, margin, margin)
        SelectionViewModel.scopeLazy
        // The provider is keyed to the owner's context cast to FragmentActivity, so every holder
        // in that activity shares one SelectionViewModel. A context of any other kind throws
        // ClassCastException.
        val videoViewModel: SelectionViewModel = ViewModelProvider(owner.context as FragmentActivity, ViewModelFactory(VoicemailUtils.getInstance())).get(SelectionViewModel::class.java)
        binding.ivMediaCoverImage.setOnClickListener(ClickDispatcher(owner, this, videoViewModel, 7))
    }
}
