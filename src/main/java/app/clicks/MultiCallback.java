/*
 * One class serves eight callback interfaces, and the constructor's mode picks the branch each
 * callback method runs. Each switching method runs its default branch for any mode it doesn't
 * list; onReceiveReferrerUrl, reportProgress and release ignore the mode. The work covers
 * window-inset padding and margins, RxJava and arch mapping functions, reflective lookup of
 * optional ExoPlayer extractor constructors, restoring ExoPlayer ad state from a bundle, and
 * Facebook SDK feature-check and install-referrer callbacks.
 */
package app.clicks;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.reports.ReportFeatureCallback;
import io.reactivex.ObservableSource;
import app.ui2.AudioExportThread;
import app.ui2.ResultMapper;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.SubscribeNewResponseKt;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.AppEventsManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.InstallReferrerUtil;
import com.facebook.FacebookSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import androidx.core.view.WindowInsetsCompat;
import kotlin.text.StringsKt;

// Each mode selects which of the implemented callbacks this instance serves.
public final class MultiCallback implements
    androidx.core.view.OnApplyWindowInsetsListener,
    com.google.android.exoplayer2.Bundleable.Creator,
    com.ringdroid.soundfile.SoundFile.ProgressListener,
    io.reactivex.functions.Function,
    androidx.arch.core.util.Function,
    com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference,
    FeatureManager.Callback,
    InstallReferrerUtil.Callback {
    public final int mode;

    
    public MultiCallback(int mode) {
        this.mode = mode;
    }
/**
 * This constructor ignores the activity and always sets mode 0, which reaches the default branch
 * of every switch in the class.
 */
public MultiCallback(DialtactsActivity activity) {
        this.mode = 0;
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.mode) {
            case 1: {
                int i = DialtactsActivity.ACTIVITY_STATE;
                // Only the bottom inset becomes padding; left, top and right padding are kept. The
                // insets are returned as received, so child views still get them.
                int insetss = insets.getInsets(7).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insetss);
                return insets;
            }
            case 13: {
                yo.k.f(v, "view");
                // Mode 13 applies both the top and bottom insets as margins. Views whose layout
                // params are not MarginLayoutParams are left unchanged.
                androidx.core.graphics.Insets insetss = insets.getInsets(7);
                yo.k.e(insetss, "getInsets(...)");
                int d = insetss.bottom;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    int top = insetss.top;
                    // Margins are written, and setLayoutParams called, only when top or bottom
                    // differs, because setLayoutParams requests a new layout. For example, insets
                    // of 24 and 48 on margins already at 24 and 48 leave the view untouched.
                    if (params.topMargin != top || params.bottomMargin != d) {
                        params.topMargin = top;
                        params.bottomMargin = d;
                        v.setLayoutParams(params);
                    }
                }
                return insets;
            }
            default: {
                yo.k.f(v, "view");
                // The default mode clears the top padding to 0 and keeps the other three sides;
                // the insets themselves are not read.
                v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
        }
    }

    @Override public Object apply(Object p0) {
        // A single apply serves both Function interfaces. Mode 9 trims, so " tone " becomes
        // "tone", and modes 10 and 12 map through ResultMapper. Modes 11 and 15 only cast,
        // throwing ClassCastException on any other type. Every other mode treats the input as a
        // Throwable and turns it into an error result.
        switch (this.mode) {
            case 9: {
                yo.k.f(p0, "p0");
                String string = (String) p0;
                return StringsKt.trim(string).toString();
            }
            case 10: {
                yo.k.f(p0, "p0");
                ResultMapper mapper = ResultMapper.FROM_STRING;
                return (ObservableSource) mapper.invoke(p0);
            }
            case 11: {
                yo.k.f(p0, "p0");
                return (List)p0;
            }
            case 12: {
                yo.k.f(p0, "p0");
                ResultMapper mapper = ResultMapper.FROM_LIST;
                return (ObservableSource) mapper.invoke(p0);
            }
            case 15: {
                return (VideoBean)p0;
            }
            default: {
                Throwable throwable = (Throwable) p0;
                return SubscribeNewResponseKt.toErrorResult(throwable);
            }
        }
    }

    /**
     * Returns true for every progress value; t is not read.
     */
    @Override public boolean reportProgress(double t) {
        int resultOk = AudioExportThread.RESULT_OK;
        return true;
    }

    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Mode 16 returns the FLAC extractor's (int) constructor only when
        // FlacLibrary.isAvailable() yields Boolean.TRUE, and null otherwise, including a null
        // answer. Other modes return the MIDI extractor's no-arg constructor. An extension class
        // absent from the classpath surfaces to the caller as ClassNotFoundException.
        switch (this.mode) {
            case 16: {
                return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(com.google.android.exoplayer2.extractor.Extractor.class).getConstructor(int.class) : null;
            }
            default: {
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(com.google.android.exoplayer2.extractor.Extractor.class).getConstructor();
            }
        }
    }

    @Override public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        switch (this.mode) {
            case 2: {
                // ExoPlayer keeps the bundle keys and this constructor private: its public creator reads the same bundle.
                return com.google.android.exoplayer2.source.ads.AdPlaybackState.CREATOR.fromBundle(bundle);
            }
            // Every mode other than 2 restores a single ad group, not a whole playback state.
            default: {
                return com.google.android.exoplayer2.source.ads.AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            }
        }
    }

    @Override public void onCompleted(boolean isMetaBinding) {
        // Modes 20 to 24 act only when the flag is true. Modes 26 to 28 and the default pass the
        // flag on whatever its value, to the start callback's lambda with index 1, 5, 3 or 0.
        switch (this.mode) {
            case 20: {
                if (isMetaBinding) {
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        // With auto-logging on, the crash, error and ANR report features are each
                        // checked, and each answer goes to a ReportFeatureCallback of its own
                        // mode: 9, 10 or 11.
                        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new ReportFeatureCallback(9));
                        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new ReportFeatureCallback(10));
                        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, new ReportFeatureCallback(11));
                    }
                }
                return;
            }
            case 21: {
                if (isMetaBinding) {
                    AppEventsManager.start();
                }
                return;
            }
            case 22: {
                if (isMetaBinding) {
                    FacebookSdk.hasCustomTabsPrefetching = true;
                }
                return;
            }
            case 23: {
                if (isMetaBinding) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true;
                }
                return;
            }
            case 24: {
                if (isMetaBinding) {
                    FacebookSdk.bypassAppSwitch = true;
                }
                return;
            }
            case 26: {
                startLambda(1, isMetaBinding);
                return;
            }
            case 27: {
                startLambda(5, isMetaBinding);
                return;
            }
            case 28: {
                startLambda(3, isMetaBinding);
                return;
            }
            default: {
                startLambda(0, isMetaBinding);
                return;
            }
        }
    }

    @Override public void onReceiveReferrerUrl(String binding) {
        // This runs for every mode, handing the referrer string unchanged to the app-events
        // logger.
        AppEventsLoggerImpl.Companion.setInstallReferrer(binding);
    }

    @Override public void release() {
    }

    /**
     * Runs the n-th feature-check answer of the Facebook SDK's app-events start callback
     * (AppEventsManager$start$1, private there, so reached by reflection) with the flag.
     */
    private static void startLambda(int n, boolean flag) {
        try {
            // The name is the prefix plus n; for example, n = 5 looks up onSuccess$lambda-5 taking
            // one boolean. setAccessible lets the private method run, and invoking with a null
            // receiver requires the method to be static.
            java.lang.reflect.Method method = Class.forName("com.facebook.appevents.AppEventsManager$start$1").getDeclaredMethod("onSuccess$lambda-" + n, boolean.class);
            method.setAccessible(true);
            method.invoke(null, flag);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so a missing method throws out of onCompleted
            // instead of passing silently.
            throw new IllegalStateException(e);
        }
    }
}
