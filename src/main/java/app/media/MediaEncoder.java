package app.media;

import android.media.MediaCodec;

/**
 * One track encoder of a recording (the MediaCodec that feeds the muxer). release() stops and
 * frees the codec; a second call does nothing.
 */
public class MediaEncoder {
    public MediaCodec codec;
    public MuxerWrapper muxer;

    public void release() {
        MediaCodec current = codec;
        codec = null;
        if (current != null) {
            try {
                current.stop();
            } catch (IllegalStateException e) {
                // Never started: only released.
            }
            current.release();
        }
    }
}
