/*
 * Static helpers with no shared state. They cover byte-range and bounds checks, bridging a
 * coroutine Deferred to a future, expanding a generator polynomial into a bit-packed matrix, Room
 * and SQLite cursor and trigger handling, reading property signatures from Kotlin metadata,
 * choosing voicemail notification channels, and parsing motion easing from theme attributes. Most
 * methods stand alone. The only call chains are readPropertySignatureWithDefaults into
 * readPropertySignature, queryWithoutWindow into copyToMatrixCursor, and resolveMotionEasing into
 * matchesCall and parseControlPoint, and none needs a particular call order.
 */
package app.util;

import android.animation.TimeInterpolator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import app.actions.DispatchLambda;

import kotlinx.coroutines.Deferred;

import androidx.room.RoomDatabase;

import bytes.BytesView;

import app.helpers.FragmentHelper;

import kotlin.io.CloseableKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import signatures.SignatureInfo;

import helpers.CallUtils;

import proto.ProtoMessage;

import okhttp3.Protocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import jvm.PropertySignature;

import java.util.ListIterator;
import java.util.ArrayList;

import lookup.PropertyDescriptor;
import lookup.PropertyLookup;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import extensions.CallerInfo;
import extensions.ExtensionType;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import notifications.ChannelFactory;

import androidx.sqlite.db.SupportSQLiteQuery;

import resolve.NameResolver;

import kotlin.text.StringsKt;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.time.DurationUnit;

import app.share.ShareUtils;

import features.Features;

import registry.ExtensionRegistry;

import codes.FieldParams;
import codes.Generator;
import codes.Matrix;

import futures.AnswerHost;
import futures.FutureCompleter;
import futures.Holder;

import motion.MotionEasing;

import app.logging.Log2;

import proto.messages.FileUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract with only static members, so it serves as a holder and cannot be instantiated directly.
 */
public abstract class AppUtils {

    /**
     * Compares byteCount bytes pairwise from the two offsets and stops at the first mismatch. A
     * byteCount of zero or less returns true without reading, and ranges past either array's end
     * throw ArrayIndexOutOfBoundsException from the array access itself.
     */
    public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static AnswerHost asListenableFuture(Deferred deferred) {
        AnswerHost result;
        // The completer and the returned AnswerHost point at each other: the host wraps the
        // completer, and completer.host is set back so the completion callback can reach the
        // future.
        FutureCompleter completer = new FutureCompleter();
        completer.holder = new Holder();
        AnswerHost listenableFuture = new AnswerHost(completer);
        completer.host = listenableFuture;
        completer.type = FragmentHelper.class;
        try {
            // Registered with onCancelling false and invokeImmediately true, so the handler runs
            // once the Deferred is fully complete, or right away if it already is.
            DispatchLambda onCompleted = new DispatchLambda(4, completer, deferred);

            deferred.invokeOnCompletion(false, true, onCompleted);
            // The type tag switches to this label only after registration succeeds; if
            // registration throws, it keeps the FragmentHelper class set above.
            completer.type = "Deferred.asListenableFuture";
            result = listenableFuture;
        } catch (Exception e) {
            // A failure while registering does not propagate; it goes into the future's delegate,
            // so callers see a failed future rather than a thrown exception.
            listenableFuture.delegate.setException(e);
            result = listenableFuture;
        }
        return result;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative when either one is negative, and comparing size
        // - offset with byteCount avoids the overflow that offset + byteCount could hit. Example:
        // size 10, offset 4, byteCount 7 fails because 6 < 7, while byteCount 6 passes.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder builder = FileUtils.startBuilder("size=", " offset=", size);

            builder.append(offset);
            builder.append(" byteCount=");
            builder.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(builder.toString());
        }
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        long result;

        // An inverted range is rejected before value is looked at. Example with bounds 0 and 10:
        // 15 gives 10, -3 gives 0, and 5 comes back unchanged; equal bounds return that bound.
        if (minimum > maximum) {
            StringBuilder builder = FileUtils.startBuilder("Cannot coerce value to an empty range: maximum ", " is less than minimum ", maximum);
            builder.append(minimum);
            builder.append('.');
            throw new IllegalArgumentException(builder.toString());
        }
        if (value < minimum) {
            result = minimum;
        } else {
            result = value;
            if (value > maximum) {
                return maximum;
            }
        }
        return result;
    }

    public static final long convertDuration(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        // Delegates to java.util.concurrent.TimeUnit.convert, which truncates toward zero and
        // saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow; for example, 1500
        // milliseconds converts to 1 second.
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }

    // Builds a bit-packed matrix from the generator polynomial evaluated over every field element.
    public static Matrix buildMatrix(FieldParams gf2m, Generator polynomialCode) {
        // m is the field degree, giving one column per field element and 2^m columns in all;
        // matrixRows is one less than the length of the generator's coefficient array.
        int i;
        FieldParams field = gf2m;
        Generator generator = polynomialCode;
        int m = field.degree;
        int mt = field.modulus;
        int[] p = generator.coefficients;
        int matrixCols = 1 << m;
        int matrixRows = p.length - 1;
        if (p[matrixRows] == 0) {
            matrixRows = -1;
        }
        int[][] ma = (int[][]) Array.newInstance(int.class, matrixRows, matrixCols);
        int[][] mas = (int[][]) Array.newInstance(int.class, matrixRows, matrixCols);
        // For each column index col, the coefficients are folded from the highest degree down with
        // CallUtils.multiply against the field modulus and XOR. This is a Horner-style evaluation
        // at col, and its result goes through field.toField into row 0.
        for (int col = 0; col < matrixCols; col++) {
            int value = generator.coefficients[generator.degree];
            int next = generator.degree - 1;
            while (true) {
                i = next;
                if (i < 0) {
                    break;
                }
                value = CallUtils.multiply(value, col, generator.field.modulus) ^ p[i];
                next = i - 1;
            }
            mas[0][col] = field.toField(value);
        }
        // Each further row multiplies the row above by the column index, so row r holds row 0
        // combined with col r times.
        for (int row = 1; row < matrixRows; row++) {
            for (int col2 = 0; col2 < matrixCols; col2++) {
                mas[row][col2] = CallUtils.multiply(mas[row - 1][col2], col2, mt);
            }
        }
        // Row r of ma is the XOR of mas rows 0 through r, each weighted by the generator
        // coefficient at index matrixRows + j - r. For r = 0 only coefficient matrixRows is used;
        // for r = 1, coefficients matrixRows - 1 and matrixRows are used.
        for (int row2 = 0; row2 < matrixRows; row2++) {
            for (int col3 = 0; col3 < matrixCols; col3++) {
                for (int j = 0; j <= row2; j++) {
                    int[] maRow = ma[row2];
                    maRow[col3] = maRow[col3] ^ CallUtils.multiply(mas[j][col3], generator.coefficientAt((matrixRows + j) - row2), mt);
                }
            }
        }
        // Adding 31 before shifting by 5 rounds up to whole 32-bit words, and each field entry
        // expands to m binary rows, so mat has m * matrixRows rows.
        int paddedCols = matrixCols + 31;
        int[][] mat = (int[][]) Array.newInstance(int.class, (m * matrixRows), paddedCols >>> 5);
        for (int col4 = 0; col4 < matrixCols; col4++) {
            // Column c sits in word c / 32 at bit c mod 32; for example, column 37 lands in word 1
            // at bit 5.
            int word = col4 >>> 5;
            int bit = 1 << (col4 & 31);
            for (int row3 = 0; row3 < matrixRows; row3++) {
                int columnPoly = ma[row3][col4];
                for (int j2 = 0; j2 < m; j2++) {
                    if (((columnPoly >>> j2) & 1) != 0) {
                        // Bit j2 of an entry goes to row (row3 + 1) * m - j2 - 1. Within each
                        // block of m rows the highest bit therefore comes first, and bit 0 lands
                        // on the block's last row.
                        int[] matRow = mat[((row3 + 1) * m) - j2 - 1];
                        matRow[word] = matRow[word] ^ bit;
                    }
                }
            }
        }
        Matrix result = new Matrix();
        int[] firstRow = mat[0];
        if (firstRow.length != paddedCols >> 5) {
            throw new ArithmeticException("Int array does not match given number of columns.");
        }
        result.columns = matrixCols;
        result.rows = mat.length;
        result.rowLength = firstRow.length;
        int tailBits = matrixCols & 31;
        // When the column count is a multiple of 32 the mask is all ones and nothing is cleared.
        // With m = 4 there are 16 columns, tailBits is 16, and the mask keeps the low 16 bits of
        // the single word.
        int mask = tailBits == 0 ? -1 : (1 << tailBits) - 1;
        // Clear the unused bits of the last word in each row
        for (int row4 = 0; row4 < result.rows; row4++) {
            mat[row4][result.rowLength - 1] &= mask;
        }
        result.matrix = mat;
        return result;
    }

    public static final void dropFtsSyncTriggers(SupportSQLiteDatabase db) throws IOException {
        // Names are collected and the cursor is closed before any DROP runs, so no trigger is
        // removed while the sqlite_master read is still open.
        ArrayList triggerNames = new ArrayList();
        Cursor query = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            Cursor cursor = query;
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } catch (Throwable e) {
            // On failure the cursor is closed with the error kept as the primary exception, then
            // the error is rethrown, so control never reaches the close below.
            CloseableKt.closeFinally(query, e);
            throw e;
        }
        query.close();
        ListIterator stringIterator = CollectionsKt.toList(triggerNames).listIterator(0);
        while (true) {
            ListIterator it = stringIterator;
            if (!it.hasNext()) {
                return;
            }
            String next = (String) it.next();
            Intrinsics.checkNotNullExpressionValue(next, "triggerName");
            // The prefix check is case-sensitive, and every other trigger is left in place; IF
            // EXISTS keeps the drop quiet if the trigger is already gone.
            if (StringsKt.startsWith(next, "room_fts_content_sync_", false)) {
                db.execSQL("DROP TRIGGER IF EXISTS ".concat(next));
            }
        }
    }

    // Escapes the bytes as a quoted-literal body, using octal escapes for non-printable bytes.
    public static String escapeBytes(BytesView byteString) {
        // Double quote, single quote and backslash get a backslash prefix, and codes 7 to 13 get
        // their letter escapes. Other bytes in 32..126 pass through as characters, and the rest
        // become a backslash plus three octal digits from bits 7-6, 5-3 and 2-0.
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
            if (byteAt != 34) {
                if (byteAt != 39) {
                    if (byteAt != 92) {
                        switch (byteAt) {
                            case 7:
                                builder.append("\\a");
                                continue;
                            case 8:
                                builder.append("\\b");
                                continue;
                            case 9:
                                builder.append("\\t");
                                continue;
                            case 10:
                                builder.append("\\n");
                                continue;
                            case 11:
                                builder.append("\\v");
                                continue;
                            case 12:
                                builder.append("\\f");
                                continue;
                            case 13:
                                builder.append("\\r");
                                continue;
                            default:
                                if (byteAt < 32 || byteAt > 126) {
                                    builder.append('\\');
                                    // The masks keep the digits correct for negative bytes despite
                                    // sign extension: byte -1 becomes \377 and byte 0 becomes
                                    // \000. The break leaves the switch, and the loop then moves
                                    // on just as continue does.
                                    builder.append((char) (((byteAt >>> 6) & 3) + 48));
                                    builder.append((char) (((byteAt >>> 3) & 7) + 48));
                                    builder.append((char) ((byteAt & 7) + 48));
                                    break;
                                } else {
                                    builder.append((char) byteAt);
                                    continue;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    public static AnnotationDescriptor findByFqName(Annotations annotations, FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A linear scan that returns the first annotation whose fqName equals the given one, or
        // null when none matches, including for an empty collection.
        Iterator it = annotations.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            AnnotationDescriptor annotation = (AnnotationDescriptor) it.next();
            if (Intrinsics.areEqual(annotation.fqName(), fqName)) {
                return annotation;
            }
        }
    }

    public static Protocol parseProtocol(String protocol) throws IOException {
        // Matching is exact and case-sensitive, except that any string starting with h3, such as
        // h3-29, maps to HTTP_3. Every other value throws IOException.
        if (protocol.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        }
        if (protocol.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        }
        if (protocol.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        }
        if (protocol.equals("h2")) {
            return Protocol.HTTP_2;
        }
        if (protocol.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        }
        if (protocol.equals("quic")) {
            return Protocol.QUIC;
        }
        if (StringsKt.startsWith(protocol, "h3", false)) {
            return Protocol.HTTP_3;
        }
        throw new IOException("Unexpected protocol: ".concat(protocol));
    }

    public static float parseControlPoint(int index, String[] parts) {
        // Float.parseFloat ignores surrounding whitespace, so a space after each comma still
        // parses, and non-numeric text throws NumberFormatException. The range check is inclusive
        // at both 0 and 1.
        float value = Float.parseFloat(parts[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
        } else {
            return value;
        }
    }

    public static final SignatureInfo readPropertySignature(ProtoMessage proto, NameResolver nameResolver, ExtensionRegistry typeTable, boolean useField, boolean useSyntheticMethod, boolean requireFieldFlag) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        ExtensionType extensionType = JvmProtoBuf.propertySignature;
        Intrinsics.checkNotNullExpressionValue(extensionType, "propertySignature");
        PropertySignature findExtensionByNumber = (PropertySignature) ShareUtils.getExtensionIfPresent(proto, extensionType);
        // Without the property-signature extension the result is null whatever the flags say.
        if (findExtensionByNumber != null) {
            // useField takes priority. When it is set, only the field lookup is tried, and if that
            // finds nothing the method returns null without trying the synthetic method.
            if (useField) {
                CallerInfo callerInfo = PropertyLookup.caller;
                PropertyDescriptor propertyDescriptorFindPropertyDescriptor = PropertyLookup.findPropertyDescriptor(proto, nameResolver, typeTable, requireFieldFlag);
                if (propertyDescriptorFindPropertyDescriptor != null) {
                    return CallUtils.toSignatureInfo(propertyDescriptorFindPropertyDescriptor);
                }
            } else if (useSyntheticMethod && (findExtensionByNumber.flags & 2) == 2) {
                JvmProtoBuf.JvmMethodSignature syntheticMethod = findExtensionByNumber.syntheticMethod;
                Intrinsics.checkNotNullExpressionValue(syntheticMethod, "getSyntheticMethod(...)");
                return new SignatureInfo(nameResolver.getString(syntheticMethod.getName()).concat(nameResolver.getString(syntheticMethod.getDesc())));
            }
        }
        return null;
    }

    // Bits 8 and 16 of the mask switch off field and synthetic-method lookup.
    public static SignatureInfo readPropertySignatureWithDefaults(ProtoMessage proto, NameResolver nameResolver, ExtensionRegistry typeTable, int mask) {
        // A clear bit enables each lookup, and requireFieldFlag is fixed at true. Mask 0 enables
        // both lookups, mask 8 leaves only the synthetic-method path, and mask 24 disables both,
        // so the result is null.
        return readPropertySignature(proto, nameResolver, typeTable, (mask & 8) == 0, (mask & 0x10) == 0, true);
    }

    public static String getVoicemailChannelId(Context context, PhoneAccountHandle handle) {
        ShareUtils.checkState(Features.isSupported());
        ShareUtils.checkState(Features.isSupported());
        // A device reporting one phone slot or fewer uses one shared voicemail channel and skips
        // every account lookup.
        if (context.getSystemService(TelephonyManager.class).getPhoneCount() <= 1) {
            return "phone_voicemail";
        }
        String channelId = "phone_default";
        if (handle == null) {
            Log2.log(4, "VoicemailChannelUtils.getChannelId",
                    "no phone account on a multi-SIM device, using default channel");
            return "phone_default";
        }
        PhoneAccount phoneAccount;
        // A SecurityException from the account lookup is printed and treated as no account, which
        // leads to the default channel id.
        try {
            phoneAccount = context.getSystemService(TelecomManager.class).getPhoneAccount(handle);
        } catch (SecurityException e) {
            e.printStackTrace();
            phoneAccount = null;
        }
        // Accounts without capability bit 4 keep the default id; only accounts with it get a
        // channel id built from the handle's id.
        if (phoneAccount == null || !phoneAccount.hasCapabilities(4)) {
            Log2.log(4, "VoicemailChannelUtils.getChannelId", "phone account is not for a SIM, using default channel");
        } else {
            channelId = "phone_voicemail_account_:" + handle.getId();
            // A missing channel is created with the account label, with vibration and ringtone
            // copied from this handle's telephony voicemail settings. The id is returned even if
            // creation fails with a SecurityException.
            if (context.getSystemService(NotificationManager.class).getNotificationChannel(channelId) == null) {
                Log2.log(4, "VoicemailChannelUtils.getChannelId",
                        "voicemail channel not found for phone account (possible SIM swap?), creating a new one");
                try {
                    PhoneAccount account = context.getSystemService(TelecomManager.class).getPhoneAccount(handle);
                    NotificationChannel channel = ChannelFactory.createChannel(context, "phone_voicemail_account_:" + handle.getId(),
                            account.getLabel());
                    TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
                    channel.enableVibration(telephonyManager.isVoicemailVibrationEnabled(handle));
                    channel.setSound(telephonyManager.getVoicemailRingtoneUri(handle),
                            new AudioAttributes.Builder().setUsage(5).build());
                    context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return channelId;
    }

    public static boolean hasAnnotation(Annotations annotations, FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return annotations.findAnnotation(fqName) != null;
    }

    public static boolean matchesCall(String value, String name) {
        // The string must start with the name plus an opening parenthesis and end with a closing
        // parenthesis. For example, "cubic-bezier(0.2,0,0,1)" matches "cubic-bezier", but
        // "cubic-bezier 0.2" does not.
        return value.startsWith(name + "(") && value.endsWith(")");
    }

    public static void logReferrerWarning(String message) {
        // The message is written only when Log.isLoggable reports the tag loggable at level 5.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message);
        }
    }

    // Copies the rows into memory when the cursor window does not hold all of them.
    public static final Cursor queryWithoutWindow(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        Intrinsics.checkNotNullParameter(db, "db");
        Cursor cursor = db.query(query);
        // A windowed cursor whose window holds fewer rows than its count is copied into memory. A
        // cursor without a window compares count with itself and is returned as is, and so is
        // every cursor when maybeCopy is false.
        if (maybeCopy && (cursor instanceof AbstractWindowedCursor)) {
            AbstractWindowedCursor window = (AbstractWindowedCursor) cursor;
            int count = window.getCount();

            if ((window.hasWindow() ? window.getWindow().getNumRows() : count) < count) {
                return copyToMatrixCursor(cursor);
            }
        }
        return cursor;
    }

    private static Cursor copyToMatrixCursor(Cursor cursor) {
        MatrixCursor matrixCursor;
        try {
            // The copy is sized to the source row count and reads onward from the source's current
            // position with moveToNext, so a fresh cursor is copied from its first row.
            matrixCursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            Cursor source = cursor;
            while (source.moveToNext()) {
                Object[] row = new Object[source.getColumnCount()];
                int columnCount = source.getColumnCount();
                for (int i = 0; i < columnCount; i++) {
                    // Each cell keeps its stored type and is read with the matching getter for
                    // null, long, double, string or blob; any other type code throws
                    // IllegalStateException.
                    int type = source.getType(i);
                    if (type == 0) {
                        row[i] = null;
                    } else if (type == 1) {
                        row[i] = Long.valueOf(source.getLong(i));
                    } else if (type == 2) {
                        row[i] = Double.valueOf(source.getDouble(i));
                    } else if (type == 3) {
                        row[i] = source.getString(i);
                    } else if (type == 4) {
                        row[i] = source.getBlob(i);
                    } else {
                        throw new IllegalStateException();
                    }
                }
                matrixCursor.addRow(row);
            }
        } catch (Throwable e) {
            // On failure the source cursor is closed with the error kept as primary and the error
            // is rethrown. On success the source is closed here, and only the in-memory copy is
            // returned.
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();
        return matrixCursor;
    }

    public static int resolveTypedInt(int attribute, Context context, int defaultValue) {
        TypedValue typedValueResolveThemeAttribute = ShareUtils.resolveThemeAttribute(attribute, context);
        // The theme value's data is returned only when the attribute resolves and its type code is
        // 16; otherwise defaultValue is returned.
        return (typedValueResolveThemeAttribute == null || typedValueResolveThemeAttribute.type != 16) ? defaultValue : typedValueResolveThemeAttribute.data;
    }

    public static TimeInterpolator resolveMotionEasing(Context context, int attribute, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        // An attribute missing from the theme returns the default interpolator, while a present
        // attribute of any type other than 3 throws.
        if (!context.getTheme().resolveAttribute(attribute, value, true)) {
            return defaultInterpolator;
        }
        if (value.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String easingType = String.valueOf(value.string);
        // Strings not in cubic-bezier(...) or path(...) form are treated as interpolator resources
        // and loaded by resource id.
        if (!matchesCall(easingType, "cubic-bezier") && !matchesCall(easingType, "path")) {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
        }
        if (matchesCall(easingType, "cubic-bezier")) {
            // substring(13) drops the 13-character "cubic-bezier(" prefix, and the final character
            // dropped is ")". For example, "cubic-bezier(0.3,0,0.8,0.15)" yields four parts, each
            // parsed and range-checked in order.
            String[] callParts = easingType.substring(13, easingType.length() - 1).split(",");
            if (callParts.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                        + callParts.length);
            }
            return MotionEasing.cubicBezier(parseControlPoint(0, callParts), parseControlPoint(1, callParts), parseControlPoint(2, callParts), parseControlPoint(3, callParts));
        }
        if (!matchesCall(easingType, "path")) {
            throw new IllegalArgumentException("Invalid motion easing type: ".concat(easingType));
        }
        // Reached only for path(...) strings. The text between "path(" and the closing parenthesis
        // goes to com.bumptech.glide.d_2.j, and MotionEasing.fromPath turns that result into the
        // interpolator.
        return MotionEasing.fromPath(com.bumptech.glide.d_2.j(easingType.substring(5, easingType.length() - 1)));
    }

    public static void saveBitmapAsPng(Bitmap bmp, File file) {
        // A null bitmap is rejected before the file is opened, so the file is neither created nor
        // truncated in that case.
        if (bmp == null) {
            throw new IllegalArgumentException("bmp should not be null");
        }
        // Try-with-resources closes the stream after the flush, and PNG ignores the quality value
        // of 100. An IOException, including failure to open the file, is printed and swallowed,
        // and the path is still logged afterwards.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("StickerView", "saveImageToGallery: the path of bmp is " + file.getAbsolutePath());
    }

    public static IntProgression withStep(IntRange intRange, int step) {
        Intrinsics.checkNotNullParameter(intRange, "<this>");
        // The new step must be positive and is negated when the range's own step is zero or less;
        // first and last are carried over unchanged. For example, 1..10 with 3 gives first 1, last
        // 10 and step 3.
        if (!(step > 0)) {
            throw new IllegalArgumentException("Step must be positive, was: " + Integer.valueOf(step) + ".");
        }
        int first = intRange.first;
        int last = intRange.last;
        int currentStep = intRange.step;
        if (currentStep <= 0) {
            step = -step;
        }
        return new IntProgression(first, last, step);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static IntRange untilExclusive(int start, int end) {
        // Returns start..end-1. When end is Integer.MIN_VALUE, end - 1 would wrap to
        // Integer.MAX_VALUE, so EMPTY is returned instead. For example, (0, 5) gives 0..4, and
        // start >= end gives a range whose last is below its first.
        return end <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, end - 1);
    }
}
