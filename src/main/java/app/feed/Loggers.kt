package app.feed

/**
 * Receives the pages a paged feed loads: app.actions.DispatchLambda kind 15 hands it each page's
 * items, mapped from the server's response, with the page size (20).
 */
fun interface Loggers {
    fun onPageLoaded(pageSize: Int, items: List<*>)
}
