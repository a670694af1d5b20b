/*
 * Handles taps from several editor lists in one listener, with actionType fixed at construction
 * choosing the branch: 0 for tool tabs, 1 for a color swatch, 2 for a font, and any other value
 * for a transition effect. Each branch casts target and data to the types its adapter uses, so a
 * listener paired with the wrong adapter or item fails with ClassCastException on click. Tool tabs
 * act on the EditorScreen reached through the tab adapter's items field. Style picks move the
 * adapter's selection and push the choice to its colorOrFontSource. Effect picks rebuild the
 * movie's timeline and restart it.
 */
package app.campaign.holder;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SessionTransferAdapter;
import app.audio.MusicListDialog;
import app.dispatch.MultiDispatchHandler;
import app.editor.events.EditorTask;
import app.editor.events.PreviewCallback;
import model.ColorItem;
import app.editor.items.CropItem;
import model.FontItem;
import media.EffectItem;
import movie.Timeline;
import player.ContentSource;
import app.media2.TimeUtils;
import app.ringtone.editor.AudioTrimDialog;
import app.ringtone.editor.SpeedDialogFragment;
import app.clicks.DispatchCallback;
import movie.MovieController;
import app.ui.MultiTypeRecyclerAdapter;
import app.ui2.EditTextDialogFragment;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.MovieTransferView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class EditorClickListener implements View.OnClickListener {
    public final int actionType;
    public final RecyclerView.Adapter target;
    /**
     * Adapter position of the row this listener was created for. It is compared with the list
     * size, or stored as the new selection.
     */
    public final int position;
    /**
     * The row's item, cast per branch to EffectItem (media or slideshow), ColorItem or FontItem.
     */
    public final Object data;

    public EditorClickListener(RecyclerView.Adapter adapter, int pos, Object data, int actionType) {
        this.actionType = actionType;
        this.target = adapter;
        this.position = pos;
        this.data = data;
    }

    @Override
    public final void onClick(View tab) {
        int actionType = this.actionType;
        Object data = this.data;
        int position = this.position;
        RecyclerView.Adapter target = this.target;

        switch (actionType) {
            case 0:
                EffectItem feedbackShareTabItem = (EffectItem) data;
                MultiTypeRecyclerAdapter adapter = (MultiTypeRecyclerAdapter) target;
                // Only the last tab toggles its selected flag; with 9 tabs, for example, only
                // position 8 flips. The tool action below still runs for every position.
                if (!feedbackShareTabItem.selected && position == ((List) adapter.source).size() - 1) {
                    feedbackShareTabItem.selected = true;
                    adapter.notifyDataSetChanged();
                } else if (feedbackShareTabItem.selected && position == ((List) adapter.source).size() - 1) {
                    feedbackShareTabItem.selected = false;
                    adapter.notifyDataSetChanged();
                }
                // The adapter's items field holds the PreviewCallback, whose screen is the editor
                // that every tool branch changes.
                PreviewCallback actionListener = (PreviewCallback) adapter.items;
                EditorScreen editor = actionListener.screen;
                // Tool names are matched case-insensitively. A name that matches no branch does
                // nothing beyond the selection toggle above.
                if (feedbackShareTabItem.name.equalsIgnoreCase("Sticker")) {
                    int noPosition = TimeUtils.NO_POSITION;
                    editor.stickerFragmentDialog.show(editor.getSupportFragmentManager(), "vb.i0");
                    // stickerAdded is cleared as the sticker sheet opens, and change marks the
                    // project as edited.
                    editor.stickerAdded = false;
                    editor.change = true;
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Text")) {
                    String NORMAL_TEXT_DIALOG_FRAGMENT_NAME = "NormalTextDialog";
                    ImageView previewImage = EditorScreen.previewImage;
                    // A new text dialog is built on each tap, with its button labels and title
                    // passed as arguments. The entered text comes back through a DispatchCallback
                    // of kind 2 on the editor.
                    final EditTextDialogFragment NORMAL_TEXT_DIALOG = new EditTextDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("ARG_NEGATIVE", "Cancel");
                    args.putString("ARG_POSITIVE", "Use");
                    args.putString("ARG_TITLE", "Write your own text");
                    NORMAL_TEXT_DIALOG.setArguments(args);
                    NORMAL_TEXT_DIALOG.setCallback(new DispatchCallback(editor, 2));
                    NORMAL_TEXT_DIALOG.show(editor.getSupportFragmentManager(), NORMAL_TEXT_DIALOG_FRAGMENT_NAME);
                    editor.change = true;
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Speed")) {
                    // When the dialog already exists, the existing speed fragment is reused: its
                    // host is re-pointed and the current speed is preselected. Otherwise a fresh
                    // fragment is created and shown.
                    if (editor.speedDialog != null) {
                        editor.speedFragment.host = editor.editorCallback;
                        // speedValue is truncated to an int index, so 2.5 selects option 2.
                        int i = (int) editor.speedValue;
                        OptionsAdapter speedAdapter = editor.speedFragment.speedAdapter;
                        if (speedAdapter != null) {
                            speedAdapter.selectedIndex = i;
                        }
                        editor.speedDialog.show();
                    } else {
                        editor.speedFragment = new SpeedDialogFragment();
                        editor.speedFragment.host = editor.editorCallback;
                        editor.speedFragment.show(editor.getSupportFragmentManager(), "vb.g0");
                    }
                    editor.changeSpeed = true;
                    int noPosition = TimeUtils.NO_POSITION;
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Filter")) {
                    int noPosition = TimeUtils.NO_POSITION;
                    // These are View visibility constants: 8 is GONE and 0 is VISIBLE. The tool
                    // row and bottom bar give way to the filter panel inside the secondary panel.
                    editor.toolsPanel.setVisibility(8);
                    editor.filterPanel.setVisibility(0);
                    editor.bottomBar.setVisibility(8);
                    editor.secondaryPanel.setVisibility(0);
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Rotate")) {
                    int noPosition = TimeUtils.NO_POSITION;
                    // Rotation cycles through quarter turns. Starting from rotateCount 1, taps
                    // give 90, 180, 270, then 360 with the count left at 5. The next tap resets
                    // the count to 1 and gives 90 again.
                    if (editor.rotateCount > 4) {
                        editor.rotateCount = 1;
                        editor.rotationAngle = 90.0f;
                    }
                    editor.rotationAngle = editor.rotateCount * 90.0f;
                    editor.rotateCount = editor.rotateCount + 1;
                    // The movie view and its scaled copy both rotate, so they stay aligned.
                    EditorScreen.movieView.setRotation(editor.rotationAngle);
                    editor.scaledMovieView.setRotation(editor.rotationAngle);
                    // A full 360 degree turn counts as unrotated.
                    if (editor.rotationAngle != 360.0f) {
                        editor.rotated = true;
                    } else {
                        editor.rotated = false;
                    }
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Crop")) {
                    editor.toolsPanel.setVisibility(8);
                    editor.cropMode = true;
                    // An orientation of 0 makes the crop list horizontal.
                    editor.cropList.setLayoutManager(new LinearLayoutManager(editor, 0, false));
                    // Seven ratios in a fixed order; CropAdapter highlights index 0, Original, at
                    // first.
                    ArrayList list = new ArrayList<>();
                    CropItem dataItem1 = new CropItem();
                    dataItem1.label = "Original";
                    dataItem1.iconRes = R.drawable.icon_ratiooriginal;
                    list.add(dataItem1);

                    CropItem dataItem2 = new CropItem();
                    dataItem2.label = "1:1";
                    dataItem2.iconRes = R.drawable.icon_ratio_instagram;
                    list.add(dataItem2);

                    CropItem dataItem3 = new CropItem();
                    dataItem3.label = "16:9";
                    dataItem3.iconRes = R.drawable.icon_ratio_youtube;
                    list.add(dataItem3);

                    CropItem dataItem4 = new CropItem();
                    dataItem4.label = "9:16";
                    dataItem4.iconRes = R.drawable.icon_ratio_musiclly;
                    list.add(dataItem4);

                    CropItem dataItem5 = new CropItem();
                    dataItem5.label = "5:4";
                    dataItem5.iconRes = R.drawable.ic_baseline_crop_5_4_24;
                    list.add(dataItem5);

                    CropItem dataItem6 = new CropItem();
                    dataItem6.label = "3:2";
                    dataItem6.iconRes = R.drawable.ic_baseline_crop_3_2_24;
                    list.add(dataItem6);

                    CropItem dataItem7 = new CropItem();
                    dataItem7.label = "7:5";
                    dataItem7.iconRes = R.drawable.ic_baseline_crop_7_5_24;
                    list.add(dataItem7);

                    // The editor is passed as the adapter's AspectRatioListener.
                    CropAdapter adapter1 = new CropAdapter(
                            editor.getApplicationContext(), list, editor);
                    editor.cropList.setAdapter(adapter1);
                    // EditorTask kind 0 runs 300 ms later on this thread's looper, after the
                    // adapter has been attached.
                    new Handler().postDelayed(new EditorTask(editor, 0), 300L);
                    editor.secondaryPanel.setVisibility(0);
                    editor.cropList.setVisibility(0);
                    // 4 is INVISIBLE, so the play icon still keeps its space in the layout.
                    editor.playIcon.setVisibility(4);
                    // Only while the movie is playing is the preview image switched to the round
                    // play drawable.
                    if (EditorScreen.movieView != null && EditorScreen.movieView.isPlaying()) {
                        com.bumptech.glide.Glide.with(editor.getApplicationContext())
                                .load(R.drawable.ic_play_round)
                                .into(EditorScreen.previewImage);
                    }
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Music")) {
                    // Before a music dialog opens, the movie and any separate media player are
                    // paused and the preview image is shown.
                    if (EditorScreen.movieView != null && EditorScreen.movieView.isPlaying()) {
                        EditorScreen.movieView.pause();
                        if (EditorScreen.mediaPlayer != null) {
                            EditorScreen.mediaPlayer.pause();
                        }
                        EditorScreen.previewImage.setVisibility(0);
                    }

                    // If an audio path is already chosen, the trim dialog opens, reusing the
                    // existing dialog when there is one. If the path is null or empty, the music
                    // list opens so one can be picked.
                    if (EditorScreen.audioPath != null && !EditorScreen.audioPath.isEmpty()) {
                        if (editor.musicDialog != null) {
                            editor.musicDialog.show();
                        } else {
                            AudioTrimDialog.sourceLoaded = true;
                            editor.musicFragment = new AudioTrimDialog();
                            editor.musicFragment.show(editor.getSupportFragmentManager(), editor.musicFragment.getTag());
                        }
                    } else {
                        MusicListDialog musicListFragment = new MusicListDialog();
                        musicListFragment.show(editor.getSupportFragmentManager(), musicListFragment.getTag());
                    }
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Mute")) {
                    // Mute toggles. The separate media player takes priority over the movie view's
                    // own volume, so only one of them changes per tap.
                    if (editor.muted) {
                        editor.muted = false;
                        if (EditorScreen.mediaPlayer != null) {
                            EditorScreen.mediaPlayer.setVolume(1.0f, 1.0f);
                        } else if (EditorScreen.movieView != null) {
                            // Only when there is no media player does unmuting restore the movie
                            // view's volume and restart it from 0.
                            EditorScreen.movieView.setVolume(1.0f);
                            EditorScreen.movieView.seekTo(0);
                            if (EditorScreen.mediaPlayer != null) {
                                EditorScreen.mediaPlayer.seekTo(0);
                            }
                        }
                    } else {
                        editor.muted = true;
                        if (EditorScreen.mediaPlayer != null) {
                            EditorScreen.mediaPlayer.setVolume(0.0f, 0.0f);
                        } else if (EditorScreen.movieView != null) {
                            EditorScreen.movieView.setVolume(0.0f);
                        }
                    }
                } else if (feedbackShareTabItem.name.equalsIgnoreCase("Reverse")) {
                    if (editor.reversed) {
                        editor.reversed = false;
                    } else {
                        editor.reversed = true;
                    }
                    // In both directions the editor's reverse runnable is scheduled 1000 ms later.
                    editor.reverseHandler.postDelayed(editor.reverseRunnable, 1000L);
                }
                return;

            case 1:
                StyleAdapter styleAdapter = (StyleAdapter) target;
                // Both the old and the new position are notified, so only those two rows rebind
                // their selection state. Tapping the selected row notifies it twice.
                int j = styleAdapter.selectedIndex;
                styleAdapter.selectedIndex = position;
                styleAdapter.notifyItemChanged(j);
                styleAdapter.notifyItemChanged(styleAdapter.selectedIndex);

                // toHexString of an ARGB color gives eight digits, and substring(2) drops the
                // alpha pair: 0xFFFF0000 becomes "ffff0000", then "ff0000".
                String hexColor = Integer.toHexString(((ColorItem) data).color)
                        .substring(2);

                // Style kind 1 carries the color with an empty font name. The font branch below
                // sends kind 0 with the font name and an empty color.
                styleAdapter.colorOrFontSource.applyStyle(1, hexColor, "");
                return;
            case 2:
                StyleAdapter styleAdapter2 = (StyleAdapter) target;
                int j2 = styleAdapter2.selectedIndex;
                styleAdapter2.selectedIndex = position;
                styleAdapter2.notifyItemChanged(j2);
                styleAdapter2.notifyItemChanged(styleAdapter2.selectedIndex);

                String fontName = ((FontItem) data).name;
                styleAdapter2.colorOrFontSource.applyStyle(0, "", fontName);
                return;
            default:
                // Transfer item clicks: the selected position is updated, and the menu is redrawn
                // even when no transferTarget is set.
                SessionTransferAdapter transferAdapter = (SessionTransferAdapter) target;
                MovieTransferView transferView = (MovieTransferView) transferAdapter.data;
                transferView.selectedIndex = position;

                MovieController iMovieTransfer = transferView.transferTarget;
                if (iMovieTransfer != null) {
                    slideshow.EffectItem dataItem = (slideshow.EffectItem) data;

                    // The chosen effect's index becomes the controller's segmentCount, which feeds
                    // the timeline rebuild below.
                    iMovieTransfer.segmentCount = dataItem.index;
                    ContentSource movieTransferView = iMovieTransfer.contentSource;
                    // A content source in state 2 or higher is paused and rewound to 0 before its
                    // timeline is replaced.
                    if (movieTransferView.state >= 2) {
                        movieTransferView.pause();
                        movieTransferView.seekTo(0);
                    }

                    // A new timeline is generated from the current timeline's data and the new
                    // segment count. It is stored on the controller and also set on the content
                    // source.
                    Timeline resource = com.hw.photomovie.PhotoMovieFactory.generatePhotoMovie(
                            iMovieTransfer.timeline.data, iMovieTransfer.segmentCount);
                    iMovieTransfer.timeline = resource;
                    ((ContentSource) iMovieTransfer.contentSource)
                            .setTimeline(resource);

                    ContentSource contentSource = (ContentSource) iMovieTransfer.contentSource;
                    // A new MultiDispatchHandler of kind 28 on the controller becomes the callback
                    // before playback starts again.
                    contentSource.callback =
                            new MultiDispatchHandler(iMovieTransfer, 28);
                    contentSource.start();
                }

                transferView.adapter.notifyDataSetChanged();
        }
    }
}
