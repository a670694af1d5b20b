package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.aldevan.solsavel.ringtone.widget.EmptyContentView;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

/**
 * Views of the gallery list screens (GalleryFragment, VideoGalleryFragment, WhatsappStatusFragment):
 * the pull-to-refresh list and the empty view shown in its place when there is nothing to list or no
 * permission.
 */
public final class MainBinding {
    public final FrameLayout root;
    public final ConstraintLayout contentLayout;
    public final EmptyContentView emptyView;
    public final RecyclerView recyclerView;
    public final CustomSwipeToRefresh refreshLayout;
    public final NestedScrollView scrollView;

    public MainBinding(FrameLayout root, ConstraintLayout contentLayout, EmptyContentView emptyView, RecyclerView recyclerView, CustomSwipeToRefresh refreshLayout, NestedScrollView scrollView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.fragment_gallery, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static MainBinding bind(View rootView) {
        ConstraintLayout contentLayout = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.contentLayout)));
        }
        EmptyContentView emptyView = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.emptyView)));
        }
        RecyclerView recyclerView = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.recyclerView)));
        }
        CustomSwipeToRefresh refreshLayout = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.refreshLayout)));
        }
        NestedScrollView scrollView = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.scrollView)));
        }
        return new MainBinding((FrameLayout) rootView, contentLayout, emptyView, recyclerView, refreshLayout, scrollView);
    }
}
