package androidx.viewpager2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragment;
import app.ringtone.editor.VideoGridFragment;

/**
 * Keeps a video list's empty state in step with its adapter: registered on the adapter, it shows
 * the empty view when the list has no items and the list otherwise. kind 8: the library grid of
 * VideoGridFragment (its empty text); kind 10: the phone gallery of GalleryFragment; kind 9 the
 * gallery of VideoGalleryFragment; kinds 5 and 2 the empty text of LikedVideosFragment and
 * AssignedVideosFragment; kind 11 the WhatsApp statuses of WhatsappStatusFragment.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final Object owner;
    public final int kind;

    public EmptyStateObserver(Object owner, int kind) {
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
        } else if (kind == 5) {
            app.video3.LikedVideosFragment fragment = (app.video3.LikedVideosFragment) owner;
            if (fragment.emptyView != null && fragment.adapter != null) {
                fragment.emptyView.setVisibility(fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (kind == 2) {
            app.ui2.AssignedVideosFragment fragment = (app.ui2.AssignedVideosFragment) owner;
            if (fragment.emptyView != null && fragment.adapter != null) {
                fragment.emptyView.setVisibility(fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (kind == 9) {
            solsavel.gallery.VideoGalleryFragment fragment = (solsavel.gallery.VideoGalleryFragment) owner;
            if (fragment.getBinding() == null || fragment.getAdapter() == null) return;
            boolean empty = fragment.getAdapter().getItemCount() == 0;
            fragment.getBinding().emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.getBinding().contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else if (kind == 11) {
            // The WhatsApp statuses: the list shows when it has rows, the empty view otherwise.
            app.gallery.WhatsappStatusFragment fragment = (app.gallery.WhatsappStatusFragment) owner;
            databinding.MainBinding binding = fragment.getBinding();
            if (binding == null || binding.recyclerView.getAdapter() == null) return;
            boolean empty = binding.recyclerView.getAdapter().getItemCount() == 0;
            binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.scrollView.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else if (kind == 10) {
            GalleryFragment fragment = (GalleryFragment) owner;
            if (fragment.getBinding() == null || fragment.getAdapter() == null) return;
            boolean empty = fragment.getAdapter().getItemCount() == 0;
            fragment.getBinding().emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.getBinding().contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
