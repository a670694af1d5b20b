package app.media.container;

import android.util.SparseArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * The running state of a Matroska (WebM) parse: the tracks found so far, the track entry being
 * read, the block being split into frames, cue points, and the segment's timing.
 */
public final class ParseState {
    public final VintReader vintReader = new VintReader();
    public final SparseArray<TrackInfo> tracks = new SparseArray<>();
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray lacingBytes = new ParsableByteArray(8);
    public final ParsableByteArray vp9Buffer = new ParsableByteArray();
    public TrackInfo currentTrack;
    public int phase;
    public int trackNumber;
    public int blockStart;
    public long timecodeUs = C.TIME_UNSET;
    public long timeUs;
    public int keyframe;
    public int frameCount;
    public int[] frameSizes = new int[1];
    public int frameIndex;
    public long clusterTimecode = C.TIME_UNSET;
    public long timecodeScale = C.TIME_UNSET;
    public long segmentStart = C.INDEX_UNSET;
    public long segmentOffset;
    public long rawTimeValue;
    public int writerValue;
    public int blockAddId;
    public boolean hasReferenceBlock;
    public boolean defaultDurationSet;
    public LongArray cuePoints;
    public LongArray defaultDurationValues;

    public void checkTrack(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void checkCues(int id) throws ParserException {
        if (cuePoints == null || defaultDurationValues == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    /** Makes the first n bytes of the block header available in lacingBytes. */
    public void ensureBytes(ExtractorInput input, int n) throws IOException {
        if (lacingBytes.limit() >= n) return;
        if (lacingBytes.capacity() < n) {
            lacingBytes.ensureCapacity(Math.max(lacingBytes.capacity() * 2, n));
        }
        input.readFully(lacingBytes.getData(), lacingBytes.limit(), n - lacingBytes.limit());
        lacingBytes.setLimit(n);
    }

    public long toTimeUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    /** Hands size bytes of sample data (after the track's stripped header bytes) to the track's output. */
    public int writeSamples(ExtractorInput input, TrackInfo track, int size, boolean blockGroup) throws IOException {
        int written = 0;
        if (track.strippedBytes != null) {
            ParsableByteArray stripped = new ParsableByteArray(track.strippedBytes);
            track.output.sampleData(stripped, track.strippedBytes.length);
            written += track.strippedBytes.length;
        }
        int remaining = size;
        while (remaining > 0) {
            int read = track.output.sampleData(input, remaining, false);
            if (read == C.RESULT_END_OF_INPUT) break;
            remaining -= read;
        }
        return written + size - remaining;
    }

    public void commitSample(TrackInfo track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }
}
