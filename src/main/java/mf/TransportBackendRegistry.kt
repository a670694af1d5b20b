package mf

import android.content.Context
import j.o0_2

/**
 * The registry of event-transport back ends that app.holder2.TaggedHolder's provider builds (the
 * Firebase data-transport registry is package-private): the application context (a) and the
 * factory the back ends are created with (b).
 */
class TransportBackendRegistry(@JvmField val a: Context, @JvmField val b: o0_2)
