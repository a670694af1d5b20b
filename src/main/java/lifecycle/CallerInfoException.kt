package lifecycle

/** A role MultiDispatchHandler is typed as, with no members of its own. */
interface CallerInfoException
