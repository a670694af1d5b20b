/*
 * Immutable log event record; timeStamp defaults to creation time in epoch milliseconds.
 */
package com.aldevan.solsavel.model

data class LogEventsModel(
    val id: Int?,
    val eventName: String,
    val event_data: String,
    val timeStamp: Long = System.currentTimeMillis()
)
