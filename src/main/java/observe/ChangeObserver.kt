package observe

import io.reactivex.SingleObserver

/** Gets the one result of an Rx2 Single, or its error (MultiDispatchHandler kinds 6, 10, 11). */
interface ChangeObserver : SingleObserver<Any>
