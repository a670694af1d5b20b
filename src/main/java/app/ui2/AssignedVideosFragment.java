/*
 * Shows the assigned videos as a paged two-column grid with pull-to-refresh. onViewCreated wires
 * three view models: an activity-scoped store whose value is set to "Assigned", a fragment-scoped
 * selection model whose non-null values open FavouriteVideoFragment, and an activity-scoped
 * VideoFileHolder whose paged-list LiveData feeds the adapter through LiveDataObserver.
 * setMenuVisibility reports a screen view each time the page becomes visible.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.audio.model.TaggedCallback;
import app.dao.VideoLibrarySource;
import app.gallery.VideoAdapter;
import app.viewmodel.ViewModelFactoryAdapter;

import voicemail.util.VoicemailUtils;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import org.json.JSONException;
import org.json.JSONObject;

import app.video3.FavouriteVideoFragment;

import videolist.LazyStoreHolder;
import videolist.SelectionViewModel;
import videolist.VideoFileHolder;
import videolist.ViewModelFactory;

public class AssignedVideosFragment extends Fragment {
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public ViewModelFactoryAdapter pagerAdapter;
    public TextView emptyView;
    public VideoFileHolder viewModel;
    public CustomSwipeToRefresh swipeRefresh;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        return layoutInflater.inflate(R.layout.fragment_assigned_video_grid, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The store lives in the activity's ViewModelStore, so every fragment of that activity
        // that asks for LazyStoreHolder gets this same instance and sees the value set below.
        LazyStoreHolder store =
                (LazyStoreHolder)
                        (new androidx.lifecycle.ViewModelProvider(
                                this.getActivity().getViewModelStore(),
                                new ViewModelFactory(new LazyStoreHolder())))
                                .get(LazyStoreHolder.class);

        store.getStore().setValue("Assigned");

        kotlin.Lazy lazyInstance = SelectionViewModel.scopeLazy;
        // The selection model is scoped to this fragment's own store. Its observer uses the view
        // lifecycle, so it is dropped when the view is destroyed.
        SelectionViewModel selectionModel = (SelectionViewModel) (new androidx.lifecycle.ViewModelProvider(this.getViewModelStore(), new ViewModelFactory(VoicemailUtils.getInstance()))).get(SelectionViewModel.class);
        androidx.lifecycle.LiveData selectionLiveData = selectionModel.selection;
        selectionLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        this.recyclerView = view.findViewById(R.id.mListView);
        CustomSwipeToRefresh refresh = view.findViewById(R.id.swiperefreshList);
        this.swipeRefresh = refresh;
        if (refresh != null) {
            // The trigger distance is given in pixels.
            refresh.setDistanceToTriggerSync(240);
        }

        this.emptyView = view.findViewById(R.id.txtEmptyView);
        this.emptyView.setText(R.string.assigned_videos_empty);
        NestedScrollView scrollView = view.findViewById(R.id.scrollContent);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        this.adapter = new VideoAdapter(this.getActivity(), false, false, null, Boolean.FALSE);
        DialerDatabaseHelper dbHelper = Database.get(getActivity()).getDatabaseHelper(getActivity());
        yo.k.f(dbHelper, "videoList");

        VideoFileHolder viewModel = new VideoFileHolder();
        VideoLibrarySource dataSource = new VideoLibrarySource(dbHelper);
        // Pages of 10 are loaded, and the next page is fetched within 10 items of the loaded end.
        // The first load asks for 30. With placeholders enabled, the list reports its full size
        // and holds null entries for rows not yet loaded.
        androidx.paging.PagedList.Config config = new androidx.paging.PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setInitialLoadSizeHint(30).setEnablePlaceholders(true).build();
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) new androidx.paging.LivePagedListBuilder(dataSource, config).build();
        yo.k.e(liveData, "build(...)");
        viewModel.liveData = liveData;
        pagerAdapter = new ViewModelFactoryAdapter(viewModel);

        // ViewModelProvider calls the factory only when the activity holds no VideoFileHolder yet.
        // When one already exists, the instance built above is discarded and the existing one's
        // LiveData is observed instead.
        this.viewModel = (VideoFileHolder) (new androidx.lifecycle.ViewModelProvider(
                this.getActivity(),
                this.pagerAdapter))
                .get(VideoFileHolder.class);
        // Mode 1 submits each new paged list to the adapter and then stops the refresh spinner.
        this.viewModel.liveData.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 1));
        this.recyclerView.setAdapter(this.adapter);

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new TaggedCallback(this, 5));
        }

        this.adapter.registerAdapterDataObserver(new androidx.viewpager2.adapter.EmptyStateObserver(this, 2));
    }


    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // This runs on every show, not once per creation. A missing activity skips it all, and a
        // JSONException only prints its stack trace.
        if (menuVisible) {
            if (getActivity() != null) {
                ((DialerApplication) getActivity().getApplication()).trackScreen("AssignedVideos", this.getClass().getSimpleName());
                try {
                    JSONObject params = new JSONObject();
                    params.put("screen_name", "AssignedVideos");
                    Repositories.Companion.getInstance().postApiEvent(getActivity(), "screen_view", params);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                // Only a FavouriteVideoFragment parent gets the full tab background; under any
                // other parent the call is skipped.
                if (getParentFragment() != null && getParentFragment() instanceof FavouriteVideoFragment) {
                    ((FavouriteVideoFragment) getParentFragment()).setTabLayoutBackground(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_full));
                }
            }
        }
    }
}
