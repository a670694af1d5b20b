package handlers

import android.os.Handler

/** Holds the Handler that a grpc.futures.DispatchExecutor of kind 2 posts its tasks to. */
class HandlerHolder(@JvmField val handler: Handler)
