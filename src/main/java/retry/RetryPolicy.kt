package retry

/** The retry policy handed with a callback to MultiDispatchHandler, which does not keep it. */
interface RetryPolicy
