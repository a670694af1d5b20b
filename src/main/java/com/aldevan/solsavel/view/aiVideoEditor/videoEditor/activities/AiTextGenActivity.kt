/*
 * Runs a screen where the user sets up text for generation: they type a prompt or tap one of two
 * example chips, and pick a language, a mood and a line count. onCreate inflates the layout, finds
 * and casts every child view, builds the binding by hand and then attaches the listeners. The
 * listeners store choices in the public fields, and the language, mood and lines getters read
 * those fields. Load-more taps show a progress bar and hide the result panel, and showResultPanel
 * later reverses this. Taps on the result panel go to AiTextGenClickListener.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities

import app.campaign.holder.OptionsAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.common.dialer.ui.base.BaseActivity
import app.viewbinding.AiTextGenBinding
import com.aldevan.solsavel.model.MoodsLottieModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.RadioGridGroup
import app.ringtone.editor.EditorDialogListener
import editor.EditorListener
import layouts.AudioItemBinding
import app.editor.events.TextStyleClickListener
import org.json.JSONException
import org.json.JSONObject
import app.sheet.ViewFinder

class AiTextGenActivity : BaseActivity(), EditorListener, EditorDialogListener {
    /**
     * Null until onCreate assigns it. It is set before any listener is attached, and the listeners
     * read it with !!.
     */
    @JvmField var binding: AiTextGenBinding? = null
    /**
     * Stays null until a mood is tapped in the list.
     */
    @JvmField
    var selectedMood: String? = null
    @JvmField
    var selectedLines: String? = "1"
    /**
     * Stays null until a language radio button is checked. The values come from the mapping in
     * onCreate.
     */
    @JvmField
    var selectedLanguage: String? = null
    /**
     * Created in onCreate, so getMoodsAdapter returns null before that.
     */
    private var moodsAdapter: OptionsAdapter? = null
    /** The mood list's adapter (the mood sheet clears its selection). */
    fun getMoodsAdapter(): OptionsAdapter? = moodsAdapter

    /**
     * Background tint for the example chips. The first color applies while a chip is activated and
     * the second applies otherwise, so setting isActivated alone changes the color.
     */
    private val activeTint = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_activated)
        ),
        intArrayOf(
            "#FF7600".toColorInt(),
            "#FFE6CB".toColorInt()
        )
    )

    /**
     * Text color list for the same chips, keyed on the same activated state as activeTint.
     */
    private val inactiveTint = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_activated)
        ),
        intArrayOf(
            Color.WHITE,
            "#777777".toColorInt()
        )
    )

    /**
     * The order matters here: inflate, look up and cast all views, assign binding, call
     * setContentView, and only then attach the listeners that read binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = getLayoutInflater()
        // Inflating with a null root and attachToRoot false returns the layout root unattached.
        // setContentView below then gives it a parent.
        val rootView = layoutInflater.inflate(R.layout.activity_ai_text_gen, null, false)
        val gridLanguage = requireChildView(rootView, R.id.GridLanguage)
        val btnGenerate = requireChildView(rootView, R.id.btnGenerateAItext)
        val dialogText = requireChildView(rootView, R.id.dialogtext)
        // The lines views are looked up inside the included incLines view, so their ids only need
        // to exist within that include.
        val incLines = requireChildView(rootView, R.id.incLines)
        val linesSelect = requireChildView(incLines, R.id.linesselect)
        val tvLine1 = requireChildView(incLines, R.id.tvLine1)
        val tvLine2 = requireChildView(incLines, R.id.tvLine2)
        val tvLine3 = requireChildView(incLines, R.id.tvLine3)
        val tvLine4 = requireChildView(incLines, R.id.tvLine4)
        val viewLineOne = requireChildView(incLines, R.id.viewLineOne)
        val viewLineThree = requireChildView(incLines, R.id.viewLineThree)
        val viewLineTwo = requireChildView(incLines, R.id.viewLineTwo)
        // Wraps the included lines row. It is passed into the screen binding below as one of its
        // arguments.
        val audioItemBinding = AudioItemBinding(
            linesSelect as TextView,
            tvLine1 as TextView,
            tvLine2 as TextView,
            tvLine3 as TextView,
            tvLine4 as TextView,
            viewLineOne,
            viewLineThree,
            viewLineTwo
        )
        val lblEnglish = requireChildView(rootView, R.id.lblEnglish)
        val lblEspanol = requireChildView(rootView, R.id.lblEspanol)
        val lblExOne =
            requireChildView(rootView, R.id.lblExOne)
        val lblExTwo =
            requireChildView(rootView, R.id.lblExTwo)
        // The result is discarded, but the lookup still throws if the layout lacks this id.
        requireChildView(rootView, R.id.lblForEx)
        val lblHindi = requireChildView(rootView, R.id.lblHindi)
        val lblLanguage =
            requireChildView(rootView, R.id.lblLanguage)
        val lblLines =
            requireChildView(rootView, R.id.lblLines)
        val lblLoadMore =
            requireChildView(rootView, R.id.lblLoadMore)
        val lblMood =
            requireChildView(rootView, R.id.lblMood)
        val lblMoodsLoadMore = requireChildView(rootView, R.id.lblMoodsLoadMore)
        val lblNigeria = requireChildView(rootView, R.id.lblNigeria)
        requireChildView(rootView, R.id.lblTopic)
        val lblUrdu = requireChildView(rootView, R.id.lblUrdu)
        val pbAIGenerate =
            requireChildView(rootView, R.id.pbAIGenerate)
        val rvMoods =
            requireChildView(rootView, R.id.rvMoods)
        val toolbarAiTextChooser = requireChildView(rootView, R.id.toolbarAiTextChooser)
        val viewOne = requireChildView(rootView, R.id.viewOne)
        val viewThree = requireChildView(rootView, R.id.viewThree)
        val viewTwo = requireChildView(rootView, R.id.viewTwo)
        requireChildView(rootView, R.id.wvParticles)
        // The arguments are positional, and each cast throws ClassCastException if the layout
        // gives that id a different view type.
        val aiTextGenBinding = AiTextGenBinding(
            rootView as ConstraintLayout,
            gridLanguage as RadioGridGroup,
            btnGenerate as TextView,
            dialogText as EditText,
            audioItemBinding,
            lblEnglish as AppCompatRadioButton,
            lblEspanol as AppCompatRadioButton,
            lblExOne as TextView,
            lblExTwo as TextView,
            lblHindi as AppCompatRadioButton,
            lblLanguage as TextView,
            lblLines as TextView,
            lblLoadMore as ImageView,
            lblMood as TextView,
            lblMoodsLoadMore as AppCompatRadioButton,
            lblNigeria as AppCompatRadioButton,
            lblUrdu as AppCompatRadioButton,
            pbAIGenerate as ProgressBar,
            rvMoods as RecyclerView,
            toolbarAiTextChooser as Toolbar,
            viewOne,
            viewThree,
            viewTwo
        )
        this.binding = aiTextGenBinding
        setContentView(rootView)

        binding!!.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Each tap builds a new AiTextGenClickListener with this activity and 2, then passes the
        // tapped view to it.
        binding!!.resultPanel.setOnClickListener {
            app.editor.events.AiTextGenClickListener(this, 2).onClick(it)
        }

        binding!!.dialogText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Text longer than 20 characters turns both chips off and resets their tints. For
            // example, 20 characters changes nothing and 21 deactivates both. Shorter text,
            // including an empty string after a clear, leaves chip state as it is.
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                if (text.length > 20) {
                    binding!!.exampleOne.isActivated = false
                    binding!!.exampleTwo.isActivated = false
                    binding!!.exampleOne.backgroundTintList = activeTint
                    binding!!.exampleTwo.backgroundTintList = activeTint
                    binding!!.exampleTwo.setTextColor(inactiveTint)
                    binding!!.exampleOne.setTextColor(inactiveTint)
                }
            }
        })

        // Both chips start deactivated, so each shows the second color of its lists.
        binding!!.exampleOne.backgroundTintList = activeTint
        binding!!.exampleTwo.backgroundTintList = activeTint
        binding!!.exampleOne.setTextColor(inactiveTint)
        binding!!.exampleTwo.setTextColor(inactiveTint)
        // Works as a toggle. Tapping an active chip deactivates it and clears the text. Tapping an
        // inactive chip activates it, turns the other chip off, clears the text and copies this
        // chip's label in. Activation must come before setGeneratedText, which only writes while a
        // chip is activated. If the label is over 20 characters, the watcher fires during that
        // write and turns both chips off again.
        binding!!.exampleOne.setOnClickListener {
            if (binding!!.exampleOne.isActivated) {
                binding!!.exampleOne.isActivated = false
                binding!!.dialogText.setText("")
                binding!!.exampleOne.backgroundTintList = activeTint
                binding!!.exampleOne.setTextColor(inactiveTint)
            } else {
                binding!!.exampleOne.isActivated = true
                binding!!.exampleTwo.isActivated = false
                binding!!.exampleTwo.backgroundTintList = activeTint
                binding!!.exampleTwo.setTextColor(inactiveTint)
                binding!!.dialogText.setText("")
                setGeneratedText("" + binding!!.exampleOne.text)
            }
        }

        // Same toggle as exampleOne, with the two chips' roles swapped.
        binding!!.exampleTwo.setOnClickListener {
            if (binding!!.exampleTwo.isActivated) {
                binding!!.exampleTwo.isActivated = false
                binding!!.exampleTwo.backgroundTintList = activeTint
                binding!!.exampleTwo.setTextColor(inactiveTint)
                binding!!.dialogText.setText("")
            } else {
                binding!!.exampleTwo.isActivated = true
                binding!!.exampleOne.isActivated = false
                binding!!.exampleOne.backgroundTintList = activeTint
                binding!!.exampleOne.setTextColor(inactiveTint)
                binding!!.dialogText.setText("")
                setGeneratedText("" + binding!!.exampleTwo.text)
            }
        }

        binding!!.loadMoreIcon.setOnClickListener {
            binding!!.progressBar.setVisibility(View.VISIBLE)
            binding!!.resultPanel.setVisibility(View.GONE)
            // Handler() with no argument posts to the current thread's looper, which is the main
            // thread in onCreate. The panel comes back after a fixed 5000 ms, and every tap posts
            // another callback.
            Handler().postDelayed({ showResultPanel() }, 5000)
        }

        // A checked id that matches none of the five leaves selectedLanguage unchanged.
        binding!!.languageGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.lblNigeria) {
                selectedLanguage = "Igbo"
            } else if (checkedId == R.id.lblEspanol) {
                selectedLanguage = "Español"
            } else if (checkedId == R.id.lblUrdu) {
                selectedLanguage = "Urdu"
            } else if (checkedId == R.id.lblEnglish) {
                selectedLanguage = "English"
            } else if (checkedId == R.id.lblHindi) {
                selectedLanguage = "Hindi"
            }
        }
        // Every mood starts with 0 and false, so no mood is preselected and selectedMood stays
        // null until a tap.
        val moodsList = ArrayList<MoodsLottieModel?>()
        moodsList.add(MoodsLottieModel(0, R.raw.romantic, "Romantic", false))
        moodsList.add(MoodsLottieModel(0, R.raw.laughing, "Laughing", false))
        moodsList.add(MoodsLottieModel(0, R.raw.angry, "Angry", false))
        moodsList.add(MoodsLottieModel(0, R.raw.sad, "Sad", false))
        // A tap on a mood keeps its title as the chosen mood.
        moodsAdapter = OptionsAdapter(
            this,
            moodsList
        ) { selectedMood = it as String? }
        binding!!.moodsRecycler.setAdapter(moodsAdapter)
        // Uses the same fixed 5000 ms loading cycle as the other load-more control.
        binding!!.moodsLoadMore.setOnClickListener {
            binding!!.progressBar.setVisibility(View.VISIBLE)
            binding!!.resultPanel.setVisibility(View.GONE)
            Handler().postDelayed({ showResultPanel() }, 5000)
        }
        // Read from tvLine2 before any tap and shared by all four listeners. Indexes 0 to 3 go to
        // tvLine1 to tvLine4 in order.
        val defaultColor = binding!!.linesGroup.tvLine2.textColors
        binding!!.linesGroup.tvLine1.setOnClickListener(
            TextStyleClickListener(
                this,
                defaultColor,
                0
            )
        )
        binding!!.linesGroup.tvLine2.setOnClickListener(
            TextStyleClickListener(
                this,
                defaultColor,
                1
            )
        )
        binding!!.linesGroup.tvLine3.setOnClickListener(
            TextStyleClickListener(
                this,
                defaultColor,
                2
            )
        )
        binding!!.linesGroup.tvLine4.setOnClickListener(
            TextStyleClickListener(
                this,
                defaultColor,
                3
            )
        )
    }

    // Finds a child view that the layout must contain; a missing one fails with its resource name.
    private fun requireChildView(parent: View, id: Int): View =
        ViewFinder.findChildView(parent, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

    /**
     * Requires binding to be set. The !! on each activated flag throws if binding is still null.
     * Otherwise it writes the text while either chip is activated and clears the field with null
     * when neither is.
     */
    fun setGeneratedText(text: String) {
        if (binding?.exampleOne?.isActivated!! || binding?.exampleTwo?.isActivated!!)
            binding?.dialogText?.setText(text)
        else
            binding?.dialogText?.setText(null)
    }

    /** The chosen options and the end of loading, under the names the generation callback reads. */
    val language: String?
        get() = selectedLanguage
    val mood: String?
        get() = selectedMood
    val lines: String?
        get() = selectedLines

    /**
     * Delegates to showResultPanel, so ending the loading state and showing the results are one
     * step.
     */
    fun hideLoading() = showResultPanel()

    /**
     * The safe calls make this a no-op when binding is null, which includes a delayed callback
     * that runs before binding is set.
     */
    fun showResultPanel() {
        binding?.progressBar?.setVisibility(View.GONE)
        binding?.resultPanel?.setVisibility(View.VISIBLE)
    }

    /**
     * Runs on every resume, including a return from another screen, so each return logs the screen
     * again.
     */
    override fun onResume() {
        super.onResume()
        (this.application as DialerApplication).trackScreen(
            "AITextGenScreen",
            "AiTextGenActivity"
        )
        // trackScreen above has already run, so a JSONException here only drops the screen_view
        // event. The exception is printed and onResume finishes normally.
        try {
            val event = JSONObject()
            event.put("screen_name", "AITextGenScreen")
            Repositories.getInstance().postApiEvent(this, "screen_view", event)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
