package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * MediaMuxerWrapper to simplify file writes
 */
public final class MuxerWrapper {
    public final MediaMuxer muxer;
    public FrameListener frameListener;
    public EventListener eventListener;
    public MediaEncoder videoEncoder;
    public MediaEncoder audioEncoder;
    public int addedTracks;
    public int expectedTracks;
    public boolean started;
    public long lastPresentationTimeUs = -1;
    public int audioTrackIndex = -1;

    /*
     * @param outputLocation The output media file path
     * @throws IOException If an error occurs while creating the MediaMuxer
     */
    public MuxerWrapper(String outputLocation) throws IOException {
        muxer = new MediaMuxer(outputLocation, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        addedTracks = 0;
        expectedTracks = 0;
        started = false;
    }

    /**
     * Add a media format
     *
     * @param format The media format
     * @return The track number for this format
     */
    public synchronized int addTrack(MediaFormat format) {
        // MediaMuxer does not accept tracks after start().
        if (started) {
            throw new IllegalStateException("muxer already started");
        }

        int trackIndex = muxer.addTrack(format);
        String mime = format.getString(MediaFormat.KEY_MIME);
        // Any non-video MIME type counts as audio, and the last such track wins. A format without
        // a MIME type throws here.
        if (!mime.startsWith("video/")) {
            audioTrackIndex = trackIndex;
        }
        return trackIndex;
    }

    /*
     * All tracks added?
     *
     * @return true if started
     */
    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * Mark track registration, start muxer if all ready.
     *
     * @return true if muxer started.
     */
    public synchronized boolean startWhenReady() {
        // Counts calls, not addTrack() calls. expectedTracks must be above 0 before the final
        // call, for example expectedTracks 2 starts on the second call.
        addedTracks++;
        if (expectedTracks > 0 && addedTracks == expectedTracks) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    /**
     * Write a media sample to the muxer.
     */
    public synchronized void writeSample(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (addedTracks <= 0) {
            return;
        }

        if (audioTrackIndex == trackIndex) {
            // Audio samples must have strictly rising timestamps, otherwise they are dropped (1000
            // then 1000 drops the second). The -1 start lets timestamp 0 through. Other tracks
            // pass unchanged.
            if (lastPresentationTimeUs < bufferInfo.presentationTimeUs) {
                muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
                lastPresentationTimeUs = bufferInfo.presentationTimeUs;
            }
        } else {
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }
}
