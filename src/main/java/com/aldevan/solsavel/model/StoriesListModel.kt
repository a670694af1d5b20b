/*
 * Story list entry with an Int image; alpha is mutable and starts at 0.7.
 */
package com.aldevan.solsavel.model

data class StoriesListModel(
    val id:Int,
    val image:Int,
    val title:String,
    var alpha:Float = 0.7f
)
