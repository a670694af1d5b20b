package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SessionTransferAdapter;
import movie.MovieController;

/**
 * The slideshow's transition menu: a row of the transitions; the chosen one is tinted and handed
 * to the transfer target, which applies it to the movie.
 */
public class MovieTransferView extends FrameLayout {
    public List transitions = new ArrayList();
    public int selectedIndex;
    public MovieController transferTarget;
    public final RecyclerView listView;
    public final SessionTransferAdapter adapter;

    public MovieTransferView(Context context) {
        this(context, null);
    }

    public MovieTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SessionTransferAdapter(this);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemList(List items) {
        transitions = items == null ? new ArrayList() : items;
        adapter.notifyDataSetChanged();
    }

    public void setTransferCallback(MovieController target) {
        transferTarget = target;
    }
}
