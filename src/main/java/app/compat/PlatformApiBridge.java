/*
 * Static pass-throughs to Android platform APIs: each method reads or writes one field, returns
 * one constant or class literal, or makes one call, apart from doNothing, whose body is empty.
 * They cover bitmap decode color spaces, audio focus requests, visual voicemail, telephony, text,
 * animation, call details, accessibility and display queries. The methods share no state. The
 * audio focus methods form a chain: a builder is created, configured, built, then passed to
 * requestFocus and later to abandonFocus.
 */
package app.compat;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.telephony.VisualVoicemailService;
import android.telephony.VisualVoicemailSmsFilterSettings;
import android.text.TextPaint;
import android.view.Display;
import android.view.accessibility.AccessibilityNodeInfo;

@SuppressWarnings("unused")
public abstract class PlatformApiBridge {

    public static ColorSpace.Named getSrgbNamed() {
        return ColorSpace.Named.SRGB;
    }

    /**
     * Resolves a named color space to its instance; passing getSrgbNamed() gives the same result
     * as getSrgbColorSpace().
     */
    public static ColorSpace colorSpaceOf(ColorSpace.Named named) {
        return ColorSpace.get(named);
    }

    /**
     * Mutates the options object in place; getOutColorSpace returns null until a later decode
     * fills it again.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static Class visualVoicemailServiceClass() {
        return VisualVoicemailService.class;
    }

    /**
     * Nulls the reported bitmap config in place; getOutConfig returns null until a decode sets it
     * again.
     */
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Clears what setPreferredColorSpace stored on the same options object.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * Returns the AudioManager result code; the same request object is what abandonFocus must
     * receive to release focus.
     */
    public static int requestFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        return audioManager.requestAudioFocus(focusRequest);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static Bitmap.Config getOutConfig(BitmapFactory.Options options) {
        return options.outConfig;
    }

    public static ColorSpace.Named getDisplayP3Named() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace getOutColorSpace(BitmapFactory.Options options) {
        return options.outColorSpace;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Starts a focus request for the given gain type; each setter below returns the builder it was
     * given, so calls chain before buildFocusRequest.
     */
    public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder setFocusAttributes(AudioFocusRequest.Builder builder, AudioAttributes audioAttributes) {
        return builder.setAudioAttributes(audioAttributes);
    }

    public static AudioFocusRequest.Builder setFocusChangeListener(AudioFocusRequest.Builder builder,
                                                                   AudioManager.OnAudioFocusChangeListener listener) {
        return builder.setOnAudioFocusChangeListener(listener);
    }

    public static AudioFocusRequest.Builder setWillPauseWhenDucked(AudioFocusRequest.Builder builder,
                                                                   boolean pauseOnDuck) {
        return builder.setWillPauseWhenDucked(pauseOnDuck);
    }

    /**
     * Copies an existing request into a new builder, so one setting can be changed and a fresh
     * request built.
     */
    public static AudioFocusRequest.Builder builderFrom(AudioFocusRequest focusRequest) {
        return new AudioFocusRequest.Builder(focusRequest);
    }

    public static AudioFocusRequest buildFocusRequest(AudioFocusRequest.Builder builder) {
        return builder.build();
    }

    public static Class visualVoicemailSmsFilterSettingsClass() {
        return VisualVoicemailSmsFilterSettings.class;
    }

    public static String getVisualVoicemailPackage(TelephonyManager manager) {
        return manager.getVisualVoicemailPackageName();
    }

    public static String getFontVariation(TextPaint paint) {
        return paint.getFontVariationSettings();
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void doNothing() {
    }

    public static void setAnimationPlayTime(AnimatorSet set, long time) {
        set.setCurrentPlayTime(time);
    }

    /**
     * Creation time of the call in milliseconds since the epoch.
     */
    public static long getCreationTimeMillis(Call.Details details) {
        return details.getCreationTimeMillis();
    }

    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.abandonAudioFocusRequest(focusRequest);
    }

    public static void sendDialerSpecialCode(TelephonyManager manager, String code) {
        manager.sendDialerSpecialCode(code);
    }

    public static void setHintText(AccessibilityNodeInfo info, CharSequence hintText) {
        info.setHintText(hintText);
    }

    /**
     * Flags whether the node's current text is its hint; used together with setHintText.
     */
    public static void setShowingHintText(AccessibilityNodeInfo info, boolean showingHintText) {
        info.setShowingHintText(showingHintText);
    }

    public static boolean isWideGamut(ColorSpace colorSpace) {
        return colorSpace.isWideGamut();
    }

    public static boolean isHdr(Display display) {
        return display.isHdr();
    }
}
