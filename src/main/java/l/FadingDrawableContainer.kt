package l

import android.graphics.drawable.Drawable

/**
 * A drawable that fades between the drawables it holds (AppCompat's DrawableContainer, which is
 * package-private): a(schedule) takes one step of the fade and, when [schedule] is set, asks for
 * the next one. app.dispatch3.TaskRunner (kind 3) runs the step and then redraws.
 */
abstract class FadingDrawableContainer : Drawable() {
    abstract fun a(schedule: Boolean)
}
