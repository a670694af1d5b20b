package com.aldevan.solsavel.view.categoriesSectionedView;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.aldevan.solsavel.ringtone.R;

import java.util.concurrent.TimeUnit;

import app.common.dialer.ui.base.BaseActivity;
import app.gpu.GpuListenerAdapter;
import app.ui.ViewClickHandler;
import app.video3.VideoGridFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * All videos of one category (extra "Category"; none shows every category) in a grid with tag
 * chips, and a toolbar search over them. With "expand_search" the search opens at once.
 */
public class ViewAllVideosCategory extends BaseActivity {
    public static final int NO_FLAGS = 0;

    public VideoGridFragment videosFragment;
    public SearchView searchView;
    public MenuItem searchMenuItem;
    public String category;
    public boolean expandSearch;
    private Disposable searchSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_videos_category);
        category = getIntent().getStringExtra("Category");
        expandSearch = getIntent().getBooleanExtra("expand_search", false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(category != null ? category : "All videos");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new ViewClickHandler(this, 11));
        videosFragment = VideoGridFragment.newInstance(true, category, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.categoryVideosFrame, videosFragment)
                .commitNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchMenuItem = menu.add(Menu.NONE, R.id.action_search_videos, Menu.NONE, "Search");
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = new SearchView(this);
        searchMenuItem.setActionView(searchView);
        // Typed text reaches the grid 800 ms after the last keystroke.
        PublishSubject<String> queries = PublishSubject.create();
        searchView.setOnQueryTextListener(new GpuListenerAdapter(queries, 11));
        GpuListenerAdapter tagSearch = new GpuListenerAdapter(this, 4);
        searchSubscription = queries.debounce(800L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagSearch::onNext);
        if (expandSearch) {
            searchMenuItem.expandActionView();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        super.onDestroy();
    }
}
