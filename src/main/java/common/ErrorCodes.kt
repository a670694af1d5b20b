package common

import app.enums.EnumIndexMapper

/**
 * Voicemail event values as otp.DefaultErrorCodeHandler reads them: the event code
 * (EnumIndexMapper.eventCode of the value, 0-32) falls in one event type, in the code ranges the
 * handler switches on: 1 configuration (0-6), 2 data channel (7-29), 3 notification channel
 * (30-31), 4 other (32); 0 for any other code.
 */
object ErrorCodes {

    @JvmStatic
    fun eventType(value: Int): Int = when (EnumIndexMapper.eventCode(value)) {
        in 0..6 -> 1
        in 7..29 -> 2
        in 30..31 -> 3
        32 -> 4
        else -> 0
    }

    /** The event for log lines: its code. */
    @JvmStatic
    fun describe(value: Int): String = "event " + EnumIndexMapper.eventCode(value)
}
