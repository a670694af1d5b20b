package otp

import app.enums.EnumIndexMapper
import app.logging.Log2 as ErrorGuard
import carrier.CarrierConfigHelper as BannerHolder
import common.ErrorCodes

/**
 * The default handler of visual voicemail events (log tag DefErrorCodeHandler): it writes the
 * states an event stands for to the voicemail status. The first commit holds it in
 * com/bumptech/glide/c_2.kt, among other things the shrinker merged there.
 */
object DefaultErrorCodeHandler {

    /**
     * Maps an error code's event type and event code onto configuration, notification and data
     * channel states. Each recognised case ends with one apply() after its setters. Unrecognised
     * combinations are only logged, with no setter or apply call.
     */
    @JvmStatic
    fun handleErrorCode(bannerHolder: BannerHolder, errorCodeCallback: OtpResponseHandler, errorCode: Int) {
        val errorType = ErrorCodes.eventType(errorCode)
        when (errorType) {
            1 -> when (EnumIndexMapper.eventCode(errorCode)) {
                0, 1, 2 -> {
                    errorCodeCallback.setConfigurationState(0)
                    errorCodeCallback.setNotificationChannelState(0)
                    errorCodeCallback.apply()
                }

                3 -> {
                    errorCodeCallback.setConfigurationState(3)
                    errorCodeCallback.setNotificationChannelState(0)
                    errorCodeCallback.setDataChannelState(0)
                    errorCodeCallback.apply()
                }

                4 -> {
                    errorCodeCallback.setConfigurationState(0)
                    errorCodeCallback.setNotificationChannelState(0)
                    errorCodeCallback.setDataChannelState(0)
                    errorCodeCallback.apply()
                }

                5, 6 -> {
                    errorCodeCallback.setConfigurationState(4)
                    errorCodeCallback.apply()
                }

                else -> ErrorGuard.warn("DefErrorCodeHandler", "invalid configuration event " + ErrorCodes.describe(errorCode))
            }

            2 -> when (EnumIndexMapper.eventCode(errorCode)) {
                7, 8 -> {
                    errorCodeCallback.setDataChannelState(0)
                    errorCodeCallback.apply()
                }

                9 -> {
                    errorCodeCallback.setDataChannelState(3)
                    errorCodeCallback.apply()
                }

                10 -> {
                    errorCodeCallback.setDataChannelState(2)
                    errorCodeCallback.apply()
                }

                11 -> {
                    errorCodeCallback.setDataChannelState(1)
                    errorCodeCallback.apply()
                }

                12 -> {
                    errorCodeCallback.setDataChannelState(6)
                    errorCodeCallback.apply()
                }

                13, 24, 25, 27, 29 -> {
                    errorCodeCallback.setDataChannelState(5)
                    errorCodeCallback.apply()
                }

                14, 15, 26, 28 -> {
                    errorCodeCallback.setDataChannelState(4)
                    errorCodeCallback.apply()
                }

                16, 17, 18, 19, 20, 21, 22, 23 -> {
                    errorCodeCallback.setDataChannelState(3)
                    errorCodeCallback.apply()
                }

                else -> ErrorGuard.warn("DefErrorCodeHandler", "invalid data channel event " + ErrorCodes.describe(errorCode))
            }

            3 -> when (EnumIndexMapper.eventCode(errorCode)) {
                30 -> {
                    errorCodeCallback.setNotificationChannelState(0)
                    errorCodeCallback.setDataChannelState(0)
                    errorCodeCallback.apply()
                }

                31 -> {
                    errorCodeCallback.setNotificationChannelState(1)
                    // The data channel state changes only when the banner holder is enabled. The
                    // notification state is set either way.
                    if (bannerHolder.isEnabled()) {
                        errorCodeCallback.setDataChannelState(2)
                    }
                    errorCodeCallback.apply()
                }

                else -> ErrorGuard.warn("DefErrorCodeHandler", "invalid notification channel event " + ErrorCodes.describe(errorCode))
            }

            // Event type 4 accepts only code 32, which sets all three states to 1.
            4 -> if (EnumIndexMapper.eventCode(errorCode) == 32) {
                errorCodeCallback.setConfigurationState(1)
                errorCodeCallback.setNotificationChannelState(1)
                errorCodeCallback.setDataChannelState(1)
                errorCodeCallback.apply()
            } else ErrorGuard.warn("DefErrorCodeHandler", "invalid other event " + ErrorCodes.describe(errorCode))

            else -> ErrorGuard.warn(
                "DefErrorCodeHandler",
                "invalid event type " + ErrorCodes.eventType(errorCode) + " for " + ErrorCodes.describe(
                    errorCode
                )
            )
        }
    }
}

/** The kind of message util.ToastHelper shows (AuthContinuation's login success). */
enum class MessageType {
    SUCCESS
}
