package app.format

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.ProviderResult

/** Finds the device's emoji font provider (EmojiCompat's default configuration). */
object TimeFormatter {
    /** The default configuration for this context, or null where no font provider is installed. */
    @JvmStatic
    fun fetchProvider(context: Context): ProviderResult? = DefaultEmojiCompatConfig.create(context)?.let { ProviderResult(it) }
}
