/*
 * Callback that receives the Boolean result of an audio download. It always dismisses the
 * adapter's progress dialog. On success it releases any current player and passes the file name
 * and the bean's genre to the holder's sendResult, which returns the audio to the calling
 * activity.
 */
package app.ui2;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.aldevan.solsavel.model.audioListBean;

public final class AudioDownloadCallback extends Lambda implements Function1 {

    public final AudioLibraryAdapter owner;
    public final AudioViewHolder holder;
    public final String fileName;
    public final audioListBean.audioBean bean;

    public AudioDownloadCallback(AudioLibraryAdapter audioLibraryAdapter, AudioViewHolder audioViewHolder, String str, audioListBean.audioBean audiobean) {
        super(1);
        this.owner = audioLibraryAdapter;
        this.holder = audioViewHolder;
        this.fileName = str;
        this.bean = audiobean;
    }

    public final Object invoke(Object obj) {
        String file_name;
        // The argument must be a Boolean; a null or any other type throws here.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AudioLibraryAdapter audioLibraryAdapter = this.owner;
        Dialog dialog = audioLibraryAdapter.progressDialog;
        String str = "";
        // A null progressDialog throws through Intrinsics, so the dialog must be created before
        // this callback runs, as AudioViewHolder.onClick does.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        dialog.dismiss();
        if (booleanValue) {
            if (audioLibraryAdapter.mediaPlayer != null) {
                audioLibraryAdapter.releasePlayer();
            }
            audioListBean.audioBean audiobean = this.bean;
            // The genre falls back to the empty string when the bean or its genre is null, and it
            // becomes the Category extra of the result.
            if (!(audiobean == null || (file_name = audiobean.getGenre()) == null)) {
                str = file_name;
            }
            int position = AudioViewHolder.NO_POSITION;
            this.holder.sendResult(this.fileName, str);
        }
        return Unit.INSTANCE;
    }
}
