/*
 * Shows a full-screen dialog listing device audio files from MediaStore that are at most 15
 * minutes long, with the most recently modified first. Files under one kilobyte on disk are
 * dropped before the list is handed to MusicAdapter in a RecyclerView. The host activity is taken
 * as an OnSongSelectedListener when the fragment attaches. Row clicks go through a CallbackAdapter
 * and the toolbar's navigation button through a DispatchingClickListener, both bound to this
 * fragment. The adapter is released on pause and on cancel.
 */
package app.audio;

import app.task.DispatchingClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.callback.CallbackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.campaign.holder.MusicAdapter;
import app.helper.HelperUtils;
import model.AudioItem;

public class MusicListDialog extends DialogFragment {

    /**
     * Stays null when the host activity does not implement OnSongSelectedListener, because the
     * failed cast in onAttach is only logged.
     */
    public OnSongSelectedListener listener;
    /**
     * Receives every row the MediaStore query returns; filled in onViewCreated and never cleared
     * here.
     */
    public final ArrayList<AudioItem> audioItems = new ArrayList<>();
    /**
     * Subset of audioItems whose files are at least 1024 bytes; this same list instance is what
     * the adapter displays.
     */
    public final ArrayList<AudioItem> validItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public MusicAdapter adapter;
    public CallbackAdapter clickListener;
    public View rootView;

    /**
     * Only the display name, data path and duration columns are read back by index while building
     * AudioItem objects.
     */
    public final String[] projection = new String[]{MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
           MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE};
    // A where clause for fetching only music files that are at most 15
    // minutes long.
    public final String selection = MediaStore.Audio.Media.DURATION +
            " <= ?";
    /**
     * Binds to the single "?" in selection: 15 minutes converts to 900000 milliseconds, passed as
     * the string "900000".
     */
    public final String[] selectionArgs = new String[]{
            String.valueOf(TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES))};
    // Sort the loaded Cursor so the most recently modified files are at the
    // top.
    public final String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED
            + " DESC";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity is expected to implement OnSongSelectedListener
        try {
            // A ClassCastException here is caught and logged, so attaching never fails over a
            // missing listener.
            listener = (OnSongSelectedListener) getActivity();
        } catch (ClassCastException e) {
            Log.e("MusicListDialog", "onAttach: " + e.getMessage());
        }
    }

    /**
     * The null check is needed because the adapter is created only in onViewCreated, so a cancel
     * before that point has nothing to release.
     */
    public void onCancel(@NonNull DialogInterface dialog) {
        if (adapter != null) {
            adapter.release();
        }
        super.onCancel(dialog);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_music, container, false);
        // Clearing FLAG_FULLSCREEN keeps the status bar visible even though the window is later
        // sized to fill the screen.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only once the dialog is started, so the MATCH_PARENT size is
            // applied here and not in onCreateView.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaterialToolbar toolbar = view.findViewById(R.id.audio_list_toolbar);
        toolbar.setElevation(4.0f);

        toolbar.setTitle(getResources().getString(R.string.audio_library));

        recyclerView = view.findViewById(R.id.audioList);

        Uri uri;
        // On Android Q and later the primary external volume is queried by name; older releases
        // use the legacy external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }


        // Applies the 15-minute duration filter and newest-first order; the resolver may return
        // null, which the next block checks for.
        Cursor cursor = getActivity().getContentResolver().query(uri,
                projection,
                selection,
                selectionArgs,
                sortOrder);


        try {
            // A null or empty cursor leaves audioItems empty, so the adapter is built with an
            // empty list.
            if (cursor != null && cursor.getCount() > 0) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int durationCoulmn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int pathCoulmn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                if (cursor.moveToFirst()) {
                    do {
                        String audioId = HelperUtils.getCursorId(cursor);
                        Uri audioUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
                        String name = cursor.getString(columnIndex);
                        String path = cursor.getString(pathCoulmn);
                        String duration = cursor.getString(durationCoulmn);

                        AudioItem model = new AudioItem();
                        model.title = name;
                        model.path = path;
                        model.duration = duration;
                        audioItems.add(model);

                    } while (cursor.moveToNext());
                }

            }
            // The close sits inside the try, so an exception while reading rows is only printed
            // and the items read so far are still shown.
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickListener = new CallbackAdapter(this, 28);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keep only files that are at least one kilobyte in size
        for (int i = 0; i < audioItems.size(); i++) {
            String path = audioItems.get(i).path;
            File file = new File(path);
            long kilobytes = file.length() / 1024;
            if (kilobytes > 0)
                validItems.add(audioItems.get(i));
        }
        // Clicks on rows reach clickListener, which was constructed with this fragment.
        adapter = new MusicAdapter(getActivity(), validItems, clickListener);
        recyclerView.setAdapter(adapter);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 18));
    }
}
