/*
 * Filter whose behaviour is chosen by the constructor. Mode 0 narrows a ContactListAdapter's
 * contacts by name, and mode 1 lets a CursorAdapter run its query and swap cursors.
 * performFiltering builds the result and publishResults applies it to the adapter held in engine.
 */
package app.ui2

import android.database.Cursor
import android.util.Log
import androidx.cursoradapter.widget.CursorAdapter
import android.widget.Filter

import com.aldevan.solsavel.model.ContactlistModel

import java.util.ArrayList
import java.util.Locale

/**
 * Mode 0 filters the contacts of a [ContactListAdapter] by name,
 * mode 1 runs the search suggestion query of a suggestions cursor adapter.
 */
class ContactFilter private constructor(
    val mode: Int,
    var engine: Any?
) : Filter() {

    constructor(adapter: ContactListAdapter) : this(0, adapter)
    /**
     * engine starts null here and must be set to a CursorAdapter before filtering, or the cast in
     * performFiltering fails.
     */
    constructor() : this(1, null)

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return if (mode == 0) {
            val adapter = engine as ContactListAdapter
            // An empty query matches every contact, since every string contains "".
            val query = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            val all = adapter.contactsCopy as ArrayList<ContactlistModel>
            // Capacity is the full size, the most items the filtered list can hold.
            val filtered = ArrayList<ContactlistModel>(all.size)
            var i = 0
            while (i < all.size) {
                val item = all[i]
                val name = item.name.lowercase(Locale.getDefault())
                // The match is a case-insensitive substring, so "ann" matches "Joanne".
                if (name.contains(query)) {
                    filtered.add(item)
                }
                i++
            }
            results.values = filtered
            results.count = filtered.size
            results
        } else {
            val adapter = engine as CursorAdapter
            var cursor: Cursor? = null
            // The adapter runs the query (a suggestions adapter only while its view is visible).
            try {
                cursor = adapter.runQueryOnBackgroundThread(constraint)
                // Reading count makes the query actually run here rather than on first use.
                cursor?.count // ensure cursor is loaded
            } catch (e: RuntimeException) {
                // A failing query yields an empty result, so the adapter keeps its current cursor.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                cursor = null
            }
            val results = FilterResults()
            if (cursor != null) {
                results.count = cursor.count
                results.values = cursor
            } else {
                results.count = 0
                results.values = null
            }
            results
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        if (mode == 0) {
            val adapter = engine as ContactListAdapter
            // Only the shown list is replaced; contactsCopy keeps every contact, so the next
            // filter starts from the full list.
            adapter.contacts = results.values as ArrayList<ContactlistModel>
            adapter.notifyDataSetChanged()
        } else {
            val adapter = engine as CursorAdapter
            val oldCursor = adapter.cursor
            // changeCursor closes the old cursor, so it is skipped when the result is that same
            // cursor; a null result keeps the old one.
            if (results.values != null && results.values !== oldCursor) {
                adapter.changeCursor(results.values as Cursor)
            }
        }
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        // Mode 1 lets the adapter turn a suggestion row into text.
        return if (mode == 1) {
            (engine as CursorAdapter).convertToString(resultValue as Cursor?)
        } else {
            super.convertResultToString(resultValue)
        }
    }
}
