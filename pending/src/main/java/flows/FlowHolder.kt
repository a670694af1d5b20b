@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package flows

/** kotlinx.coroutines' channel-backed flow, which collects itself into a producer scope (collectTo). */
typealias FlowHolder = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>
