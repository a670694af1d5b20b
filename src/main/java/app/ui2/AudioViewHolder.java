/*
 * Row view holder for the audio library list. The play button and the row itself start, pause or
 * resume a preview through the adapter's single MediaPlayer, and the use button returns the chosen
 * audio to the calling activity. The adapter owns shared state that every holder reads and writes:
 * mediaPlayer, currentHolder, playingPosition and progressDialog. For remote lists, use first
 * downloads the file on an io scheduler behind a cancellable progress dialog, while local lists
 * return the file name at once. sendResult packs the result into an Intent and finishes the
 * activity.
 */
package app.ui2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder.BundleFactory;

import com.aldevan.solsavel.model.audioListBean;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;

import binding.AudioItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AudioViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int NO_POSITION = 0;
    public final AudioItemBinding binding;
    public final AudioLibraryAdapter owner;

    public AudioViewHolder(AudioLibraryAdapter audioLibraryAdapter, AudioItemBinding audioItemBinding) {
        // The binding root is cast to ConstraintLayout; the play button, the whole row and the use
        // text all route their clicks to onClick.
        super((ConstraintLayout) audioItemBinding.root);
        this.owner = audioLibraryAdapter;
        this.binding = audioItemBinding;
        ((ImageView) audioItemBinding.playButton).setOnClickListener(this);
        ((ConstraintLayout) audioItemBinding.audioRow).setOnClickListener(this);
        ((TextView) audioItemBinding.useButton).setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. txtUse returns the item, imgPlayAudio and
     * constraintAudio share the playback path, and any other id or a null view does nothing.
     */
    public final void onClick(View view) {
        Boolean bool;
        AudioLibraryAdapter audioLibraryAdapter = this.owner;
        Context context = audioLibraryAdapter.getAudioLibrary();
        boolean isRemote = audioLibraryAdapter.getShowGenre();
        String str = null;
        if (view != null && view.getId() == R.id.txtUse) {
            // Item at this holder's adapter position. When bean is null, a null file name is passed
            // on.
            Object p = audioLibraryAdapter.getAudio(getAdapterPosition());
            audioListBean.audioBean bean = (audioListBean.audioBean) p;
            // The preview is paused before the item is returned so it does not keep playing;
            // resetHolder is then given the current holder, which may be null.
            MediaPlayer audioPlayer = audioLibraryAdapter.mediaPlayer;
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
            audioLibraryAdapter.resetHolder(audioLibraryAdapter.currentHolder);
            if (isRemote) {
                // A shared box for the download's Disposable; the cancel listener and the observer
                // receive the same box, so a cancel can dispose whatever it holds.
                Ref.ObjectRef job = new Ref.ObjectRef();
                // A new dialog replaces any earlier one in the adapter field, and
                // AudioDownloadCallback later dismisses whatever that field holds; because it is
                // cancelable, the back key reaches DialogCancelListener2.
                audioLibraryAdapter.progressDialog = new ProgressDialog(context, R.style.speedDialog);
                ProgressDialog progressDialog = audioLibraryAdapter.progressDialog;
                if (progressDialog != null) {
                    progressDialog.setTitle("Downloading");
                    ProgressDialog progressDialog2 = audioLibraryAdapter.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.setMessage("please wait...");
                        ProgressDialog progressDialog3 = audioLibraryAdapter.progressDialog;
                        if (progressDialog3 != null) {
                            progressDialog3.setCancelable(true);
                            ProgressDialog progressDialog4 = audioLibraryAdapter.progressDialog;
                            if (progressDialog4 != null) {
                                progressDialog4.show();
                                ProgressDialog progressDialog5 = audioLibraryAdapter.progressDialog;
                                if (progressDialog5 != null) {
                                    progressDialog5.setOnCancelListener(new DialogCancelListener2(job, audioLibraryAdapter, this));
                                    // The bean's file name is the dynamic URL. The result is
                                    // delivered on io.reactivex.android.schedulers.AndroidSchedulers.mainThread() to AudioDownloadObserver.
                                    io.reactivex.Single call = ApiUtils.getSolsaVelApiService().downloadFileWithDynamicUrlSync(bean != null ? bean.getFile_name() : null).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                    io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                                    AudioDownloadObserver observer = new AudioDownloadObserver(job, audioLibraryAdapter, bean, this);
                                    try {
                                        // subscribe returns at once and the result arrives later
                                        // on the main thread. A NullPointerException is rethrown
                                        // unchanged, and any other Throwable is wrapped by
                                        // BundleFactory.wrapError.
                                        call.observeOn(mainScheduler).subscribe(observer);
                                        return;
                                    } catch (NullPointerException exception) {
                                        throw exception;
                                    } catch (Throwable throwable) {
                                        throw BundleFactory.wrapError(throwable, "subscribeActual failed", throwable);
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
            } else {
                // Local files skip the download and return the bean's file name directly with the
                // category Gallery_Audio; a null bean sends a null URL.
                sendResult(bean != null ? bean.getFile_name() : str, "Gallery_Audio");
                return;
            }
        }
        if (view == null || view.getId() != R.id.imgPlayAudio) {
            if (view == null || view.getId() != R.id.constraintAudio) {
                return;
            }
        }
        // Clicking the row that already owns the player toggles pause and resume and swaps the
        // icon on currentHolder; no new player is created on this path.
        if (getAdapterPosition() == audioLibraryAdapter.playingPosition) {
            MediaPlayer audioPlayer = audioLibraryAdapter.mediaPlayer;
            if (audioPlayer != null) {
                bool = Boolean.valueOf(audioPlayer.isPlaying());
            } else {
                bool = null;
            }
            // A null mediaPlayer makes checkNotNull throw here, so playingPosition must only match
            // a position while a player exists.
            Intrinsics.checkNotNull(bool);
            if (bool.booleanValue()) {
                MediaPlayer mediaPlayer2 = audioLibraryAdapter.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.pause();
                }
                AudioViewHolder holder = audioLibraryAdapter.currentHolder;
                if (holder != null) {
                    AudioItemBinding binding = holder.binding;
                    if (binding != null) {
                        ((ImageView) binding.playButton).setImageResource(R.drawable.ic_play);
                        return;
                    }
                    return;
                }
                return;
            }
            MediaPlayer mediaPlayer2 = audioLibraryAdapter.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            AudioViewHolder holder = audioLibraryAdapter.currentHolder;
            if (holder != null) {
                AudioItemBinding binding = holder.binding;
                if (binding != null) {
                    ((ImageView) binding.playButton).setImageResource(R.drawable.ic_pause_new);
                    return;
                }
                return;
            }
            return;
        }
        ((ProgressBar) this.binding.progressBar).setVisibility(0);
        audioLibraryAdapter.playingPosition = getAdapterPosition();
        AudioViewHolder currentHolder = audioLibraryAdapter.currentHolder;
        if (currentHolder != null) {
            audioLibraryAdapter.resetHolder(currentHolder);
        }
        MediaPlayer audioPlayer = audioLibraryAdapter.mediaPlayer;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioLibraryAdapter.currentHolder = this;
        // holder2 is read after the assignment above, so it is this holder; it is handed to the
        // prepared listener.
        audioListBean.audioBean bean = (audioListBean.audioBean) audioLibraryAdapter.getAudio(getAdapterPosition());
        AudioViewHolder holder2 = audioLibraryAdapter.currentHolder;
        audioLibraryAdapter.mediaPlayer = new MediaPlayer();
        MediaPlayer newPlayer = audioLibraryAdapter.mediaPlayer;
        if (newPlayer != null) {
            newPlayer.reset();
        }
        try {
            // Remote items use the file name as a URL string, while local items parse it as a Uri
            // under the application context. A failure only shows a toast, and the code carries on
            // to prepare.
            if (isRemote) {
                MediaPlayer audioPlayer2 = audioLibraryAdapter.mediaPlayer;
                if (audioPlayer2 != null) {
                    audioPlayer2.setDataSource(bean != null ? bean.getFile_name() : null);
                }
            } else {
                MediaPlayer audioPlayer2 = audioLibraryAdapter.mediaPlayer;
                if (audioPlayer2 != null) {
                    audioPlayer2.setDataSource(context.getApplicationContext(),
                            Uri.parse(bean != null ? bean.getFile_name() : null));
                }
            }
        } catch (Exception exception2) {
            Toast.makeText(context, "error while playing", Toast.LENGTH_SHORT).show();
        }
        try {
            MediaPlayer audioPlayer2 = audioLibraryAdapter.mediaPlayer;
            if (audioPlayer2 != null) {
                // prepareAsync returns before the media is ready, and AudioPreparedListener, set
                // below, takes over once it is. If setDataSource failed, the player is not
                // initialized and the IllegalStateException is only logged.
                audioPlayer2.prepareAsync();
            }
        } catch (IllegalStateException exception3) {
            exception3.printStackTrace();
        }
        MediaPlayer mediaPlayer3 = audioLibraryAdapter.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.setOnCompletionListener(new MediaCompletionListener(audioLibraryAdapter, 0));
        }
        MediaPlayer mediaPlayer4 = audioLibraryAdapter.mediaPlayer;
        if (mediaPlayer4 == null) {
            return;
        }
        mediaPlayer4.setOnPreparedListener(new AudioPreparedListener(audioLibraryAdapter, holder2, bean));
    }

    /**
     * Only user drags seek. progress goes straight to seekTo, which takes milliseconds, so the
     * bar's range must be in milliseconds for positions to match.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioLibraryAdapter audioLibraryAdapter = this.owner;
        if (fromUser) {
            MediaPlayer audioPlayer = audioLibraryAdapter.mediaPlayer;
            if (audioPlayer != null) {
                audioPlayer.seekTo(progress);
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Adds EXTRA_AUDIO_URL, EXTRA_AUDIO_TYPE (from showGenre, which is the remote flag in onClick)
     * and Category to the Intent. -1 is Activity.RESULT_OK, and the activity finishes right after.
     */
    public final void sendResult(String audioUrl, String category) {
        Intent data = new Intent();
        data.putExtra("EXTRA_AUDIO_URL", audioUrl);
        AudioLibraryAdapter audioLibraryAdapter = this.owner;
        data.putExtra("EXTRA_AUDIO_TYPE", audioLibraryAdapter.getShowGenre());
        data.putExtra("Category", category);
        Activity activity = audioLibraryAdapter.getAudioLibrary();
        activity.setResult(-1, data);
        activity.finish();
    }
}
