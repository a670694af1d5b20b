/*
 * A RecyclerView that only accepts a GridLayoutManager and gives each child grid row and column
 * parameters for layout animations. Positions are counted from the last item, so the final row is
 * full and any partial row sits at the top. setLayoutManager rejects any other manager.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

class CustomGridRecyclerView @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet?) :
    RecyclerView(context!!, attributeSet) {

    /**
     * Example with count 7 and 3 columns: rowsCount = (7 + 2) / 3 = 3. Index 6 has inverted index
     * 0, giving column 2 and row 2. Index 1 has inverted 5, giving column 3 - 1 - 2 = 0 and row 3
     * - 1 - 1 = 1. Index 0 has inverted 6, giving column 2 and row 0.
     */
    override fun attachLayoutAnimationParameters(view: View, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        // With no adapter or a non-grid manager, the default parameters from RecyclerView are
        // used.
        if (adapter != null && layoutManager is GridLayoutManager) {
            var animationParameters: GridLayoutAnimationController.AnimationParameters? = params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters

            // If there are no animation parameters, create new ones and assign them to
            // the LayoutParams
            if (animationParameters == null) {
                // An existing parameters object is reused and only created when missing, so
                // repeated layouts do not allocate new ones.
                animationParameters = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParameters
            }

            // Place the child in the grid, counting backwards from the last item
            val columns = (layoutManager as GridLayoutManager).spanCount
            animationParameters.count = count
            animationParameters.index = index
            animationParameters.columnsCount = columns
            // This is ceiling division, so a partly filled row still counts as a row.
            animationParameters.rowsCount = (count + columns - 1) / columns

            val invertedIndex = count - 1 - index
            animationParameters.column = columns - 1 - invertedIndex % columns
            animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex / columns
        } else {
            super.attachLayoutAnimationParameters(view, params, index, count)
        }
    }

    /**
     * A null layout also fails the type check, so clearing the manager throws ClassCastException
     * as well.
     */
    override fun setLayoutManager(layout: LayoutManager?) {
        if (layout !is GridLayoutManager) {
            throw ClassCastException("This recyclerview should use grid layout manager as the layout manager")
        }
        super.setLayoutManager(layout)
    }
}
