package app.media3;

import android.os.Bundle;
import android.view.ContentInfo;

import com.ringdroid.soundfile.SoundFile;

import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.AudioTrimDialog;
import app.ringtone.editor.VideoGridFragment;
import exif.IfdData;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One class under several roles, picked by kind:
 * 8 and 9 follow a waveform load for AudioTrimDialog / AudioEditorDialog (loading goes on while
 * the dialog still wants it); 7 receives the debounced search text of VideoGridFragment; the
 * (int) form is a holder whose data is a Bundle (kind 1) or the IFD table of EXIF data (kind =
 * number of IFDs); the ContentInfo form holds a platform ContentInfo.
 */
public final class IntCallback implements SoundFile.ProgressListener, Observer<Object> {
    public final Object target;
    public final int kind;
    public Object data;

    public IntCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public IntCallback(int kind) {
        this.target = null;
        this.kind = kind;
        this.data = kind == 1 ? new Bundle() : new IfdData[kind];
    }

    public IntCallback(ContentInfo contentInfo) {
        this.target = contentInfo;
        this.kind = -1;
        this.data = contentInfo;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        switch (kind) {
            case 8:
                return ((AudioTrimDialog) target).loadStarted;
            case 9:
                return ((AudioEditorDialog) target).soundLoaded;
            default:
                return true;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /** kind 7: the typed search text filters the grid; an empty text clears the filter. */
    @Override
    public void onNext(Object value) {
        if (kind != 7) return;
        VideoGridFragment fragment = (VideoGridFragment) target;
        String query = (String) value;
        fragment.setLastQuery(query);
        fragment.viewModel.updateFilter(query, null);
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
