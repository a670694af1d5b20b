package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import com.aldevan.solsavel.common.list.ContactListFilter;
import com.aldevan.solsavel.common.model.RawContact;
import com.aldevan.solsavel.common.model.account.AccountWithDataSet;
import com.aldevan.solsavel.common.util.MaterialColorMapUtils;
import com.aldevan.solsavel.incallui.incall.protocol.SecondaryInfo;
import com.aldevan.solsavel.ringtone.callcomposer.GalleryGridItemData;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.CompressOption;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.TrimVideoOptions;
import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.AuthenticationTokenClaims;
import com.facebook.AuthenticationTokenHeader;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.facebook.share.model.CameraEffectArguments;
import com.facebook.share.model.CameraEffectTextures;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.material.badge.BadgeState;


import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.enums.EnumIndexMapper;

/**
 * One Parcelable.Creator serves many types, chosen by the index given at construction. newArray
 * and createFromParcel must map each index to the same type, and any index outside 0..28 falls to
 * CameraEffectTextures in both.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int a;

    /**
     * The index is fixed for the life of the creator; each type's CREATOR is expected to hold its
     * own instance.
     */
    public TypedParcelCreator(int i) {
        this.a = i;
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        // The array type must match what createFromParcel builds for the same index, or callers
        // that cast the typed array will fail.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat.MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new ContactListFilter[i];
            case 5:
                return new DrmInitData[i];
            case 6:
                return new RawContact[i];
            case 7:
                return new SecondaryInfo[i];
            case 8:
                return new AccessToken[i];
            case 9:
                return new AuthenticationToken[i];
            case 10:
                return new AuthenticationTokenClaims[i];
            case 11:
                return new AuthenticationTokenHeader[i];
            case 12:
                return new FacebookRequestError[i];
            case 13:
                return new GraphRequest.ParcelableResourceWithMimeType[i];
            case 14:
                return new Profile[i];
            case 15:
                return new AccountWithDataSet[i];
            case 16:
                return new BadgeState.State[i];
            case 17:
                return new ResultReceiver[i];
            case 18:
                return new HlsTrackMetadataEntry[i];
            case 19:
                return new MaterialColorMapUtils.MaterialPalette[i];
            case 20:
                return new ActivityResult[i];
            case 21:
                return new IntentSenderRequest[i];
            case 22:
                return new CompressOption[i];
            case 23:
                return new TrimVideoOptions[i];
            case 24:
                return new WrappedParcelable[i];
            case 25:
                return new GalleryGridItemData[i];
            case 26:
                return new AppInfoTable[i];
            case 27:
                return new EventMessage[i];
            case 28:
                return new CameraEffectArguments[i];
            default:
                return new CameraEffectTextures[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        Intent intent;
        // Each case reads fields in exactly the order the matching writeToParcel wrote them.
        // Reordering a read shifts every later field.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat.MediaItem(parcel);
            case 1:
                // The parcel holds a framework MediaDescription. If it unparcels to null, this
                // case returns null.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence description = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    if (extras != null) {
                        extras = android.support.v4.media.session.MediaSessionCompat.unparcelWithClassLoader(extras);
                    }
                    Uri uri = null;
                    // A media URI may travel inside extras under this key. When it is present, the
                    // bundle is cleaned before use.
                    Uri uri2 = extras != null ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                    if (uri2 != null) {
                        // If extras hold only the URI and the null-bundle flag (size 2), the
                        // bundle existed only to carry the URI, so extras become null. Otherwise
                        // just those two keys are removed. For example, {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} becomes null, and {MEDIA_URI, "k"} becomes {"k"}.
                        if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        } else {
                            extras = null;
                        }
                    }
                    // The URI from extras takes precedence. Only without it is the URI read from
                    // the description itself.
                    if (uri2 == null) {
                        uri = mediaDescription.getMediaUri();
                    } else {
                        uri = uri2;
                    }
                    MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri);
                    return mediaDescriptionCompat;
                }
                return null;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                int filterType = parcel.readInt();
                String filterFirst = parcel.readString();
                String filterSecond = parcel.readString();
                String filterThird = parcel.readString();
                // The constructor takes the second string read before the first. The read order
                // follows the parcel, not the argument order.
                return new ContactListFilter(filterType, filterSecond, filterFirst, filterThird);
            case 5:
                return DrmInitData.CREATOR.createFromParcel(parcel);
            case 6:
                return new RawContact(parcel);
            case 7:
                return new SecondaryInfo(parcel);
            case 8:
                // This throws when parcel is null; the string only names the argument in the
                // message.
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new AccessToken(parcel);
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new AuthenticationToken(parcel);
            case 10:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new AuthenticationTokenClaims(parcel);
            case 11:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new AuthenticationTokenHeader(parcel);
            case 12:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Only three ints and four strings come from the parcel. The remaining arguments
                // are always null, null and false.
                return FacebookRequestError.CREATOR.createFromParcel(parcel);
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return GraphRequest.ParcelableResourceWithMimeType.CREATOR.createFromParcel(parcel);
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return Profile.CREATOR.createFromParcel(parcel);
            case 15:
                return new AccountWithDataSet(parcel);
            case 16:
                BadgeState.State state = new BadgeState.State(0);
                state.B = 255;
                state.D = -2;
                state.E = -2;
                state.F = -2;
                state.M = Boolean.TRUE;
                // The reads follow the writer's order, not the field names. V is read before T and
                // U. Each readSerializable may yield null.
                state.a = parcel.readInt();
                state.b = (Integer) parcel.readSerializable();
                state.c = (Integer) parcel.readSerializable();
                state.f = (Integer) parcel.readSerializable();
                state.q = (Integer) parcel.readSerializable();
                state.s = (Integer) parcel.readSerializable();
                state.z = (Integer) parcel.readSerializable();
                state.A = (Integer) parcel.readSerializable();
                state.B = parcel.readInt();
                state.C = parcel.readString();
                state.D = parcel.readInt();
                state.E = parcel.readInt();
                state.F = parcel.readInt();
                state.H = parcel.readString();
                state.I = parcel.readString();
                state.J = parcel.readInt();
                state.L = (Integer) parcel.readSerializable();
                state.N = (Integer) parcel.readSerializable();
                state.O = (Integer) parcel.readSerializable();
                state.P = (Integer) parcel.readSerializable();
                state.Q = (Integer) parcel.readSerializable();
                state.R = (Integer) parcel.readSerializable();
                state.S = (Integer) parcel.readSerializable();
                state.V = (Integer) parcel.readSerializable();
                state.T = (Integer) parcel.readSerializable();
                state.U = (Integer) parcel.readSerializable();
                state.M = (Boolean) parcel.readSerializable();
                state.G = (Locale) parcel.readSerializable();
                state.W = (Boolean) parcel.readSerializable();
                return state;
            case 17:
                ResultReceiver resultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
                // A null binder leaves the callback null.
                return resultReceiver;
            case 18:
                return HlsTrackMetadataEntry.CREATOR.createFromParcel(parcel);
            case 19:
                return new MaterialColorMapUtils.MaterialPalette(parcel);
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt = parcel.readInt();
                // A nonzero int marks that an Intent follows. Zero means no Intent, and the result
                // carries null.
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                } else {
                    intent = null;
                }
                return new ActivityResult(readInt, intent);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The IntentSender is required, so a null here throws. The Intent read next may be
                // null.
                Intrinsics.checkNotNull(readParcelable);
                IntentSender intentSender = (IntentSender) readParcelable;
                Intent readParcelable2 = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                return new IntentSenderRequest.Builder(intentSender).setFillInIntent(readParcelable2).setFlags(readInt3, readInt2).build();
            case 22:
                CompressOption compressOption = new CompressOption();
                compressOption.frameRate = 30;
                compressOption.bitRate = "0k";
                compressOption.width = 0;
                compressOption.height = 0;
                // Every field set above is overwritten here from the parcel.
                compressOption.frameRate = parcel.readInt();
                compressOption.bitRate = parcel.readString();
                compressOption.width = parcel.readInt();
                compressOption.height = parcel.readInt();
                return compressOption;
            case 23:
                TrimVideoOptions trimVideoOptions = new TrimVideoOptions(0);
                trimVideoOptions.trimType = 1;
                trimVideoOptions.sourcePath = parcel.readString();
                trimVideoOptions.outputPath = parcel.readString();
                int readInt4 = parcel.readInt();
                // -1 marks an unset type and maps to 0. Any other value indexes the table from
                // EnumIndexMapper.ordinals(4); raw 2, for example, yields ordinals(4)[2]. An index
                // outside the table throws.
                trimVideoOptions.trimType = readInt4 == -1 ? 0 : EnumIndexMapper.ordinals(4)[readInt4];
                trimVideoOptions.startTime = parcel.readLong();
                trimVideoOptions.endTime = parcel.readLong();
                // Booleans travel as bytes, and any nonzero byte reads as true.
                trimVideoOptions.removeAudio = parcel.readByte() != 0;
                trimVideoOptions.showProgress = parcel.readByte() != 0;
                // This is null when the writer stored a null array.
                trimVideoOptions.frameTimes = parcel.createLongArray();
                // A nested CompressOption is read through its own creator and may be null.
                trimVideoOptions.compressOption = (CompressOption) parcel.readParcelable(CompressOption.class.getClassLoader());
                return trimVideoOptions;
            case 24:
                return new WrappedParcelable(parcel);
            case 25:
                GalleryGridItemData galleryGridItemData = new GalleryGridItemData();
                galleryGridItemData.filePath = parcel.readString();
                galleryGridItemData.mimeType = parcel.readString();
                galleryGridItemData.dateAdded = parcel.readLong();
                return galleryGridItemData;
            case 26:
                String readString2 = parcel.readString();
                // A null string throws here, before the int is read.
                Objects.requireNonNull(readString2);
                // The string is read before the int, although the constructor takes the int first.
                return new AppInfoTable(parcel.readInt(), readString2);
            case 27:
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 28:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CameraEffectArguments(parcel);
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CameraEffectTextures(parcel);
        }
    }
}
