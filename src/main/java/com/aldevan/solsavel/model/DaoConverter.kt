/*
 * Converts string and integer lists to comma-joined text and back, and java.sql.Date values to
 * epoch-millisecond longs and back.
 */
package com.aldevan.solsavel.model

import java.sql.Date

class DaoConverter {
    fun fromArrayList(stringList: List<String>?): String? {
        return stringList?.joinToString(",")
    }

    /**
     * A null list becomes an empty string, unlike fromArrayList, which returns null.
     */
    fun fromIntegerList(value: List<Int>?): String {
        return value?.joinToString(",") ?: ""
    }

    fun fromString(stringListString: String?): List<String>? {
        return stringListString?.let { if (it.isEmpty()) emptyList() else it.split(",").map { s -> s } }
    }

    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    /**
     * "1,2" gives [1, 2]; any non-numeric piece makes toInt throw NumberFormatException.
     */
    fun toIntegerList(value: String): List<Int> {
        return if (value.isEmpty()) {
            emptyList()
        } else {
            value.split(",").map { it.toInt() }
        }
    }

    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
