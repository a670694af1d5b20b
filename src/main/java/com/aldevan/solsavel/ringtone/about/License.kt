package com.aldevan.solsavel.ringtone.about

/**
 * One third-party library's licence: its name, and where its text sits in the raw resource
 * third_party_licenses (byte offset and length). Listed by name.
 */
class License(
    @JvmField val length: Int,
    @JvmField val offset: Long,
    @JvmField val name: String
) : Comparable<License> {

    override fun compareTo(other: License): Int = name.compareTo(other.name, ignoreCase = true)

    override fun toString(): String = name
}
