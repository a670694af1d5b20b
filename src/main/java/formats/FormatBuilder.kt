package formats

import com.google.android.exoplayer2.Format

/** The fields of a caption track format (app.holder.TaggedHolder kind 20); build() gives ExoPlayer's Format. */
class FormatBuilder {
    @JvmField var id: String? = null
    @JvmField var sampleMimeType: String? = null
    @JvmField var selectionFlags: Int = 0
    @JvmField var language: String? = null
    @JvmField var accessibilityChannel: Int = Format.NO_VALUE
    @JvmField var initializationData: List<ByteArray>? = null

    fun build(): Format = Format.Builder()
        .setId(id)
        .setSampleMimeType(sampleMimeType)
        .setSelectionFlags(selectionFlags)
        .setLanguage(language)
        .setAccessibilityChannel(accessibilityChannel)
        .setInitializationData(initializationData)
        .build()
}
