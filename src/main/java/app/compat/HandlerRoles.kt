package app.compat

import android.database.Cursor
import android.net.Uri
import android.os.PersistableBundle
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// The roles MultiTaskHandler (and VoicemailClientProvider) take on besides the library ones,
// under the names they give them, and the typed-XML reading of the voicemail carrier configs.

/** A provider of instances that is itself a factory (MultiTaskHandler, VoicemailClientProvider). */
interface InstanceFactory<T> : Provider<T>

/** Counts events: increment() adds one. */
interface EventCounter {
    fun increment()
}

/** A content provider query by one selection argument, and giving the provider up. */
interface ProviderQuery {
    fun query(uri: Uri, projection: Array<String>, args: Array<String>): Cursor?

    fun close()
}

/** A list screen asked to load its items again. */
interface ReloadCallback {
    fun onReloadRequested()
}

/** A grid screen asked to refresh. */
interface EventSink {
    fun onRefreshRequested()
}

/** The checked positions of a multiple-choice list: handle(position) records a newly checked item. */
class ActionHandler(@JvmField val kind: Int) {
    @JvmField
    val checked = LinkedHashSet<Int>()

    fun handle(position: Int) {
        checked.add(position)
    }
}

/**
 * The model loader of MultiTaskHandler's other factory kinds: it hands a model to the given
 * handler's Glide role when the handler takes that model, and takes none otherwise.
 */
class StreamFetcher(@JvmField val handler: Any) : ModelLoader<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    private val delegate: ModelLoader<Any, Any>? = handler as? ModelLoader<Any, Any>

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? =
        delegate?.buildLoadData(model, width, height, options)

    override fun handles(model: Any): Boolean = delegate?.handles(model) ?: false
}

/** Makes the PersistableBundle of each <pbundle_as_map> element. */
class BundleFactory {
    fun create(): PersistableBundle = PersistableBundle()
}

/**
 * Typed XML values: <list>, <string-array> with <item value="..."/>, <pbundle_as_map> (a map of
 * named values), <string>, <int>, <long>, <boolean> (value attribute) and <null/>. Each value may
 * carry a name attribute, which outName receives.
 */
object ParserUtils {
    @JvmStatic
    @Throws(XmlPullParserException::class, java.io.IOException::class)
    fun parseElement(parser: XmlPullParser, tagName: String, outName: Array<String?>, factory: BundleFactory): ArrayList<Any?> {
        if (tagName != "list") throw XmlPullParserException("Expected a list, got <$tagName>")
        val list = ArrayList<Any?>()
        while (true) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> list.add(readValue(parser, outName, factory))
                XmlPullParser.END_TAG -> if (parser.name == tagName) return list
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("Document ended before </$tagName>")
            }
            parser.next()
        }
    }

    /** Reads the value whose start tag is the current event; ends on its end tag. */
    private fun readValue(parser: XmlPullParser, outName: Array<String?>, factory: BundleFactory): Any? {
        val tag = parser.name
        outName[0] = parser.getAttributeValue(null, "name")
        val value = parser.getAttributeValue(null, "value")
        return when (tag) {
            "null" -> { skipTo(parser, tag); null }
            "string" -> { val text = readText(parser, tag); text }
            "int" -> { skipTo(parser, tag); value?.toInt() }
            "long" -> { skipTo(parser, tag); value?.toLong() }
            "boolean" -> { skipTo(parser, tag); value?.toBoolean() }
            "list" -> { parser.next(); parseElement(parser, tag, arrayOfNulls(1), factory) }
            "string-array" -> {
                val items = ArrayList<String>()
                parser.next()
                while (!(parser.eventType == XmlPullParser.END_TAG && parser.name == tag)) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                        items.add(parser.getAttributeValue(null, "value") ?: "")
                    }
                    if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("Unclosed <$tag>")
                    parser.next()
                }
                items.toTypedArray()
            }
            "pbundle_as_map" -> {
                val bundle = factory.create()
                val name = arrayOfNulls<String>(1)
                parser.next()
                while (!(parser.eventType == XmlPullParser.END_TAG && parser.name == tag)) {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        when (val v = readValue(parser, name, factory)) {
                            is String -> bundle.putString(name[0], v)
                            is Int -> bundle.putInt(name[0], v)
                            is Long -> bundle.putLong(name[0], v)
                            is Boolean -> bundle.putBoolean(name[0], v)
                            is Array<*> -> bundle.putStringArray(name[0], v.map { it as String }.toTypedArray())
                            is PersistableBundle -> bundle.putPersistableBundle(name[0], v)
                        }
                    }
                    if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("Unclosed <$tag>")
                    parser.next()
                }
                bundle
            }
            else -> throw XmlPullParserException("Unknown value tag <$tag>")
        }
    }

    private fun readText(parser: XmlPullParser, tag: String): String {
        val text = StringBuilder()
        parser.next()
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.name == tag)) {
            if (parser.eventType == XmlPullParser.TEXT) text.append(parser.text)
            if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("Unclosed <$tag>")
            parser.next()
        }
        return text.toString()
    }

    private fun skipTo(parser: XmlPullParser, tag: String) {
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.name == tag)) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("Unclosed <$tag>")
            parser.next()
        }
    }
}

/** The voicemail client VoicemailClientProvider gives on O and up when the voicemail permissions are granted. */
class VoicemailClientImpl
