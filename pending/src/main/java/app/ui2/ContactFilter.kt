package app.ui2

import android.database.Cursor
import android.util.Log
import android.view.View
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

    /**
     * Mode 1 starts with a null engine. It must be assigned before filtering runs, or the cast in
     * the mode 1 branch fails.
     */
    constructor(adapter: ContactListAdapter) : this(0, adapter)
    constructor() : this(1, null)

    /**
     * Filter calls this on a worker thread, and publishResults later on the UI thread.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return if (mode == 0) {
            val adapter = engine as ContactListAdapter
            // A null constraint becomes the text "null". Both the query and the names are
            // lowercased, so matching ignores case.
            val query = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            val all = adapter.contacts as ArrayList<ContactlistModel>
            // Sized to the full list, since the filtered list can never be larger.
            val filtered = ArrayList<ContactlistModel>(all.size)
            var i = 0
            while (i < all.size) {
                val item = all[i]
                val name = item.name.lowercase(Locale.getDefault())
                if (pr.i_2.Q(name, query, false)) {
                    filtered.add(item)
                }
                i++
            }
            results.values = filtered
            results.count = filtered.size
            results
        } else {
            val adapter = engine as q.m2_2
            val tv = adapter.D
            val prefix = constraint?.toString() ?: ""
            var cursor: Cursor? = null
            // The query runs only while the view and its window are visible. Otherwise the result
            // has count 0 and null values.
            if (tv.visibility == View.VISIBLE && tv.windowVisibility == View.VISIBLE) {
                try {
                    cursor = adapter.g(adapter.E, prefix)
                    // Reading count forces the cursor to fill here on the worker thread rather
                    // than on the UI thread.
                    cursor?.count // ensure cursor is loaded
                } catch (e: RuntimeException) {
                    Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                    cursor = null
                }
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
            adapter.filteredContacts = results.values as ArrayList<ContactlistModel>
            adapter.notifyDataSetChanged()
        } else {
            val adapter = engine as q.m2_2
            val oldCursor = adapter.c
            // A null result or the same cursor leaves the adapter's current cursor in place.
            if (results.values != null && results.values !== oldCursor) {
                adapter.b(results.values as Cursor)
            }
        }
    }

    /**
     * Mode 0 falls back to Filter's default conversion.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
        return if (mode == 1) {
            (engine as q.m2_2).c(resultValue as Cursor?)
        } else {
            super.convertResultToString(resultValue)
        }
    }
}
