/*
 * Gathers unrelated static helpers and one stateless object that implements many callback and
 * factory interfaces, many of whose callbacks are empty. The static helpers cover emoji-aware
 * deletion around a caret, length-prefixed encoding of okhttp protocol names over okio buffers, a
 * Kotlin type-argument projection, a clamped buffered sink, a one-segment Path and a VM check. The
 * instance methods return fixed strings, new holders or maps, a Glide URL loader, a
 * disconnect-cause check with its dialog, and a lazily built Room database. The only shared state
 * is the static database slot used by getDatabase.
 */
package app.util2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Path;
import android.telecom.DisconnectCause;
import android.text.Editable;
import android.text.Selection;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.emoji2.text.EmojiSpan;
import kotlin.NoWhenBranchMatchedException;

import audio.AudioTrimFragment;

import okio.Buffer;

import call.Call2;

import io.reactivex.SingleObserver;
import callback.StatusCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;
import com.facebook.RefreshTokenInfo;
import com.google.gson.internal.ObjectConstructor;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import disconnect.DisconnectHandler;

import events.EventCallback;

import app.holder.TaggedHolder;

import retrofit2.Response;
import okhttp3.Protocol;

import android.view.inputmethod.InputConnection;

import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import app.logging.Log2;


import prefs.PreferenceHolder;

import quoting.QuotingChecker;
import quoting.QuotingRules;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import io.reactivex.disposables.Disposable;

import sticker.StickerEventListener;
import sticker.StickerOperationListener;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import stream.BufferedStream;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import app.ui.DialogActionListener;

public final class VideoCallHelper implements AudioTrimFragment, RefreshTokenInfo, ObjectConstructor, QuotingChecker, StickerEventListener, EventCallback, SingleObserver, StatusCallback, ModelLoaderFactory, DisconnectHandler {

    /**
     * Returns a new Path with one straight segment; moveTo sets the start so the lineTo is not
     * drawn from the origin.
     */
    public static Path createLinePath(float x, float y, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Deletes the text around a collapsed caret that beforeLength and afterLength cover, widened
     * so every EmojiSpan it touches goes whole, and returns true only when it deleted. A null
     * editable, a negative length, a missing or non-empty selection, a range splitting a surrogate
     * pair in code-point mode, or a range with no emoji span all return false and leave the text
     * unchanged.
     */
    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a bare caret with a known position goes on; selected text or a missing
            // selection (-1) falls to the final false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Step back over whole code points; -1 when a surrogate pair is broken.
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    backward:
                    {
                        // A caret outside the text skips the walk and lands on selectionStart =
                        // -1, which rejects the call.
                        if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                            brokenBefore:
                            while (true) {
                                // pendingLow is set after passing a low surrogate, so the next
                                // char back must be its high surrogate; a code point is counted
                                // only once its pair is complete.
                                boolean pendingLow = false;
                                while (true) {
                                    // Example: "a" plus one surrogate-pair emoji has length 3;
                                    // with the caret at 3 and beforeLength 1, index 2 sets
                                    // pendingLow, index 1 completes the pair, remaining hits 0 and
                                    // selectionStart ends at 1, just before the emoji.
                                    if (remaining == 0) {
                                        break backward;
                                    }
                                    if (--selectionStart < 0) {
                                        if (pendingLow) {
                                            break brokenBefore;
                                        }
                                        // Running off the start with no half pair pending clamps
                                        // to 0, so asking for more code points than exist reaches
                                        // the text start instead of failing.
                                        selectionStart = 0;
                                        break backward;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break brokenBefore;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    // A high surrogate met with no low surrogate pending has no
                                    // partner after it, so the range would cut a pair.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break brokenBefore;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        // Reached only through brokenBefore or the failed range check.
                        selectionStart = -1;
                    }
                    // Step forward over whole code points; -1 when a surrogate pair is broken.
                    int remainingAfter = Math.max(afterLength, 0);
                    // end starts at the text length and keeps it when the walk runs off the end
                    // without a half pair, clamping like the backward walk.
                    end = editable.length();
                    forward:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            brokenAfter:
                            while (true) {
                                // pendingHigh mirrors pendingLow: after a high surrogate the next
                                // char must be its low surrogate before the code point counts.
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break forward;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingHigh) {
                                            break brokenAfter;
                                        }
                                        break forward;
                                    }
                                    char charAt2 = editable.charAt(selectionEnd);
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(charAt2)) {
                                            break brokenAfter;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt2)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // A low surrogate whose high surrogate lies before the walk
                                    // would also split a pair.
                                    if (Character.isLowSurrogate(charAt2)) {
                                        break brokenAfter;
                                    }
                                    selectionEnd++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // Either walk failing rejects the whole call rather than cutting a pair.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char mode uses raw UTF-16 counts clamped to the text: caret 5, beforeLength
                    // 2 and afterLength 10 in a 9-char text give 3..9.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                EmojiSpan[] emojiSpans = (EmojiSpan[]) editable.getSpans(selectionStart, end, EmojiSpan.class);
                // With no emoji span in range the text is left alone.
                if (emojiSpans == null || emojiSpans.length <= 0) {
                    return false;
                }
                // Grows the range to cover each span found: a range 3..4 touching a span at 1..4
                // becomes 1..4, so the emoji is deleted whole.
                for (EmojiSpan emojiSpan : emojiSpans) {
                    int spanStart = editable.getSpanStart(emojiSpan);
                    int spanEnd = editable.getSpanEnd(emojiSpan);
                    selectionStart = Math.min(spanStart, selectionStart);
                    end = Math.max(spanEnd, end);
                }
                int deleteStart = Math.max(selectionStart, 0);
                int deleteEnd = Math.min(end, editable.length());
                // The batch lets the input method see the deletion as one edit.
                inputConnection.beginBatchEdit();
                editable.delete(deleteStart, deleteEnd);
                inputConnection.endBatchEdit();
                return true;
            }
        }
        return false;
    }

    public static boolean isDalvikVm() {
        // Compares the java.vm.name system property exactly; an unset property gives false.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static BufferedStream createBufferedSink(int size) {
        // Clamps the size to 4096..1048576, so 100 becomes 4096 and 2,000,000 becomes 1048576, and
        // pairs it with a fresh empty okio Buffer.
        int bufferSize = Math.min(1048576, Math.max(4096, size));
        return new BufferedStream(new Buffer(), bufferSize);
    }

    /**
     * Drops HTTP_1_0, keeps the other protocols in order and maps each to its toString(), so
     * [HTTP_1_0, HTTP_2] gives ["h2"]. A null list fails the Kotlin null check; each element must
     * be a Protocol or the cast fails.
     */
    public static ArrayList toProtocolNames(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterable<Protocol> iterable = (Iterable) protocols;
        ArrayList list = new ArrayList<>();
        for (Protocol protocol : iterable) {
            Object it = protocol;
            if (it != Protocol.HTTP_1_0) {
                list.add(it);
            }
        }
        iterable = list;
        // collectionSizeOrDefault reads the filtered list's size, so the result needs no regrowth.
        ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            list2.add(((Protocol) it2.next()).toString());
        }
        return list2;
    }

    /**
     * Chooses the projection for a type argument bound to the given type parameter. Non-raw
     * attributes are forced to INFLEXIBLE first, so only raw attributes keep their own flexibility
     * into the switch.
     */
    public static TypeProjection projectTypeArgument(TypeParameterDescriptor capability, JavaTypeAttributes typeAttr, TaggedHolder typeParameterUpperBoundEraser, KotlinType kt) {

        Intrinsics.checkNotNullParameter(typeAttr, "typeAttr");
        Intrinsics.checkNotNullParameter(typeParameterUpperBoundEraser, "typeParameterUpperBoundEraser");
        JavaTypeAttributes attr = typeAttr;
        if (!attr.isRaw()) {
            attr = attr.withFlexibility(JavaTypeFlexibility.INFLEXIBLE);
        }
        // Dispatch is on ordinal: the first two values share a branch, the third gives an
        // invariant projection of kt, any other throws NoWhenBranchMatchedException.
        switch (attr.getFlexibility().ordinal()) {
            case 0:
            case 1:
                // A parameter whose variance cannot appear in out position gets an invariant
                // projection of its built-ins' Nothing type.
                if (!capability.getVariance().getAllowsOutPosition()) {
                    return new TypeProjectionImpl(Variance.INVARIANT, DescriptorUtilsKt.getBuiltIns(capability).getNothingType());
                }
                List parameters = kt.getConstructor().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
                // kt is projected as out kt when its constructor has type parameters; otherwise a
                // star projection of the parameter is built from attr.
                return !((Collection) parameters).isEmpty() ? new TypeProjectionImpl(Variance.OUT_VARIANCE, kt) : TypeUtils.makeStarProjection(capability, attr);
            case 2:
                return new TypeProjectionImpl(Variance.INVARIANT, kt);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Writes each name from toProtocolNames as one length byte then its UTF-8 bytes, in list
     * order: [HTTP_1_1, HTTP_2] becomes 8, "http/1.1", 2, "h2", twelve bytes in all.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        ArrayList<String> protocolNames = toProtocolNames(protocols);
        for (String it : protocolNames) {
            buffer.writeByte(it.length());
            buffer.writeUtf8(it);
        }
        // Reads back exactly the bytes written, leaving the buffer empty.
        return buffer.readByteArray(buffer.size());
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory proto3Array) {
        // Wraps the factory's GlideUrl-to-InputStream loader in a UrlLoader, so URL models load
        // through whichever GlideUrl loader is registered.
        return new UrlLoader(proto3Array.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {

    }

    @Override
    public Object create() {
        return new PreferenceHolder();
    }

    @Override
    public boolean canHandle(DisconnectCause disconnectCause) {
        // Matches only DisconnectCause.ERROR (code 1) with reason exactly
        // REASON_IMS_ACCESS_BLOCKED, logging it before returning true; any other code or reason,
        // null included, gives false.
        if (disconnectCause.getCode() == 1 && "REASON_IMS_ACCESS_BLOCKED".equals(disconnectCause.getReason())) {
            Log2.log(4, "VideoCallNotAvailablePrompt.shouldShowPrompt", "showing prompt for disconnect cause: %s", disconnectCause.getReason());
            return true;
        }
        return false;
    }

    @Override
    public Pair createDialog(Context context, Call2 call) {
        // Builds but does not show the dialog and returns it first in the Pair, the title second.
        // The voice-call button hands this helper, the context and the call to
        // DialogActionListener; cancel has no listener and only dismisses.
        String title = context.getString(R.string.video_call_not_available_title);

        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(context.getString(R.string.video_call_not_available_message))
            .setPositiveButton(R.string.voice_call, new DialogActionListener(this, context, call))
            .setNegativeButton(android.R.string.cancel, null)
            .create();

        return new Pair((Object) dialog, (Object) title);
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStickerMove(StickerView sticker, MotionEvent motionEvent) {
        // Forwards the current sticker to the view's operation listener; with no listener set
        // nothing happens.
        StickerOperationListener listener = sticker.operationListener;
        if (listener != null) {
            listener.onStickerFlipped(sticker.currentSticker);
        }
    }

    @Override
    public String getGrantType() {
        return "ig_refresh_token";
    }

    @Override
    public void onToggle(boolean b) {

    }

    @Override
    public void onText(String s) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onItem(Object o) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws for any non-Response argument; null passes.
        Response result = (Response) o;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public String getGraphPath() {
        return "refresh_access_token";
    }

    @Override
    public void onFinish() {

    }

    /**
     * Returns true when the string needs quoting: empty, leading or trailing chars at or below
     * U+0020, a leading digit or '-', whitespace or a char QuotingRules flags, or a whole-string
     * QuotingRules.isLiteral match; null gives false. The trim check compares references, relying
     * on trim returning the same String when nothing is stripped.
     */
    @Override
    public boolean needsQuoting(String string) {
        if(string == null)
            return false;
        int len = string.length();
        if(len == 0)
            return true;
        // check start/end
        if(string.trim() != string)
            return true;
        // starting char is a digit or a minus sign
        char ch = string.charAt(0);
        // So "42x" and "-a" are quoted before any per-char check.
        if(ch >= '0' && ch <= '9') {
            return true;
        }
        if(ch == '-') {
            return true;
        }
        // does it include space, tabs, control chars?
        for(int i = 0; i < len; ++i) {
            char c = string.charAt(i);
            // whitespace
            if(c == '\r' || c == '\n' || c == '\t' || c == ' ') {
                return true;
            }
            if(QuotingRules.isEscapedAscii(c)) {
                return true;
            }
            // control characters
            if(c == '\b' || c == '\f' || c == '\n') {
                return true;
            }
            if(QuotingRules.requiresEscape(c)) {
                return true;
            }
        }
        // Reached only when every char passed, and tests the whole string.
        if (QuotingRules.isLiteral(string)) {
            return true;
        }
        // otherwise should be fine
        return false;
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {

    }

    /**
     * Returns the shared Room database, building it on first use with double-checked locking on
     * this helper, so only callers sharing one instance such as AppInstances.videoCallHelper are
     * serialised. The application context avoids holding the caller's context, and both
     * destructive fallbacks make Room drop and recreate tables, losing rows, when an upgrade or
     * downgrade migration is missing.
     */
    public VideoLibrayDatabase getDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        VideoLibrayDatabase videoLibrayDatabase = VideoLibrayDatabase.instance;
        if (videoLibrayDatabase == null) {
            synchronized (this) {
                // Re-read under the lock so a thread that waited does not build a second database.
                videoLibrayDatabase = VideoLibrayDatabase.instance;
                if (videoLibrayDatabase == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, VideoLibrayDatabase.class, "SolsaVelLibrary.db");
                    builder.fallbackToDestructiveMigration();
                    builder.fallbackToDestructiveMigrationOnDowngrade();
                    videoLibrayDatabase = (VideoLibrayDatabase) builder.build();
                    VideoLibrayDatabase.instance = videoLibrayDatabase;
                }
            }
        }

        return videoLibrayDatabase;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty ConcurrentHashMap.
        return new ConcurrentHashMap<>();
    }
}
