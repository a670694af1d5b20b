package app.media.container;

import com.google.android.exoplayer2.extractor.TrackOutput;

/** What a Matroska TrackEntry says about one track, and the output its samples go to. */
public final class TrackInfo {
    public String codecId;
    public int number;
    public int type;
    public int defaultSampleDuration;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public boolean hasContentEncryption;
    public byte[] extraData;
    public byte[] strippedBytes;
    public byte[] codecPrivate;
    public TrackOutput.CryptoData cryptoData;
    public int width = -1;
    public int height = -1;
    public int displayWidth = -1;
    public int displayHeight = -1;
    public int displayUnit;
    public int projectionType = -1;
    public byte[] projectionData;
    public int stereoMode = -1;
    public boolean hasColorInfo;
    public int colorSpace = -1;
    public int colorTransfer = -1;
    public int colorRange = -1;
    public int maxContentLuminance = 1000;
    public int maxFrameAverageLuminance = 200;
    public int channelCount = 1;
    public int bitDepth = -1;
    public long codecDelay;
    public long seekPreRoll;
    public boolean flagForced;
    public boolean flagDefault = true;
    public TrackOutput output;
}
