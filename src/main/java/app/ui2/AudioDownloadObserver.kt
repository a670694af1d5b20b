/*
 * Handles the single result of an audio download request: on a successful HTTP response it logs
 * the download event twice, through the application's trackEvent and Repositories.postApiEvent,
 * then streams the response body into a file in the app's storage. The outcome goes to an
 * AudioDownloadCallback. A failed response or an error from the Single dismisses the adapter's
 * progress dialog and shows a toast. The Disposable from onSubscribe is stored in the shared
 * holder, so the caller that created this observer can dispose of the subscription.
 */
package app.ui2

import android.widget.Toast
import com.aldevan.solsavel.model.audioListBean
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * The adapter supplies the context, the progress dialog and the showGenre flag, and audio supplies
 * the names used for the events and the file. viewHolder is passed on to the callback unchanged.
 */
class AudioDownloadObserver(
    val subscriptionHolder: Ref.ObjectRef<Any?>,
    val adapter: AudioLibraryAdapter,
    val audio: audioListBean.audioBean?,
    val viewHolder: AudioViewHolder
) : SingleObserver<Any?> {

    override fun onError(e: Throwable) {
        adapter.progressDialog.dismiss()
        Toast.makeText(adapter.audioLibrary, "Error while downloading", Toast.LENGTH_SHORT).show()
    }

    /**
     * Publishes the subscription handle to the caller's Ref before any result arrives.
     */
    override fun onSubscribe(handle: Disposable) {
        subscriptionHolder.element = handle
    }

    /**
     * The value is expected to be a retrofit Response. A non-2xx response skips the event logging
     * and the file writing entirely.
     */
    override fun onSuccess(o: Any) {
        val wrap = o as Response<*>?
        val library = adapter.audioLibrary
        if (wrap!!.isSuccessful) {
            val genreList = adapter.showGenre
            // Keeps the text after the index lastIndexOf returns; a null audio or file_name leaves it
            // null.
            val substring = audio?.file_name?.run {
                val index = lastIndexOf("/")
                this.substring(index + 1)
            }

            try {
                (library.application as DialerApplication)
                    .trackEvent(
                        audio?.display_name,
                        if (genreList) audio?.genre else "Gallery_Audio",
                        "Audio_Downloaded"
                    )
                val jsonObject = JSONObject()
                jsonObject.put("Audio_name", substring)
                jsonObject.put(
                    "Category",
                    if (genreList) audio?.genre else "Gallery_Audio"
                )
                Repositories.getInstance().postApiEvent(
                    library,
                    "Audio_Downloaded",
                    jsonObject
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // External app storage is preferred and filesDir is the fallback. The directory is
            // created when it is missing, so FileOutputStream can create the file.
            var file = library.getExternalFilesDir(null)
            if (file == null) file = library.filesDir
            if (file != null && !file.exists()) file.mkdirs()
            val path = file?.path
            val join = "$path${File.separator}$substring"
            val body = wrap.body() as ResponseBody?
            val callback = AudioDownloadCallback(adapter, viewHolder, join, audio)

            try {
                var `is`: InputStream? = null
                var os: FileOutputStream? = null
                try {
                    val buffer = ByteArray(4096)
                    body!!.contentLength()
                    `is` = body.byteStream()
                    // The target path is checked before the output stream is opened. A rejected
                    // name throws IOException, which reaches callback(false) without creating any
                    // file.
                    if (!isInsideDir("$path", join)) {
                        throw IOException("Invalid audio file name")
                    }
                    os = FileOutputStream(join)
                    var read: Int
                    while (`is`.read(buffer).also { read = it } != -1) {
                        os.write(buffer, 0, read)
                    }
                    os.flush()
                    // This runs only after every chunk has been written and flushed. Any
                    // IOException during the read or write loop reports false instead.
                    callback.invoke(true)
                } catch (ex: IOException) {
                    callback.invoke(false)
                } finally {
                    `is`?.close()
                    os?.close()
                }
            } catch (ex: IOException) {
                callback.invoke(false)
            }
        } else {
            adapter.progressDialog.dismiss()
            Toast.makeText(library, "server contact failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. With base
     * /data/files, the name "a.mp3" resolves to /data/files/a.mp3 and passes, while "../a.mp3"
     * resolves to /data/a.mp3 and fails. The appended separator means a sibling such as
     * /data/files2 does not count as inside.
     */
    private fun isInsideDir(dir: String, target: String): Boolean {
        val base = File(dir).canonicalPath
        val resolved = File(target).canonicalPath
        return resolved.startsWith(base + File.separator)
    }

}
