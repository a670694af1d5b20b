/*
 * Bottom sheet for choosing video playback speed. Building the dialog inflates the layout and
 * wires the seek bar and the undo, play/pause, close and done controls. If the video is playing,
 * it is paused and its current speed read. Eight speeds from 0.25 to 2.0 are then listed, with the
 * entry matching the current speed preselected. A selection is handed to a SpeedSelectListener
 * holding this fragment and the dialog.
 */
package app.ringtone.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.holder.OptionsAdapter;
import clicks.PlayPauseClickListener;
import com.bumptech.glide.Glide;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.bubbleSeek.BubbleSeekBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.editor.events.EditorCallback;
import app.media3.DelegatingHandler;
import speed.SpeedSelectListener;
import media.MotorolaHiddenMenuKeySequence;
import app.video2.ThumbnailViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import sheet.DialogClickListener;
import model.SpeedItem;

import java.util.ArrayList;

public class SpeedDialogFragment extends BottomSheetDialogFragment {
    /**
     * Never assigned in this class; onDetach clears it, so the fragment keeps no reference after
     * detaching.
     */
    public EditorCallback host;
    public CardView closeCard;
    public RecyclerView speedList;
    public BubbleSeekBar speedSeekBar;
    public static final int DEFAULT_SECTION = 0;
    public ArrayList speedItems;
    /**
     * Stays 0.0 unless the video was playing when the dialog was built. 0.0 matches no listed
     * speed, so the 1.0 entry is preselected.
     */
    public float playbackSpeed;
    public OptionsAdapter speedAdapter;
    public ImageView undoImg, doneImg;
    public ImageView playPauseImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThumbnailViewModel viewModel = (ThumbnailViewModel) new ViewModelProvider(getActivity()).get(ThumbnailViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog trimDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        View editorView = View.inflate(getContext(), R.layout.speed_video_muxer_dialog, null);

        this.speedList = (RecyclerView) editorView.findViewById(R.id.rvSpeedPatameters);
        this.speedSeekBar = (BubbleSeekBar) editorView.findViewById(R.id.bubbleSeek);
        // The seek bar starts at 1.0 regardless of the speed read below.
        this.speedSeekBar.setProgress(1.0f);
        this.speedSeekBar.setCustomSectionTextArray(new MotorolaHiddenMenuKeySequence(23));
        this.closeCard = (CardView) editorView.findViewById(R.id.card_close);
        TextView videoProgressText = (TextView) editorView.findViewById(R.id.txtProgress);
        TextView trackName = (TextView) editorView.findViewById(R.id.txt_sound_name);
        LinearLayout videoMainLayout = (LinearLayout) editorView.findViewById(R.id.llMain);
        LinearLayout audioSelectLayout = (LinearLayout) editorView.findViewById(R.id.ll_audio_select);
        undoImg = (ImageView) editorView.findViewById(R.id.img_undo);
        playPauseImg = (ImageView) editorView.findViewById(R.id.img_play_pause);
        doneImg = (ImageView) editorView.findViewById(R.id.img_done);

        speedSeekBar.setOnProgressChangedListener(new DelegatingHandler(this, 12));

        undoImg.setOnClickListener(new SpeedClickListener(this, 0));

        playPauseImg.setOnClickListener(new PlayPauseClickListener());

        closeCard.setOnClickListener(new SpeedClickListener(this, 1));

        trimDialog.setContentView(editorView);
        BottomSheetBehavior.from((View) editorView.getParent());
        // Touches outside the sheet do not cancel it, so leaving goes through its own controls or
        // the back key.
        trimDialog.setCanceledOnTouchOutside(false);
        doneImg.setOnClickListener(new DialogClickListener(trimDialog, 1));

        // Speed is read only from a playing video. The video and any separate media player are
        // paused and the play icons reset, so the preview holds still while a speed is chosen.
        if (EditorScreen.videoView != null && EditorScreen.videoView.isPlaying()) {
            EditorScreen.videoView.pause();
            if (EditorScreen.mediaPlayer != null)
                EditorScreen.mediaPlayer.pause();
            playbackSpeed = EditorScreen.videoView.getMediaPlayer().getPlaybackParams().getSpeed();
            EditorScreen.playButton.setVisibility(View.VISIBLE);
            if (getActivity() != null)
                Glide.with(getActivity()).load(R.drawable.ic_play_round).into(playPauseImg);
        }

        speedItems = new ArrayList();
        speedItems.add(new SpeedItem("0.25"));
        speedItems.add(new SpeedItem("0.5"));
        speedItems.add(new SpeedItem("0.75"));
        speedItems.add(new SpeedItem("1.0"));
        speedItems.add(new SpeedItem("1.25"));
        speedItems.add(new SpeedItem("1.5"));
        speedItems.add(new SpeedItem("1.75"));
        speedItems.add(new SpeedItem("2.0"));

        // falls back to the "1.0" entry when the current speed is not in the list
        int defaultSection = 3;
        // The loop has no break, so with duplicate matches the last index wins. Matching is exact
        // float equality: 1.5f equals Float.parseFloat("1.5"), while 1.1f matches nothing and
        // keeps index 3.
        for (int i = 0; i < speedItems.size(); i++) {
            if (playbackSpeed == Float.parseFloat(((SpeedItem) speedItems.get(i)).speed)) {
                defaultSection = i;
            }
        }

        // The adapter receives the list, the preselected index and the listener that applies a
        // choice.
        speedAdapter = new OptionsAdapter(getActivity(), speedItems, defaultSection, new SpeedSelectListener(this, trimDialog));
        speedList.setAdapter(speedAdapter);

        return trimDialog;
    }
}
