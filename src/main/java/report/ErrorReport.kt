package report

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONObject

/**
 * One error report (crash, crash shield, thread check, analysis, ANR) as the Facebook SDK's
 * instrumentation keeps it: a JSON file in its report folder, named from [category] and [timestamp].
 * app.helper.HelperUtils builds it from a throwable or reads it back from a file.
 */
class ErrorReport {
    @JvmField var category: InstrumentData.Type? = null
    @JvmField var appVersion: String? = null
    @JvmField var reason: String? = null
    @JvmField var callstack: String? = null
    @JvmField var timestamp: Long = 0
    @JvmField var fileName: String? = null
    @JvmField var featureNames: JSONArray? = null

    /** A report is worth keeping when it says what failed and when. */
    fun isValid(): Boolean = when (category) {
        InstrumentData.Type.Analysis -> featureNames != null && timestamp != 0L
        null, InstrumentData.Type.Unknown -> false
        else -> callstack != null && timestamp != 0L
    }

    /** Writes the report to its file; the keys are the ones HelperUtils.createReportFromFile reads. */
    fun save() {
        val name = fileName
        if (!isValid() || name == null) return
        InstrumentUtility.writeFile(name, toString())
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put("timestamp", timestamp)
        appVersion?.let { json.put("app_version", it) }
        reason?.let { json.put("reason", it) }
        callstack?.let { json.put("callstack", it) }
        featureNames?.let { json.put("feature_names", it) }
        return json.toString()
    }
}

/** What kind of error report a saved log file holds. */
enum class ErrorCategory {
    CrashReport,
    FensaTix,
    ThreadCheck,
    Analysis,
    AnrReport,
    Unknown
}
