/*
 * Draws a timeline of segments with OpenGL ES 2.0 as a GLSurfaceView renderer. Surface callbacks
 * create the shader holder and set the projection and viewport. Each frame clears the screen and
 * draws the segment covering currentTime at its progress inside that segment. drawSegmentAt finds
 * that segment by summing segment durations, stops and releases the previous current segment, and
 * prepares the next one. Work handed over by other threads through pendingTask, pendingRelease and
 * resetRequested is picked up at the start of the next draw. release() tears down segments, frame
 * buffers and the shader holder, and notifies viewHolder.
 */
package render;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import gl.FrameBuffer;
import render.GlRenderer;
import movie.Timeline;
import player.ReleaseListener;
import playback.SegmentPicker;
import app.segment.Segment;
import app.segment.TextSegment;
import player.ContentSource;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MovieRenderer implements GLSurfaceView.Renderer
{
    public Timeline timeline;
    public final Rect viewport = new Rect();
    /**
     * Volatile because renderAt writes it on the caller's thread and the frame is drawn from it
     * later.
     */
    public volatile int currentTime;
    public GlRenderer shaderHolder;
    public boolean renderingEnabled;
    public FrameBuffer frameBufferA;
    public FrameBuffer frameBufferB;
    public Object surfaceLock;
    /**
     * Set in onSurfaceCreated and never cleared here.
     */
    public volatile boolean surfaceCreated;
    public boolean timelineEnabled = true;
    public AtomicBoolean resetRequested;
    public Segment lastSegment;
    public ReleaseListener viewHolder;
    public volatile Runnable pendingTask;
    public volatile boolean dirty;
    public volatile LinkedList pendingRelease;
    public Object frameLock;

    /**
     * Called to draw the current frame.
     */
    @Override
    public final void onDrawFrame(final GL10 gl1)
    {
        // On a reset the frame is still drawn before release(), because release() frees the shader
        // holder that drawing needs.
        if (resetRequested.get())
        {
            resetRequested.set(false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            drawSegmentAt(currentTime);
            release();
        }
        else
        {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            drawSegmentAt(currentTime);
        }
    }

    public void renderAt(final int time)
    {
        currentTime = time;
        if (surfaceCreated && !renderingEnabled)
        {
            // Drawing off the GL thread is left to subclasses.
            throw null;
        }
        else
        {
            onDrawFrame(null);
        }
    }

    /**
     * Draws the segment at the given time.
     */
    public final void drawSegmentAt(final int duration)
    {
        Segment segment = null;
        synchronized (frameLock)
        {
            // dirty and pendingTask are read and cleared under frameLock, so a task set by another
            // thread is posted to the main looper exactly once.
            dirty = true;
            if (pendingTask != null)
            {
                final Runnable task = pendingTask;
                pendingTask = null;
                new Handler(Looper.getMainLooper()).post(task);
            }
        }
        if (pendingRelease != null)
        {
            // Segments queued for release are freed here, before picking, and the field is cleared
            // so they are released once.
            releaseSegments(pendingRelease);
            pendingRelease = null;
        }
        final Timeline timeline = this.timeline;
        if (timeline != null && timelineEnabled)
        {
            final SegmentPicker picker = (SegmentPicker) timeline.segmentPicker;
            final LinkedList segments = (LinkedList) picker.segments;
            final int size = segments.size();
            int offset = 0;
            if (size != 0)
            {
                // At time 0 both picks are cleared, so the segment found below counts as new and
                // its next segment is prepared again.
                if (duration == 0)
                {
                    picker.currentSegment = null;
                    picker.preparedSegment = null;
                }
                final int totalDuration = ((Timeline) picker.timeline).duration;
                // The timeline's total duration must be positive, even when segments exist.
                if (totalDuration <= 0)
                {
                    throw new RuntimeException("Segment duration must >0!");
                }
                final int count = segments.size();
                if (duration < totalDuration)
                {
                    // Find the segment whose time range contains the given time.
                    final Iterator iterator = segments.iterator();
                    // Example with durations 1000 and 2000 and time 1500: the first segment covers
                    // 0 to 999, so start becomes 1000, and the second covers 1000 to 2999 and is
                    // chosen.
                    int start = 0;
                    while (true)
                    {
                        if (!iterator.hasNext())
                        {
                            // When no range matches, the first segment is used.
                            segment = (Segment) segments.get(0);
                            break;
                        }
                        segment = (Segment) iterator.next();
                        final int segmentDuration = segment.getDuration();
                        if (duration >= start && duration < start + segmentDuration)
                        {
                            break;
                        }
                        start += segmentDuration;
                    }
                }
                else
                {
                    // A time at or past the total duration holds the last segment.
                    segment = (Segment) segments.get(count - 1);
                }
                final Segment current = (Segment) picker.currentSegment;
                if (segment != current)
                {
                    // The previous segment is stopped and released only when the pick changes, so
                    // a segment that stays current keeps its resources.
                    if (current != null)
                    {
                        current.stop();
                        ((Segment) picker.currentSegment).release();
                    }
                    picker.currentSegment = segment;
                    segment.toString();
                }
                final Segment next = picker.pickNextSegment(duration);
                // prepare() runs once per newly picked next segment, because the prepared one is
                // remembered.
                if (next != (Segment) picker.preparedSegment)
                {
                    next.toString();
                    next.prepare();
                    picker.preparedSegment = next;
                }
            }
            // segment stays null when the picker has no segments, and then nothing is drawn.
            if (segment != null)
            {
                // Progress of the given time within the segment, from 0 to 1.
                final Iterator iterator = ((LinkedList) picker.segments).iterator();
                float progress;
                while (true)
                {
                    if (!iterator.hasNext())
                    {
                        progress = 0.0f;
                        break;
                    }
                    final Segment item = (Segment) iterator.next();
                    if (item != segment)
                    {
                        offset += item.getDuration();
                        continue;
                    }
                    // offset is the summed duration of the earlier segments. Continuing the
                    // example, (1500 - 1000) / 2000 gives 0.25.
                    progress = (float) (duration - offset) / item.getDuration();
                    if (progress > 1.0f)
                    {
                        progress = 1.0f;
                    }
                    break;
                }
                // NaN fails both comparisons, so it is reset to 0 along with negative values.
                if (!(progress >= 0.0f) || !(progress <= 1.0f))
                {
                    progress = 0.0f;
                }
                if (segment instanceof TextSegment)
                {
                    // Draw the picked next segment first, at zero progress, underneath the text segment.
                    final Segment nextSegment = picker.pickNextSegment(duration);
                    if (nextSegment != null && nextSegment != segment)
                    {
                        nextSegment.drawSegment(shaderHolder, 0.0f);
                    }
                }
                segment.drawSegment(shaderHolder, progress);
                // Kept so initGl can prepare it again after the surface is recreated.
                lastSegment = segment;
            }
        }
    }

    public final void initGl()
    {
        // Opaque black, used by every glClear in onDrawFrame.
        GLES20.glClearColor(0, 0, 0, 1);

        shaderHolder = new GlRenderer();

        // lastSegment is null until the first draw.
        if (lastSegment != null)
        {
            lastSegment.prepare();
        }
    }

    public final void release()
    {
        // Release every segment of the timeline.
        //
        final Timeline timeline = this.timeline;
        // A null timeline passes null, which releaseSegments ignores.
        releaseSegments(timeline == null ? null : (LinkedList) timeline.segments);
        // Release the frame buffers and the shader holder.
        //
        releaseBuffers();
        shaderHolder.release();
        final ReleaseListener viewHolder = this.viewHolder;
        // The listener is detached from the ContentSource's renderer and then posted on its own
        // handler.
        if (viewHolder != null)
        {
            ((TextureMovieRenderer) ((ContentSource) viewHolder.source).renderer).viewHolder = null;
            ((Handler) viewHolder.handler).post(viewHolder);
        }
    }


    public final void releaseSegments(final LinkedList segments)
    {
        if (segments != null)
        {
            Iterator<Segment> iterator = ((LinkedList<Segment>) segments).iterator();
            while (iterator.hasNext())
            {
                Segment segment = iterator.next();
                // forceRelease is set on each segment before release() is called.
                segment.forceRelease = true;
                segment.release();
            }
        }
    }


    public final void releaseBuffers()
    {
        // Fields are nulled after release, so a second call does nothing and updateSize does not
        // see stale buffers.
        if (frameBufferA != null)
        {
            frameBufferA.release();
            frameBufferA = null;
        }
        if (frameBufferB != null)
        {
            frameBufferB.release();
            frameBufferB = null;
        }
    }

    public final void updateSize(final int left, final int top, final int right, final int bottom)
    {
        final Timeline timeline = this.timeline;
        if (timeline != null)
        {
            // Segments get the new bounds before the viewport is stored.
            for (Segment segment : (LinkedList<Segment>) timeline.segments)
            {
                segment.setViewport(left, top, right, bottom);
            }
        }
        viewport.set(left, top, right, bottom);

        // Buffers are rebuilt only if they already exist and the size changed. When frameBufferA
        // is null, nothing is created here. Example: a 1080x1920 buffer and new bounds
        // 0,0,720,1280 give two new 720x1280 buffers.
        if (frameBufferA != null && (frameBufferA.width != right - left || frameBufferA.height != bottom
                - top))
        {
            int width = right - left;
            int height = bottom - top;
            // The old pair is released first, so both buffers always share one size.
            releaseBuffers();
            frameBufferA = new FrameBuffer();
            frameBufferA.create(width, height);
            frameBufferB = new FrameBuffer();
            frameBufferB.create(width, height);
        }

    }

    public final void setTimeline(final Timeline timeline)
    {
        this.timeline = timeline;
        final Rect viewport = this.viewport;
        // Apply the known viewport to the segments of the new timeline.
        //
        if (viewport.width() > 0 && viewport.height() > 0)
        {
            updateSize(viewport.left, viewport.top, viewport.right, viewport.bottom);
        }
    }


    /**
     * Called when the surface changed size.
     */
    @Override
    public final void onSurfaceChanged(final GL10 gl1, int width, int height)
    {
        applySurfaceSize(width, height);
    }

    public final void applySurfaceSize(final int width, final int height)
    {
        GLES20.glViewport(0, 0, width, height);
        final GlRenderer renderer = shaderHolder;
        GLES20.glViewport(0, 0, width, height);
        GlRenderer.checkGlError();
        // The matrix at matrixIndex is reset first, so the flip below is not added on top of an
        // earlier one.
        Matrix.setIdentityM(renderer.matrices, renderer.matrixIndex);
        final float[] projection = renderer.projectionMatrix;
        final float surfaceHeight = height;
        // Orthographic projection mapping x from 0 to width and y from 0 to height onto the
        // surface.
        Matrix.orthoM(projection, 0, 0.0f, width, 0.0f, surfaceHeight, -1.0f, 1.0f);
        if (CollectionsKt.getOrNull(renderer.modifiers, 1) != null)
        {
            throw new ClassCastException();
        }
        // Flip the y axis so that the origin is at the top left.
        Matrix.translateM(renderer.matrices, renderer.matrixIndex, 0.0f, surfaceHeight, 0.0f);
        Matrix.scaleM(renderer.matrices, renderer.matrixIndex, 1.0f, -1.0f, 1.0f);
        // Segments and frame buffers then follow the full surface size.
        updateSize(0, 0, width, height);
    }


    /**
     * Called when the surface is created or recreated.
     */
    @Override
    public final void onSurfaceCreated(final GL10 gl1, final EGLConfig arg1)
    {
        surfaceCreated = true;
        // A reset requested before the surface existed is dropped.
        resetRequested.set(false);
        // Buffers from an earlier surface are released before new GL state is built.
        releaseBuffers();
        initGl();
    }
}
