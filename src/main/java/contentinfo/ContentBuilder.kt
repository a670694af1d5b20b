package contentinfo

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.core.view.ContentInfoCompat
import app.media3.IntCallback
import app.ui3.ContentInfoBuilderImpl

/**
 * Builds a piece of received content (a clip and where it came from, with an optional link,
 * flags and extras): ContentInfoBuilderImpl before API 31, MultiTaskHandler over the platform
 * ContentInfo.Builder from API 31 on.
 */
interface ContentBuilder {
    fun setLinkUri(linkUri: Uri?)

    fun setExtras(extras: Bundle?)

    fun setFlags(flags: Int)

    fun build(): ContentPayload
}

/**
 * Built content: the pre-31 builder's values, or (from API 31 on) an IntCallback holding the
 * platform ContentInfo. toCompat() gives the form AndroidX's receive-content calls take.
 */
class ContentPayload(@JvmField val source: Any) {
    fun toCompat(): ContentInfoCompat {
        val content = source
        if (content is ContentInfoBuilderImpl) {
            return ContentInfoCompat.Builder(content.clip, content.source)
                .setFlags(content.flags)
                .setLinkUri(content.linkUri)
                .setExtras(content.extras)
                .build()
        }
        val info = (content as IntCallback).target as ContentInfo
        return ContentInfoCompat.Builder(info.clip, info.source)
            .setFlags(info.flags)
            .setLinkUri(info.linkUri)
            .setExtras(info.extras)
            .build()
    }
}

/** Hands the builder steps on to the platform ContentInfo.Builder (API 31 and later). */
object ContentHelper {
    @JvmStatic
    fun createBuilder(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}

/** The view an app.compat.MultiTaskHandler(View) (kind 17) works on from API 30 on. */
class ContentInfoBuilderWrapper(@JvmField var view: android.view.View?, @JvmField val kind: Int)
