package app.dialer

import android.content.Context

/**
 * The dialer's way to a video-calling app (Lightbringer) that it can hand calls to. No such app
 * comes with this dialer, so the component always gives the plain [Lightbringer] below.
 */
class LightbringerComponent private constructor(@JvmField val lightbringer: Lightbringer) {
    companion object {
        @JvmStatic
        fun get(context: Context): LightbringerComponent =
            LightbringerComponent(Lightbringer(context.applicationContext))
    }
}

/**
 * Stand-in for the video-calling app: none is installed with this dialer, so it has no package
 * and no call intent is ever one of its intents.
 */
class Lightbringer(@JvmField val context: Context) {
    /** The video-calling app's package, which call intents for it name: none is installed. */
    @JvmField
    val packageName: String? = null
}
