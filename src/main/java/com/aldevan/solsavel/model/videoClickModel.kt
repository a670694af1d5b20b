/*
 * Carries mutable per-video values that stay null until assigned.
 */
package com.aldevan.solsavel.model

class videoClickModel {
    var category: String? = null
    var isForMerge: Boolean? = null
    var name: String? = null
    var isForLocal: Boolean? = null
    var isforDefaultVideo: Boolean? = null
    var uniqID: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contactLst: Array<String>
    var VideoUrl: String? = null
    var isAssigned: Boolean? = null
}
