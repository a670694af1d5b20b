/*
 * Holds one alarm's video and schedule. Only title and url lack defaults: id falls back to 0,
 * description to empty, and the rest to null.
 */
package com.aldevan.solsavel.model

data class AlarmVideoModel(
    val id: Long = 0,
    var title: String?,
    var description: String = "",
    var url: String,
    var eventId: String? = null,
    var alarmId: String? = null,
    var selectedDays: List<Int>? = null,
    var startDateTime: Long? = null,
    var endDateTime: Long? = null,
    var snoozeOrBeforeTime: Int? = null,
    var isEnabled: Boolean? = null
)
