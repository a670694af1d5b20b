package sms

/** Releases what it holds (MultiDispatchHandler: nothing to release). */
interface SmsHost {
    fun release()
}
