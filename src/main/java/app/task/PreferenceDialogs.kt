package app.task

/**
 * The state of a list preference's picker dialog: the entry the user tapped, and the button that
 * closed the dialog (-1, DialogInterface.BUTTON_POSITIVE, when a tapped entry closes it).
 * DialogClickListener kind 0 writes both.
 */
class CallerInfo {
    @JvmField
    var selectedIndex: Int = -1

    @JvmField
    var whichButton: Int = 0
}

/**
 * The state of a multi-choice preference's picker dialog: the values ticked so far, whether they
 * changed since the dialog opened, and the value of each entry by position. MultiChoiceListener
 * keeps them as the user ticks and unticks entries.
 */
class SelectionDialog(@JvmField val entryValues: Array<CharSequence>) {
    @JvmField
    val selectedValues = HashSet<String>()

    @JvmField
    var changed: Boolean = false
}

/**
 * The library members that TaskRunnable's copies of library runnables act on, which the libraries
 * keep package-private or private: LiveData's posted value, FragmentStateAdapter's grace period,
 * RequestManager's lifecycle, ViewDragHelper's drag state, BottomSheetBehavior's settling,
 * StaggeredGridLayoutManager's gap check and DrawerLayout's peek. Reached by reflection.
 */
object LibraryInternals {
    private fun field(owner: Class<*>, name: String): java.lang.reflect.Field =
        owner.getDeclaredField(name).apply { isAccessible = true }

    private fun method(owner: Class<*>, name: String, vararg types: Class<*>): java.lang.reflect.Method =
        owner.getDeclaredMethod(name, *types).apply { isAccessible = true }

    /** The lock LiveData guards its pending value with. */
    @JvmStatic
    fun dataLock(liveData: androidx.lifecycle.LiveData<*>): Any =
        field(androidx.lifecycle.LiveData::class.java, "mDataLock").get(liveData)!!

    /** The value posted to the LiveData and not yet set. */
    @JvmStatic
    fun pendingData(liveData: androidx.lifecycle.LiveData<*>): Any? =
        field(androidx.lifecycle.LiveData::class.java, "mPendingData").get(liveData)

    /** Marks the posted value as taken (LiveData's NOT_SET). */
    @JvmStatic
    fun resetPendingData(liveData: androidx.lifecycle.LiveData<*>) {
        val type = androidx.lifecycle.LiveData::class.java
        field(type, "mPendingData").set(liveData, field(type, "NOT_SET").get(null))
    }

    /** LiveData.setValue, which is protected. */
    @JvmStatic
    fun setValue(liveData: androidx.lifecycle.LiveData<*>, value: Any?) {
        method(androidx.lifecycle.LiveData::class.java, "setValue", Any::class.java).invoke(liveData, value)
    }

    @JvmStatic
    fun setInGracePeriod(adapter: androidx.viewpager2.adapter.FragmentStateAdapter, inGracePeriod: Boolean) {
        field(androidx.viewpager2.adapter.FragmentStateAdapter::class.java, "mIsInGracePeriod").setBoolean(adapter, inGracePeriod)
    }

    /** Removes the fragments whose items are gone from the adapter. */
    @JvmStatic
    fun gcFragments(adapter: androidx.viewpager2.adapter.FragmentStateAdapter) {
        method(androidx.viewpager2.adapter.FragmentStateAdapter::class.java, "gcFragments").invoke(adapter)
    }

    @JvmStatic
    fun lifecycle(requestManager: com.bumptech.glide.RequestManager): com.bumptech.glide.manager.Lifecycle =
        field(com.bumptech.glide.RequestManager::class.java, "lifecycle").get(requestManager) as com.bumptech.glide.manager.Lifecycle

    @JvmStatic
    fun setDragState(helper: androidx.customview.widget.ViewDragHelper, state: Int) {
        method(androidx.customview.widget.ViewDragHelper::class.java, "setDragState", Int::class.javaPrimitiveType!!).invoke(helper, state)
    }

    @JvmStatic
    fun dragHelper(behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>): androidx.customview.widget.ViewDragHelper? =
        field(com.google.android.material.bottomsheet.BottomSheetBehavior::class.java, "viewDragHelper").get(behavior) as androidx.customview.widget.ViewDragHelper?

    /** Moves the sheet to a state without animating it (the end of a settle). */
    @JvmStatic
    fun setStateInternal(behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>, state: Int) {
        method(com.google.android.material.bottomsheet.BottomSheetBehavior::class.java, "setStateInternal", Int::class.javaPrimitiveType!!).invoke(behavior, state)
    }

    @JvmStatic
    fun checkForGaps(layoutManager: androidx.recyclerview.widget.StaggeredGridLayoutManager): Boolean =
        method(androidx.recyclerview.widget.StaggeredGridLayoutManager::class.java, "checkForGaps").invoke(layoutManager) as Boolean

    /** The drawer child with this absolute gravity (3 left, 5 right), or null. */
    @JvmStatic
    fun findDrawer(layout: androidx.drawerlayout.widget.DrawerLayout, gravity: Int): android.view.View? =
        method(androidx.drawerlayout.widget.DrawerLayout::class.java, "findDrawerWithGravity", Int::class.javaPrimitiveType!!).invoke(layout, gravity) as android.view.View?

    /** Whether the layout already sent its children a cancel event for the current peek. */
    @JvmStatic
    fun childrenCanceledTouch(layout: androidx.drawerlayout.widget.DrawerLayout): Boolean =
        field(androidx.drawerlayout.widget.DrawerLayout::class.java, "mChildrenCanceledTouch").getBoolean(layout)

    @JvmStatic
    fun setChildrenCanceledTouch(layout: androidx.drawerlayout.widget.DrawerLayout, canceled: Boolean) {
        field(androidx.drawerlayout.widget.DrawerLayout::class.java, "mChildrenCanceledTouch").setBoolean(layout, canceled)
    }
}
