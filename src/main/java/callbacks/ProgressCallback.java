package callbacks;

import com.ringdroid.soundfile.SoundFile;

/** Follows the reading of a sound file; reading always goes on to the end. */
public final class ProgressCallback implements SoundFile.ProgressListener {
    public final int kind;

    public ProgressCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        return true;
    }
}
