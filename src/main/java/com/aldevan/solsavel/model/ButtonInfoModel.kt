/*
 * Wraps REQUEST and RESULT strings around a list of button entries.
 */
package com.aldevan.solsavel.model

data class ButtonInfoModel(
    val REQUEST: String,
    val RESPONSE: List<RESPONSEBean>,
    val RESULT: String
) {
    /**
     * id defaults to 0 when not supplied.
     */
    data class RESPONSEBean(
        val id: Int = 0,
        val icon: String,
        val link: String,
        val title: String
    )
}
