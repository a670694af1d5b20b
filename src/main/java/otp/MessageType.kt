package otp

/** The kind of message util.ToastHelper shows (AuthContinuation's login success). */
enum class MessageType {
    SUCCESS
}
