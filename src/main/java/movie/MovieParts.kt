// Parts of the video editor's players, under the names the first commit gives them: the video view
// com.meldedex.lib.MeldeDexView (a MediaPlayer shown on a GL texture view) and the slide show's
// MovieController. The GL side stands on PhotoMovie's GLTextureView stand-in: no GL thread runs and
// nothing is drawn; the media player and the controller's state work for real.
package movie

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.gpu.GlThreadManager
import com.hw.photomovie.render.GLTextureView
import com.meldedex.lib.MeldeDexView
import player.ContentSource
import queue.TaskQueue
import render.RenderThread
import android.content.Intent
import android.os.Environment
import android.util.Log
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/** The GL texture view MeldeDexView extends: its GL thread, the shared thread manager and the EGL settings. */
open class AudioDiffCallback(context: Context, attrs: AttributeSet?) : GLTextureView(context, attrs) {
    @JvmField
    var glThread: GlThread = GlThread()

    @JvmField
    var configChooser: AnswerHost? = null

    @JvmField
    var preserveEGLContextOnPause = false

    fun setEGLConfigChooser(chooser: AnswerHost) {
        configChooser = chooser
    }

    fun setPreserveEGLContextOnPause(preserve: Boolean) {
        preserveEGLContextOnPause = preserve
    }

    /** No GL thread runs: the renderer is told of its surface once the view is in a window. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        renderer?.onSurfaceCreated(null, null)
    }

    /** Pauses the GL thread (the host activity's onPause). */
    open fun onPause() {
        synchronized(threadManager) {
            glThread.paused = true
            (threadManager as java.lang.Object).notifyAll()
        }
    }

    /** Resumes the GL thread (the host activity's onResume). */
    open fun onResume() {
        synchronized(threadManager) {
            glThread.paused = false
            (threadManager as java.lang.Object).notifyAll()
        }
    }

    companion object {
        /** The monitor every GL thread of these views waits on. */
        @JvmField
        val threadManager = GlThreadManager()
    }
}

/** The GL thread of the view (PhotoMovie's render thread stand-in, never started) with the events queued for it. */
class GlThread : RenderThread() {
    @JvmField
    val eventQueue = ArrayList<Runnable>()
}

/** The EGL config the view asks for: red/green/blue 8 bits with the given depth size. */
class AnswerHost(@JvmField val view: AudioDiffCallback, @JvmField val colorSize: Int, @JvmField val depthSize: Int)

/** The view's renderer; callback is told about the surface and each frame. */
class SelectionDialog(@JvmField val view: AudioDiffCallback) : GLSurfaceView.Renderer {
    @JvmField
    var callback: Any? = null

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    private var surface: android.view.Surface? = null

    /** The player draws into a texture of the new surface, and gets ready to play. */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val textures = IntArray(1)
        gl?.glGenTextures(1, textures, 0)
        val previousTexture = surfaceTexture
        val previousSurface = surface
        val texture = SurfaceTexture(textures[0])
        surfaceTexture = texture
        val player = view as MeldeDexView
        val newSurface = android.view.Surface(texture)
        surface = newSurface
        player.mediaPlayer?.setSurface(newSurface)
        previousSurface?.release()
        previousTexture?.release()
        player.prepare(null)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        gl?.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        surfaceTexture?.updateTexImage()
    }
}

/** Told when the video has played to its end. */
fun interface VideoEndedListener {
    fun onVideoEnded()
}

/** Told when playback starts (MeldeDexView.setOnVideoStartedListener). */
fun interface AnswerFragment {
    fun onVideoStarted()
}

/** The player's completion: a looping video plays on; otherwise the view's ended listener hears of it. */
class VideoCompletionListener(@JvmField val view: MeldeDexView, @JvmField val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        view.state = CallerInfo.PAUSED
        view.videoEndedListener?.onVideoEnded()
    }
}

/** Marks the player prepared, then hands on to the listener prepare() was given. */
class PreparedListenerWrapper(@JvmField val view: MeldeDexView, @JvmField val listener: MediaPlayer.OnPreparedListener?) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        view.state = CallerInfo.PREPARED
        listener?.onPrepared(mp)
        view.onPreparedListener?.onPrepared(mp)
    }
}

/** Starts playback once the player is prepared (kind 0: after the metadata was read; 1: start() of a stopped player). */
class PlaybackStarter(@JvmField val view: MeldeDexView, @JvmField val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        view.start()
    }
}

/** Takes the player's video size as the view's viewport and measures again. */
class VideoSizeListener(@JvmField val view: MeldeDexView) : MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        view.viewportWidth = width
        view.viewportHeight = height
        view.requestLayout()
    }
}

/**
 * The slide show's controller (SlideShowMakerActivity): the screen it serves (owner), the movie
 * type its timeline is built with (segmentCount, a transition id), the renderer, the player
 * (contentSource) and the current movie (timeline). The transition menu hands it the chosen
 * transition (MovieTransferView.transferTarget).
 */
class MovieController {
    @JvmField var owner: Activity? = null
    @JvmField var segmentCount = 0
    @JvmField var renderer: Any? = null
    @JvmField var contentSource: ContentSource? = null
    @JvmField var timeline: Timeline? = null

    /**
     * The Next button: the preview stops and the movie's photos, two seconds each, are written to
     * an MP4 by ffmpeg (RxFFmpeg); the finished video opens in VideoPlayer.
     */
    fun onActionClick() {
        val activity = owner ?: return
        contentSource?.pause()
        val paths = timeline?.data?.sources?.mapNotNull { (it as? TaskQueue)?.path } ?: emptyList()
        if (paths.isEmpty()) return
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: activity.filesDir
        dir.mkdirs()
        val output = File(dir, "slideshow_" + System.currentTimeMillis() + ".mp4").absolutePath
        val command = ArrayList<String>()
        command.add("ffmpeg")
        command.add("-y")
        for (path in paths) {
            command.addAll(listOf("-loop", "1", "-t", "2", "-i", path))
        }
        val filter = StringBuilder()
        for (i in paths.indices) {
            filter.append("[").append(i).append(":v]scale=720:1280:force_original_aspect_ratio=decrease,")
                .append("pad=720:1280:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25[v").append(i).append("];")
        }
        for (i in paths.indices) {
            filter.append("[v").append(i).append("]")
        }
        filter.append("concat=n=").append(paths.size).append(":v=1:a=0,format=yuv420p[v]")
        command.addAll(listOf("-filter_complex", filter.toString(), "-map", "[v]", output))
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.toTypedArray()).subscribe(
            { },
            { error -> Log.e("MovieController", "The slide show could not be saved", error) },
            { activity.startActivity(Intent(activity, VideoPlayer::class.java).putExtra("song", output)) })
    }
}
