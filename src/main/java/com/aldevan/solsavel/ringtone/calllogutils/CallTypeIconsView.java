package com.aldevan.solsavel.ringtone.calllogutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of call-type marks for a call-log entry: one dot per call type (incoming green, outgoing
 * blue, missed red, voicemail purple, rejected and blocked grey, answered elsewhere teal), then a
 * square for a video call, HD or Wi-Fi calling when shown.
 */
public class CallTypeIconsView extends View {
    public final List<Integer> callTypes = new ArrayList<>();
    /** The measured size of the marks; 0 until the types are laid out again. */
    public int width;
    public int height;
    private boolean showVideo;
    private boolean showHd;
    private boolean showWifi;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markSize;

    public CallTypeIconsView(Context context) {
        this(context, null);
    }

    public CallTypeIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markSize = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    public void addCallType(int callType) {
        callTypes.add(callType);
        measureMarks();
    }

    public void setShowVideo(boolean show) {
        showVideo = show;
        measureMarks();
    }

    public void setShowHd(boolean show) {
        showHd = show;
        measureMarks();
    }

    public void setShowWifi(boolean show) {
        showWifi = show;
        measureMarks();
    }

    private int markCount() {
        return callTypes.size() + (showVideo ? 1 : 0) + (showHd ? 1 : 0) + (showWifi ? 1 : 0);
    }

    private void measureMarks() {
        int count = markCount();
        width = count == 0 ? 0 : count * markSize + (count - 1) * markSize / 3;
        height = count == 0 ? 0 : markSize;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        float radius = markSize / 2f;
        for (int type : callTypes) {
            paint.setColor(colorOf(type));
            canvas.drawCircle(left + radius, radius, radius, paint);
            left += markSize + markSize / 3f;
        }
        boolean[] extras = {showVideo, showHd, showWifi};
        int[] colors = {Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x5E, 0x35, 0xB1), Color.rgb(0x03, 0x9B, 0xE5)};
        for (int i = 0; i < extras.length; i++) {
            if (extras[i]) {
                paint.setColor(colors[i]);
                canvas.drawRect(left, 0, left + markSize, markSize, paint);
                left += markSize + markSize / 3f;
            }
        }
    }

    private static int colorOf(int callType) {
        switch (callType) {
            case 1:
                return Color.rgb(0x43, 0xA0, 0x47);
            case 2:
                return Color.rgb(0x1E, 0x88, 0xE5);
            case 3:
                return Color.rgb(0xE5, 0x39, 0x35);
            case 4:
                return Color.rgb(0x8E, 0x24, 0xAA);
            case 7:
                return Color.rgb(0x00, 0x89, 0x7B);
            default:
                return Color.GRAY;
        }
    }
}
