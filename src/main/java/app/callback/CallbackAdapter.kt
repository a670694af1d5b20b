/*
 * Adapts one object to many listener interfaces, with one role per instance. Each constructor sets
 * an int `type` and a `target`, and every callback casts `target` to the class its role needs, so
 * a role only works with a matching target. The roles include forwarding answer-screen swipe
 * events, balancing ByteString ropes onto a shared stack, shifting RecyclerView holder positions,
 * and resuming coroutines from Retrofit or Rx results. Others gather jsoup text, load contacts,
 * and start or stop camera recording. Two roles share state across calls: repeated doBalance calls
 * build up one stack, and stopRecording reads the videoPath that startRecording left behind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
package app.callback

import affordance.AffordanceCallback
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.text.Editable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AdapterHelper
import com.aldevan.solsavel.incallui.answer.impl.AffordanceHolderLayout
import com.aldevan.solsavel.incallui.answer.impl.affordance.SwipeButtonView
import com.aldevan.solsavel.incallui.spam.SpamNotificationActivity
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.CameraScreen
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen
import contacts.StrequentQuery
import com.aldevan.solsavel.ringtone.binary.common.AppComponent as AudioItemBinding
import app.ui2.EditTextDialogFragment
import app.editor.events.AiTextGenCallback as ActivityCallback
import app.editor.events.Transition
import app.editor.events.VideoRecordActivity
import events.ContactLookupType
import listeners.FilterSelectionListener
import app.dialer.DialerFragment
import app.logging.Loggers as LoggerComponent
import okhttp3.ResponseBody
import okhttp3.Route
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ToolbarActionBar

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Stack
import work.tasks.SpamReportDeleter as ResultJob
import listeners.ConfirmListener
import listeners.SelectionDialog
import app.logging.Log2
import matching.ItemMatcher
import com.google.protobuf.ByteString
import com.google.protobuf.RopeByteString
import og.a0_2
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import retrofit2.Response
import app.dao.VideoDao as ResultOwner
import androidx.appcompat.view.menu.MenuBuilder
import app.telecom2.PhoneAccountSupport
import share.callback.ShareResultListener
import spam.SpamComponent
import app.dispatch3.TaskRunner as ActionRunnable

open class CallbackAdapter :
    SelectionDialog,
    androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>,
    io.reactivex.SingleObserver<Any>,
    androidx.appcompat.app.ActionBarDrawerToggle.Delegate,
    androidx.recyclerview.widget.ListUpdateCallback,
    ValueChangeListener,
    app.blocking.ReportSender.HasBlockedNumbersListener,
    AffordanceCallback,
    FilterSelectionListener,
    ShareResultListener,
    ItemMatcher,
    NodeVisitor,
    retrofit2.Callback<Any?>,
    ConfirmListener,
    androidx.appcompat.view.menu.MenuBuilder.Callback {

    // Selects which callback role this instance plays.
    @JvmField
    val type: Int

    /**
     * Holds the object each role works on; its runtime class must match the cast in the methods of
     * this instance's role, or they throw ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(layout: ConstraintLayout, view: View, type: Int) {
        this.type = type
        target = view
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 19 gets the empty Route set that removeRoute casts to, and type 22 gets the empty Stack
     * that doBalance pushes onto. Any other type gets a new ConnectionPool's delegate.
     */
    constructor(type: Int) {
        this.type = type
        target = when (type) {
            19 -> LinkedHashSet<Route>()
            22 -> Stack<ByteString>()
            else -> okhttp3.ConnectionPool().delegate
        }
    }

    constructor(view: TextView) {
        type = 18
        target = view
    }

    constructor(activity: SpamNotificationActivity, number: String, lookupType: ContactLookupType) {
        type = 0
        target = activity
    }

    // ─── Affordance callbacks ──────────────────────────────

    override fun getMaxTranslationDistance(): Float {
        // Every affordance method forwards to the holder layout's current affordanceCallback. When
        // none is set, getters return neutral defaults (0 distance, factor 1, null icons and
        // preview) and event methods do nothing.
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        if (callback != null) {
            return callback.getMaxTranslationDistance()
        }
        return 0.0f
    }

    override fun getFalsingFactor(): Float {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        if (callback != null) {
            return callback.getFalsingFactor()
        }
        // With no callback the factor is 1, not 0, which leaves the caller's value unscaled when
        // it multiplies by it.
        return 1.0f
    }

    override fun onAnimationToSideEnded() {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        callback?.onAnimationToSideEnded()
    }

    override fun getLeftIcon(): SwipeButtonView? {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        if (callback != null) {
            return callback.getLeftIcon()
        }
        return null
    }

    override fun onSwipingStarted(rightIcon: Boolean) {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        callback?.onSwipingStarted(rightIcon)
    }

    override fun onSwipingAborted() {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        callback?.onSwipingAborted()
    }

    override fun onAnimationToSideStarted(translation: Float, velocity: Float, rightSide: Boolean) {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        callback?.onAnimationToSideStarted(translation, velocity, rightSide)
    }

    override fun onIconClicked(rightIcon: Boolean) {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        callback?.onIconClicked(rightIcon)
    }

    override fun getPreview(): View? {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        if (callback != null) {
            return callback.getPreview()
        }
        return null
    }

    override fun getRightIcon(): SwipeButtonView? {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        if (callback != null) {
            return callback.getRightIcon()
        }
        return null
    }

    override fun onSwipeStateChanged(active: Boolean) {
        val callback = (target as AffordanceHolderLayout).affordanceCallback
        callback?.onSwipeStateChanged(active)
    }

    // ─── Rope balancing ────────────────────────────────────

    // Pushes balanced pieces onto the stack, merging smaller neighbours into ropes.
    fun doBalance(byteString: ByteString) {
        // Pieces that pass k() go onto the stack. Anything else must be a RopeByteString, which is split
        // into its halves c and f below.
        if (byteString.isBalanced()) {
            val size = byteString.size()
            val depthLengths = RopeByteString.minLengthByDepth
            // The two steps below map a miss to the largest entry below size: a miss returns
            // -(ins)-1, ++ gives -ins, and negating minus one gives ins-1. If entries 4 and 5 are
            // 5 and 8, size 6 misses with -6 and ends at index 4.
            var index = Arrays.binarySearch(depthLengths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            // The next entry up is the bound the stack top must reach to be kept apart; in the
            // example above that is 8.
            val depthLimit = depthLengths[index + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            // A top piece shorter than that bound is merged with the incoming piece, not left
            // below it.
            if (!stack.isEmpty() && stack.peek().size() < depthLimit) {
                val lowerLimit = depthLengths[index]
                var left: ByteString = stack.pop()
                // Pieces lower in the stack are older, so each is joined on the left, which keeps
                // the byte order. Merging stops at the first piece at least depthLengths[index]
                // long.
                while (!stack.isEmpty() && stack.peek().size() < lowerLimit) {
                    val next = stack.pop()
                    left = RopeByteString(next, left)
                }
                var rope = RopeByteString(left, byteString)
                while (!stack.isEmpty()) {
                    val lengths = RopeByteString.minLengthByDepth
                    var ropeIndex = Arrays.binarySearch(lengths, rope.totalLength)
                    if (ropeIndex < 0) {
                        ropeIndex++
                        ropeIndex = -ropeIndex - 1
                    }
                    // This extra step makes the bound the entry above the largest entry not
                    // exceeding the rope's length, also on an exact match.
                    ropeIndex++
                    val limit = lengths[ropeIndex]
                    // Once the piece below is at least that long, the stack stays ordered by
                    // decreasing size and merging ends.
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val next = stack.pop()
                    rope = RopeByteString(next, rope)
                }
                stack.push(rope)
                return
            }
            // With an empty stack or a top already at the bound, the piece is pushed unchanged.
            stack.push(byteString)
            return
        }
        // A piece that fails isBalanced and is not a rope cannot be split, so balancing stops with
        // an exception.
        if (byteString !is RopeByteString) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + byteString.javaClass)
        }
        // Left is balanced before right so that pieces reach the stack in byte order.
        doBalance(byteString.left)
        doBalance(byteString.right)
    }

    // ─── RecyclerView adapter updates ──────────────────────

    fun findViewHolder(position: Int): RecyclerView.ViewHolder? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        var found: RecyclerView.ViewHolder? = null
        for (i in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i))
            if (holder != null && !holder.isRemoved() && holder.mPosition == position) {
                val childHelper = recyclerView.mChildHelper
                val itemView = holder.itemView
                if (!(childHelper.mHiddenViews as List<*>).contains(itemView)) {
                    found = holder
                    break
                }
                // A match whose view is hidden is remembered, but the search goes on in case a
                // visible holder with the same position follows.
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        val childHelper = recyclerView.mChildHelper
        val itemView = found.itemView
        // Only a visible match is returned; if every match was hidden, the caller gets null.
        if ((childHelper.mHiddenViews as List<*>).contains(itemView)) {
            return null
        }
        return found
    }

    fun markViewHoldersUpdated(positionStart: Int, itemCount: Int, payload: Any?) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        // The range is half-open: start 3 with count 2 touches positions 3 and 4 only.
        val positionEnd = itemCount + positionStart
        for (i in 0 until childCount) {
            val view = recyclerView.mChildHelper.getUnfilteredChildAt(i)
            val holder = RecyclerView.getChildViewHolderInt(view)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.mPosition
                if (position >= positionStart && position < positionEnd) {
                    // Flag 2 is always added. A null payload also adds 1024, and once bit 0x400 is
                    // set no payload is stored for that holder.
                    holder.addFlags(2)
                    if (payload == null) {
                        holder.addFlags(1024)
                    } else if ((0x400 and holder.mFlags) == 0) {
                        // The payload list is created on first use, and mUnmodifiedPayloads wraps
                        // that same list, so later adds show through it.
                        if (holder.mPayloads == null) {
                            val payloads = ArrayList<Any?>()
                            holder.mPayloads = payloads
                            holder.mUnmodifiedPayloads = Collections.unmodifiableList(payloads)
                        }
                        holder.mPayloads.add(payload)
                    }
                    (view.layoutParams as RecyclerView.LayoutParams).mInsetsDirty = true
                }
            }
        }
        val recycler = recyclerView.mRecycler
        val cachedViews = recycler.mCachedViews as ArrayList<*>
        // The walk runs from the end so that an entry recycled out of the cache at i does not
        // shift the entries still to be visited.
        for (i in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[i] as RecyclerView.ViewHolder?
            if (holder != null) {
                val position = holder.mPosition
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(i)
                }
            }
        }
        // Only a flag is set here; the relayout itself is left to whatever reads mItemsChanged.
        recyclerView.mItemsChanged = true
    }

    fun offsetPositionsForAdd(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        for (i in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i))
            // Holders at or after the insert point move down by the count: inserting 2 at 5 turns
            // 7 into 9 and leaves 4 alone.
            if (holder != null && !holder.shouldIgnore() && holder.mPosition >= positionStart) {
                if (RecyclerView.DEBUG) {
                    holder.toString()
                }
                holder.offsetPosition(itemCount, false)
                recyclerView.mState.mStructureChanged = true
            }
        }
        // Cached holders get the same shift but without a shouldIgnore check.
        val cachedViews = recyclerView.mRecycler.mCachedViews as ArrayList<*>
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as RecyclerView.ViewHolder?
            if (holder != null && holder.mPosition >= positionStart) {
                if (RecyclerView.DEBUG) {
                    holder.toString()
                }
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.mItemsAddedOrRemoved = true
    }

    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        var cachedOffset = -1
        val start: Int
        val end: Int
        val offset: Int
        // Moving from 2 to 5 turns 2 into 5 and 3, 4, 5 into 2, 3, 4. Moving from 5 to 2 turns 5
        // into 2 and 2, 3, 4 into 3, 4, 5.
        if (from < to) {
            start = from
            end = to
            offset = -1
        } else {
            end = from
            start = to
            offset = 1
        }
        for (i in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i))
            if (holder != null) {
                val position = holder.mPosition
                if (position >= start && position <= end) {
                    if (RecyclerView.DEBUG) {
                        holder.toString()
                    }
                    // The moved item jumps by to - from; everything else in the closed range
                    // slides one step to close the gap.
                    if (holder.mPosition == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(offset, false)
                    }
                    recyclerView.mState.mStructureChanged = true
                }
            }
        }
        val cachedViews = recyclerView.mRecycler.mCachedViews as ArrayList<*>
        val cachedStart: Int
        val cachedEnd: Int
        // The cached offset starts at -1 and flips to 1 only for a move toward a lower position,
        // matching the child loop.
        if (from < to) {
            cachedStart = from
            cachedEnd = to
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as RecyclerView.ViewHolder?
            if (holder != null) {
                val position = holder.mPosition
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                    if (RecyclerView.DEBUG) {
                        holder.toString()
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.mItemsAddedOrRemoved = true
    }

    fun dispatchUpdate(op: AdapterHelper.UpdateOp) {
        val recyclerView = target as RecyclerView
        // Commands 1, 2, 4 and 8 map to add, remove, update and move on the layout manager; any
        // other value is ignored.
        when (op.cmd) {
            1 -> recyclerView.mLayout.onItemsAdded(recyclerView, op.positionStart, op.itemCount)
            2 -> recyclerView.mLayout.onItemsRemoved(recyclerView, op.positionStart, op.itemCount)
            4 -> recyclerView.mLayout.onItemsUpdated(recyclerView, op.positionStart, op.itemCount, op.payload)
            // For a move, the op's itemCount is passed as the third argument and the count is
            // fixed at 1.
            8 -> recyclerView.mLayout.onItemsMoved(recyclerView, op.positionStart, op.itemCount, 1)
        }
    }

    /**
     * The list-diff notifications go straight to the paged adapter. Here `second` is a count, but
     * in onMoved it is the destination position.
     */
    override fun onInserted(first: Int, second: Int) {
        (target as androidx.paging.PagedListAdapter<*, *>).notifyItemRangeInserted(first, second)
    }

    override fun onRemoved(first: Int, second: Int) {
        (target as androidx.paging.PagedListAdapter<*, *>).notifyItemRangeRemoved(first, second)
    }

    override fun onMoved(first: Int, second: Int) {
        (target as androidx.paging.PagedListAdapter<*, *>).notifyItemMoved(first, second)
    }

    override fun onChanged(first: Int, second: Int, payload: Any?) {
        (target as androidx.paging.PagedListAdapter<*, *>).notifyItemRangeChanged(first, second, payload)
    }

    // ─── Retrofit call callbacks ───────────────────────────

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        // Type 25 resumes an awaiting continuation with the body, or fails it (HTTP error or
        // failure). Every other type resumes target exactly once with the result.
        when (type) {
            25 -> (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.failure(t))
            else -> (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.failure(t))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
        when (type) {
            // Type 25 turns a non-2xx status into an HttpException. Other types receive the whole
            // Response even on error statuses, so their callers must check isSuccessful
            // themselves.
            25 -> (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(if (response.isSuccessful) Result.success(response.body()) else Result.failure(retrofit2.HttpException(response)))
            else -> (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(response))
        }
    }

    // ─── Toolbar menu callback ─────────────────────────────

    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionBar = target as ToolbarActionBar
        val callback = actionBar.mWindowCallback
        // While the overflow menu is showing, a mode change closes the panel and does not reopen
        // it.
        if (actionBar.mDecorToolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
            return
        }
        // The panel opens only if the window callback agrees to prepare it.
        if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Reports every item as not handled, so selection goes on to other handlers.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false

    // ─── Drawer toggle delegate ────────────────────────────

    override fun isNavigationVisible(): Boolean {
        val delegate = target as AppCompatDelegate
        val actionBar = delegate.supportActionBar
        // True only when an action bar exists and bit 4 of its display options is set.
        return actionBar != null && (actionBar.displayOptions and 4) != 0
    }

    /**
     * Without a support action bar, the context comes from the content view; the !! throws if that
     * view is not found.
     */
    override fun getActionBarThemedContext(): Context = (target as AppCompatDelegate).supportActionBar?.themedContext ?: (target as AppCompatDelegate).findViewById<View>(android.R.id.content)!!.context

    override fun setActionBarUpIndicator(drawable: Drawable?, contentDescription: Int) {
        val delegate = target as AppCompatDelegate
        val actionBar = delegate.supportActionBar
        // With no support action bar, both the indicator and the description are dropped.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable)
            actionBar.setHomeActionContentDescription(contentDescription)
        }
    }

    override fun getThemeUpIndicator(): Drawable? {
        val attributes = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(getActionBarThemedContext(), null, intArrayOf(R.attr.homeAsUpIndicator))
        val drawable = attributes.getDrawable(0)
        // The drawable is read before recycle() is called on the attributes.
        attributes.recycle()
        return drawable
    }

    override fun setActionBarDescription(contentDescription: Int) {
        val delegate = target as AppCompatDelegate
        val actionBar = delegate.supportActionBar
        actionBar?.setHomeActionContentDescription(contentDescription)
    }

    // ─── Editor filters ────────────────────────────────────

    override fun onFilterSelected(filterType: Transition) {
        val screen = target as EditorScreen
        // The Lut filter is not applied here: a task is posted 500 ms later. The no-argument
        // Handler needs a Looper on the calling thread.
        if (filterType.name.equals("Lut", ignoreCase = true)) {
            Handler().postDelayed(ActionRunnable(this, 6), 500L)
            return
        }
        // Both the pending and the current filter are cleared before the new one is built, so
        // neither refers to the previous choice.
        screen.pendingFilter = null
        if (screen.currentFilter != null) {
            screen.currentFilter = null
        }
        screen.applicationContext
        val filter = Transition.createFilter(filterType)
        screen.currentFilter = filter
        // The player view is static, so the filter reaches whichever player is current.
        EditorScreen.playerView.queueGlEvent(filter)
    }

    override fun onValueChanged(index: Int, value: Float) {}

    // A transition picked in the transition list (MusicAdapter) is applied like a picked filter.
    override fun onResult(transition: Transition) = onFilterSelected(transition)

    // ─── Component access ──────────────────────────────────

    fun phoneAccountSupport(): PhoneAccountSupport =
        app.compat.VoicemailClientProvider({ (target as AudioItemBinding).context }, 0).get() as PhoneAccountSupport

    // ─── Camera recording ──────────────────────────────────

    fun startRecording() {
        val screen = target as CameraScreen
        // The UI task is posted first; the rest of this method runs on the calling thread.
        screen.runOnUiThread(ActionRunnable(screen, 4))
        screen.videoPath = ""
        // Locale.US keeps ASCII digits; at 14:05:09 the file is named _140509.mp4.
        val time = SimpleDateFormat("_HHmmss", Locale.US).format(Date())
        val builder = StringBuilder()
        builder.append(Environment.getExternalStorageDirectory().absoluteFile)
        builder.append("/")
        builder.append(screen.resources.getString(R.string.MainFolderName))
        builder.append("/")
        builder.append(screen.resources.getString(R.string.VideoRecord))
        builder.append("/recordvideofilter/")
        // The folder comes from the builder before the file name is appended to that same builder,
        // so mkdirs creates only the directory.
        val folder = File(builder.toString())
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val path = builder.append(time).append(".mp4").toString()
        screen.videoPath = path
        val recorder = screen.cameraRecorder
        val started = recorder.c
        val config = recorder.q
        // Setup runs only while recorder.c is false. c becomes true only after the start block
        // runs, so a second call skips setup.
        if (!started) {
            try {
                val muxer = bf.d_2(path)
                recorder.g = muxer
                val preview = recorder.e
                bf.e_2(
                    muxer,
                    config,
                    recorder.h,
                    recorder.i,
                    preview.measuredWidth,
                    preview.measuredHeight,
                    recorder.a.H,
                )
                if (!recorder.m) {
                    bf.b_2(recorder.g, config).G = null
                }
                val current = recorder.g
                val videoEncoder = current.e
                videoEncoder?.j()
                val audioEncoder = current.f
                audioEncoder?.i()
            } catch (e: Exception) {
                // Setup errors are logged and videoPath is cleared. The start block still runs
                // whenever g was assigned, even if a later setup step threw.
                Log.e("GPUCameraRecorder", e.toString())
                // An empty videoPath is what stopRecording reads as no video and answers with a
                // toast.
                screen.videoPath = ""
            }
            // This start block depends only on g being set, not on whether the try finished.
            val muxer = recorder.g
            if (muxer != null) {
                val videoEncoder = muxer.e
                videoEncoder?.g()
                val audioEncoder = muxer.f
                audioEncoder?.g()
                recorder.c = true
            }
        }
        // The preview player starts even when the recorder was already running or setup failed.
        val player = VideoRecordActivity.previewPlayer
        player?.start()
    }

    fun stopRecording() {
        // The UI is reset in full before the result is checked, so both outcomes leave the screen
        // idle.
        val screen: VideoRecordActivity = target as CameraScreen
        screen.timerLabel.visibility = View.GONE
        val timer = screen.countdownView.countDownTimer
        timer?.cancel()
        val countdownView = screen.countdownView
        val animator = countdownView.animator
        if (animator != null && animator.isRunning) {
            countdownView.animator.end()
        }
        screen.countdownView.visibility = View.INVISIBLE
        val player = VideoRecordActivity.previewPlayer
        player?.stop()
        screen.recordProgressView.setmCurrentProgress(0.0f)
        VideoRecordActivity.setRecording(false)
        screen.resetViews()
        val path = screen.videoPath
        // A non-empty path (set by startRecording and kept on success) shows Next in place of
        // Record; Next is swapped in only if it is still invisible.
        if (path != null && path.isNotEmpty()) {
            if (screen.nextButton.visibility == View.INVISIBLE) {
                screen.nextButton.visibility = View.VISIBLE
                screen.recordButton.visibility = View.GONE
            }
            return
        }
        Toast.makeText(screen, "Please select video from gallery or record video", Toast.LENGTH_SHORT).show()
    }

    // ─── Selection dialog ──────────────────────────────────

    override fun onItemDismissed(position: Int) {}

    override fun onItemSelected(position: Int) {}

    // ─── Blocked numbers migration ─────────────────────────

    override fun onHasBlockedNumbers(hasBlockedNumbers: Boolean) {
        // The flag is written only when no blocked numbers exist; otherwise the preference is left
        // untouched.
        if (hasBlockedNumbers) {
            Log2.println(4, "BlockedNumbersAutoMigrator", "not auto-migrating: blocked numbers exist.")
            return
        }
        Log2.println(4, "BlockedNumbersAutoMigrator", "auto-migrating: no blocked numbers.")
        PreferenceManager.getDefaultSharedPreferences((target as a0_2).b_3 as Context)
            .edit()
            .putBoolean("migratedToNewBlocking", true)
            .apply()
    }

    /**
     * Any List matches whatever its contents are; null and every other type do not.
     */
    override fun matches(item: Any?): Boolean = item is List<*>

    // ─── Spam notification ─────────────────────────────────

    override fun onClick() {
        // The notification is cleared and the spam action runs before the activity finishes.
        val activity = target as SpamNotificationActivity
        activity.clearNotification()
        SpamComponent.spam(activity)
        LoggerComponent.get(activity)
        activity.finish()
    }

    // ─── Strequent contacts loader ─────────────────────────

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        val activity = (target as DialerFragment).requireActivity()
        // The strequent URI is limited to contacts with phone numbers by a query parameter.
        val uri = ContactsContract.Contacts.CONTENT_STREQUENT_URI.buildUpon()
            .appendQueryParameter("strequent_phone_only", "true")
            .build()
        // No selection, arguments or sort order are given, so the provider's default ordering
        // applies. requireActivity throws if the fragment is detached.
        return androidx.loader.content.CursorLoader(activity, uri, StrequentQuery.PROJECTION, null, null, null)
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        val fragment = target as DialerFragment
        fragment.adapter.setCursor(data)
        // The empty view depends on the adapter's count after the new cursor is set, so a null or
        // empty cursor shows it.
        fragment.showEmptyView(fragment.adapter.getCount() == 0)
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {}

    // ─── Single observer ───────────────────────────────────

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

    override fun onError(e: Throwable) {
        // Type 2 ignores errors; every other type only hides the loading indicator, with nothing
        // shown to the user.
        when (type) {
            2 -> {}
            else -> {
                val activity = target as AiTextGenActivity
                activity.hideLoading()
            }
        }
    }

    override fun onSuccess(value: Any) {
        val target = this.target
        var topic: String? = null
        when (type) {
            // For type 2 the emitted value is ignored; a job on the target is launched in
            // GlobalScope, outside any lifecycle.
            2 -> {
                val job = ResultJob(target as ResultOwner, null, 0)
                app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope, null, job, 3)
                return
            }

            else -> {
                // Any other type expects a ResponseBody, and the cast throws for anything else.
                val body = value as ResponseBody
                val activity = target as AiTextGenActivity
                activity.hideLoading()
                activity.binding?.generateButton?.text = "Re-Generate"

                // Reads the whole body, checking it against the declared length.
                val contentLength = body.contentLength()
                // A body longer than Int.MAX_VALUE could not fit in one byte array, so it is
                // rejected before reading.
                if (contentLength > Int.MAX_VALUE) {
                    throw IOException("Cannot buffer entire body for content length: $contentLength")
                }
                val bytes = body.source().use { it.readByteString() }
                val size = bytes.size
                // -1 means the length is unknown and is not checked; a declared 120 with 100 bytes
                // read throws.
                if (contentLength != -1L && contentLength != size.toLong()) {
                    throw IOException("Content-Length ($contentLength) and stream length ($size) disagree")
                }
                val response = bytes.utf8()

                // Analytics and the API event are both best-effort: any failure is printed and the
                // dialog is still shown.
                try {
                    val binding = activity.binding
                    if (binding != null) {
                        val text: Editable? = binding.topicInput.text
                        if (text != null) {
                            topic = text.toString()
                        }
                    }
                    val language = activity.language
                    val mood = activity.mood
                    val lines = activity.lines
                    val bundle = Bundle()
                    bundle.putString("AITextTopic", topic)
                    bundle.putString("AITextLanguage", language)
                    bundle.putString("AITextMood", mood)
                    bundle.putString("AITextLines", lines)
                    bundle.putString("AITextResponse", response)
                    val application = activity.application as DialerApplication
                    application.firebaseAnalytics.logEvent("EventAITextGenerated", bundle)
                    val event = JSONObject()
                    // Unlike Bundle, org.json removes a key put with null, so a missing topic
                    // leaves AITextTopic out of the event.
                    event.put("AITextTopic", topic)
                    event.put("AITextLanguage", language)
                    event.put("AITextMood", mood)
                    event.put("AITextLines", lines)
                    event.put("AITextResponse", response)
                    Repositories.getInstance().postApiEvent(activity, "EventAITextGenerated", event)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val dialog = EditTextDialogFragment()
                val args = Bundle()
                args.putString("ARG_NEGATIVE", "Cancel")
                args.putString("ARG_POSITIVE", "Use")
                args.putString("ARG_TITLE", "Final Output")
                dialog.arguments = args
                dialog.text = response
                dialog.callback = { ActivityCallback(activity, 2).invoke(it) }
                // Showing after state is saved would throw, so in that case the result is dropped
                // without a dialog.
                if (!activity.supportFragmentManager.isStateSaved) {
                    dialog.show(activity.supportFragmentManager, "AiTextDialog")
                }
                return
            }
        }
    }

    // ─── Route tracking ────────────────────────────────────

    @Synchronized
    fun removeRoute(route: Route) {
        // Synchronized on this adapter, so removals through one instance are serialized.
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<Route>).remove(route)
    }

    // ─── Element text visitor ──────────────────────────────

    override fun head(node: Node, depth: Int) {
        val accum = target as StringBuilder
        // Outside preserve-whitespace parents and CDATA, whitespace runs collapse, and leading
        // whitespace is dropped when the buffer already ends in whitespace.
        if (node is TextNode) {
            val text = node.wholeText
            if (!Element.preserveWhitespace(node.parentNode()) && node !is CDataNode) {
                StringUtil.appendNormalisedWhitespace(accum, text, TextNode.lastCharIsWhitespace(accum))
                return
            }
            accum.append(text)
            return
        }
        if (node is Element) {
            // A block or br adds one space before its content: "<p>a</p><p>b</p>" yields "a b",
            // since the second p sees "a" in the buffer.
            if (accum.length > 0 && (node.isBlock || node.normalName() == "br") && !TextNode.lastCharIsWhitespace(accum)) {
                accum.append(' ')
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        val accum = target as StringBuilder
        // A block followed directly by text adds a space on exit: "<div>a</div>b" yields "a b".
        if (node is Element && node.isBlock && node.nextSibling() is TextNode && !TextNode.lastCharIsWhitespace(accum)) {
            accum.append(' ')
        }
    }

    companion object {
        @JvmStatic
        fun from(context: Context): CallbackAdapter {
            // Type 21 pairs with phoneAccountSupport, which casts target back to this component to
            // get its context.
            val component = (context.applicationContext as DialerApplication).component() as AudioItemBinding
            return CallbackAdapter(component, 21)
        }
    }
}

/** Told when the value at an index changes (the editor's filter adjustments; CallbackAdapter ignores them). */
interface ValueChangeListener {
    fun onValueChanged(index: Int, value: Float)
}
