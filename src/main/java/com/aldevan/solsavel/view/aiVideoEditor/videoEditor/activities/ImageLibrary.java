/*
 * Shows the device's images, newest-modified first, in a two-column grid so a set can be picked. A
 * CursorLoader queries the media store in the background, and onLoadFinished turns each row into
 * an unselected MediaItem. That MediaItem's path is the content URI built from the row id. The
 * adapter is handed the same list object the activity holds, so selection flags on those items are
 * what getSelectedItems later reads. Back sends the user to the camera or to the picker, depending
 * on the isFromCamera extra.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiTypeRecyclerAdapter;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.AiVideoPicker;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.FontTextView;

import app.dialer.DescriptorRendererVisitor;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.editor.events.LibraryClickListener;
import app.editor.events.SpacingItemDecoration;

import model.MediaItem;

import app.helper.HelperUtils;

import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.app.LoaderManager;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class ImageLibrary extends AppCompatActivity implements DialogInterface.OnCancelListener, LoaderCallbacks {
    public final int spanCount = 2;
    public RecyclerView videoGrid;
    public MultiTypeRecyclerAdapter gridAdapter;
    public RelativeLayout countLayout, backLayout;
    public TextView countText;
    public final ArrayList items = new ArrayList();
    /**
     * Only the id column is read in onLoadFinished; the name and data columns are fetched but not
     * used here.
     */
    public final String[] projection = {"_id", MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    public int selectedCount;
    public boolean fromCamera = false;
    public FontTextView nextButton;
    public final DescriptorRendererVisitor selectionListener = new DescriptorRendererVisitor(this);
    /**
     * Newest-modified images come first, so grid order and the order of getSelectedItems follow
     * modification time, descending.
     */
    public final String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_image_list);
        PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(6, "My_Tag");
        countLayout = findViewById(R.id.rlt_count);
        countText = findViewById(R.id.txt_count);
        ImageView unselectImage = findViewById(R.id.img_unselect);
        backLayout = findViewById(R.id.rltBack);
        nextButton = findViewById(R.id.btnNext);
        Bundle bundle = getIntent().getExtras();
        // Of the three extras read, only isFromCamera is kept; it decides where back leads.
        if (bundle != null) {
            bundle.getBoolean("isOnlyTrim", false);
            fromCamera = bundle.getBoolean("isFromCamera", false);
            bundle.getBoolean("isFromRe_edit", false);
        }
        // The tag tells LibraryClickListener which button it serves: 0 for back, 1 for next.
        backLayout.setOnClickListener(new LibraryClickListener(this, 0));
        nextButton.setOnClickListener(new LibraryClickListener(this, 1));

        videoGrid = findViewById(R.id.VideogridView);
        videoGrid.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount));
        videoGrid.addItemDecoration(new SpacingItemDecoration(getApplicationContext()));
        // Loader id 0 must match the id check in onLoadFinished; a result from any other id is
        // ignored there.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        // On API 29+ the query targets the primary external volume; older versions use the legacy
        // external images URI.
        Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return new CursorLoader(getApplicationContext(), contentUri, projection, null, null, sortOrder);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cur = (Cursor) data;
        ArrayList itemList = this.items;
        if (loader.getId() != 0) return;

        try {
            // The list is cleared first so a reload does not append duplicates. Any exception
            // while reading rows, such as from an empty cursor, is printed. After that the grid is
            // still built from the rows added up to that point.
            itemList.clear();
            cur.moveToFirst();
            do {
                Uri baseUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.getContentUri("external_primary")
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Example: a row with id 42 becomes the base images URI plus "/42", and that
                // string is stored as the item path.
                Uri contentUri = Uri.withAppendedPath(baseUri, HelperUtils.getCursorId(cur));
                String path = String.valueOf(contentUri);
                MediaItem item = new MediaItem();
                item.path = path;
                item.selected = false;
                itemList.add(item);
            } while (cur.moveToNext());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new adapter is built on every load and replaces the old one. Its items end up as the
        // activity's own list object, not a copy.
        MultiTypeRecyclerAdapter adapter = new MultiTypeRecyclerAdapter(4);
        adapter.items = new ArrayList();
        adapter.extra = this;
        new SparseBooleanArray();
        adapter.source = this.selectionListener;
        adapter.items = itemList;
        this.gridAdapter = adapter;
        this.videoGrid.setAdapter(this.gridAdapter);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        loader.reset();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes this activity first; the next screen is then started and
        // finish is called again.
        super.onBackPressed();
        if (fromCamera) {
            startActivity(new Intent(this, CameraScreen.class));
            finish();
        } else {
            startActivity(new Intent(this, AiVideoPicker.class));
            finish();
        }
    }

    /**
     * Returns the MediaItem objects themselves, in grid order, with their selected flag set; if
     * nothing is selected, the list is empty.
     */
    public final ArrayList getSelectedItems() {
        ArrayList selectedItems = new ArrayList();
        ArrayList items = this.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (((MediaItem) items.get(i)).selected) {
                String itemPath = ((MediaItem) items.get(i)).path;
                selectedItems.add((MediaItem) items.get(i));
            }
        }
        return selectedItems;
    }
}
