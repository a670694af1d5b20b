/*
 * Shows a grid of videos for one video type, fed by a paged list from VideoListViewModel3. When
 * hideChips is true, the grid is narrowed by tag chips and a debounced search box. onCreate must
 * run first, since onViewCreated reads the videoType and hideChips values it unpacks.
 * onViewCreated derives screenTag from the type, and that tag drives screen tracking, both DAO
 * queries, loadTags and the list request. A library query swaps between the grid and an empty
 * message, while swipe refresh, reload and chip changes all go through ChipFilterListener.
 */
package app.video3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.DispatchingClickListener;

import app.clicks.MultiCallback;

import app.gpu.GpuListenerAdapter;

import app.ui.ScrollSyncListener;
import app.ui.SpanSizeProvider;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.POSTVideoRequest;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

import app.prefs.PreferenceStore;

import app.types.VideoType;

import app.incall.presenter.CallHandler;

import java.util.concurrent.TimeUnit;

import videolist.ViewModelFactory;

import app.dao.VideoDao;
import app.dao.VideoLibraryDaoImpl;

import app.clicks2.MultiActionClickListener;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import videolist.RingtoneViewModel;
import videolist.ViewModelFactory;
import videolist.VideoListViewModel3;

import org.json.JSONException;
import org.json.JSONObject;

import app.compat.MultiTaskHandler;

import app.gallery.VideoAdapter;

public class VideoGridFragment extends Fragment {
    public VideoListViewModel3 gridViewModel;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public CustomSwipeToRefresh swipeRefresh;
    public TextView emptyView;
    /**
     * Set from videoType's ordinal in onViewCreated; it stays null for an ordinal the switch does
     * not list.
     */
    public String screenTag;
    /**
     * videoType and hideChips come only from the arguments read in onCreate, and onViewCreated
     * reads them without null checks, so the fragment needs the arguments newInstance writes.
     */
    public VideoType videoType;
    public Boolean hideChips;
    /**
     * Passed as is to VideoListViewModel3; null when no tag was given.
     */
    public String videoTag = null;
    public Boolean viewAllVideos = false;
    public String selectedTag = null;
    public ChipViewCreator tagChips;
    public SearchView searchView;
    public EditText searchText;
    public ConstraintLayout filtersLayout;
    public RingtoneViewModel filterViewModel;
    public final int[] scrollState = new int[1];
    public VideoDao videoDao;


    /**
     * Always stores VideoType.SOLSAVEL. The showChips value goes under "arg_hide_chips" and comes
     * back as hideChips; true makes the filter bar, chips and search visible.
     */
    public static VideoGridFragment newInstance(Boolean showChips, String tag, Boolean viewAllVideos) {
        VideoGridFragment categoryListFragment = new VideoGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_videotype", VideoType.SOLSAVEL);
        bundle.putBoolean("arg_hide_chips", showChips);
        bundle.putString("arg_video_tag", tag);
        bundle.putBoolean("arg_viewall_video", viewAllVideos);
        categoryListFragment.setArguments(bundle);
        return categoryListFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match those written by newInstance; without arguments, every field keeps
        // its initial value.
        if (getArguments() != null) {
            videoType = (VideoType) getArguments().getSerializable("arg_videotype");
            hideChips = getArguments().getBoolean("arg_hide_chips");
            videoTag = getArguments().getString("arg_video_tag");
            viewAllVideos = getArguments().getBoolean("arg_viewall_video");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_video_grid, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.mListView);
        swipeRefresh = view.findViewById(R.id.swiperefreshList);
        filtersLayout = view.findViewById(R.id.constVideoFilters);
        // Visibility is only ever raised here and for the chips and search below; when hideChips
        // is false, the layout's own visibility stands.
        if (hideChips) {
            filtersLayout.setVisibility(View.VISIBLE);
        }
        if (null != swipeRefresh) {
            swipeRefresh.setDistanceToTriggerSync(240);
        }
        emptyView = view.findViewById(R.id.txtEmptyView);
        NestedScrollView nestedScroll = view.findViewById(R.id.scrollContent);
        tagChips = view.findViewById(R.id.chipVideoTags);
        if (hideChips) {
            tagChips.setVisibility(View.VISIBLE);
        }
        searchView = view.findViewById(R.id.searchTags);
        if (hideChips) {
            searchView.setVisibility(View.VISIBLE);
        }
        // search_src_text is the EditText inside the AppCompat SearchView, restyled here for text
        // and hint colours.
        searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.dialer_primary_text_color));
        searchText.setHintTextColor(Color.GRAY);
        searchText.setHint("Search Videos");
        // These margins are applied only in the two branches that use them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Ordinals 1 and 2 also give the filter bar a full tab background with margins and
        // padding; ordinal 0 keeps the layout's defaults.
        switch (videoType.ordinal()) {
            case 0:
                screenTag = "RINGTONES_VIDEOS";
                break;
            case 1:
                screenTag = "NOW_YOU_KNOW_VERTICAL_VIDEOS";
                filtersLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_full));
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen._16sdp), getResources().getDimensionPixelOffset(R.dimen._8sdp), getResources().getDimensionPixelOffset(R.dimen._16sdp), 0);
                filtersLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen._12sdp), 0, getResources().getDimensionPixelOffset(R.dimen._12sdp));
                filtersLayout.setLayoutParams(params);
                break;
            case 2:
                screenTag = "CHAT_STORIES_VIDEOS";
                filtersLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_full));
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen._16sdp), getResources().getDimensionPixelOffset(R.dimen._8sdp), getResources().getDimensionPixelOffset(R.dimen._16sdp), 0);
                filtersLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen._12sdp), 0, getResources().getDimensionPixelOffset(R.dimen._12sdp));
                filtersLayout.setLayoutParams(params);
                break;
        }

        // The cast assumes the application class is DialerApplication.
        if (null != getActivity()) {
            // Tracking uses screenTag, so it must come after the switch; the analytics event sends
            // videoType.value as screen_name.
            DialerApplication application = (DialerApplication) getActivity().getApplication();
            application.trackScreen(screenTag, getClass().getSimpleName());
            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("screen_name", videoType.value);
                Repositories.Companion.getInstance().postApiEvent(getActivity(), "screen_view", eventProperties);
            } catch (JSONException exception) {
                // Only put can throw here; the event is then skipped and the trace printed.
                exception.printStackTrace();
            }
        }
        // A null item animator turns off change animations in the grid.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new ScrollSyncListener(this, 5));

        ViewModelFactory filterFactory = new ViewModelFactory((RingtoneViewModel) RingtoneViewModel.scopeLazy.getValue());
        // ViewModelProvider returns any model already in this fragment's store, so the factory
        // only matters the first time.
        filterViewModel = new ViewModelProvider(getViewModelStore(), filterFactory).get(RingtoneViewModel.class);

        // The casts to VideoLibraryDaoImpl below depend on this DAO being that type.
        videoDao = VideoLibrayDatabase.getDatabase(getActivity()).alarmDao();


        if (hideChips) {
            // Runs after screenTag is set, because loadTags sends screenTag with the tag request.
            loadTags();
        }
        // The list's stored tags (loadTags keeps them in the library) become its chips.
        ((VideoLibraryDaoImpl) videoDao).getVideosByCategory(screenTag).observe(getViewLifecycleOwner(), new ChangeObserver(this, 0));

        POSTVideoRequest request = new POSTVideoRequest("1.62", "YOUR_API_KEY", "JSON", "CATEGORY_VIDEOS", "English", screenTag, 0, 50, new PreferenceStore(getActivity()).getUserId());
        final ViewModelFactory dataFactory = new ViewModelFactory(new VideoListViewModel3(getActivity(), request, videoTag, videoType));
        // As with filterViewModel, a VideoListViewModel3 already in the store is returned and the
        // one built just above is discarded, so request and videoTag take effect only on first
        // creation.
        gridViewModel = new ViewModelProvider(getViewModelStore(), dataFactory).get(VideoListViewModel3.class);

        adapter = new VideoAdapter(getActivity(), true, true, screenTag, viewAllVideos);
        // The cast needs the layout to give the RecyclerView a GridLayoutManager; SpanSizeProvider
        // then supplies the span size for each position.
        GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this, 2));
        // Bound to the view lifecycle, so updates stop when the view is destroyed, even though the
        // fragment lives on. Each page list is shown, and ends a pull's spinner (ChangeObserver 1).
        gridViewModel.getVideoPagedList().observe(getViewLifecycleOwner(), new ChangeObserver(this, 1));

        recyclerView.setAdapter(adapter);

        if (hideChips) {
            // Chip changes are listened for only when the chips are shown.
            tagChips.getChipGroup().setOnCheckedChangeListener(new ChipFilterListener(this));
        }

        if (hideChips) {
            ((ImageView) this.searchView.findViewById(R.id.search_close_btn)).setOnClickListener(new MultiActionClickListener(this, 2));
            this.searchView.setOnSearchClickListener(new DispatchingClickListener(this, 21));
            SearchView tagSearchView = this.searchView;
            // The subject is handed to the query listener below and is the source of the search
            // pipeline.
            io.reactivex.subjects.PublishSubject subject = io.reactivex.subjects.PublishSubject.create();
            if (tagSearchView != null) {
                tagSearchView.setOnQueryTextListener(new GpuListenerAdapter(subject, 11));
            }

            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Wait 800 ms after the last keystroke before filtering
            io.reactivex.Observable debounced = subject.debounce(800L, unit);
            io.reactivex.Observable filtered = debounced.map(new MultiCallback(9));
            // distinctUntilChanged drops a mapped value equal to the previous one, and switchMap
            // drops an older query's results once a newer query arrives. startWith emits an empty
            // string first, so MultiTaskHandler runs once on subscribe before any typing.
            filtered.distinctUntilChanged().switchMap(new MultiCallback(10)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).startWith("").subscribe(new MultiTaskHandler(this, 1));
        }

        if (null != swipeRefresh) {
            // The same ChipFilterListener type handles chip changes and pull-to-refresh, and
            // reload reuses it.
            swipeRefresh.setOnRefreshListener(new ChipFilterListener(this));
        }

        ((VideoLibraryDaoImpl) videoDao).getVideosByTag(screenTag).observe(getViewLifecycleOwner(), ringtones -> {
            // Visibility changes only when it differs from the current state. A non-empty list
            // shows the grid only if it was hidden, and an empty one shows the message only if it
            // was not already visible.
            if (ringtones.size() > 0 && recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else if (ringtones.size() == 0 && emptyView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });

        adapter.setOnItemClickListener((position, view1, videoInfo) -> {
            // Track item click
            if (getActivity() != null) {
                DialerApplication application = (DialerApplication) getActivity().getApplication();
                // A click is tracked by video name when video_category is -1, and by category
                // title otherwise; for a name Intro, the strings become Intro Clicked and
                // Intro_CLICKED.
                if (videoInfo.video_category == -1) {
                    application.trackEvent(videoInfo.video_name + " Clicked", "Video Clicked", videoInfo.video_name + "_CLICKED", 1L);
                } else {
                    application.trackEvent(videoInfo.video_category_title + " Clicked", "Category Clicked", videoInfo.video_category_title + "_CLICKED", 1L);
                }
            }
        });
    }

    /** Reloads the grid as a pull-to-refresh does. */
    public final void reload() {
        // Follows the same onRefresh path as a pull, on a freshly built listener.
        new ChipFilterListener(this).onRefresh();
    }

    public final void loadTags() {
        // Builds the tag request from screenTag and the stored user id, runs it on the io
        // scheduler, and hands the result to CallHandler 29 on the main thread.
        POSTVideoRequest tagRequest = new POSTVideoRequest("1.62", "YOUR_API_KEY", "JSON", "GET_VIDEO_TAGS", "English", screenTag, 0, 1000, null);
        io.reactivex.Single tagSingle = ApiUtils.getSolsaVelApiService().getTagList(tagRequest.getVERSION(), tagRequest.getAPIKEY(), tagRequest.getENCODING(), tagRequest.getMETHOD(), new PreferenceStore(getActivity()).getUserId(), tagRequest.getVideo_language(), tagRequest.getVideo_api_method(), "primary_tags").subscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        CallHandler tagHandler = new CallHandler(this, 29);
        // A NullPointerException from subscribe is rethrown as is; any other Throwable is wrapped
        // in a new NullPointerException with that Throwable as the cause.
        try {
            tagSingle.observeOn(mainThread).subscribe(tagHandler);
            return;
        } catch (NullPointerException exception) {
            throw exception;
        } catch (Throwable throwable) {
            throw (NullPointerException) new NullPointerException("subscribeActual failed").initCause(throwable);
        }
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When this page's menu becomes visible and the parent is a FavouriteVideoFragment, the
        // parent's tab background is reset to bg_tab_full; the activity check covers calls made
        // before attach.
        if (menuVisible) {
            if (null != getActivity() && null != getParentFragment()) {
                if (getParentFragment() instanceof FavouriteVideoFragment) {
                    ((FavouriteVideoFragment) getParentFragment()).setTabLayoutBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_full));
                }
            }
        }
    }
}
