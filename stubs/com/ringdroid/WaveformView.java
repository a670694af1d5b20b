// Stand-in for ringdroid's com.ringdroid.WaveformView (the audio editor's waveform, copied into the
// app and not served by any registry): draws a SoundFile's per-frame gains at five zoom levels with
// the selection, the playback line and a seconds grid, maps pixels to seconds, milliseconds and frames,
// and reports touch, fling, pinch-zoom and draw events to its listener. The app's callers set the
// selection and scroll offset through the public fields. The listener methods carry the names of the
// app's fullest copy; each has an empty default, as the app's copies implement subsets.
package com.ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ringdroid.soundfile.SoundFile;

public class WaveformView extends View {
    public interface WaveformListener {
        default void onTouchStart(float x) {
        }

        default void onTouchMove(float x) {
        }

        default void onTouchEnd() {
        }

        default void onFling(float velocityX) {
        }

        default void onWaveformDraw() {
        }

        default void onZoomIn() {
        }

        default void onZoomOut() {
        }
    }

    public SoundFile soundFile;
    /** Selection edges and the scroll offset, in pixels at the current zoom level. */
    public int selectionStart;
    public int selectionEnd;
    public int scrollOffset;

    private final Paint gridPaint = paint(Color.argb(0x40, 0xff, 0xff, 0xff));
    private final Paint selectedLinePaint = paint(Color.rgb(0xff, 0xff, 0xff));
    private final Paint unselectedLinePaint = paint(Color.rgb(0x80, 0x80, 0x80));
    private final Paint unselectedBackgroundPaint = paint(Color.argb(0x30, 0, 0, 0));
    private final Paint borderLinePaint = paint(Color.rgb(0xff, 0xc1, 0x07));
    private final Paint playbackLinePaint = paint(Color.rgb(0xff, 0x40, 0x40));
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private WaveformListener listener;
    private int[] lenByZoomLevel;
    private double[][] valuesByZoomLevel;
    private double[] zoomFactorByZoomLevel;
    private int[] heightsAtThisZoomLevel;
    private int zoomLevel;
    private int sampleRate;
    private int samplesPerFrame;
    private int playbackPos = -1;
    private float initialScaleSpan;
    private boolean initialized;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) {
                    listener.onFling(vx);
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                initialScaleSpan = Math.abs(d.getCurrentSpanX());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = Math.abs(d.getCurrentSpanX());
                if (listener != null && scale - initialScaleSpan > 40) {
                    listener.onZoomIn();
                    initialScaleSpan = scale;
                }
                if (listener != null && scale - initialScaleSpan < -40) {
                    listener.onZoomOut();
                    initialScaleSpan = scale;
                }
                return true;
            }
        });
    }

    private static Paint paint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(false);
        p.setColor(color);
        return p;
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (listener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onTouchStart(event.getX());
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onTouchMove(event.getX());
                    break;
                case MotionEvent.ACTION_UP:
                    listener.onTouchEnd();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        sampleRate = soundFile.getSampleRate();
        samplesPerFrame = soundFile.getSamplesPerFrame();
        computeDoublesForAllZoomLevels();
        heightsAtThisZoomLevel = null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        while (this.zoomLevel > zoomLevel && this.zoomLevel > 0) {
            zoomIn();
        }
        while (this.zoomLevel < zoomLevel && this.zoomLevel < lenByZoomLevel.length - 1) {
            zoomOut();
        }
    }

    public void zoomIn() {
        if (zoomLevel > 0) {
            zoomLevel--;
            selectionStart *= 2;
            selectionEnd *= 2;
            heightsAtThisZoomLevel = null;
            int offsetCenter = (scrollOffset + getMeasuredWidth() / 2) * 2;
            scrollOffset = Math.max(0, offsetCenter - getMeasuredWidth() / 2);
            invalidate();
        }
    }

    public void zoomOut() {
        if (lenByZoomLevel != null && zoomLevel < lenByZoomLevel.length - 1) {
            zoomLevel++;
            selectionStart /= 2;
            selectionEnd /= 2;
            int offsetCenter = (scrollOffset + getMeasuredWidth() / 2) / 2;
            scrollOffset = Math.max(0, offsetCenter - getMeasuredWidth() / 2);
            heightsAtThisZoomLevel = null;
            invalidate();
        }
    }

    /** Width of the whole waveform at this zoom level, in pixels. */
    public int maxPos() {
        return lenByZoomLevel[zoomLevel];
    }

    public int secondsToFrames(double seconds) {
        return (int) (1.0 * seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        double z = zoomFactorByZoomLevel[zoomLevel];
        return (int) (z * seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        double z = zoomFactorByZoomLevel[zoomLevel];
        return pixels * (double) samplesPerFrame / (sampleRate * z);
    }

    public int millisecsToPixels(int msecs) {
        double z = zoomFactorByZoomLevel[zoomLevel];
        return (int) ((msecs * 1.0 * sampleRate * z) / (1000.0 * samplesPerFrame) + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        double z = zoomFactorByZoomLevel[zoomLevel];
        return (int) (pixels * (1000.0 * samplesPerFrame) / (sampleRate * z) + 0.5);
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return scrollOffset;
    }

    /** The playback line's pixel, or -1 for none. */
    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    /** Heights are recomputed from the view's height on the next draw. */
    public void recomputeHeights(float density) {
        heightsAtThisZoomLevel = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null) {
            return;
        }
        if (heightsAtThisZoomLevel == null) {
            computeIntsForThisZoomLevel();
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int start = scrollOffset;
        int width = Math.min(heightsAtThisZoomLevel.length - start, measuredWidth);
        int ctr = measuredHeight / 2;

        // a grid line every second, or every five when a second is narrow
        double onePixelInSecs = pixelsToSeconds(1);
        boolean onlyEveryFiveSecs = onePixelInSecs > 1.0 / 50.0;
        double fractionalSecs = scrollOffset * onePixelInSecs;
        int integerSecs = (int) fractionalSecs;
        for (int i = 1; i <= width; i++) {
            fractionalSecs += onePixelInSecs;
            int integerSecsNew = (int) fractionalSecs;
            if (integerSecsNew != integerSecs) {
                integerSecs = integerSecsNew;
                if (!onlyEveryFiveSecs || integerSecs % 5 == 0) {
                    canvas.drawLine(i, 0, i, measuredHeight, gridPaint);
                }
            }
        }

        for (int i = 0; i < width; i++) {
            Paint paint;
            if (i + start >= selectionStart && i + start < selectionEnd) {
                paint = selectedLinePaint;
            } else {
                canvas.drawLine(i, 0, i, measuredHeight, unselectedBackgroundPaint);
                paint = unselectedLinePaint;
            }
            int h = heightsAtThisZoomLevel[start + i];
            canvas.drawLine(i, ctr - h, i, ctr + 1 + h, paint);
            if (i + start == playbackPos) {
                canvas.drawLine(i, 0, i, measuredHeight, playbackLinePaint);
            }
        }
        for (int i = Math.max(width, 0); i < measuredWidth; i++) {
            canvas.drawLine(i, 0, i, measuredHeight, unselectedBackgroundPaint);
        }
        canvas.drawLine(selectionStart - scrollOffset + 0.5f, 0, selectionStart - scrollOffset + 0.5f, measuredHeight, borderLinePaint);
        canvas.drawLine(selectionEnd - scrollOffset + 0.5f, 0, selectionEnd - scrollOffset + 0.5f, measuredHeight, borderLinePaint);

        if (listener != null) {
            listener.onWaveformDraw();
        }
    }

    /** Smooths and normalises the gains, then builds five zoom levels (2x, 1x, 1/2, 1/4, 1/8). */
    private void computeDoublesForAllZoomLevels() {
        int numFrames = soundFile.getNumFrames();
        int[] frameGains = soundFile.getFrameGains();
        double[] smoothed = new double[numFrames];
        if (numFrames == 1) {
            smoothed[0] = frameGains[0];
        } else if (numFrames == 2) {
            smoothed[0] = frameGains[0];
            smoothed[1] = frameGains[1];
        } else if (numFrames > 2) {
            smoothed[0] = frameGains[0] / 2.0 + frameGains[1] / 2.0;
            for (int i = 1; i < numFrames - 1; i++) {
                smoothed[i] = frameGains[i - 1] / 3.0 + frameGains[i] / 3.0 + frameGains[i + 1] / 3.0;
            }
            smoothed[numFrames - 1] = frameGains[numFrames - 2] / 2.0 + frameGains[numFrames - 1] / 2.0;
        }

        double maxGain = 1.0;
        for (double g : smoothed) {
            maxGain = Math.max(maxGain, g);
        }
        double scaleFactor = maxGain > 255.0 ? 255 / maxGain : 1.0;

        // histogram of the scaled gains; the range runs from the 5% to the 99% level
        maxGain = 0;
        int[] gainHist = new int[256];
        for (double g : smoothed) {
            int s = Math.max(0, Math.min(255, (int) (g * scaleFactor)));
            maxGain = Math.max(maxGain, s);
            gainHist[s]++;
        }
        double minGain = 0;
        int sum = 0;
        while (minGain < 255 && sum < numFrames / 20) {
            sum += gainHist[(int) minGain];
            minGain++;
        }
        sum = 0;
        while (maxGain > 2 && sum < numFrames / 100) {
            sum += gainHist[(int) maxGain];
            maxGain--;
        }
        double range = maxGain - minGain;
        double[] heights = new double[numFrames];
        for (int i = 0; i < numFrames; i++) {
            double value = range <= 0 ? 0.0 : (smoothed[i] * scaleFactor - minGain) / range;
            value = Math.max(0.0, Math.min(1.0, value));
            heights[i] = value * value;
        }

        lenByZoomLevel = new int[5];
        zoomFactorByZoomLevel = new double[5];
        valuesByZoomLevel = new double[5][];
        lenByZoomLevel[0] = numFrames * 2;
        zoomFactorByZoomLevel[0] = 2.0;
        valuesByZoomLevel[0] = new double[lenByZoomLevel[0]];
        if (numFrames > 0) {
            valuesByZoomLevel[0][0] = 0.5 * heights[0];
            valuesByZoomLevel[0][1] = heights[0];
        }
        for (int i = 1; i < numFrames; i++) {
            valuesByZoomLevel[0][2 * i] = 0.5 * (heights[i - 1] + heights[i]);
            valuesByZoomLevel[0][2 * i + 1] = heights[i];
        }
        lenByZoomLevel[1] = numFrames;
        zoomFactorByZoomLevel[1] = 1.0;
        valuesByZoomLevel[1] = heights.clone();
        for (int j = 2; j < 5; j++) {
            lenByZoomLevel[j] = lenByZoomLevel[j - 1] / 2;
            zoomFactorByZoomLevel[j] = zoomFactorByZoomLevel[j - 1] / 2.0;
            valuesByZoomLevel[j] = new double[lenByZoomLevel[j]];
            for (int i = 0; i < lenByZoomLevel[j]; i++) {
                valuesByZoomLevel[j][i] = 0.5 * (valuesByZoomLevel[j - 1][2 * i] + valuesByZoomLevel[j - 1][2 * i + 1]);
            }
        }
        if (numFrames > 5000) {
            zoomLevel = 3;
        } else if (numFrames > 1000) {
            zoomLevel = 2;
        } else if (numFrames > 300) {
            zoomLevel = 1;
        } else {
            zoomLevel = 0;
        }
        initialized = true;
    }

    private void computeIntsForThisZoomLevel() {
        int halfHeight = getMeasuredHeight() / 2 - 1;
        double[] values = valuesByZoomLevel[zoomLevel];
        heightsAtThisZoomLevel = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            heightsAtThisZoomLevel[i] = (int) (values[i] * halfHeight);
        }
    }
}
