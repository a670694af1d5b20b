/*
 * Keeps a carousel's touch gestures from being taken by its parent by asking that parent not to
 * intercept on each finger-down. Mode picks whether the carousel comes from the alarm activity's
 * binding or from the short-videos fragment's binding. The listener never consumes events itself.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ServiceHelper;

import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment;
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;



import kotlin.jvm.internal.Intrinsics;

public final class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final int mode;
    public final Object owner;

    public RecyclerTouchListener(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        ViewParent parent;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                // 0 is MotionEvent.ACTION_DOWN; asking at the start of a gesture covers its later
                // moves, because the disallow flag lasts until the gesture ends.
                if (motionEvent.getAction() == 0) {
                    holder.SelectionDialog eglState = ((VideoAlarmActivity) this.owner).binding;
                    // A null binding, or a carousel with no parent, simply skips the request.
                    if (!(eglState == null || (parent = ((CarouselRecyclerview) eglState.carousel).getParent()) == null)) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                if (motionEvent.getAction() == 0) {
                    ServiceHelper serviceHelper = ((ShortVideosHomeFragment) this.owner).binding;
                    // Unlike mode 0, a null fragment binding throws here.
                    Intrinsics.checkNotNull(serviceHelper);
                    ViewParent parent2 = ((CarouselRecyclerview) serviceHelper.extra).getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                }
                break;
        }
        // Returning false keeps the RecyclerView handling every event itself, so this listener's
        // onTouchEvent is never reached.
        return false;
    }
}
