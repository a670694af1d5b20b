/*
 * Displays tag strings as checkable Material chips inside the CheckedStateChipGroup taken from the
 * chip-view layout. Each tag's text goes through AppUtils.fromHtmlCompat. addHashTags replaces
 * every chip, and addChipAtIndex inserts more without clearing. setChipColorAndTextColor recolours
 * only the chips present when it runs, so it has to come after the chips are added to affect them.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout

import app.clicks.ActionClickListener

import androidx.core.content.ContextCompat

import com.aldevan.solsavel.ringtone.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

import app.util3.AppUtils

class ChipViewCreator(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    var LIMIT = true

    var chipGroup: CheckedStateChipGroup

    init {
        inflate(context, R.layout.template_chip_view, this)
        // The non-null assertion throws at construction if the inflated layout has no groupChips
        // view.
        chipGroup = findViewById<CheckedStateChipGroup>(R.id.groupChips)!!
    }

    fun addHashTags(hashTags: List<String>) {
        // Clears first, so an empty list leaves the group empty and repeated calls never stack old
        // tags.
        chipGroup.removeAllViews()

        val paddingValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            context.resources.displayMetrics
        )

        for (i in hashTags) {
            Chip(chipGroup.context, null).apply {
                text = AppUtils.fromHtmlCompat(i)
                isCloseIconVisible = false
                isCheckedIconVisible = false
                isClickable = true
                // The height is fixed by the _26sdp dimension while the width wraps the text.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen._26sdp))
                setTextAppearance(R.style.chipTextAppearance)
                chipStrokeWidth = 0f

                isCheckable = true
                chipGroup.addView(this)

                setOnCloseIconClickListener(
                    ActionClickListener(5, this@ChipViewCreator, this)
                )


                (chipDrawable as ChipDrawable).run {
                    // This can return null, which leaves the chip with no background colour list.
                    val list: ColorStateList? = ContextCompat.getColorStateList(
                        context,
                        R.color.bgchipselector
                    )
                    chipBackgroundColor = list
                }
            }
        }
    }

    /** Colours every chip: [bgColor] behind a checked chip, [textColor] for the text of all. */
    fun setChipColorAndTextColor(bgColor: Int, textColor: Int) {
        // State lists pick the first matching entry. A checked chip gets bgColor, and the empty
        // state array matches every other chip, giving the selector's default colour.
        val background = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(bgColor, ContextCompat.getColor(context, R.color.bgchipselector))
        )
        // Children that are not Chips are skipped by the safe cast.
        for (i in 0 until chipGroup.childCount) {
            (chipGroup.getChildAt(i) as? Chip)?.apply {
                chipBackgroundColor = background
                setTextColor(textColor)
            }
        }
    }

    /** Adds one chip for each of [tags], the first at position [index] of the group. */
    fun addChipAtIndex(index: Int, tags: List<String>) {
        tags.forEachIndexed { offset, tag ->
            val chip = Chip(chipGroup.context, null).apply {
                text = AppUtils.fromHtmlCompat(tag)
                isCheckedIconVisible = false
                isCheckable = true
                setTextAppearance(R.style.chipTextAppearance)
                chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.bgchipselector)
            }
            // The position is clamped to childCount, so an index past the end appends. For
            // example, with 2 chips, index 5 and tags [a, b], a goes to min(5, 2) = 2 and b to
            // min(6, 3) = 3.
            chipGroup.addView(chip, minOf(index + offset, chipGroup.childCount))
        }
    }

    companion object{
        const val DEFAULT_LIMIT = 0
    }
}
