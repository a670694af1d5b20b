package dm

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The JSON-path reads app.actions.DispatchLambda kind 5 makes on a page's script data (the JSON-path
 * library is not in the build; dm.a_2 is its configuration): [a] parses the JSON text after the
 * script's first comma, [b] lists the video addresses (".mp4") it holds, in document order, that
 * pass every filter. The caller plays the first.
 */
object d_2 {
    @JvmStatic
    fun a(json: String): List<Any?> = listOf(JSONTokener(json).nextValue())

    @JvmStatic
    fun b(document: List<*>, filters: Array<g_2>): List<String> {
        val found = ArrayList<String>()
        fun walk(value: Any?) {
            when (value) {
                is JSONObject -> value.keys().forEach { walk(value.opt(it)) }
                is JSONArray -> for (i in 0 until value.length()) walk(value.opt(i))
                is List<*> -> value.forEach { walk(it) }
                is String -> if (value.contains(".mp4") && filters.all { it.apply(value) }) found.add(value)
            }
        }
        walk(document)
        return found
    }
}

/** A filter on the values a JSON-path read returns. */
fun interface g_2 {
    fun apply(value: Any?): Boolean
}
