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
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.InstallReferrerUtil;
import com.facebook.y0_2;
import com.facebook.y_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import androidx.core.view.WindowInsetsCompat;

// Each mode selects which of the implemented callbacks this instance serves.
public final class MultiCallback implements
    androidx.core.view.OnApplyWindowInsetsListener,
    wf.f_2,
    bg.l_2,
    com.ringdroid.soundfile.SoundFile.ProgressListener,
    io.reactivex.functions.Function,
    t.a_2,
    FeatureManager.Callback,
    InstallReferrerUtil.Callback {
    /**
     * Chosen once at construction, this selects which branch of every callback below runs.
     * Unlisted values fall to each method's default branch.
     */
    public final int mode;

    
    public MultiCallback(int mode) {
        this.mode = mode;
    }
/**
 * The activity argument is not stored. Mode is always 0, so every callback takes its default
 * branch.
 */
public MultiCallback(DialtactsActivity activity) {
        this.mode = 0;
    }

    /**
     * All modes return the insets unconsumed, so other listeners still receive them.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.mode) {
            case 1: {
                int i = DialtactsActivity.ACTIVITY_STATE;
                // Only the bottom padding changes, to field d of the insets for type mask 7. Left,
                // top and right padding stay as they are.
                int insetss = insets.getInsets(7).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insetss);
                return insets;
            }
            case 13: {
                yo.k.f(v, "view");
                androidx.core.graphics.Insets insetss = insets.getInsets(7);
                yo.k.e(insetss, "getInsets(...)");
                int d = insetss.bottom;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                // Views whose layout params carry no margins are left untouched.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    int top = insetss.top;
                    // Layout params are reassigned only when a margin actually changes, because
                    // setLayoutParams requests a new layout.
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
                // Default mode zeroes the top padding and keeps the other three sides.
                v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
        }
    }

    /**
     * The mode decides how p0 is converted. Default mode expects a Throwable, so any other input
     * fails with ClassCastException.
     */
    @Override public Object apply(Object p0) {
        switch (this.mode) {
            case 9: {
                yo.k.f(p0, "p0");
                String string = (String) p0;
                return pr.i_2.s0(string).toString();
            }
            case 10: {
                yo.k.f(p0, "p0");
                ResultMapper mapper = ResultMapper.FROM_STRING;
                return (ObservableSource) mapper.invoke(p0);
            }
            case 11: {
                yo.k.f(p0, "p0");
                // Only a cast; input that is not a List throws ClassCastException.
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
     * Always returns true, whatever t is.
     */
    @Override public boolean reportProgress(double t) {
        int resultOk = AudioExportThread.RESULT_OK;
        return true;
    }

    /**
     * Looks up extractor constructors by reflection. ClassNotFoundException is thrown when the
     * extension class is not on the classpath.
     */
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.mode) {
            case 16: {
                // isAvailable is called as a static method (null receiver). Returns null when it
                // reports false; otherwise returns the constructor taking one int.
                return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(cg.j_2.class).getConstructor(int.class) : null;
            }
            default: {
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(cg.j_2.class).getConstructor();
            }
        }
    }

    /**
     * Rebuilds an object from a Bundle. Absent keys get defaults, so a partial Bundle still yields
     * an object.
     */
    @Override public wf.g_2 b(Bundle bundle) {
        switch (this.mode) {
            case 2: {
                List remaining = bundle.getParcelableArrayList(ah.b_2.A);
                ah.a_2[] watchedVideo1;
                // A missing list becomes an empty array rather than null. Each element is parsed
                // as a nested Bundle.
                if (remaining == null) {
                    watchedVideo1 = new ah.a_2[]{};
                } else {
                    watchedVideo1 = new ah.a_2[remaining.size()];
                    for (int i = 0; i < remaining.size(); i++) {
                        watchedVideo1[i] = (ah.a_2)ah.a_2.J.b((Bundle)remaining.get(i));
                    }
                }
                long position = bundle.getLong(ah.b_2.B, 0L);
                // A missing duration reads as -9223372036854775807 (Long.MIN_VALUE + 1). A missing
                // position or window index reads as 0.
                long durationTimeUs = bundle.getLong(ah.b_2.C, -9223372036854775807L);
                int windowIndex = bundle.getInt(ah.b_2.D, 0);
                return new ah.b_2(watchedVideo1, position, durationTimeUs, windowIndex);
            }
            default: {
                // Absent numbers read as 0 and an absent boolean as false. Absent arrays are
                // replaced by empty ones below, so the constructor never receives null.
                long pollDurationUs = bundle.getLong(ah.a_2.B);
                int playbackState = bundle.getInt(ah.a_2.C);
                int pollCount = bundle.getInt(ah.a_2.I);
                List adBreakPositionsUs = bundle.getParcelableArrayList(ah.a_2.D);
                int[] maxPollCountsUs = bundle.getIntArray(ah.a_2.E);
                long[] adGroupTimesUs = bundle.getLongArray(ah.a_2.F);
                long contentResumeOffsetUs = bundle.getLong(ah.a_2.G);
                boolean isServerSideInserted = bundle.getBoolean(ah.a_2.H);
                return new ah.a_2(pollDurationUs, playbackState, pollCount, maxPollCountsUs == null ? new int[0] : maxPollCountsUs, adBreakPositionsUs == null ? new Uri[0] : (Uri[])adBreakPositionsUs.toArray(new Uri[0]), adGroupTimesUs == null ? new long[0] : adGroupTimesUs, contentResumeOffsetUs, isServerSideInserted);
            }
        }
    }

    /**
     * Modes 20 to 24 act only when the flag is true. Modes 26 to 28 and default pass the flag
     * through unchanged.
     */
    @Override public void onCompleted(boolean isMetaBinding) {
        switch (this.mode) {
            case 20: {
                if (isMetaBinding) {
                    // Each of the three report features is checked only when y0_2.c() also returns
                    // true.
                    if (y0_2.c()) {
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
                    y_2.p = true;
                }
                return;
            }
            case 23: {
                if (isMetaBinding) {
                    y_2.q = true;
                }
                return;
            }
            case 24: {
                if (isMetaBinding) {
                    y_2.r = true;
                }
                return;
            }
            case 26: {
                AppEventsManager$start$1.j(isMetaBinding);
                return;
            }
            case 27: {
                AppEventsManager$start$1.n(isMetaBinding);
                return;
            }
            case 28: {
                AppEventsManager$start$1.l(isMetaBinding);
                return;
            }
            default: {
                AppEventsManager$start$1.i(isMetaBinding);
                return;
            }
        }
    }

    /**
     * Every mode passes the referrer string on unchanged.
     */
    @Override public void onReceiveReferrerUrl(String binding) {
        AppEventsLoggerImpl.a(binding);
    }

    /**
     * Nothing to release.
     */
    @Override public void release() {
    }
}
