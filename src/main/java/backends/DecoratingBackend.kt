package backends

import com.google.android.datatransport.runtime.backends.TransportBackend
import events.TransportEvent

/** A transport backend that adds its own metadata to each event before the event is stored. */
interface DecoratingBackend : TransportBackend {
    fun decorate(event: TransportEvent): TransportEvent
}
