package com.aldevan.solsavel.videotrimmerlib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.imageload.TaskExecutor;
import app.video.FrameThumbnailTask;

/**
 * The trimmer's strip of video frames: once it has a video and a size, FrameThumbnailTask grabs
 * square thumbnails as tall as the view, as many as fill its width, and they are drawn side by
 * side (a frame that could not be read leaves its slot empty).
 */
public class FrameTimeLimeView extends View {
    public Uri videoUri;
    public final ArrayList<Bitmap> thumbnails = new ArrayList<>();

    public FrameTimeLimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        loadFrames(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            loadFrames(w, h);
        }
    }

    private void loadFrames(int width, int height) {
        if (videoUri == null || width <= 0 || height <= 0) {
            return;
        }
        int frameCount = (int) Math.ceil(width / (double) height);
        TaskExecutor.instance.enqueue(new FrameThumbnailTask(this, frameCount, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getHeight();
        int x = 0;
        for (Bitmap thumbnail : thumbnails) {
            if (thumbnail != null) {
                canvas.drawBitmap(thumbnail, x, 0, null);
            }
            x += size;
        }
    }
}
