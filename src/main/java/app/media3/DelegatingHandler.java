/*
 * Each instance of this one class acts as one of many small adapters. The int kind and the object
 * held in delegate, both fixed by the constructor used, decide which interface methods make sense
 * on that instance. Most methods cast delegate to the type they need (a SingleObserver,
 * WindowManager, ContentResolver, Geocoder, ClassLoader, AudioEditorDialog and others) and forward
 * to it, so calling a method meant for another delegate type fails with a ClassCastException. Some
 * groups work together: the Glide build methods pass this instance back as the fetcher factory,
 * the SingleObserver methods wrap a downstream observer, and the marker callbacks share drag state
 * kept in the editor dialog.
 */
package app.media3;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import account.MailAccount;
import async.BooleanProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import audio.EventRunnable;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import audiosink.AudioSinkListener;
import com.bumptech.glide.load.Option;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import display.DisplayListener;
import io.reactivex.disposables.Disposable;
import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.AudioTrimDialog;
import com.ringdroid.MarkerView.MarkerListener;
import com.ringdroid.AudioPlayer.OnCompletionListener;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import androidx.arch.core.util.Function;
import app.gpu.GpuListenerAdapter;
import app.holder2.PresenterRef;
import imap.ImapMessage;
import io.IoUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.UriLoader;
import app.logging.Log2;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import mailapi.Body;
import mailapi.MessagingException;
import app.logging.Log2;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;
import mime.MimeBodyPart;
import mime.MimeMultipart;
import mime.MimeUtility;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import io.reactivex.SingleObserver;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import retrofit2.Response;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import settings.ToggleController;
import settings.ToggleListener;
import tasks.DelayedRunnable;
import kotlin.text.StringsKt;

import com.aldevan.solsavel.remote.SubscribeNewResponseKt;
import com.ringdroid.MarkerView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Most methods cast delegate without consulting kind; only the Glide
 * build(MultiModelLoaderFactory) method branches on kind.
 */
public class DelegatingHandler implements CheckedFunction, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory, MarkerListener, OnCompletionListener, DisplayHelperAdapter.DisplayHelper, Option.CacheKeyUpdater, BooleanProcessor, AudioSinkListener, ToggleListener, SingleObserver, Function {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    /**
     * Its runtime type depends on the constructor used. loadMessageBody overwrites it with the
     * fetched attachment (or null), so after that call the instance holds a different kind of
     * object.
     */
    public Object delegate;

    public DelegatingHandler(final MailAccount mailAccount) {
        // Fixes kind at 6 and leaves delegate null; the account argument is not stored.
        kind = 6;
    }

    public DelegatingHandler(final SingleOnErrorReturn singleMap, final SingleObserver subscriber) {
        // Wraps a downstream observer: the SingleObserver methods below forward to subscriber, and
        // the SingleOnErrorReturn argument is not kept.
        kind = 19;
        delegate = subscriber;
    }

    public DelegatingHandler(final int kind1, final boolean unusedBool) {
        // Sets kind only; delegate stays null unless assigned later, and the boolean has no effect
        // here.
        kind = kind1;
    }

    /**
     * General form: any object becomes the delegate, for example the ContentResolver, Geocoder,
     * ClassLoader or AudioEditorDialog that the methods below cast it to.
     */
    public DelegatingHandler(final Object decoder, final int kind1) {
        kind = kind1;
        delegate = decoder;
    }

    public DelegatingHandler(final int kind1) {
        kind = kind1;
        // Picks a default delegate from kind: 8 gets an empty thread-safe list, 14 gets the buffer
        // update() reuses, and every other kind gets a ModelCache sized 500.
        switch (kind1) {
            case 8:
                delegate = new CopyOnWriteArrayList<>();
                return;
            case 14:
                // Eight bytes hold exactly one long, the amount update() writes with putLong.
                delegate = ByteBuffer.allocate(8);
                return;
            default:
                delegate = new ModelCache(500L);
                return;
        }
    }

    /**
     * Registration stores nothing (register only reports once), so there is nothing to remove here
     * or in teardown.
     */
    @Override
    public void unregister() {
    }

    @Override
    public void teardown() {
    }

    @Override
    public void register(final DisplayListener listener) {
        // Reports the current default display to the listener once, right away; delegate must be a
        // WindowManager.
        listener.onDefaultDisplayChanged(((WindowManager) delegate).getDefaultDisplay());
    }

    @Override
    public Object apply(final Object o) {
        // Maps the list element by element through the delegate Function into a new ArrayList in
        // the same order, leaving the input untouched. An empty list gives an empty result, and
        // null elements are passed to the delegate as they are.
        List list = (List) o;
        // Presized to the input length so the list never has to grow.
        ArrayList mapped = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            mapped.add(((Function) delegate).apply(list.get(i)));
        }
        return mapped;
    }

    /**
     * The subscription goes straight to the wrapped observer so it can dispose of it.
     */
    @Override
    public void onSubscribe(final Disposable d) {
        ((SingleObserver) delegate).onSubscribe(d);
    }

    @Override
    public void onSuccess(final Object t) {
        ((SingleObserver) delegate).onSuccess(t);
    }

    @Override
    public void onError(final Throwable th) {
        // Turns an upstream error into a success: the throwable is converted by toErrorResult and
        // delivered through onSuccess, so downstream sees a Response instead of an error.
        // Downstream gets onError only if the conversion throws or returns null.
        SingleObserver observer = (SingleObserver) delegate;
        Response result;
        try {
            result = SubscribeNewResponseKt.toErrorResult(th);
        } catch (Throwable th3) {
            // Fatal errors such as VirtualMachineError are rethrown rather than delivered; any
            // other conversion failure reaches downstream together with the original error.
            Exceptions.throwIfFatal(th3);
            observer.onError(new CompositeException(th, th3));
            return;
        }
        // A Single may not emit null, so a null result becomes a NullPointerException whose cause
        // is the original error.
        if (result == null) {
            NullPointerException th2 = new NullPointerException("Value supplied was null");
            th2.initCause(th);
            observer.onError(th2);
            return;
        }
        observer.onSuccess(result);
    }

    public void setEnabledState(final boolean isEnabled) {
        // The new state is stored under the controller's key before anything else. refresh runs
        // only when enabling, so turning the toggle off just stores false.
        ToggleController controller = (ToggleController) delegate;
        controller.preferences.putBoolean(controller.key, isEnabled);
        if (isEnabled) {
            controller.refresh();
        }
    }

    public void onAudioSinkError(final Exception audioSinkError) {
        // Logs the error, then reads the renderer's private event dispatcher and that dispatcher's
        // handler by reflection, so the error can be reported through the dispatcher.
        Log2.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError);
        AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) privateField(MediaCodecAudioRenderer.class, delegate, "eventDispatcher");
        Handler handler = (Handler) privateField(AudioRendererEventListener.EventDispatcher.class, dispatcher, "handler");
        // With no handler there is nothing to post to, and the error is only logged.
        if (handler != null) {
            // Posted rather than run directly, so the report runs later on the handler's thread.
            handler.post(new EventRunnable(dispatcher, audioSinkError, 6));
        }
    }

    /** Reads a private field of a library object (the renderer's event dispatcher and its handler). */
    private static Object privateField(final Class<?> owner, final Object target, final String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            // Needed because the fields are private. A field holding null comes back as null,
            // which the handler check above relies on.
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing field or a denied access becomes an unchecked exception instead of a null
            // result.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(final AssetManager am, final String str) {
        // Opens asset paths as streams; AssetUriLoader calls this after build() hands it this
        // instance.
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(am, str);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher build(final Uri uri) {
        // Called by the UriLoader that build() creates with this instance; delegate must be the
        // ContentResolver.
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) delegate, uri);
    }

    @Override
    public ModelLoader build(final MultiModelLoaderFactory model) {
        // Kind 3 builds an asset loader over the delegate AssetManager; every other kind builds a
        // local-URI loader. Either way this instance is the fetcher factory, so the loader calls
        // back into buildFetcher or build(Uri) above.
        switch (kind) {
            case 3: {
                return new AssetUriLoader((AssetManager) delegate, this);
            }
            default: {
                return new UriLoader(this);
            }
        }
    }

    @Override
    public void update(final byte[] key, final Object o, final MessageDigest md) {
        // Feeds the digest the key, then the eight big-endian bytes of the long value, so equal
        // values give equal cache keys; for example 1L adds seven zero bytes, then 0x01.
        final Long n = (Long) o;
        md.update(key);
        final ByteBuffer value = (ByteBuffer) delegate;
        // One buffer is shared by all calls, so its use is serialized. Resetting the position to 0
        // first keeps putLong from overflowing the eight-byte buffer on every call after the
        // first.
        synchronized (value) {
            ((Buffer) (ByteBuffer) delegate).position(0);
            md.update(((ByteBuffer) delegate).putLong((long) n).array());
        }
    }

    /** As a background worker: the country code of the location (see getCountryCode2). */
    @Override
    public Object process(final Object geoLocation) {
        try {
            // Geocoder I/O failures are rethrown unchecked because process cannot declare
            // IOException.
            return getCountryCode2(geoLocation);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public Object getCountryCode2(final Object geoLocation) throws IOException {
        // Asks the delegate Geocoder for at most one address at the location's coordinates and
        // returns that address's country code. A null location, a null list or an empty list all
        // give null, and I/O failures reach the caller.
        final Location location = (Location) geoLocation;
        if (location != null) {
            final List<Address> fromLocation = ((Geocoder) delegate).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (fromLocation != null && !fromLocation.isEmpty()) {
                return fromLocation.get(0).getCountryCode();
            }
        }
        return null;
    }

    public void loadMessageBody(final ImapMessage messageInstance) {
        // Stores the result of fetchAudioAttachment in delegate, replacing whatever it held; when
        // no audio part exists, delegate becomes null.
        Log2.log("ImapHelper", "Fetched message body for " + messageInstance.uid);
        Log2.log("ImapHelper", "Message retrieved: " + messageInstance);
        try {
            this.delegate = fetchAudioAttachment(messageInstance);
        } catch (final MessagingException messagingException) {
            // Level 6 is Log.ERROR. On failure delegate keeps its old value, and only this short
            // line is logged, with no exception details.
            if (Log.isLoggable("ImapHelper", 6)) {
                Log2.error("ImapHelper", "Messaging Exception:");
            }
        } catch (final IOException ioException) {
            if (Log.isLoggable("ImapHelper", 6)) {
                Log2.error("ImapHelper", "IO Exception:");
            }
        }
    }

    public PresenterRef fetchAudioAttachment(ImapMessage message) throws IOException, MessagingException {
        // The body must be a MimeMultipart or this cast fails. Parts are scanned in order, and the
        // first audio part wins; any later audio parts are ignored.
        MimeMultipart body = (MimeMultipart) message.body;
        ArrayList mimeTypes = new ArrayList();
        for (int i = 0; i < body.parts.size(); i++) {
            MimeBodyPart part = (MimeBodyPart) body.parts.get(i);
            // The content type is reduced by getHeaderParameter with a null name and lower-cased,
            // so the audio/ prefix test ignores case.
            String mimeType = MimeUtility.getHeaderParameter(part.getContentType(), null).toLowerCase();
            mimeTypes.add(mimeType);
            if (mimeType.startsWith("audio/")) {
                Body body2 = part.body;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(data);
                byte[] byteArray;
                try {
                    // The part body is written out as text and Base64-decoded with default flags,
                    // so the bytes returned are decoded audio only when the body is written as
                    // Base64.
                    body2.writeTo(bufferedOutputStream);
                    byteArray = Base64.decode(data.toByteArray(), 0);
                } finally {
                    IoUtils.closeQuietly(bufferedOutputStream);
                    IoUtils.closeQuietly(data);
                }
                Log2.log("ImapHelper", "Fetched " + byteArray.length + " bytes of data");
                return new PresenterRef(mimeType, byteArray, false);
            }
        }
        // Lists every MIME type seen, to show why nothing matched; the method then returns null.
        String missingMessage = "No audio attachment found on this voicemail, mimeTypes:" + mimeTypes;
        Object[] objArr = new Object[0];
        if (Log.isLoggable("ImapHelper", 6)) {
            Log2.error("ImapHelper", String.format(missingMessage, objArr));
        }
        return null;
    }

    @Override
    public void onCompletion() {
        ((AudioTrimDialog) this.delegate).pausePlayback();
    }

    @Override
    public void onDragStart(float startX) {
        // Saves the touch x in zoomScale and snapshots startPos into prevEndPos and endPos into
        // focusedMarker. onDragMove can then apply the total drag distance to the positions as
        // they were at drag start, instead of adding up per-move deltas. Playback stops for the
        // drag.
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.isDragging = true;
        audioEditorDialog.zoomScale = startX;
        audioEditorDialog.prevEndPos = audioEditorDialog.startPos;
        audioEditorDialog.focusedMarker = audioEditorDialog.endPos;
        audioEditorDialog.stopPlayback();
    }

    @Override
    public void onDragMove(MarkerView markerView, float f) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        // f2 is the total horizontal distance moved since onDragStart.
        float f2 = f - audioEditorDialog.zoomScale;
        MarkerView markerView2 = audioEditorDialog.startMarker;
        // Dragging the start marker moves both markers by the same distance, each clamped to
        // 0..maxPosition. Example: start 100, end 300, max 400, drag +150 gives start 250 and end
        // 400, clamped from 450.
        if (markerView == markerView2) {
            audioEditorDialog.startPos = (int) (((float) audioEditorDialog.prevEndPos) + f2);
            int i = audioEditorDialog.startPos;
            if (i < 0) {
                i = 0;
            } else {
                int i2 = audioEditorDialog.maxPosition;
                if (i > i2) {
                    i = i2;
                }
            }
            audioEditorDialog.startPos = i;
            audioEditorDialog.endPos = (int) (((float) audioEditorDialog.focusedMarker) + f2);
            int i3 = audioEditorDialog.endPos;
            if (i3 < 0) {
                i3 = 0;
            } else {
                int i4 = audioEditorDialog.maxPosition;
                if (i3 > i4) {
                    i3 = i4;
                }
            }
            audioEditorDialog.endPos = i3;
        } else {
            // Dragging the end marker moves only the end, clamped to 0..maxPosition and then
            // raised to startPos if needed, so the selection never inverts.
            audioEditorDialog.endPos = (int) (((float) audioEditorDialog.focusedMarker) + f2);
            int i5 = audioEditorDialog.endPos;
            if (i5 < 0) {
                i5 = 0;
            } else {
                int i6 = audioEditorDialog.maxPosition;
                if (i5 > i6) {
                    i5 = i6;
                }
            }
            audioEditorDialog.endPos = i5;
            int i7 = audioEditorDialog.endPos;
            int i8 = audioEditorDialog.startPos;
            if (i7 < i8) {
                audioEditorDialog.endPos = i8;
            }
        }
        // Converts the selection width to seconds. A positive result is rounded and shown as
        // hours, minutes and seconds through twoDigits; for example 3725 s splits into 1, 2 and 5.
        // For a zero width the previous outputPath text is shown again.
        double pixelsToSeconds = AudioEditorDialog.roundedSeconds(audioEditorDialog, audioEditorDialog.endPos - audioEditorDialog.startPos);
        if (pixelsToSeconds > 0.0d) {
            int round = (int) Math.round(pixelsToSeconds);
            audioEditorDialog.outputPath = AudioEditorDialog.twoDigits(round / 3600) + " : " + AudioEditorDialog.twoDigits((round % 3600) / 60) + " : " + AudioEditorDialog.twoDigits(round % 60);
        }
        audioEditorDialog.infoText.setText(audioEditorDialog.outputPath);
        audioEditorDialog.updateDisplay();
    }

    @Override
    public void onDragEnd() {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        // Clears paused and redraws; the positions were already updated while dragging.
        audioEditorDialog.paused = false;
        audioEditorDialog.updateDisplay();
    }

    @Override
    public void onMarkerTapped(MarkerView markerView) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.paused = false;
        if (markerView == audioEditorDialog.startMarker) {
            // Centres the view on the tapped marker by scrolling to its position minus half the
            // view width.
            audioEditorDialog.setTargetScroll(audioEditorDialog.startPos - (audioEditorDialog.viewWidth / 2));
        } else {
            audioEditorDialog.setTargetScroll(audioEditorDialog.endPos - (audioEditorDialog.viewWidth / 2));
        }
        // After 100 ms a DelayedRunnable built around this instance runs on the dialog's UI
        // handler.
        audioEditorDialog.uiHandler.postDelayed(new DelayedRunnable(this, 9), 100L);
    }

    @Override
    public void onMarkerMoved(MarkerView markerView, int pixels) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        // Subtracts pixels from the moved marker's position and sets paused.
        audioEditorDialog.paused = true;
        int i = 0;
        // For the start marker, the end moves by the distance the start actually moved after
        // clamping. Example: start 10, end 50, pixels 30: start clamps from -20 to 0, and end
        // drops by 10 to 40.
        if (markerView == audioEditorDialog.startMarker) {
            int i2 = audioEditorDialog.startPos;
            audioEditorDialog.startPos = i2 - pixels;
            int i3 = audioEditorDialog.startPos;
            if (i3 < 0) {
                i3 = 0;
            } else {
                int i4 = audioEditorDialog.maxPosition;
                if (i3 > i4) {
                    i3 = i4;
                }
            }
            audioEditorDialog.startPos = i3;
            audioEditorDialog.endPos -= i2 - audioEditorDialog.startPos;
            int i5 = audioEditorDialog.endPos;
            if (i5 < 0) {
                i5 = 0;
            } else {
                int i6 = audioEditorDialog.maxPosition;
                if (i5 > i6) {
                    i5 = i6;
                }
            }
            audioEditorDialog.endPos = i5;
            audioEditorDialog.setTargetScroll(audioEditorDialog.startPos - (audioEditorDialog.viewWidth / 2));
            audioEditorDialog.updateDisplay();
        }
        // For the end marker, if both markers coincide they move together; otherwise only the end
        // moves. Clamping starts from i = 0, so a negative result becomes 0 and one above
        // maxPosition becomes maxPosition.
        if (markerView == audioEditorDialog.endMarker) {
            int i7 = audioEditorDialog.endPos;
            int i8 = audioEditorDialog.startPos;
            if (i7 == i8) {
                audioEditorDialog.startPos = i8 - pixels;
                int i9 = audioEditorDialog.startPos;
                if (i9 >= 0) {
                    i = audioEditorDialog.maxPosition;
                    if (i9 <= i) {
                        i = i9;
                    }
                }
                audioEditorDialog.startPos = i;
                audioEditorDialog.endPos = i;
            } else {
                audioEditorDialog.endPos = i7 - pixels;
                int i11 = audioEditorDialog.endPos;
                if (i11 >= 0) {
                    i = audioEditorDialog.maxPosition;
                    if (i11 <= i) {
                        i = i11;
                    }
                }
                audioEditorDialog.endPos = i;
            }
            audioEditorDialog.setTargetScroll(audioEditorDialog.endPos - (audioEditorDialog.viewWidth / 2));
            audioEditorDialog.updateDisplay();
        }
        // This redraw runs for any marker passed in, including one that matches neither marker.
        audioEditorDialog.updateDisplay();
    }

    @Override
    public void onMarkerReleased(MarkerView markerView) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        // Ends the drag and centres on the released marker. Playback then restarts from startPos,
        // whichever marker was released.
        audioEditorDialog.isDragging = false;
        if (markerView == audioEditorDialog.startMarker) {
            audioEditorDialog.setTargetScroll(audioEditorDialog.startPos - (audioEditorDialog.viewWidth / 2));
            audioEditorDialog.updateDisplay();
        } else {
            audioEditorDialog.setTargetScroll(audioEditorDialog.endPos - (audioEditorDialog.viewWidth / 2));
            audioEditorDialog.updateDisplay();
        }
        audioEditorDialog.playFrom(audioEditorDialog.startPos);
    }

    @Override
    public void onMarkerNudge(MarkerView markerView, int pixelOffset) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        // Adds pixelOffset to the marker's position, and only the upper bound maxPosition is
        // enforced. Example: start 380, end 395, max 400, offset 30: start clamps to 400, end
        // moves by the 20 actually moved to 415, then clamps to 400.
        audioEditorDialog.paused = true;
        if (markerView == audioEditorDialog.startMarker) {
            int oldStart = audioEditorDialog.startPos;
            audioEditorDialog.startPos = oldStart + pixelOffset;
            int i = audioEditorDialog.maxPosition;
            if (audioEditorDialog.startPos > i) {
                audioEditorDialog.startPos = i;
            }
            // the end marker follows the start marker by the distance it actually moved
            audioEditorDialog.endPos += audioEditorDialog.startPos - oldStart;
            if (audioEditorDialog.endPos > i) {
                audioEditorDialog.endPos = i;
            }
            audioEditorDialog.setTargetScroll(audioEditorDialog.startPos - (audioEditorDialog.viewWidth / 2));
            audioEditorDialog.updateDisplay();
        }
        if (markerView == audioEditorDialog.endMarker) {
            // The end marker alone moves here, capped at maxPosition.
            audioEditorDialog.endPos = audioEditorDialog.endPos + pixelOffset;
            int i2 = audioEditorDialog.maxPosition;
            if (audioEditorDialog.endPos > i2) {
                audioEditorDialog.endPos = i2;
            }
            audioEditorDialog.setTargetScroll(audioEditorDialog.endPos - (audioEditorDialog.viewWidth / 2));
            audioEditorDialog.updateDisplay();
        }
        audioEditorDialog.updateDisplay();
    }

    public void hideKeyboard() {
        View view = (View) delegate;
        // A null delegate does nothing. "input_method" is the name of the input-method system
        // service, and flags 0 hide the keyboard unconditionally.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public GpuListenerAdapter loadKotlinClass(final ClassId classId, final MetadataVersion jvmMetadataVersion) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        Intrinsics.checkNotNullParameter(jvmMetadataVersion, "jvmMetadataVersion");
        // Builds the JVM binary name: nested class names are joined with $, and the package is
        // prefixed. For example, package a.b with relative name Outer.Inner gives a.b.Outer$Inner.
        final StringBuilder sb = new StringBuilder(StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false));
        // The package prefix is skipped for the root package, so no stray dot is added.
        if (!classId.getPackageFqName().isRoot()) {
            sb.insert(0, classId.getPackageFqName() + ".");
        }
        final String string = sb.toString();
        // Loads the class through the delegate ClassLoader. The result is null when loading fails
        // or when ReflectKotlinClass.Factory.create returns null for the loaded class.
        final Class<?> klass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader) delegate, string);
        if (klass == null) {
            return null;
        }
        final ReflectKotlinClass kotlinClass = ReflectKotlinClass.Factory.create(klass);
        if (kotlinClass != null) {
            return new GpuListenerAdapter(kotlinClass, 21);
        }
        return null;
    }

    public ClassDescriptor findClassDescriptor(final ReflectJavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        // Resolves a reflected Java class to its descriptor by recursion. A top-level class is
        // looked up through its package fragment. A nested class first resolves its declaring
        // class the same way, then looks up its own name in that class's inner-classes scope. A
        // null at any step gives null.
        final FqName fqName = javaClass.getFqName();
        final Class<?> declaringClass = javaClass.getElement().getDeclaringClass();
        final ReflectJavaClass outerClass;
        if (declaringClass != null) {
            outerClass = new ReflectJavaClass(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            // nested class: look it up among the inner classes of the resolved outer class
            final ClassDescriptor outerDescriptor = findClassDescriptor(outerClass);
            final MemberScope innerScope;
            if (outerDescriptor != null) {
                innerScope = outerDescriptor.getUnsubstitutedInnerClassesScope();
            } else {
                innerScope = null;
            }
            final ClassifierDescriptor classifier;
            if (innerScope != null) {
                classifier = innerScope.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            // instanceof also rejects null and classifiers that are not classes.
            if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            }
        } else {
            // fqName.parent() of a top-level class is its package. Only the first fragment the
            // delegate provider returns is searched, and it is cast to LazyJavaPackageFragment.
            final LazyJavaPackageFragment fragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(
                    ((PackageFragmentProvider) delegate).getPackageFragments(fqName.parent()));
            if (fragment != null) {
                final LazyJavaPackageScope javaScope = fragment.getMemberScope().getJavaScope$descriptors_jvm();
                return javaScope.findClassifierByJavaClass$descriptors_jvm(javaClass);
            }
        }
        return null;
    }
}
