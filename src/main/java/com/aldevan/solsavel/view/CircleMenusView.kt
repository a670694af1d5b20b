/*
 * A LinearLayout subclass that adds no members of its own and is built from a layout AttributeSet.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CircleMenusView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {



}
