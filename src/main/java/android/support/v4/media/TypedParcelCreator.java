package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldevan.solsavel.ringtone.callcomposer.GalleryGridItemData;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.CompressOption;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.TrimVideoOptions;

/**
 * The Parcelable creator of several app classes; kind picks the class: 22 CompressOption,
 * 23 TrimVideoOptions, 25 GalleryGridItemData. Each reads the fields back in the order its
 * writeToParcel wrote them.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 22: {
                CompressOption option = new CompressOption();
                option.frameRate = in.readInt();
                option.bitRate = in.readString();
                option.width = in.readInt();
                option.height = in.readInt();
                return option;
            }
            case 23: {
                TrimVideoOptions options = new TrimVideoOptions(0);
                options.sourcePath = in.readString();
                options.outputPath = in.readString();
                // -1 is an unset trim type (0); any other value is the type's ordinal.
                int trimType = in.readInt();
                options.trimType = trimType == -1 ? 0 : trimType + 1;
                options.startTime = in.readLong();
                options.endTime = in.readLong();
                options.removeAudio = in.readByte() != 0;
                options.showProgress = in.readByte() != 0;
                options.frameTimes = in.createLongArray();
                options.compressOption = in.readParcelable(CompressOption.class.getClassLoader());
                return options;
            }
            case 25: {
                GalleryGridItemData data = new GalleryGridItemData();
                data.filePath = in.readString();
                data.mimeType = in.readString();
                data.dateAdded = in.readLong();
                return data;
            }
            default:
                throw new IllegalArgumentException("No parcel type " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 22:
                return new CompressOption[size];
            case 23:
                return new TrimVideoOptions[size];
            case 25:
                return new GalleryGridItemData[size];
            default:
                throw new IllegalArgumentException("No parcel type " + kind);
        }
    }
}
