package com.aldevan.solsavel.view.categoriesSectionedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.ringtone.R;

import app.clicks.ActionClickListener;
import app.dao.VideoDao;
import app.holder2.TaggedHolder;
import app.types.VideoType;
import app.videolist.VideoListViewModel;

/**
 * One category row of the video library: a title, a "View all" link and a horizontal list of the
 * category's videos. VideoSectionAdapter sets the tag, type and view model; header holds the list
 * (first) and the title (second).
 */
public class CategoriesSectionedView extends LinearLayout {
    public TaggedHolder header;
    public VideoType videoType;
    public VideoDao videoRepository;
    public VideoListViewModel viewModel;
    /** The category that "View all" opens in ViewAllVideosCategory. */
    public String category;
    private String selectedTag;

    public CategoriesSectionedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_categories_sectioned_view, this, true);
        RecyclerView recyclerView = findViewById(R.id.rvSectionVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        TextView title = findViewById(R.id.txtSectionTitle);
        TextView viewAll = findViewById(R.id.txtSectionViewAll);
        header = new TaggedHolder(recyclerView, title, viewAll);
        viewAll.setOnClickListener(new ActionClickListener(9, this, context));
        videoRepository = VideoLibrayDatabase.getDatabase(context).alarmDao();
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    /** The row's tag is also the category that "View all" opens. */
    public void setSelectedTag(String tag) {
        selectedTag = tag;
        category = tag;
    }
}
