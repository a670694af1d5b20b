/*
 * Groups static, stateless wrappers over Android framework calls for handlers, precomputed text
 * parameters, display cutouts, WebView and its tracing, job scheduling, package info, audio and
 * views. Each method either passes its arguments to one framework call and returns that call's
 * result, or reads or writes the layoutInDisplayCutoutMode field of WindowManager.LayoutParams
 * directly. No method holds state or depends on another, so callers can use them in any order.
 */
package app.task;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Declared abstract and given only static members, so it is used through the class name and never
 * as an instance.
 */
public abstract class ApiCompat {
    /**
     * A Handler built with createAsync sends its messages as asynchronous, so synchronization
     * barriers in the looper's queue do not hold them back.
     */
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    public static void disableDisplayCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static List getBoundingRects(DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }

    public static int getBreakStrategy(PrecomputedText.Params params) {
        return params.getBreakStrategy();
    }

    /**
     * Reads the raw field, so the result is whatever was last written to it, including by
     * setCutoutMode and the two fixed-value setters in this class.
     */
    public static int getCutoutMode(WindowManager.LayoutParams layoutParams) {
        return layoutParams.layoutInDisplayCutoutMode;
    }

    public static int getHyphenationFrequency(PrecomputedText.Params params) {
        return params.getHyphenationFrequency();
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /**
     * Stream type 3 is AudioManager.STREAM_MUSIC, so this returns the lowest volume index for the
     * music stream.
     */
    public static int getMusicStreamMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static void getSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static TextDirectionHeuristic getTextDirection(PrecomputedText.Params params) {
        return params.getTextDirection();
    }

    public static TextPaint getTextPaint(PrecomputedText.Params params) {
        return params.getTextPaint();
    }

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    /**
     * A plain instanceof test, so null or any other CharSequence gives false.
     */
    public static boolean isPrecomputedText(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    public static PrecomputedText.Params.Builder setBreakStrategy(PrecomputedText.Params.Builder builder, int i10) {
        return builder.setBreakStrategy(i10);
    }

    /**
     * The value is stored as given, with no range check.
     */
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i10) {
        layoutParams.layoutInDisplayCutoutMode = i10;
    }

    /**
     * WebView requires the suffix to be set before the first WebView is created in the process; a
     * later call throws IllegalStateException.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }

    public static PrecomputedText.Params.Builder setHyphenationFrequency(PrecomputedText.Params.Builder builder, int i10) {
        return builder.setHyphenationFrequency(i10);
    }

    /**
     * Always passes true; no method in this class clears the flag.
     */
    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setOutlineAmbientShadowColor(View view, int i10) {
        view.setOutlineAmbientShadowColor(i10);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setShortEdgeCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    /**
     * Trace data is written to outputStream with callbacks run on executor; the boolean from
     * TracingController.stop is returned unchanged.
     */
    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }

    /**
     * Always marks the view as a heading; no method here clears it.
     */
    public static void setAccessibilityHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}
