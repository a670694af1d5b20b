package app.share;

import com.google.protobuf.InvalidProtocolBufferException;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.TypedValue;

import io.reactivex.internal.util.ExceptionHelper;
import okhttp3.internal.http.StatusLine;

import com.facebook.internal.Utility;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

import okhttp3.Protocol;

import java.io.File;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;




import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import com.facebook.share.internal.ShareInternalUtility;

import java.util.Objects;

import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.UriUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers need no instance; subclasses only supply the abstract hooks declared at the
 * bottom.
 */
public abstract class ShareUtils {
    public static File cacheFile;

    /**
     * The returned set is immutable and holds exactly one element, which may itself be null.
     */
    public static Set singletonSet(Object object) {
        Set singleton = Collections.singleton(object);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    public static Chunk ifNotEmpty(Chunk byteString) {
        Chunk chunk = byteString;
        ChunkState state = chunk.state;
        // Size is read only after compact(), so the emptiness test sees the compacted state.
        state.compact();
        // An empty chunk is swapped for the shared EMPTY instance rather than returned itself.
        return state.size > 0 ? byteString : Chunk.EMPTY;
    }

    /**
     * Start and end times come straight from the span; both URIs are resolved against
     * span.address.
     */
    public static DataSpec buildRequest(Representation manifest, String str, RangedUri span, int i) {
        Uri access$resolve = span.resolveUri(str);
        long j = span.start;
        long j2 = span.length;
        String name = manifest.getCacheKey();
        // Without a manifest name, the resolved URI of the first algorithm entry's key stands in,
        // so that entry must exist.
        if (name == null) {
            name = span.resolveUriString(((BaseUrl) manifest.baseUrls.get(0)).url);
        }
        Map map2 = Collections.emptyMap();
        // A null resolved URI fails here, after the name fallback has already run.
        Assertions.checkNotNull(access$resolve, "The uri must be set.");
        DataSpec mediaItem = new DataSpec(access$resolve, 1, null, j, j, j2, name, i, map2);
        return mediaItem;
    }

    public static io.reactivex.Scheduler callScheduler(Callable callable) {
        // The null-result check sits inside the try, so its failure is routed through
        // ExceptionHelper.wrap like any failure of the callable.
        try {
            io.reactivex.Scheduler scheduler = (io.reactivex.Scheduler) callable.call();
            Objects.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static void checkArgument(boolean z) {
        checkArgumentFormatted(z, null);
    }

    /**
     * The message is formatted only on failure; a null template gives an exception with a null
     * message.
     */
    public static void checkArgumentFormatted(boolean z, String str, Object... objArr) {
        if (!z) {
            throw new IllegalArgumentException(str == null ? null : String.format(str, objArr));
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException((String) null);
        }
    }

    public static void checkState(boolean z, Object message) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Finishes a set built with buildSet: the same set, now read-only.
     */
    public static kotlin.collections.builders.SetBuilder build(kotlin.collections.builders.SetBuilder builder) {
        return (kotlin.collections.builders.SetBuilder) builder.build();
    }

    /**
     * Returns null for any content other than link or photo content; the call id is used only when
     * collecting photos.
     */
    public static final Bundle buildShareBundle(UUID uuid, ShareContent shareContent, boolean z) {
        Intrinsics.checkNotNullParameter(uuid, "callId");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        if (shareContent instanceof ShareLinkContent) {
            return buildContentBundle((ShareLinkContent) shareContent, z);
        }
        if (!(shareContent instanceof SharePhotoContent)) {
            return null;
        }
        SharePhotoContent sharePhotoContent = (SharePhotoContent) shareContent;
        Object photos = ShareInternalUtility.getPhotoUrls(sharePhotoContent, uuid);
        // A null photo collection becomes an empty list, so photo content always carries the
        // PHOTOS key.
        if (photos == null) {
            photos = CollectionsKt.emptyList();
        }
        Bundle buildContentBundle = buildContentBundle(sharePhotoContent, z);
        buildContentBundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", new ArrayList((Collection) photos));
        return buildContentBundle;
    }

    public static Bundle buildContentBundle(ShareContent shareContent, boolean z) {
        Bundle bundle = new Bundle();
        // The failures-fatal flag is always written, while the friends list is added only when
        // non-empty.
        Utility.putUri(bundle, "com.facebook.platform.extra.LINK", shareContent.getContentUrl());
        Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.PLACE", shareContent.getPlaceId());
        Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.REF", shareContent.getRef());
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", z);
        Collection list = (Collection) shareContent.getPeopleIds();
        if (!(list == null || list.isEmpty())) {
            bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", new ArrayList(list));
        }
        return bundle;
    }

    public static void fail() {
        throw new AssertionError("Fail");
    }

    public static void failWithMessage(String str) {
        throw new AssertionError(str);
    }

    public static final Object getExtensionIfPresent(Message message, Extension extension) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Returns null when the extension is absent, not the extension's default value.
        return message.has(extension) ? message.get(extension) : null;
    }

    public static final Object getRepeatedExtension(Message message, Extension extension, int i) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        message.checkExtension(extension);
        FieldSet fields = message.fields;
        ExtensionDescriptor descriptor = extension.descriptor;
        FieldMap fieldMap = fields.map;
        if (!descriptor.isRepeated) {
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        Object values = fieldMap.get(descriptor);
        // An index at or past the stored size, including a field never set (size 0), yields null
        // instead of throwing.
        if (i < (values == null ? 0 : ((List) values).size())) {
            message.checkExtension(extension);
            if (!descriptor.isRepeated) {
                throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
            }
            Object repeated = fieldMap.get(descriptor);
            if (repeated == null) {
                throw new IndexOutOfBoundsException();
            }
            // The stored element is converted back through singularFromFieldSetType before it is
            // returned.
            return extension.singularFromFieldSetType(((List) repeated).get(i));
        }
        return null;
    }

    /**
     * Both arguments must be non-null; parse failures surface as IllegalStateException carrying
     * only the failure's text, with no cause attached.
     */
    public static DialerFragment parseFromBundle(Bundle bundle, String str, DialerFragment dialerFragment) {
        try {
            requireNonNull(bundle);
            requireNonNull(dialerFragment);
            byte[] byteArray = bundle.getByteArray(str);
            DialerFragment dialerFragment2 = (DialerFragment) dialerFragment.dynamicMethod(7, null, null);
            MessageBuilder newBuilder = dialerFragment2.newBuilder();
            try {
                newBuilder.mergeFrom(byteArray);
                return newBuilder.build();
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e.toString());
            }
        } catch (InvalidProtocolBufferException e2) {
            throw new IllegalStateException(e2.toString());
        }
    }

    /**
     * Folds the high 32 bits into the low ones, e.g. 0x100000001 gives 1 ^ 1 = 0.
     */
    public static int hashLong(long j) {
        return (int) ((j >>> 32) ^ j);
    }

    public static boolean isLengthDelimited(int i) {
        return i == 6 || i == 15 || i == 7;
    }

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException((String) null);
        }
    }

    /**
     * A null error is replaced by a NullPointerException; the listed types pass through unchanged
     * and anything else is wrapped with the original as cause.
     */
    public static void deliverError(Throwable th) {
        Throwable protocolViolation;
        if (th == null) {
            protocolViolation = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            protocolViolation = !(th instanceof OnErrorNotImplementedException) && !(th instanceof MissingBackpressureException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof CompositeException) ? new UndeliverableException(th) : th;
        }
        // The trace is printed before the handler runs, so it appears even if the handler discards
        // the error.
        protocolViolation.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, protocolViolation);
    }

    /**
     * Accepts "HTTP/1.x CODE reason", "ICY CODE reason" and "SOURCETABLE CODE reason".
     */
    public static StatusLine parseStatusLine(String str) {
        try {
            Protocol protocol;
            int i;
            Intrinsics.checkNotNullParameter(str, "statusLine");
            boolean z = StringsKt.startsWith(str, "HTTP/1.", false);
            if (z) {
                // Length and the space at index 8 are checked before index 7 is read, so "HTTP/1."
                // alone is rejected.
                if (str.length() < 9 || str.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                // Only minor versions 0 and 1 are accepted.
                int charAt = str.charAt(7) - 48;
                if (charAt == 0) {
                    protocol = Protocol.HTTP_1_0;
                } else if (charAt == 1) {
                    protocol = Protocol.HTTP_1_1;
                } else {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                i = 9;
            } else if (StringsKt.startsWith(str, "ICY ", false)) {
                protocol = Protocol.HTTP_1_0;
                i = 4;
            } else if (StringsKt.startsWith(str, "SOURCETABLE ", false)) {
                protocol = Protocol.HTTP_1_1;
                i = 12;
            } else {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            // The code is exactly three characters. For "HTTP/1.1 404 Not Found", i is 9 and i2 is
            // 12, the code is 404 and the reason starts at 13.
            int i2 = i + 3;
            if (str.length() >= i2) {
                String substring = str.substring(i, i2);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                Integer intOrNull = StringsKt.toIntOrNull(substring);
                if (intOrNull != null) {
                    int intValue = intOrNull.intValue();
                    if (str.length() > i2) {
                        if (str.charAt(i2) == ' ') {
                            String substring2 = str.substring(i + 4);
                            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                            str = substring2;
                        } else {
                            throw new ProtocolException("Unexpected status line: ".concat(str));
                        }
                    } else {
                        // "HTTP/1.1 200" with nothing after the code gives an empty reason.
                        str = "";
                    }
                    return new StatusLine(protocol, intValue, str);
                }
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            throw new ProtocolException("Unexpected status line: ".concat(str));
        } catch (Throwable thrown) {
            // Checked ProtocolException reaches callers unchanged though undeclared; the throw
            // keeps the compiler satisfied.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pairs with parseFromBundle: the extra holds the serialized bytes under the key str.
     */
    public static void putMessageExtra(Intent intent, String str, DialerFragment dialerFragment) {
        requireNonNull(dialerFragment);
        intent.putExtra(str, dialerFragment.toByteArray());
    }

    public static TypedValue resolveThemeAttribute(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        // Attribute references are followed; null means the theme does not define the attribute.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int i, boolean z) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(i, context);
        // 18 is TypedValue.TYPE_INT_BOOLEAN; any other type or a missing attribute yields the
        // fallback z.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) ? z : resolveThemeAttribute.data != 0;
    }

    public static TypedValue requireThemeAttribute(Context context, int i, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(i, context);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(i)}));
    }

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

    public abstract InputFilter[] applyInputFilters(InputFilter[] inputFilterArr);

    public abstract boolean isActive();

    public abstract void onRangeChanged(int i, int i2, List list);

    public abstract void setEnabled(boolean z);

    public abstract void setLoading(boolean z);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
