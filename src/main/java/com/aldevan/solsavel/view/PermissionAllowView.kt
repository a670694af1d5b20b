/*
 * Compound LinearLayout that inflates the permission template as its single child and switches it
 * between an "allow" prompt and an "allowed" icon. The template is checked at construction: a
 * missing required view throws at once, so a bad layout fails when the view is inflated, not
 * later. setAllowed is the only state change and touches just the two stored views.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.sheet.ViewFinder
import com.aldevan.solsavel.ringtone.R
import j.PermissionAllowBinding

class PermissionAllowView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    val binding: PermissionAllowBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the template root this
        // layout's only child.
        val inflate = LayoutInflater.from(context).inflate(R.layout.template_permission_allow, this, false)
        addView(inflate)

        binding = bindViews(inflate)
    }

    /**
     * Checks four ids in a fixed order and throws NullPointerException naming the first one
     * missing. For example, if both images exist but relAllow does not, the message names
     * relAllow. mImgSetVideo and txtContinue are only checked for presence, and the root must be a
     * FrameLayout or the cast throws.
     */
    private fun bindViews(view: View): PermissionAllowBinding {
        val imgPermissionAllowed = ViewFinder.findChildViewById(view, R.id.imgPermissionAllowed) as ImageView?
        if (imgPermissionAllowed != null) {
            val imgSetVideo = ViewFinder.findChildViewById(view, R.id.mImgSetVideo) as ImageView?
            if (imgSetVideo != null) {
                val relAllow = ViewFinder.findChildViewById(view, R.id.relAllow) as RelativeLayout?
                if (relAllow != null) {
                    if ((ViewFinder.findChildViewById(view, R.id.txtContinue) as TextView?) != null) {
                        return PermissionAllowBinding(view as FrameLayout, imgPermissionAllowed, relAllow)
                    }
                    val resourceName = view.resources.getResourceName(R.id.txtContinue)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                val resourceName2 = view.resources.getResourceName(R.id.relAllow)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
            }
            val resourceName3 = view.resources.getResourceName(R.id.mImgSetVideo)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName3))
        }
        val resourceName4 = view.resources.getResourceName(R.id.imgPermissionAllowed)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName4))
    }

    /**
     * true hides relAllow and shows imgPermissionAllowed, false does the reverse. GONE rather than
     * INVISIBLE means the hidden view takes no space.
     */
    fun setAllowed(allowed: Boolean) {
        val views = binding
        // binding is a non-null val set in init, so this let block always runs and view2 is null
        // only if the cast yields null.
        val view2: View? = views?.let { views.relAllow as RelativeLayout? }

        if (view2 != null) {


            val i = if (allowed) View.GONE else View.VISIBLE

            view2.visibility = i
        }

        val imgAllowed = views?.let { views.imgPermissionAllowed as ImageView? }
        if (imgAllowed != null) {
            val i2 = if (allowed) View.VISIBLE else View.GONE
            imgAllowed.visibility = i2

        }
    }
}
