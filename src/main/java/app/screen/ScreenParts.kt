package app.screen

import app.loader.Loader

/** The screen that shows a loader's banner; isReady tells whether it can show it now. */
fun interface ScreenHost {
    fun isReady(): Boolean
}

/** Where a loader's items come from: tells whether an item is the one shown on the screen now. */
fun interface DataSource {
    fun isCurrent(item: app.content.Item): Boolean
}

/** Holds the loader whose queue is updated (app.imageload.DispatchTask kind 15). */
class LoaderHolder(@JvmField val loader: Loader)
