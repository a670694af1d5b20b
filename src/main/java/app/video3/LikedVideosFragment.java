/*
 * Shows the user's liked videos in a grid and wires several view models to navigation. On view
 * creation it marks an activity-scoped store as "Favorite", and observes a selection and a videos
 * event that both lead to a FavouriteVideoFragment. It also builds a GET_LIKES request for a keyed
 * VideoListViewModel whose paged list feeds the adapter. Span sizing, pull-to-refresh and adapter
 * data changes are handed to helper objects built with this fragment and a type code. When its
 * menu becomes visible it records a screen view both locally and through the remote API, and
 * restyles a parent FavouriteVideoFragment's tabs.
 */
package app.video3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.c0_2;

import app.ui.SpanSizeProvider;
import app.campaign.ui.CallbackDispatcher;
import app.gallery.VideoAdapter;
import kotlin.Lazy;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.PreferenceStore;
import androidx.lifecycle.ViewModelProvider;
import voicemail.util.VoicemailUtils;
import videolist.LazyStoreHolder;
import videolist.SelectionViewModel;
import videolist.VideoListViewModel;
import videolist.VideoListViewModel;
import videolist.ViewModelFactory;

import com.aldevan.solsavel.model.POSTVideoRequest;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LikedVideosFragment extends Fragment {
    public ImageView assignedIcon;
    public TextView emptyView;
    /**
     * adapter and swipeRefresh are read by VideoListObserver when a paged list arrives, so the
     * adapter must be assigned before that observer is registered.
     */
    public VideoAdapter adapter;
    public VideoListViewModel viewModel;

    public RecyclerView recyclerView;
    public CustomSwipeToRefresh swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_assigned_video_grid, container, false);

        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LazyStoreHolder viewModel3 = new LazyStoreHolder();
        ViewModelFactory submitLoaderFactory3 = new ViewModelFactory(viewModel3);
        ViewModelStore viewModelStore3 = getActivity().getViewModelStore();

        // Scoped to the activity's store, so other fragments of the same activity get the same
        // instance and see the value set next.
        LazyStoreHolder viewModel2 = (LazyStoreHolder) new ViewModelProvider(viewModelStore3, submitLoaderFactory3).get(LazyStoreHolder.class);

        viewModel2.getStore().setValue("Favorite");

        Lazy selectionViewModel = SelectionViewModel.scopeLazy;
        SelectionViewModel viewModel = VoicemailUtils.getInstance();
        ViewModelFactory submitLoaderFactory = new ViewModelFactory(viewModel);
        ViewModelStore viewModelStore = getViewModelStore();

        // Scoped to this fragment's own store; the type 0 observer navigates when a non-null click
        // model arrives.
        LiveData selection = ((SelectionViewModel) new ViewModelProvider(viewModelStore, submitLoaderFactory).get(SelectionViewModel.class)).selection;
        Objects.requireNonNull(selection);
        // Bound to the view lifecycle, so delivery stops when the view is destroyed, not the
        // fragment.
        selection.observe(getViewLifecycleOwner(), new VideoListObserver(this, 0));

        Lazy videoListViewModel = VideoListViewModel.scopeLazy;
        VideoListViewModel viewModel1 = (VideoListViewModel) VideoListViewModel.scopeLazy.getValue();
        ViewModelFactory submitLoaderFactory1 = new ViewModelFactory(viewModel1);
        ViewModelStore viewModelStore1 = getViewModelStore();

        VideoListViewModel videoListViewModel1 = (VideoListViewModel) new ViewModelProvider(viewModelStore1, submitLoaderFactory1).get(VideoListViewModel.class);

        LiveData favoritesEvent = videoListViewModel1.videos;
        // The videos LiveData may be null, in which case the switch observer is not registered.
        if (favoritesEvent != null) {
            favoritesEvent.observe(getViewLifecycleOwner(), new FavoritesSwitchObserver(this,
                    videoListViewModel1));
        }

        recyclerView = view.findViewById(R.id.mListView);

        assignedIcon = view.findViewById(R.id.ivAssignedIcon);

        swipeRefresh = view.findViewById(R.id.swiperefreshList);
        if (swipeRefresh != null) {
            // The pull distance is in pixels; swipeRefresh may be absent from the layout, which is
            // why it is null-checked here and at each later use.
            swipeRefresh.setDistanceToTriggerSync(240);
        }
        emptyView = view.findViewById(R.id.txtEmptyView);

        // With no item animator, updates from submitList apply without change animations.
        recyclerView.setItemAnimator(null);

        assignedIcon.setImageResource(R.drawable.ic_favourite_toolbar_icon);
        FragmentActivity activity = getActivity();

        String userId = new PreferenceStore(activity).getUserId();

        // Requests the likes of the stored user id; the same "GET_LIKES" string also keys the view
        // model and tags the adapter below.
        POSTVideoRequest request = new POSTVideoRequest("1.62", "API_KEY_PLACEHOLDER", "JSON", "GET_LIKES", "English",
                null, null, null, userId);

        Object instance = VideoListViewModel.lock;
        FragmentActivity activity2 = getActivity();

        VideoListViewModel videoListViewModel2;
        // Construction is serialized on the shared VideoListViewModel.lock.
        synchronized (instance) {
            videoListViewModel2 = new VideoListViewModel(activity2, request);
        }

        ViewModelFactory viewModelFactory = new ViewModelFactory(videoListViewModel2);

        ViewModelStore viewModelStore2 = getViewModelStore();

        // The paged likes model is one class with the shared one above, so it takes a key of its
        // own in this store.
        this.viewModel = (VideoListViewModel) new ViewModelProvider(viewModelStore2, viewModelFactory).get("GET_LIKES", VideoListViewModel.class);

        // Created before the paged-list observer is registered, since that observer calls
        // submitList on it.
        adapter = new VideoAdapter(getActivity(),
                true, true, "GET_LIKES", Boolean.FALSE);

        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new SpanSizeProvider(this, 1));
        // The type 1 observer submits each new page list to the adapter and stops a running
        // refresh indicator.
        this.viewModel.pagedList.observe(getViewLifecycleOwner(), new VideoListObserver(this, 1));
        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout refreshLayout = swipeRefresh;
        if (refreshLayout != null) {
            // Refresh handling is delegated to a dispatcher built with this fragment and code 6.
            refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 6));
        }

        // Adapter data changes go to an observer built with this fragment and code 5.
        adapter.registerAdapterDataObserver(new androidx.viewpager2.adapter.EmptyStateObserver(this, 5));
    }

    @Override
    public final void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Tracking runs only when the menu becomes visible and an activity is attached.
        if (visible && getActivity() != null) {
            ((DialerApplication) getActivity().getApplication()).trackScreen("LikedVideos", getClass().getSimpleName());
            try {
                JSONObject obj = new JSONObject();
                obj.put("screen_name", "LikedVideos");
                Repositories api = Repositories.Companion.getInstance();
                api.postApiEvent(getActivity(), "screen_view",
                        obj);
            } catch (JSONException e) {
                // A JSON failure is only printed, and the remote event is then not sent.
                e.printStackTrace();
            }

            // instanceof already excludes null, so the first check adds nothing beyond clarity.
            if (getParentFragment() != null && getParentFragment() instanceof FavouriteVideoFragment) {
                ((FavouriteVideoFragment) getParentFragment()).setTabLayoutBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_full));
            }
        }
    }
}
