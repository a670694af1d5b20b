package ft

import java.net.URL

/** Reads a web page (as the link importer scrapes it) and returns its HTML as text. */
object PageFetcher {
    @JvmStatic
    fun fetch(url: String): String = URL(url).readText()
}
