package tasks

/**
 * A callback whose [kind] picks its branch. crash.CrashReportHandler keeps one of kind 17; nothing
 * calls it yet, so no branch is written.
 */
class ActionDispatcher(@JvmField val kind: Int)
