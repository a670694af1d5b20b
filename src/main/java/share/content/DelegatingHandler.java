/*
 * Wraps one delegate object and implements many unrelated callback and reader interfaces by
 * casting that object to whatever type each method needs. The loading methods need an
 * InCallPresenter array, the waveform touch and zoom events need an AudioEditorDialog, and the
 * billing callbacks need a PurchaseHandler. EXIF reading needs an ExifData, the Glide fetcher
 * needs a ContentResolver, byte reading and skipping need an InputStream, and camera-effect
 * textures need a Bundle. The delegate is fixed at construction, so only the methods matching its
 * type can be called; any other method throws ClassCastException.
 */
package share.content;

import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.facebook.share.model.CameraEffectTextures;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.media3.IntCallback;

import app.ringtone.editor.AudioEditorDialog;

import billing.PurchaseHandler;

import exif.CountedInputStream;
import exif.ExifData;
import exif.ExifFormatException;
import exif.ExifParser;
import exif.ExifTag;
import exif.IfdData;
import exif.TagEvent;



import com.bumptech.glide.load.model.UriLoader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import app.logging.Log2;


import com.ringdroid.WaveformView.WaveformListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientStateListener;
import app.billing.PurchaseListener;

import ui.purchase.PurchaseCallback;

public class DelegatingHandler implements ShareBuilderSpec, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory,
        WaveformListener, ByteReader, BillingClientStateListener, InCallPresenter {
    public final Object delegate;

    /**
     * Stores any object as the delegate, so the caller must pass the type expected by the methods
     * it will call.
     */
    public DelegatingHandler(Object bundle) {
        this.delegate = bundle;
    }

    public DelegatingHandler(Context context) {
        // Keeps the AccountManager for the context; requireNonNull throws NullPointerException if
        // get returns null.
        AccountManager accountManager = AccountManager.get(context);
        AccountManager accountManager2 = Objects.requireNonNull(accountManager);
        this.delegate = accountManager2;
    }

    /**
     * Picks the delegate by type: 13 gives an empty byte array, 11 gives an accessibility node
     * provider, and every other value gives a new empty Bundle.
     */
    public DelegatingHandler(int type) {
        Bundle bundle;
        switch (type) {
            default: {
                bundle = new Bundle();
                this.delegate = bundle;
                return;
            }
            case 13: {
                this.delegate = new byte[]{};
                // Builds a 128-entry lookup local to this constructor, with -1 marking characters
                // that have no entry.
                byte[] lookup = new byte[128];
                for (int i = 0; i < 128; ++i) {
                    lookup[i] = -1;
                }
                int index = 0;
                // Each byte of the delegate array indexes lookup and stores its own position
                // there; with the empty array used here the loop runs zero times.
                while (index < ((byte[]) this.delegate).length) {
                    lookup[((byte[]) this.delegate)[index]] = (byte) index++;
                }
                // upper-case 'A'..'F' reuse the entries of 'a'..'f'
                lookup[65] = lookup[97];
                lookup[66] = lookup[98];
                lookup[67] = lookup[99];
                lookup[68] = lookup[100];
                lookup[69] = lookup[101];
                lookup[70] = lookup[102];
                return;
            }
            // Case 11 has no statements and leaves the switch, so it is the only case that reaches
            // the API-level check below.
            case 11:
        }
        // type 11: accessibility provider matching the running API level
        if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new NodeProviderApi26(this);
            return;
        }
        this.delegate = new NodeProviderLegacy(this);
    }

    /**
     * Returns true as soon as any delegated presenter reports loading; an empty array gives false.
     */
    @Override
    public boolean isLoading() {
        InCallPresenter[] processors = (InCallPresenter[]) this.delegate;
        for (InCallPresenter inCallEventProcessor : processors) {
            if (!inCallEventProcessor.isLoading()) continue;
            return true;
        }
        return false;
    }

    /**
     * Repeats rounds until a round makes no progress or every presenter reports Long.MIN_VALUE as
     * its next load position. Each round asks only the presenters at the smallest next position,
     * or at or before the given position, to load. With next positions 100, 200 and finished and
     * position 150, only the presenter at 100 is called; if it progresses, a new round recomputes
     * the minimum. Returns whether any round progressed.
     */
    @Override
    public boolean continueLoading(long position) {
        boolean madeProgress = false;
        boolean progressThisRound;
        do {
            // Recomputed every round because the presenters' positions move as they load;
            // Long.MIN_VALUE means nothing is left to load.
            long nextLoadPosition = this.getNextLoadPosition();
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            InCallPresenter[] processors = (InCallPresenter[]) this.delegate;
            progressThisRound = false;
            // advance the loaders that are furthest behind or already behind the position
            for (InCallPresenter inCallEventProcessor : processors) {
                long loaderPosition = inCallEventProcessor.getNextLoadPosition();
                // Long.MIN_VALUE marks a finished presenter, so such a presenter is never treated
                // as behind.
                boolean isBehind = loaderPosition != Long.MIN_VALUE && loaderPosition <= position;
                if (loaderPosition == nextLoadPosition || isBehind) {
                    progressThisRound |= inCallEventProcessor.continueLoading(position);
                }
            }
            madeProgress |= progressThisRound;
        } while (progressThisRound);
        return madeProgress;
    }

    /**
     * Passes the same position to every presenter, in array order.
     */
    @Override
    public void reevaluateBuffer(long position) {
        InCallPresenter[] processors = (InCallPresenter[]) this.delegate;
        for (InCallPresenter inCallEventProcessor : processors) {
            inCallEventProcessor.reevaluateBuffer(position);
        }
    }

    /**
     * Returns the smallest buffered position among the presenters still buffering and skips
     * Long.MIN_VALUE, so 300, MIN_VALUE and 250 give 250. If none remain, or the array is empty,
     * it returns Long.MIN_VALUE rather than Long.MAX_VALUE.
     */
    @Override
    public long getBufferedPosition() {
        long minPosition = Long.MAX_VALUE;
        InCallPresenter[] processors = (InCallPresenter[]) this.delegate;
        for (InCallPresenter inCallEventProcessor : processors) {
            long loaderPosition = inCallEventProcessor.getBufferedPosition();
            if (loaderPosition == Long.MIN_VALUE) continue;
            minPosition = Math.min(minPosition, loaderPosition);
        }
        return minPosition == Long.MAX_VALUE ? Long.MIN_VALUE : minPosition;
    }

    /**
     * Applies the same minimum rule as getBufferedPosition to next load positions, and
     * continueLoading depends on its Long.MIN_VALUE result to stop.
     */
    @Override
    public long getNextLoadPosition() {
        long minPosition = Long.MAX_VALUE;
        InCallPresenter[] processors = (InCallPresenter[]) this.delegate;
        for (InCallPresenter inCallEventProcessor : processors) {
            long loaderPosition = inCallEventProcessor.getNextLoadPosition();
            if (loaderPosition == Long.MIN_VALUE) continue;
            minPosition = Math.min(minPosition, loaderPosition);
        }
        return minPosition == Long.MAX_VALUE ? Long.MIN_VALUE : minPosition;
    }

    /**
     * Records the drag start: the current scroll offset goes in prevStartPos, the touch coordinate
     * in zoomScale, and the time in milliseconds, derived from nanoTime, in loadStartTime. Any
     * running fling is stopped by zeroing its velocity.
     */
    @Override
    public void onTouchStart(float position) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.prevStartPos = audioEditorDialog.scrollOffset;
        audioEditorDialog.isDragging = true;
        audioEditorDialog.zoomScale = position;
        audioEditorDialog.flingVelocity = 0;
        audioEditorDialog.loadStartTime = System.nanoTime() / 1000000L;
    }

    /**
     * Ends the drag, pins targetOffset to the current offset and stores the velocity with its sign
     * flipped and truncated to int before redrawing.
     */
    @Override
    public void onFling(float velocity) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.isDragging = false;
        audioEditorDialog.targetOffset = audioEditorDialog.scrollOffset;
        audioEditorDialog.flingVelocity = (int) (-velocity);
        audioEditorDialog.updateDisplay();
    }

    @Override
    public void onTouchMove(float position) {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        // The offset is the start coordinate minus the current coordinate plus the offset at touch
        // start, so a smaller coordinate gives a larger offset. A drag from 400 to 300 with
        // prevStartPos 1000 gives 1100, which is then clamped to the range 0 to maxPosition.
        int offset = (int) (audioEditorDialog.zoomScale - position + audioEditorDialog.prevStartPos);
        if (offset < 0) {
            audioEditorDialog.scrollOffset = 0;
        } else if (offset > audioEditorDialog.maxPosition) {
            audioEditorDialog.scrollOffset = audioEditorDialog.maxPosition;
        } else {
            audioEditorDialog.scrollOffset = offset;
        }
        audioEditorDialog.updateDisplay();
    }

    /**
     * Refreshes the cached view width, then redraws in three cases: a scroll target is pending
     * while not paused, playback is running, or a fling still has velocity. Otherwise nothing is
     * redrawn.
     */
    @Override
    public void onWaveformDraw() {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.viewWidth = audioEditorDialog.waveformView.getMeasuredWidth();
        if (audioEditorDialog.targetOffset != audioEditorDialog.scrollOffset && !audioEditorDialog.paused) {
            audioEditorDialog.updateDisplay();
        } else if (audioEditorDialog.playing) {
            audioEditorDialog.updateDisplay();
        } else if (audioEditorDialog.flingVelocity != 0) {
            audioEditorDialog.updateDisplay();
        }
    }

    /**
     * After the view zooms, start, end, limit and offset are reread from it. targetOffset is set
     * equal to scrollOffset so that onWaveformDraw sees no pending scroll.
     */
    @Override
    public void onZoomIn() {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.waveformView.zoomIn();
        audioEditorDialog.startPos = audioEditorDialog.waveformView.getStart();
        audioEditorDialog.endPos = audioEditorDialog.waveformView.getEnd();
        audioEditorDialog.maxPosition = audioEditorDialog.waveformView.maxPos();
        audioEditorDialog.scrollOffset = audioEditorDialog.waveformView.getOffset();
        audioEditorDialog.targetOffset = audioEditorDialog.scrollOffset;
        audioEditorDialog.updateDisplay();
    }

    /**
     * Follows the same refresh sequence as onZoomIn, after zooming the view out.
     */
    @Override
    public void onZoomOut() {
        AudioEditorDialog audioEditorDialog = (AudioEditorDialog) this.delegate;
        audioEditorDialog.waveformView.zoomOut();
        audioEditorDialog.startPos = audioEditorDialog.waveformView.getStart();
        audioEditorDialog.endPos = audioEditorDialog.waveformView.getEnd();
        audioEditorDialog.maxPosition = audioEditorDialog.waveformView.maxPos();
        audioEditorDialog.scrollOffset = audioEditorDialog.waveformView.getOffset();
        audioEditorDialog.targetOffset = audioEditorDialog.scrollOffset;
        audioEditorDialog.updateDisplay();
    }

    public AccessibilityNodeInfoCompat findEntry(int id) {
        return null;
    }

    public AccessibilityNodeInfoCompat findEntryById(int id) {
        return null;
    }

    public boolean handleBundleEvent(int id, int action, Bundle bundle) {
        return false;
    }

    /**
     * Response code 0 is the billing library's OK value. After a successful setup, billingClient
     * is asked for a further status. A missing listener or a non-OK status passes null to the view
     * model callback and shows an update message; otherwise products are queried. A failed setup
     * shows the debug message and then passes null.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        PurchaseHandler purchaseHandler = (PurchaseHandler) this.delegate;
        PurchaseCallback callback = purchaseHandler.viewModel;
        if (billingResult.getResponseCode() == 0) {
            BillingResult status;
            PurchaseListener listener = purchaseHandler.billingClient;
            if (listener != null) {
                status = listener.checkStatus();
            } else {
                status = null;
            }
            if (status == null || status.getResponseCode() != 0) {
                callback.invoke(null);
                purchaseHandler.showMessage("Sorry Product not Available. Please Update Play Store");
            } else {
                purchaseHandler.queryProducts();
            }
        } else {
            purchaseHandler.showMessage("Error " + billingResult.getDebugMessage());
            callback.invoke(null);
        }
    }

    /**
     * A lost connection is shown to the user, and the view model callback receives null, the same
     * value used for setup failures.
     */
    @Override
    public void onBillingServiceDisconnected() {
        PurchaseHandler purchaseHandler = (PurchaseHandler) this.delegate;
        purchaseHandler.showMessage("Service Disconnected ");
        purchaseHandler.viewModel.invoke(null);
    }

    /**
     * Drives the parser event by event until event 5 and collects the tags into IFD slots, indexed
     * 0 to 4, in the returned object's data array. The delegate must be an ExifData, which is
     * handed to the parser. Parse errors propagate as IOException or ExifFormatException.
     */
    public IntCallback readExifTags(ByteArrayInputStream byteArrayInputStream) throws IOException, ExifFormatException {
        ExifData config = (ExifData) this.delegate;
        ExifParser parser = new ExifParser(byteArrayInputStream, config);
        IntCallback exifData = new IntCallback(5);
        IfdData[] ifdDatas = (IfdData[]) exifData.data;
        // parser events: 0 new IFD, 1 new tag, 2 tag value, 3 compressed thumbnail, 4 strip, 5 end
        for (int event = parser.next(); event != 5; event = parser.next()) {
            if (event != 0) {
                IfdData ifdData = null;
                CountedInputStream stream = parser.stream;
                if (event != 1) {
                    if (event != 2) {
                        if (event != 3) {
                            if (event == 4) {
                                // Strip bytes are read and discarded to move the stream past them.
                                // The size is the first value of the size tag, or 0 when that tag
                                // is absent, and a short read is only logged.
                                ExifTag stripTag = parser.stripSizeTag;
                                int size;
                                if (stripTag == null) {
                                    size = 0;
                                } else {
                                    size = (int) stripTag.getValueAt(0);
                                }
                                if (size != stream.read(new byte[size])) {
                                    Log2.log(4, "ExifReader.read", "Failed to read the strip bytes");
                                }
                            }
                        } else {
                            // The compressed thumbnail is skipped the same way, using its own size
                            // tag.
                            ExifTag thumbnailTag = parser.thumbnailSizeTag;
                            int size;
                            if (thumbnailTag == null) {
                                size = 0;
                            } else {
                                size = (int) thumbnailTag.getValueAt(0);
                            }
                            if (size != stream.read(new byte[size])) {
                                Log2.log(4, "ExifReader.read", "Failed to read the compressed thumbnail");
                            }
                        }
                    } else {
                        ExifTag tag = parser.currentTag;
                        // Tags of data type 7 have their full value read from the stream before
                        // being stored.
                        if (tag.dataType == 7) {
                            parser.readFullTagValue(tag);
                        }
                        int ifd = tag.ifd;
                        // Only IFD numbers 0 to 4 select a slot. The tag's ifd is then rewritten
                        // to that slot's id, and the tag is stored under its tag id, replacing any
                        // earlier tag with the same id.
                        if (ifd == 0 || ifd == 1 || ifd == 2 || ifd == 3 || ifd == 4) {
                            ifdData = ifdDatas[ifd];
                        }
                        tag.ifd = ifdData.id;
                        ifdData.tags.put(tag.tagId, tag);
                    }
                } else {
                    ExifTag tag = parser.currentTag;
                    // A tag whose value was already read is stored at once. A tag without a value
                    // is queued in parser.pendingTags under its offset, but only when that offset
                    // is not before the current stream position.
                    if (tag.value != null) {
                        int ifd = tag.ifd;
                        if (ifd == 0 || ifd == 1 || ifd == 2 || ifd == 3 || ifd == 4) {
                            ifdData = ifdDatas[ifd];
                        }
                        tag.ifd = ifdData.id;
                        ifdData.tags.put(tag.tagId, tag);
                    } else {
                        int offset = tag.offset;
                        if (offset >= stream.position) {
                            parser.pendingTags.put(Integer.valueOf(offset), new TagEvent(tag, true));
                        }
                    }
                }
            } else {
                // A new-IFD event creates the slot for parser.currentIfd, replacing any earlier
                // slot with the same id.
                IfdData ifdData = new IfdData(parser.currentIfd);
                ifdDatas[ifdData.id] = ifdData;
            }
        }
        return exifData;
    }

    /**
     * Glide factory method that returns a UriLoader using this handler as its fetcher factory.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        return new UriLoader(this);
    }

    @Override
    public void teardown() {
    }

    /**
     * Opens a stream fetcher for the uri through the delegate ContentResolver.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher build(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.delegate, uri);
    }

    /**
     * Big-endian: the first byte is the high one, so bytes 0x12 then 0x34 give 0x1234, which is
     * 4660.
     */
    @Override
    public int readUInt16() throws IOException {
        int high = this.readUInt8();
        return this.readUInt8() | high << 8;
    }

    /**
     * Returns one byte as 0 to 255 and throws EndOfStreamException at the end of the stream
     * instead of returning -1.
     */
    @Override
    public short readUInt8() throws IOException {
        int value = ((InputStream) this.delegate).read();
        if (value != -1) {
            return (short) value;
        }
        throw new EndOfStreamException();
    }

    /**
     * Copies every entry of the delegate Bundle into the builder's textures, then builds the
     * CameraEffectTextures.
     */
    @Override
    public Object build() {
        CameraEffectTextures.Builder builder = new CameraEffectTextures.Builder();
        builder.getTextures$facebook_common_release().putAll((Bundle) this.delegate);
        return builder.build();
    }

    /**
     * Returns the number of bytes actually skipped, and a negative request returns 0. When
     * InputStream.skip makes no progress, one byte is read to tell a stall from the end: a byte
     * read counts as one skipped, and -1 stops the loop. For 10 requested with 4 bytes left, the
     * loop stops after 4 and returns 4.
     */
    @Override
    public long skip(long total) throws IOException {
        InputStream inputStream = (InputStream) this.delegate;
        if (total < 0L) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0L) {
            long skipped = inputStream.skip(remaining);
            if (skipped <= 0L) {
                if (inputStream.read() == -1) break;
                skipped = 1L;
            }
            remaining -= skipped;
        }
        return total - remaining;
    }
}
