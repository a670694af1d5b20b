package androidx.viewpager2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragment;
import app.ringtone.editor.VideoGridFragment;

/**
 * Keeps a video list's empty state in step with its adapter: registered on the adapter, it shows
 * the empty view when the list has no items and the list otherwise. kind 8: the library grid of
 * VideoGridFragment (its empty text); kind 10: the phone gallery of GalleryFragment.
 */
public final class b_2 extends RecyclerView.AdapterDataObserver {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    void update() {
        if (kind == 8) {
            VideoGridFragment fragment = (VideoGridFragment) owner;
            boolean empty = fragment.videoAdapter.getItemCount() == 0;
            if (fragment.getEmptyView() != null) {
                fragment.getEmptyView().setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        } else if (kind == 4) { ((app.call.VideoCallHandler) owner).updateTabs(); // the linked tabs follow the pager's adapter
        } else if (kind == 10) {
            GalleryFragment fragment = (GalleryFragment) owner;
            if (fragment.getBinding() == null || fragment.getAdapter() == null) return;
            boolean empty = fragment.getAdapter().getItemCount() == 0;
            fragment.getBinding().emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.getBinding().contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
