package app.paging

import androidx.fragment.app.r_2

/**
 * A paged feed's loader as app.actions.DispatchLambda kind 15 reads it: [responseMapper] turns one
 * server response into that page's items.
 */
class PageLoader(@JvmField val responseMapper: r_2)
