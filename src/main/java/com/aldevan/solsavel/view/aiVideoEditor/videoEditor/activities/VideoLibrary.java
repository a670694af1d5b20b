/*
 * Lists the device's videos in a two-column grid. onCreate sets up the toolbar, reads the launch
 * flags and starts a CursorLoader. onCreateLoader queries the MediaStore video collection, newest
 * first. onLoadFinished turns each row into an ActionRunnable holding its file path and duration,
 * keeps only entries whose file holds at least 1 KiB, and hands them to a MultiTypeRecyclerAdapter
 * wired to the shared item click listener. The launch flags decide which screen back navigation
 * opens.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import app.ui.MultiTypeRecyclerAdapter;
import app.callback.CallbackAdapter;
import app.editor.events.SpacingItemDecoration;
import app.helper.HelperUtils;
import app.task.DispatchingClickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.editor.actions.ActionRunnable;

import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.app.LoaderManager;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class VideoLibrary extends AppCompatActivity implements DialogInterface.OnCancelListener, LoaderCallbacks {
    public static final int LOADER_ID = 0;
    public final ArrayList videos = new ArrayList();
    /**
     * Of these columns, the row id, DATA and DURATION are read for each entry; DATA supplies the
     * file path used by the size filter.
     */
    public final String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
    public final CallbackAdapter itemClickListener;
    public final int spanCount = 2;
    /**
     * Holds the entries whose files are at least 1 KiB; the adapter is given this list itself.
     */
    public final ArrayList validVideos = new ArrayList();
    public RecyclerView recyclerView;
    public final String sortOrder;
    public boolean isFromCamera = false;
    public boolean isOnlyTrim = false;

    public VideoLibrary() {
        String.valueOf(TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES));
        // Videos modified most recently come first.
        sortOrder = "date_modified DESC";
        // Item clicks go through one CallbackAdapter built with tag 16, which is shared with the
        // adapter.
        this.itemClickListener = new CallbackAdapter(this, 16);
    }

    @Override
    public final void onBackPressed() {
        // Runs the default back handling, then opens CameraScreen when launched with isFromCamera,
        // otherwise AiTextMenuSelector, and finishes.
        super.onBackPressed();
        if (isFromCamera) {
            startActivity(new Intent(VideoLibrary.this, CameraScreen.class));
            finish();
            return;
        }
        startActivity(new Intent(VideoLibrary.this, AiTextMenuSelector.class));
        finish();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_video_list);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        powerManager.newWakeLock(6, "My_Tag");
        MaterialToolbar toolbar = findViewById(R.id.video_list_toolbar);
        toolbar.setElevation(4.0f);
        toolbar.setTitle(getResources().getString(R.string.video_library));

        Bundle extras = getIntent().getExtras();
        // Both flags stay false when the extras or the keys are missing.
        if (extras != null) {
            isOnlyTrim = extras.getBoolean("isOnlyTrim", false);
            isFromCamera = extras.getBoolean("isFromCamera", false);
            extras.getBoolean("isFromRe_edit", false);
        }
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 13));
        recyclerView = findViewById(R.id.VideogridView);

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), this.spanCount));

        Context applicationContext = getApplicationContext();

        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(applicationContext, R.dimen.item_offset);
        recyclerView.addItemDecoration(spacingItemDecoration);

        // The loader calls back into onCreateLoader and onLoadFinished, where its id is checked.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // From API 29 the query targets the primary external volume. With no selection, every
        // video row is returned.
        Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        Context applicationContext = getApplicationContext();
        String sortOrder1 = this.sortOrder;

        String[] strArr = this.projection;

        return new CursorLoader(applicationContext, uri, strArr, null, null, sortOrder1);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {

        Cursor cursor;
        Cursor cursor2 = (Cursor) data;
        cursor = cursor2;

        ArrayList arrayList = this.videos;
        // Results from any loader other than LOADER_ID are ignored.
        if (loader.getId() != LOADER_ID) {
            return;
        }
        try {
            // The list is rebuilt from the cursor. Any exception while reading is printed, and the
            // entries added before it are kept.
            arrayList.clear();
            {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

                cursor.moveToFirst();
                do {
                    Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Uri parse = Uri.withAppendedPath(uri, HelperUtils.getCursorId(cursor));
                    cursor.getString(columnIndexOrThrow);

                    String da = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    String dur = cursor.getString(columnIndexOrThrow2);

                    // Each entry keeps the file path from DATA and the duration as text.
                    ActionRunnable video = new ActionRunnable();
                    video.path = da;
                    video.duration = dur;
                    arrayList.add(video);
                } while (cursor.moveToNext());
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        arrayList.size();

        ArrayList validVideos = this.validVideos;
        for (int i = 0; i < arrayList.size(); i++) {
            File file = new File(((ActionRunnable) arrayList.get(i)).path);
            // Integer division keeps only files of at least 1024 bytes: 1023 bytes gives 0 and is
            // dropped, while 2048 bytes gives 2 and is kept. A missing file has length 0 and is
            // dropped.
            if (file.length() / 1024 > 0) {
                validVideos.add((ActionRunnable) arrayList.get(i));
            }
        }
        validVideos.size();
        Context applicationContext = getApplicationContext();
        // The adapter receives the application context, the shared click listener and the
        // validVideos list directly.
        MultiTypeRecyclerAdapter videoLibraryAdapter = new MultiTypeRecyclerAdapter(6);
        new ArrayList();
        videoLibraryAdapter.extra = applicationContext;
        videoLibraryAdapter.source = this.itemClickListener;
        videoLibraryAdapter.items = validVideos;
        this.recyclerView.setAdapter(videoLibraryAdapter);
    }


    @Override
    public final void onLoaderReset(Loader loader) {
        loader.reset();
    }

}
