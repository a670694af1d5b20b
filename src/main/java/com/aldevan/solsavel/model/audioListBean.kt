/*
 * Pairs request and result strings with a list of audio entries.
 */
package com.aldevan.solsavel.model

data class audioListBean(
    val REQUEST: String,
    val RESPONSE: List<audioBean>,
    val RESULT: String,
) {
    data class audioBean(
        val display_name: String,
        val file_name: String,
        val length: String,
        val genre: String,
        var isLocal: Boolean,
    )
}
