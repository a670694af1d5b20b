// The animation loader's log (MultiDispatchHandler.fetchAnimation): hands on to Lottie's logger.
package logging

import com.airbnb.lottie.utils.Logger

object AnimLog {
    /** Notes a step of a network animation fetch. */
    @JvmStatic
    fun debug() {
        Logger.debug("Handling the network animation response")
    }

    @JvmStatic
    fun warning(message: String) {
        Logger.warning(message)
    }
}
