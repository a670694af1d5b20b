/*
 * Acts as a single Parcelable.Creator that rebuilds one of thirty parcelable classes chosen by the
 * type number fixed at construction. Numbers 0 to 9 map to share models built through their parcel
 * constructors. Numbers 10 to 28 map to media metadata classes, all read through their own
 * CREATORs except 23. Every other number, including negatives, maps to SpliceInsertCommand.
 * createFromParcel and newArray share this numbering, so one creator returns instances and arrays
 * of the same class.
 */
package share.content;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.CameraEffectArguments;
import com.facebook.share.model.CameraEffectTextures;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;

import java.util.Objects;

import com.google.common.collect.ImmutableList;

import app.media3.IntCallback;

public final class ShareContentCreator implements Parcelable.Creator {

    public final int type;

    /**
     * The number must match the class that was written to the parcel. An unknown number is not
     * rejected; it is read as SpliceInsertCommand.
     */
    public ShareContentCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object from the parcel's current position, which must hold data written by the
     * class this type selects.
     */
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            // SDK share models restore themselves from the parcel through their constructors; type
            // 5, for example, gives a SharePhoto.
            case 0: {
                return new GameRequestContent(parcel);
            }
            case 1: {
                ShareCameraEffectContent shareModel = new ShareCameraEffectContent(parcel);
                return shareModel;
            }
            case 2: {
                return new ShareHashtag(parcel);
            }
            case 3: {
                return new ShareLinkContent(parcel);
            }
            case 4: {
                return new ShareMediaContent(parcel);
            }
            case 5: {
                return new SharePhoto(parcel);
            }
            case 6: {
                return new SharePhotoContent(parcel);
            }
            case 7: {
                return new ShareStoryContent(parcel);
            }
            case 8: {
                return new ShareVideo(parcel);
            }
            case 9: {
                return new ShareVideoContent(parcel);
            }
            // From type 10 on, reading is handed to each metadata class's own CREATOR, so the
            // field order is defined by that class.
            case 10: {
                return PictureFrame.CREATOR.createFromParcel(parcel);
            }
            case 11: {
                return VorbisComment.CREATOR.createFromParcel(parcel);
            }
            case 12: {
                return IcyHeaders.CREATOR.createFromParcel(parcel);
            }
            case 13: {
                return IcyInfo.CREATOR.createFromParcel(parcel);
            }
            case 14: {
                return ApicFrame.CREATOR.createFromParcel(parcel);
            }
            case 15: {
                return BinaryFrame.CREATOR.createFromParcel(parcel);
            }
            case 16: {
                return ChapterFrame.CREATOR.createFromParcel(parcel);
            }
            case 17: {
                return ChapterTocFrame.CREATOR.createFromParcel(parcel);
            }
            case 18: {
                return CommentFrame.CREATOR.createFromParcel(parcel);
            }
            case 19: {
                return GeobFrame.CREATOR.createFromParcel(parcel);
            }
            case 20: {
                return InternalFrame.CREATOR.createFromParcel(parcel);
            }
            case 21: {
                return MlltFrame.CREATOR.createFromParcel(parcel);
            }
            case 22: {
                return PrivFrame.CREATOR.createFromParcel(parcel);
            }
            // TextInformationFrame is read field by field in write order: a required id string,
            // then an optional description that may be null, then a required string array copied
            // into an ImmutableList.
            case 23: {
                // requireNonNull throws NullPointerException when a required string or the array
                // is absent from the parcel.
                String string = Objects.requireNonNull(parcel.readString());
                String string2 = parcel.readString();
                String[] stringArray =
                        Objects.requireNonNull(parcel.createStringArray());
                ImmutableList asList = ImmutableList.copyOf(stringArray);
                return new TextInformationFrame(string, string2, asList);
            }
            // Types 24 to 28 again defer to their classes' CREATORs.
            case 24: {
                return UrlLinkFrame.CREATOR.createFromParcel(parcel);
            }
            case 25: {
                return MdtaMetadataEntry.CREATOR.createFromParcel(parcel);
            }
            case 26: {
                return MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
            }
            case 27: {
                return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
            }
            case 28: {
                return PrivateCommand.CREATOR.createFromParcel(parcel);
            }
            // Every unlisted number lands here, so a wrong type reads the parcel as a
            // SpliceInsertCommand without any error from this switch.
            default: {
                return SpliceInsertCommand.CREATOR.createFromParcel(parcel);
            }
        }
    }

    /**
     * Allocates an array of size null entries for the same class that createFromParcel returns for
     * this type: type 23 gives TextInformationFrame[] and type 99 gives SpliceInsertCommand[]. A
     * negative size throws NegativeArraySizeException.
     */
    public final Object[] newArray(int size) {
        switch (type) {
            // These cases follow the same numbering as createFromParcel, so element types match
            // the created objects.
            case 0: {
                return new GameRequestContent[size];
            }
            case 1: {
                return new ShareCameraEffectContent[size];
            }
            case 2: {
                return new ShareHashtag[size];
            }
            case 3: {
                return new ShareLinkContent[size];
            }
            case 4: {
                return new ShareMediaContent[size];
            }
            case 5: {
                return new SharePhoto[size];
            }
            case 6: {
                return new SharePhotoContent[size];
            }
            case 7: {
                return new ShareStoryContent[size];
            }
            case 8: {
                return new ShareVideo[size];
            }
            case 9: {
                return new ShareVideoContent[size];
            }
            case 10: {
                return new PictureFrame[size];
            }
            case 11: {
                return new VorbisComment[size];
            }
            case 12: {
                return new IcyHeaders[size];
            }
            case 13: {
                return new IcyInfo[size];
            }
            case 14: {
                return new ApicFrame[size];
            }
            case 15: {
                return new BinaryFrame[size];
            }
            case 16: {
                return new ChapterFrame[size];
            }
            case 17: {
                return new ChapterTocFrame[size];
            }
            case 18: {
                return new CommentFrame[size];
            }
            case 19: {
                return new GeobFrame[size];
            }
            case 20: {
                return new InternalFrame[size];
            }
            case 21: {
                return new MlltFrame[size];
            }
            case 22: {
                return new PrivFrame[size];
            }
            case 23: {
                return new TextInformationFrame[size];
            }
            case 24: {
                return new UrlLinkFrame[size];
            }
            case 25: {
                return new MdtaMetadataEntry[size];
            }
            case 26: {
                return new MotionPhotoMetadata[size];
            }
            case 27: {
                return new SmtaMetadataEntry[size];
            }
            case 28: {
                return new PrivateCommand[size];
            }
            // Mirrors the default of createFromParcel, covering every unlisted number.
            default: {
                return new SpliceInsertCommand[size];
            }
        }
    }
}
