/*
 * Links a RecyclerView's scrolling to one of several screens, chosen by type, which also fixes the
 * class that target is cast to. onScrollStateChanged stores the new scroll state in the target's
 * first holder slot for types 0 and 3 to 6. onScrolled reads that slot back for types 0, 3, 4 and
 * 5 to toggle a view model flag as the list moves. Other types recompute scrollbar fields, trim
 * positions or whether swipe refresh is allowed. A target of the wrong class for its type throws
 * ClassCastException on the first callback.
 */
package app.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment
import com.aldevan.solsavel.view.CustomSwipeToRefresh
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment
import solsavel.gallery.VideoGalleryFragment
import j2.FastScrollerState

import kotlin.math.abs
import ui.dialog.ThumbnailSizes

class ScrollSyncListener(
    val target: Any,
    val type: Int
) : RecyclerView.OnScrollListener() {

    @Suppress("UNCHECKED_CAST")
    override fun onScrollStateChanged(RV: RecyclerView, state: Int) {

        // The states are RecyclerView's constants: 0 idle, 1 dragging, 2 settling, which
        // onScrolled compares against.
        when (type) {
            0 -> {
                target as VideoGridFragment
                target.spanHolder[0] = state
            }

            3 -> {
                target as CampaignsFragment
                target.scrollState[0] = state
            }

            4 -> {
                target as ShortVideosHomeFragment
                target.selectedPositions[0] = state
                target.view?.performHapticFeedback(3)
            }

            5 -> {
                target as app.video3.VideoGridFragment
                target.scrollState[0] = state
            }

            6 -> {
                target as app.ringtone.editor.VideoGridFragment
                target.holder[0] = state
            }

            else -> {
                // the other targets do not track the scroll state
            }
        }

    }


    @Suppress("UNCHECKED_CAST")
    override fun onScrolled(RV: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                target as VideoGridFragment
                val oldState = target.spanHolder[0]
                // Moving down while idle or settling sets ringtones false and returns. Moving up
                // or not at all while settling sets it true. Every other case, such as dragging
                // down, leaves it alone.
                if (dy > 0) {
                    if (oldState == 0 || oldState == 2) {
                        target.tagsViewModel?.ringtones?.setValue(false)
                        return
                    }

                }

                if (oldState == 2) {
                    target.tagsViewModel?.ringtones?.setValue(true)

                }
            }

            1 -> {

                target as FastScrollerState

                val offsetX = RV!!.computeHorizontalScrollOffset()
                val offsetY = RV.computeVerticalScrollOffset()
                val range = target.s.computeVerticalScrollRange()
                // t and u become true only when the range exceeds r or q and that value is at
                // least a. If neither is true, i(0) is called unless v is already 0.
                target.t = range - target.r > 0 && target.r >= target.a
                val rangeX = target.s.computeHorizontalScrollRange()
                target.u = rangeX - target.q > 0 && target.q >= target.a

                if (!target.t && !target.u) {
                    // no scrollbar needed
                    if (target.v != 0) {
                        target.i(0)
                    }
                } else {
                    if (target.t) {

                        // With r = 1000 and range 4000, the integer math gives k = min(1000, 250)
                        // = 250. Offset 2000 then gives l = (500 + 2000) * 1000 / 4000 = 625.
                        target.k = minOf(
                            target.r, target.r * target.r / range
                        )
                        target.l = ((target.r / 2f + offsetY) * target.r / range).toInt()

                    }
                    if (target.u) {
                        target.n = minOf(
                            target.q, target.q * target.q / rangeX
                        )
                        target.o = ((target.q / 2f + offsetX) * target.q / rangeX).toInt()
                    }
                    // i(1) is called only while v is 0 or 1, so other values of v are kept.
                    if (target.v == 0 || target.v == 1) {
                        target.i(1)
                    }
                }
            }

            2 -> {
                target as VideoTrimmerView
                val layoutManager = target.framesRecyclerView.layoutManager as LinearLayoutManager?
                val firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                val firstVisibleChild: View = layoutManager.findViewByPosition(firstVisiblePosition)!!
                // The offset counts every frame at the first visible frame's width. Width 100,
                // position 3 and left -40 give 340.
                val leftHandle =
                    (firstVisibleChild.width * firstVisiblePosition - firstVisibleChild.left)
                if (abs(target.leftHandle - leftHandle) >= 0) {
                    if (leftHandle == -ThumbnailSizes.padding) {
                        // totally left
                        target.startOffset = 0L
                    } else {
                        // This is timeScale times the offset in cells (the pixel offset plus
                        // padding, over cellWidth). The division by 1000 below turns these
                        // millisecond positions into seconds.
                        target.startOffset =
                            (target.timeScale * (leftHandle + ThumbnailSizes.padding) / ThumbnailSizes.cellWidth).toLong()
                        // The selected range keeps its length and shifts by startOffset; the
                        // player seeks to its start and the listener redraws.
                        target.startPosition = target.eventListener.selectedMinValue + target.startOffset
                        target.endPosition = target.eventListener.selectedMaxValue + target.startOffset
                        target.lastPosition = target.startPosition
                        target.positionIcon.visibility = View.GONE
                        target.seekTo(target.startPosition)
                        target.eventListener.startSeconds = target.startPosition / 1000L
                        target.eventListener.endSeconds = target.endPosition / 1000L
                        target.eventListener.invalidate()
                    }
                    target.leftHandle = leftHandle
                }

            }

            3 -> {
                target as CampaignsFragment
                val oldState = target.scrollState[0] as Int

                // The container is hidden only when moving down while dragging or settling with
                // the first visible item past position 6. Any other move while settling shows it
                // again.
                if (dy > 0) {
                    if (oldState == 1 || oldState == 2) {
                        val layoutManager =
                            (target.binding!!.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
                        val visibleItems = layoutManager.findFirstVisibleItemPosition()
                        if (visibleItems > 6) {
                            target.viewModel?.ringtones?.setValue(false)
                            (target.binding!!.container as ConstraintLayout).visibility = View.GONE
                            return
                        }
                    }

                }

                if (oldState == 2) {
                    target.viewModel?.ringtones?.setValue(true)
                    (target.binding!!.container as ConstraintLayout).visibility = View.VISIBLE
                }
            }

            4 -> {
                target as ShortVideosHomeFragment
                val oldState = target.selectedPositions[0]

                // There is no return here, but the branches still exclude each other: down while
                // idle or settling clears the flag, and up or still while settling sets it.
                if (dy > 0) {
                    if (oldState == 0 || oldState == 2) {
                        target.viewModel?.ringtones?.setValue(false)

                    }

                } else {
                    if (oldState == 2) {
                        target.viewModel?.ringtones?.setValue(true)
                    }
                }

            }

            5 -> {
                target as app.video3.VideoGridFragment
                val oldState = target.scrollState[0]
                if (dy > 0) {
                    if (oldState == 0 || oldState == 2) {
                        target.filterViewModel?.let { it.ringtones!!.setValue(false) }
                        return
                    }
                }

                if (oldState == 2) {
                    target.filterViewModel?.let { it.ringtones!!.setValue(true) }

                }
            }

            6 -> {
                target as app.ringtone.editor.VideoGridFragment

                // Pull to refresh is allowed only while the first visible item is position 0.
                target.swipeRefresh?.isEnabled =
                    (target.videoList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
            }

            else -> {
                // Any type not matched above, such as 7, lands here.
                target as VideoGalleryFragment
                // Refresh is enabled only when the grid has spans and the first span's first
                // completely visible item is position 0; with spanCount 0 it stays off.
                val layoutManager = (target.binding!!.recyclerView as RecyclerView).layoutManager

                (layoutManager as StaggeredGridLayoutManager).let { layout ->
                    // The first completely visible position of each span (searched from the end of
                    // the span when the layout is reversed).
                    val positions = layout.findFirstCompletelyVisibleItemPositions(null)
                    (target.binding!!.swipeRefresh as CustomSwipeToRefresh?)?.isEnabled =
                        layout.spanCount != 0 && positions[0] == 0
                }

            }
        }
    }


}
