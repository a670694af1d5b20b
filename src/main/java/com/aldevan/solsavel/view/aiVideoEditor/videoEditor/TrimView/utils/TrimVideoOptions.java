/*
 * Holds the settings for one video trim (source and output paths, time range, audio and progress
 * flags, frame times and compression) and writes them into a Parcel so they can be passed between
 * components.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

import app.enums.EnumIndexMapper;

public class TrimVideoOptions implements Parcelable {

    public String sourcePath;
    public String outputPath;
    public int trimType;
    public long startTime;
    public long endTime;
    public boolean removeAudio;
    public boolean showProgress;
    public long[] frameTimes;
    public CompressOption compressOption;

    public static final Creator<TrimVideoOptions> CREATOR = new TypedParcelCreator(23);

    /**
     * trimType starts at 1 here, while the int constructor leaves it at 0, the unset value.
     */
    public TrimVideoOptions() {
        trimType = 1;
    }

    public TrimVideoOptions(int i) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order and booleans as single bytes, so whatever reads this
     * Parcel must read them back in exactly the same order and widths.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeString(this.outputPath);
        // an unset trim type is written as -1
        dest.writeInt(this.trimType == 0 ? -1 : EnumIndexMapper.indexOf(this.trimType));
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeByte(this.removeAudio ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showProgress ? (byte) 1 : (byte) 0);
        dest.writeLongArray(this.frameTimes);
        dest.writeParcelable(this.compressOption, flags);
    }
}
