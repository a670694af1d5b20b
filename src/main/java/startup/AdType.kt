package startup

/**
 * The one-argument callback that CallbackDispatcher hands its value to in its default kinds
 * (a Kotlin function type under the name the dispatcher uses).
 */
typealias AdType = (Any?) -> Any?
