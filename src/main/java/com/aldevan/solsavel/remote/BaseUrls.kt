package com.aldevan.solsavel.remote

/**
 * The back end's base URLs are a setting: the system property `solsavel.server` (a base URL such
 * as `http://127.0.0.1:8080/`), read each time a Retrofit module builds its client, replaces every
 * address the code names. Runs and tests point it at the replacement server; without it the
 * addresses the code names stand.
 */
object BaseUrls {
    const val PROPERTY = "solsavel.server"

    @JvmStatic
    fun of(named: String?): String {
        val setting = System.getProperty(PROPERTY)
        return if (!setting.isNullOrEmpty()) setting else named!!
    }
}
