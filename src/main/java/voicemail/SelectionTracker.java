package voicemail;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.VoicemailContract;

import java.io.IOException;

import com.aldevan.solsavel.ringtone.app.voicemail.VoicemailPlaybackLayout;

import app.logging.Log2;
import app.ui.BackgroundTask;

/**
 * Plays one voicemail: its content is fetched from the voicemail source when missing (BackgroundTask
 * kind 3 sends FETCH_VOICEMAIL, and a VoicemailContentObserver waits for the content to arrive),
 * then loaded into a MediaPlayer. The seek bar (SeekBarListener) pauses, seeks and resumes it; view,
 * the call-log row's player, is told when it starts and stops.
 */
public class SelectionTracker {
    public final Context context;
    public final Uri voicemailUri;
    public MediaPlayer mediaPlayer;
    /** Whether mediaPlayer has finished preparing, so its position may be read. */
    public boolean prepared;
    /** The playback position in milliseconds. */
    public int position;
    /** Whether playback resumes when the user lets go of the seek bar. */
    public boolean resumeAfterSeek;
    public VoicemailPlaybackLayout view;
    private boolean contentReady;
    private boolean playing;
    /** Whether playback starts once mediaPlayer has finished preparing. */
    private boolean startWhenPrepared;

    public SelectionTracker(Context context, Uri voicemailUri) {
        this.context = context;
        this.voicemailUri = voicemailUri;
    }

    /** Whether the voicemail's audio is on the phone (the has_content column). */
    public static boolean hasContent(SelectionTracker presenter, Uri voicemailUri) {
        if (presenter.context == null || voicemailUri == null) {
            return false;
        }
        try (Cursor cursor = presenter.context.getContentResolver().query(voicemailUri,
                new String[]{VoicemailContract.Voicemails.HAS_CONTENT}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 1;
        } catch (RuntimeException e) {
            Log2.warn("VoicemailPlaybackPresenter.hasContent", e.toString());
            return false;
        }
    }

    /** Loads the content, or asks the voicemail source for it and waits until it arrives. */
    public void requestContent() {
        new Thread(() -> {
            if (hasContent(this, voicemailUri)) {
                setContentReady(true);
                new Handler(Looper.getMainLooper()).post(this::loadContent);
                return;
            }
            VoicemailContentObserver observer = new VoicemailContentObserver(this, voicemailUri);
            context.getContentResolver().registerContentObserver(voicemailUri, false, observer);
            new BackgroundTask(this, 3).execute();
        }).start();
    }

    public void setContentReady(boolean ready) {
        contentReady = ready;
    }

    /** Prepares the player on the voicemail and starts it at the kept position. */
    public void loadContent() {
        if (!contentReady || context == null) {
            return;
        }
        releasePlayer();
        this.prepared = false;
        startWhenPrepared = true;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(prepared -> {
            this.prepared = true;
            if (!startWhenPrepared) return;
            prepared.seekTo(position);
            prepared.start();
            playing = true;
            if (view != null) view.onPlaybackStarted(prepared.getDuration());
        });
        player.setOnCompletionListener(completed -> {
            playing = false;
            position = 0;
            if (view != null) {
                view.onPlaybackStopped();
                view.updatePosition(0, completed.getDuration());
            }
        });
        try {
            player.setDataSource(context, voicemailUri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log2.warn("VoicemailPlaybackPresenter.loadContent", e.toString());
            releasePlayer();
        }
    }

    /** Pauses and keeps the position; keepResume leaves a later resumePlayback possible. */
    public void pausePlayback(boolean keepResume) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            position = mediaPlayer.getCurrentPosition();
        }
        playing = false;
        startWhenPrepared = false;
        if (view != null) view.onPlaybackStopped();
        if (!keepResume) {
            resumeAfterSeek = false;
        }
    }

    /** Plays from the kept position; a voicemail not loaded yet is loaded first, fetched first when missing. */
    public void resumePlayback() {
        if (mediaPlayer == null) {
            if (contentReady) loadContent();
            else requestContent();
            return;
        }
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
        playing = true;
        if (view != null) view.onPlaybackStarted(mediaPlayer.getDuration());
    }

    public boolean isPlaying() {
        return playing;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }
}
