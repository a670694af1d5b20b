package app.sheet

/** The kind of message ViewFinder.show gives. */
enum class MessageStyle {
    ERROR,
    FOURTH
}
