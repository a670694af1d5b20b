package report

/** What kind of error report a saved log file holds. */
enum class ErrorCategory {
    CrashReport,
    FensaTix,
    ThreadCheck,
    Analysis,
    AnrReport,
    Unknown
}
