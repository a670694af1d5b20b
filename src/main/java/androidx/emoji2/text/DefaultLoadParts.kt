package androidx.emoji2.text

import android.content.Context
import app.helper.HelperUtils
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/*
 * EmojiCompat's loading of the default (downloadable font) configuration in the background, under
 * the names the project's merged dispatcher (app.imageload.DispatchTask kind 1) gives its parts.
 */

/** A background load of the default configuration for this context (request). */
class FontRequestConfig(@JvmField val request: Context)

/** The default font configuration found for a context; provider loads its metadata. */
class ProviderResult(config: FontRequestEmojiCompatConfig) {
    @JvmField
    val provider: EmojiHolder = EmojiHolder(config)
}

/** Loads emoji metadata and tells the callback. */
interface EmojiProvider {
    fun load(callback: LoadCallbackAdapter)
}

/**
 * The metadata loader of a font configuration: executor (set under lock) is the thread pool the
 * font is fetched on; load hands on to the configuration's own loader.
 */
class EmojiHolder(private val config: FontRequestEmojiCompatConfig) : EmojiProvider {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    override fun load(callback: LoadCallbackAdapter) {
        synchronized(lock) {
            executor?.let { config.setLoadingExecutor(it) }
        }
        config.mMetadataLoader.load(callback)
    }
}

/** Hands the loaded metadata (or the failure) on to the callback, then shuts the load's thread pool down. */
class LoadCallbackAdapter(private val callback: HelperUtils, private val executor: ThreadPoolExecutor) :
    EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onEvent(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailure(throwable ?: IllegalStateException("EmojiCompat metadata load failed"))
        } finally {
            executor.shutdown()
        }
    }
}
