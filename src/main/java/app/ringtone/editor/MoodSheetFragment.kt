/*
 * Shows a bottom sheet of twelve fixed moods, each pairing a raw animation resource with a label,
 * in the rvMoods list. onCreateView builds the MoodSheetBinding by hand, and onViewCreated reads
 * it through binding!!, so the view must be created first. The host context must implement
 * editor.EditorListener, and the adapter is given a DispatchLambda bound to this fragment.
 */
package app.ringtone.editor

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.campaign.holder.OptionsAdapter
import app.databinding.MoodSheetBinding
import app.decoration.SpacingItemDecoration
import videolist.DispatchLambda
import com.aldevan.solsavel.model.MoodsLottieModel
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayList

class MoodSheetFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    lateinit var listener: editor.EditorListener
    /**
     * Null until onCreateView succeeds; onViewCreated depends on it being set by then.
     */
    var binding: MoodSheetBinding? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as editor.EditorListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.bottom_mood_sheet, container, false)
        // Looks the list up by id and throws a NullPointerException naming the resource when the
        // layout has no rvMoods.
        val moodList: RecyclerView? = ViewBindings.findChildViewById<View>(view, R.id.rvMoods) as RecyclerView?
        if (moodList == null) {
            val resourceName = view.resources.getResourceName(R.id.rvMoods)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        binding = MoodSheetBinding(layout, moodList)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = dialog as com.google.android.material.bottomsheet.BottomSheetDialog?
        val sheetView = bottomSheet?.findViewById<View>(R.id.design_bottom_sheet) as View
        sheetView.setBackgroundColor(Color.TRANSPARENT)
        BottomSheetBehavior.from(sheetView).let {
            // The sheet opens half expanded, and a zero peek height means it shows nothing of
            // itself when collapsed.
            it.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            it.setPeekHeight(0)
        }
        // Insertion order is display order, so Romantic is first and Sad is twelfth.
        var moods: ArrayList<MoodsLottieModel> = ArrayList()
        moods.add(MoodsLottieModel(0, R.raw.romantic, "Romantic", false))
        moods.add(MoodsLottieModel(0, R.raw.laughing, "Laughing", false))
        moods.add(MoodsLottieModel(0, R.raw.angry, "Angry", false))
        moods.add(MoodsLottieModel(0, R.raw.devil, "Devil", false))
        moods.add(MoodsLottieModel(0, R.raw.party, "Party", false))
        moods.add(MoodsLottieModel(0, R.raw.wow, "Wow", false))
        moods.add(MoodsLottieModel(0, R.raw.sleeping, "Sleeping", false))
        moods.add(MoodsLottieModel(0, R.raw.tease, "Tease", false))
        moods.add(MoodsLottieModel(0, R.raw.thoughtful, "Thoughtful", false))
        moods.add(MoodsLottieModel(0, R.raw.happy, "Happy", false))
        moods.add(MoodsLottieModel(0, R.raw.attitude, "Attitude", false))
        moods.add(MoodsLottieModel(0, R.raw.sad, "Sad", false))
        // Without an activity, no adapter or decoration is set.
        activity?.let {
            OptionsAdapter(it, moods, DispatchLambda(this, 17) as Function1<Any?, Any?>).also {
                    // onViewCreated runs once per created view, so each new RecyclerView gets
                    // exactly one spacing decoration.
                    adapter -> binding!!.rvMoods.addItemDecoration(SpacingItemDecoration(16, 12))
                binding!!.rvMoods.adapter = adapter
            }
        }
    }
}
