package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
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
    /** The same empty view, under the name the gallery tasks read it by. */
    public final EmptyContentView emptyContentView;
    /** The message shown when a list is empty although it may be read (permission granted). */
    public TextView emptyText;
    /** The pull-to-refresh layout, under the name the gallery observers read it by. */
    public final CustomSwipeToRefresh swipeRefresh;
    /** The banner above the gallery list. */
    public ImageView imgGalleryBanner;

    public MainBinding(FrameLayout root, ConstraintLayout contentLayout, EmptyContentView emptyView, RecyclerView recyclerView, CustomSwipeToRefresh refreshLayout, NestedScrollView scrollView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.emptyContentView = emptyView;
        this.swipeRefresh = refreshLayout;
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
        TextView emptyText = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.emptyText);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.emptyText)));
        }
        MainBinding binding = new MainBinding((FrameLayout) rootView, contentLayout, emptyView, recyclerView, refreshLayout, scrollView);
        binding.emptyText = emptyText;
        ImageView imgGalleryBanner = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.imgGalleryBanner);
        if (imgGalleryBanner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.imgGalleryBanner)));
        }
        binding.imgGalleryBanner = imgGalleryBanner;
        return binding;
    }
}
