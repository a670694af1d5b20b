package app.media3

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

// kind 0 shows the soft keyboard, 1 requests insets, anything else configures the parent's bottom sheet
class ViewTask(
    @JvmField val view: View,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // The !! throws if the context has no InputMethodManager.
            0 -> ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            1 -> ViewCompat.requestApplyInsets(view)
            else -> {
                // The parent must have CoordinatorLayout params, otherwise this throws
                // ClassCastException.
                val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                // A parent without a behavior leaves the sheet untouched.
                val sheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>?
                sheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                sheetBehavior?.isFitToContents = false
                sheetBehavior?.peekHeight = 900
                sheetBehavior?.isHideable = false
            }
        }
    }
}
