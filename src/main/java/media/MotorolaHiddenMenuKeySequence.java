/*
 * Groups many unrelated callback, factory and helper roles in one class. The int type field is
 * read only by onSubscribe, onSuccess, onError and toString, and only toString's result depends on
 * it. Constructing from an activity checks a system feature and, when the feature is present,
 * loads four string arrays into static fields shared by every instance, switching the static
 * enabled flag off if the arrays do not pair up. Static helpers decode hex and UTF-8 text into
 * ByteStrings, choose ExoPlayer load-error fallbacks and retry delays, map share content classes
 * to dialog features, and start an activity for a hidden-menu code. encode writes a
 * length-prefixed, randomised block into a Data Matrix encoder context.
 */
package media;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;


import app.lifecycle.CodecListProvider;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.analytics.PlayerId;

import io.reactivex.functions.Action;

import barcode.Encoder;
import barcode.EncoderContext;

import okio.ByteString;

import com.bumptech.glide.load.Option.CacheKeyUpdater;

import kotlin.text.Charsets;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ErrorStateDrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import com.aldevan.solsavel.ringtone.R;
import com.facebook.internal.DialogFeature;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideoContent;
import com.google.gson.internal.ObjectConstructor;

import converter.ConverterFactory;
import converter.DefaultConverter;
import converter.InputFormat;
import converter.OutputFormat;

import io.reactivex.disposables.Disposable;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackSelection;

import hex.HexDigits;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;


import predicate.ObjectPredicate;

import io.reactivex.SingleObserver;

import retrofit2.Response;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.LinkedHashSet;

import retriever.RetrieverInitializer;

import com.facebook.share.internal.CameraEffectFeature;
import com.facebook.share.internal.ShareDialogFeature;
import com.facebook.share.internal.ShareStoryFeature;

import timing.TimeMapper;

import upstream.Converter;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Format;

import app.logging.Log2;

public final class MotorolaHiddenMenuKeySequence  implements DrmSessionManager,
        CodecListProvider, SingleObserver, ObjectPredicate, ObjectConstructor, ConverterFactory, Encoder,
        CacheKeyUpdater, TimeMapper, Action, RetrieverInitializer {
	
    /**
     * Static, so the last activity constructor to run decides it for all instances; it is false
     * until then.
     */
    public static boolean enabled = false;
    public static MotorolaHiddenMenuKeySequence instance;
    /**
     * Each entry pairs with the entry at the same index in keySequenceIntents; likewise
     * keyPatterns pairs with keyPatternIntents.
     */
    public static String[] keySequences;
    public static String[] keySequenceIntents;
    public static String[] keyPatterns;
    public static String[] keyPatternIntents;
	/**
	 * Set to 0 by the activity constructor and to the given value otherwise; toString is the one
	 * method whose result it changes.
	 */
	public final int type;
    
    public MotorolaHiddenMenuKeySequence(FragmentActivity context) {
    	this.type=0;
        enabled = context.getPackageManager().hasSystemFeature("com.motorola.software.sprint.hidden_menu");
        if (enabled) {
            keySequences = context.getResources().getStringArray(R.array.motorola_hidden_menu_key_sequence);
            keySequenceIntents = context.getResources().getStringArray(R.array.motorola_hidden_menu_key_sequence_intents);
            keyPatterns = context.getResources().getStringArray(R.array.motorola_hidden_menu_key_pattern);
            keyPatternIntents = context.getResources().getStringArray(R.array.motorola_hidden_menu_key_pattern_intents);

            // Turns the feature off when a list and its intents differ in length, or when there
            // are no sequences and no patterns at all; for example, 2 sequences with 1 intent
            // disables it.
            if (keySequences.length != keySequenceIntents.length || keyPatterns.length != keyPatternIntents.length
                    || (keySequences.length == 0 && keyPatterns.length == 0)) {
                Log2.logFormatted("MotorolaHiddenMenuKeySequence", "the key sequence array is not matching, turn off feature.key sequence: %d != %d, key pattern %d != %d", keySequences.length, keySequenceIntents.length, keyPatterns.length, keyPatternIntents.length);
                enabled = false;
            }
        }
    }
    /**
     * Leaves all static fields untouched.
     */
    public MotorolaHiddenMenuKeySequence(int anInt){
    	this.type=anInt;
    }
    
    private void requestSubscription(Disposable disposable)
    {
    }
    
    private void cancelSubscription(Disposable disposable)
    {
    }
    
    /**
     * Throws for an odd length, so each byte comes from exactly two characters; an empty string
     * gives an empty ByteString.
     */
    public static ByteString getRetryAfterHexToBytes(String hex_encoded) {
        if (hex_encoded.length() % 2 != 0) {
            throw new IllegalArgumentException(("Unexpected hex string: "+hex_encoded).toString());
        } else {
            int i = hex_encoded.length() / 2;
            byte[] bytes = new byte[i];
            for (int j = 0; j < i; j++) {
                // The first character of a pair fills the high four bits. If decodeHexDigit gives
                // 3 and 15, the byte is 48 + 15 = 63. Sums above 127 wrap negative in the byte
                // cast, so 255 becomes -1.
                int high = HexDigits.decodeHexDigit(hex_encoded.charAt(j * 2)) << 4;
                int low = HexDigits.decodeHexDigit(hex_encoded.charAt(j * 2 + 1));
                bytes[j] = (byte) (high + low);
            }
            return new ByteString(bytes);
        }
    }
    
    public static ByteString convertRetryAfterEncodeUtf8(String str) {
        ByteString b;
        // A null str throws here, before any encoding.
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] encodedBytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(encodedBytes, "this as java.lang.String).getBytes(charset)");
        b = new ByteString(encodedBytes);
        // Stores the source string as the ByteString's cached UTF-8 text, so reading it back needs
        // no decoding.
        b.setUtf8$okio(str);
        return b;
    }
    
    /**
     * Only an InvalidResponseCodeException with status 403, 404, 410, 416, 500 or 503 yields a
     * fallback; any other error or code returns null.
     */
    public static FallbackSelection calculateRetryAfterFinalInvalidStatusCodeRetry(LoadErrorHandlingPolicy.FallbackOptions fallbackOptions, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        FallbackSelection retry = null;
        IOException ioException = (IOException) loadErrorInfo.exception;
        if ( ioException instanceof HttpDataSource.InvalidResponseCodeException) {
        	 int responseCode = ((HttpDataSource.InvalidResponseCodeException) ioException).responseCode;
             if (((responseCode != 403) && (responseCode != 404) && (responseCode != 410)) && (responseCode != 416) && (responseCode != 500) && (responseCode != 503)) {
             } else {
                 // Fallback type 1 is preferred and is excluded for 300000 ms (5 minutes). Type 2,
                 // excluded for 60000 ms, is tried only when type 1 is unavailable.
                 if ( fallbackOptions.isFallbackAvailable(1)) {
                     retry= new FallbackSelection(1, 300000L);
                 } else if ( fallbackOptions.isFallbackAvailable(2)) {
                     retry= new FallbackSelection(2, 60000L);
                 }
             }
        }

        return retry;
    }

    
    /**
     * Checks the share content types in a fixed order and returns the feature for the first type
     * the class is assignable to, or null if there is none; a null class throws from
     * isAssignableFrom.
     */
    @SuppressWarnings("rawtypes")
	public static DialogFeature calculateRetryAfterLRUCacheCacheResponse(Class class1) {
        if (ShareLinkContent.class.isAssignableFrom(class1)) {
            return ShareDialogFeature.SHARE_DIALOG;
        }
        if (SharePhotoContent.class.isAssignableFrom(class1)) {
            return ShareDialogFeature.PHOTOS;
        }
        if (ShareVideoContent.class.isAssignableFrom(class1)) {
            return ShareDialogFeature.VIDEO;
        }
        if (ShareMediaContent.class.isAssignableFrom(class1)) {
            return ShareDialogFeature.MULTIMEDIA;
        }
        if (ShareCameraEffectContent.class.isAssignableFrom(class1)) {
            return CameraEffectFeature.SHARE_CAMERA_EFFECT;
        }
        if (ShareStoryContent.class.isAssignableFrom(class1)) {
            return ShareStoryFeature.SHARE_STORY_ASSET;
        }
        return null;
    }
    
    /**
     * Gives the retry delay in ms from the error count. Errors that are not retried instead return
     * Long.MIN_VALUE + 1: parser, missing-file, cleartext and unexpected loader failures, plus the
     * cause-chain case below.
     */
    public static long calculateRetryAfterLoadJobs(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        IOException ioException = (IOException) loadErrorInfo.exception;
        if (ioException instanceof ParserException
                || ioException instanceof FileNotFoundException
                || ioException instanceof HttpDataSource.CleartextNotPermittedException
                || ioException instanceof Loader.UnexpectedLoaderException) {
            return -9223372036854775807L;
        }
        int errorCount = DataSourceException.POSITION_OUT_OF_RANGE;
        // A position-out-of-range failure anywhere in the cause chain is not retried.
        for (Throwable th = ioException; th != null; th = th.getCause()) {
            if ((th instanceof DataSourceException) && ((DataSourceException) th).reason == 2008) {
                return -9223372036854775807L;
            }
        }
        // Grows by a second per earlier error and caps at 5 s: counts of 1, 3 and 7 give 0, 2000
        // and 5000, while a count of 0 would give -1000.
        return Math.min( 1000 * (loadErrorInfo.errorCount - 1), 5000);
    }

    /**
     * Returns 1 when the format carries DRM init data, else 0; acquireSession splits formats on
     * the same test.
     */
    @Override
    public int getCryptoType(Format sessionKey) {
        if (sessionKey.drmInitData != null) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
    	
    	
    }

    /**
     * Default converter with the default input format and no output format; create passes both of
     * its given formats through.
     */
    @Override
    public Converter createDefault() {
        return new DefaultConverter(InputFormat.DEFAULT, null);
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }


   
    /**
     * zxing's HighLevelEncoder.lookAheadTest (package-private there): the encodation mode that
     * suits the message from startpos on, given the current one.
     */
    private static int lookAhead(CharSequence msg, int startpos, int currentMode) {
        // Looked up and made accessible on every call; any reflection failure becomes an
        // IllegalStateException.
        try {
            java.lang.reflect.Method test = com.google.zxing.datamatrix.encoder.HighLevelEncoder.class
                    .getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
            test.setAccessible(true);
            return (Integer) test.invoke(null, msg, startpos, currentMode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

	// Writes the remaining characters as a length-prefixed, randomised byte block.
	@Override
    public void encode(EncoderContext context) {
        final StringBuilder encodedWordCharacters = new StringBuilder();
        int index = 0;
        // Index 0 is a placeholder for the length field, filled below; it is written even when
        // left as 0.
        encodedWordCharacters.append((char) 0);
        StringBuilder codewords;
        // Takes characters one at a time. Stops when none remain, or when the look-ahead from the
        // next position no longer picks mode 5, in which case the context is switched to encoding
        // 0.
        while (true) {
            boolean hasMoreCharacters = context.hasMoreCharacters();
            codewords = context.codewords;
            if (!hasMoreCharacters) {
                break;
            }
            final char character = context.getCurrentChar();
            encodedWordCharacters.append(character);
            int position = ++context.pos;
            if (lookAhead(context.msg, position, 5) != 5) {
                context.newEncoding = 0;
                break;
            }
        }
        // dataCount excludes the placeholder. currentSize counts the codewords written so far,
        // this block's data and one length byte, and it decides the symbol size and whether
        // padding follows.
        int dataCount = encodedWordCharacters.length() - 1;
        int currentSize = codewords.length() + dataCount + 1;
        context.updateSymbolInfo(currentSize);
        boolean mustPad = context.symbolInfo.dataCapacity - currentSize > 0;
        // The length field is filled only when more input or padding follows this block; otherwise
        // it stays 0.
        if (context.hasMoreCharacters() || mustPad) {
            // Up to 249 fits in one byte, so 10 gives 10. Values from 250 to 1555 take two bytes:
            // 300 gives 300/250 + 249 = 250 and then 300 % 250 = 50, and 1555 gives 255 and 55.
            if (dataCount <= 249) {
                encodedWordCharacters.setCharAt(0, (char) dataCount);
            } else {
                if (dataCount > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: ".concat(String.valueOf(dataCount)));
                }
                encodedWordCharacters.setCharAt(0, (char) (dataCount / 250 + 249));
                encodedWordCharacters.insert(1, (char) (dataCount % 250));
            }
        }
        int length = encodedWordCharacters.length();
        for (; index < length; index++) {
            char character = encodedWordCharacters.charAt(index);
            // Each byte is offset by a value derived from its position. With 0 codewords written,
            // the offset is (1 * 149) % 255 + 1 = 150, so 10 becomes 160 and 200 becomes 350 - 256
            // = 94.
            int randomized = (codewords.length() + 1) * 149 % 255 + 1 + character;
            if (randomized > 255) {
                randomized -= 256;
            }
            context.writeCodeword((char) randomized);
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void release() {
    }
    
    @Override
    public void onSubscribe(Disposable disposable) {
        switch (type) {
        case 0:
            
            break;

        default:
            break;
        }
    }

    /**
     * The cast throws ClassCastException unless t is a retrofit Response, and a null t fails the
     * check; both branches do the same and keep nothing.
     */
    @Override
    public void onSuccess(Object t) {
    	
    	switch (type) {
        case 4:
        	final Response bytemobTag = (Response) t;
            Intrinsics.checkNotNullParameter( bytemobTag,"t");
            break;

        default:
        	 Response bytemobTag1 = (Response) t;
             Intrinsics.checkNotNullParameter(bytemobTag1,"t");
            break;
        }
        
    }

    /**
     * Only rejects a null throwable.
     */
    @Override
    public void onError(Throwable e) {
    	
    	switch (type) {
        default:
            Intrinsics.checkNotNullParameter(e,"e");
            break;
        }
        
    }

    /**
     * Returns a new empty LinkedHashSet on each call, so iteration follows insertion order.
     */
    @Override
    public Object construct() {
        return new LinkedHashSet();
    }

    /**
     * Identity mapping: times pass through unchanged.
     */
    @Override
    public long mapTime(long j) {
        return j;
    }
    
    /**
     * Rejects every object.
     */
    @Override
    public boolean test(Object obj) {
        return false;
    }

    /**
     * Formats without DRM init data get null, meaning no session. Any format with DRM init data
     * gets a session already in an error state, carrying an UnsupportedDrmException and error code
     * 6001.
     */
    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format sessionKey) {
        if (sessionKey.drmInitData == null) {
            return null;
        } else {
            return new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(1), 6001));
        }
    }

    /**
     * Never preacquires; the shared EMPTY reference is returned for every format.
     */
    @Override
    public DrmSessionManager.DrmSessionReference preacquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format sessionKey) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }
    
    
    /** As an action it does nothing. */
    @Override
    public void run() {
    }

    /**
     * A type of 20 prints as EmptyAction; every other type uses Object's default.
     */
    @Override
    public String toString() {
	 switch (type) {
     case 20:
         return "EmptyAction";

     
     }
		return super.toString();
    }

	/**
	 * Reports support only for the secure-playback feature on video/avc, whatever the
	 * capabilities; isFeatureRequired reports no feature as required.
	 */
	@Override
	public boolean isFeatureSupported(String str, String str1, MediaCodecInfo.CodecCapabilities codec) {
		 return "secure-playback".equals(str) && "video/avc".equals(str1);
	}

	@Override
	public boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codec) {
		return false;
	}

	/**
	 * dataSourceObject must be an AssetFileDescriptor; only its byte range within the file is
	 * handed to the retriever.
	 */
	@Override
	public void initialize(MediaMetadataRetriever dataSource, Object dataSourceObject) {
		AssetFileDescriptor afd = (AssetFileDescriptor) dataSourceObject;
		dataSource.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
	}

	/**
	 * Both codec queries read straight from the platform's MediaCodecList on every call.
	 */
	@Override
	public int getCodecCount() {
		return  MediaCodecList.getCodecCount();
	}

	@Override
	public MediaCodecInfo getCodecInfoAt(int index) {
		return  MediaCodecList.getCodecInfoAt(index);
	}

	@Override
	public void setPlayer(Looper playbackLooper, PlayerId playerId) {
		
	}

	@Override
	public Converter create(InputFormat inputType, OutputFormat outputType) {
		return new DefaultConverter(inputType, outputType);
	}

   /**
    * A value of 7 gives 6; any other value, including negatives, gives 3.
    */
   public int getRetryCount(int max) {
       int retry_after_value=0;
       switch (max) {
           case 7:
               retry_after_value=6;
               break;
           default:
               retry_after_value=3;
               break;
       }
       return retry_after_value;
   }

    /**
     * Starts the activity for the action named by prefix, with the entered code in the
     * HiddenMenuCode extra. Returns true only when the intent resolves to an enabled activity and
     * that activity was started.
     */
    public static boolean sendHiddenMenuIntent(FragmentActivity context, String input, String prefix) {
        Log2.println(3, "MotorolaHiddenMenuKeySequence.sendIntent", "input: %s", input);
        try {
        	  Intent anIntent = new Intent(prefix);
              anIntent.addFlags(335544320);
              anIntent.putExtra("HiddenMenuCode", input);
              ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(anIntent, 0);
              // The intent is resolved first, so one with no enabled handler is logged and
              // reported as false instead of being started.
              if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.enabled) {
                  context.startActivity(anIntent);
                  return true;
              }
              Log2.println(5, "MotorolaHiddenMenuKeySequence.sendIntent", "not able to resolve the intent");
              return false;
        } catch ( ActivityNotFoundException e) {
            Log2.e("MotorolaHiddenMenuKeySequence.sendIntent", "handleHiddenMenu Key Pattern Exception", e);
            return false;
        }
    }
	
}
