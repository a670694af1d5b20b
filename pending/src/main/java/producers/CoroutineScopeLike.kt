package producers

/** The scope of a channel producer (kotlinx.coroutines' ProducerScope), any element type. */
typealias CoroutineScopeLike = kotlinx.coroutines.channels.ProducerScope<Any?>
