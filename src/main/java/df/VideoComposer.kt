package df

import android.util.Size
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException

// The video composer that app.task.TaskRunnable kind 12 runs for the editor: a request (c_2) and the
// engine (d_2) that writes the source video to the destination at the output size and bitrate.
// The device's codec pipeline is not rebuilt: the engine hands the work to the ffmpeg program
// (Debian's, which the project's setup installs, as for the RxFFmpeg stand-in).

/**
 * One composition: b = source path, c = video bitrate (negative: derived from the output size),
 * d = destination path, e = picture filter (ff.c_2), f = output Size (null: from the source),
 * g = the editor's listener (app.holder2.TaggedHolder), h = the executor it runs on.
 */
class c_2(@JvmField var b: Any?, @JvmField var d: Any?) {
    @JvmField var c = -1
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
}

/** The engine: a = the source's file descriptor, f = the progress listener. */
class d_2 {
    @JvmField var a: FileDescriptor? = null
    @JvmField var f: Any? = null

    /**
     * Writes the source to destPath scaled to outputSize at bitrate bits per second. rotation is the
     * source's turn as an ordinal (1 = none, 2 = 90, 3 = 180, 4 = 270 degrees); ffmpeg turns the
     * picture upright itself, which is why the output size of a quarter turn comes swapped.
     */
    @Throws(IOException::class)
    fun a(destPath: String, outputSize: Size, filter: ff.c_2?, bitrate: Int, rotation: Int, sourceSize: Size) {
        val source = a ?: throw IllegalStateException("no source")
        val input = File.createTempFile("compose", ".mp4")
        try {
            FileInputStream(source).use { from -> input.outputStream().use { from.copyTo(it) } }
            val command = listOf(
                "ffmpeg", "-y", "-i", input.absolutePath,
                "-vf", "scale=" + outputSize.width + ":" + outputSize.height,
                "-b:v", bitrate.toString(), destPath,
            )
            val process = ProcessBuilder(command).redirectErrorStream(true).start()
            process.inputStream.use { it.readBytes() }
            if (process.waitFor() != 0) {
                throw IOException("ffmpeg failed for " + destPath)
            }
        } finally {
            input.delete()
        }
    }
}
