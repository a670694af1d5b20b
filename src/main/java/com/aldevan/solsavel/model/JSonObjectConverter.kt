/*
 * Converts JSON text to an org.json JSONObject and back.
 */
package com.aldevan.solsavel.model

import com.google.gson.Gson
import org.json.JSONObject
import com.google.gson.reflect.TypeToken as TypeHolder

class JSonObjectConverter {
    fun fromString(value: String?): JSONObject {
        val listType = object : TypeHolder<JSONObject?>() {}.type
        // A null string gives an empty JSONObject; malformed text makes the constructor throw
        // JSONException.
        return if (value == null) JSONObject() else JSONObject(value)
    }

    fun fromJSONObject(list: JSONObject?): String {
        Gson()
        // A null argument returns the text "null".
        return list.toString()
    }
}
