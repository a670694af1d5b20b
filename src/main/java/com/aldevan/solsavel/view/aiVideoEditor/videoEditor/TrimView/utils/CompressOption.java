package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

/**
 * How a trimmed video is compressed: frame rate, bit rate (an ffmpeg value such as "0k") and the
 * output size; 0 keeps the source size.
 */
public class CompressOption implements Parcelable {
    public int frameRate = 30;
    public String bitRate = "0k";
    public int width;
    public int height;

    public static final Creator<CompressOption> CREATOR = new TypedParcelCreator(22);

    public CompressOption() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /** Written in the order the creator reads them back. */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frameRate);
        dest.writeString(bitRate);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
