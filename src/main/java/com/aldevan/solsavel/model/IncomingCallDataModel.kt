/*
 * Mutable call state whose fields all have defaults, so it can be built with no arguments.
 */
package com.aldevan.solsavel.model

data class IncomingCallDataModel(
    var videoId: String? = null, var rejectMethod: Boolean = false, var unKnownName: Boolean? = null
)
