package convert

import com.facebook.appevents.AppEvent

/** Turns a single app event into the list form the event senders take. */
object AppEventConverter {
    @JvmStatic
    fun toList(event: AppEvent): List<AppEvent> = listOf(event)
}
