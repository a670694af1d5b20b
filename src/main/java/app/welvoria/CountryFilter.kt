/*
 * Matches countries whose name contains the typed text, ignoring case, and writes the matches back
 * into the CountryAdapter's shown rows. performFiltering searches the adapter's full allItems
 * copy, so earlier narrowing never hides a country; publishResults then clears and refills the
 * adapter.
 */
package app.welvoria

import android.widget.Filter
import com.aldevan.solsavel.model.countriesModel.RESPONSE
import java.util.Locale

class CountryFilter(private val adapter: CountryAdapter) : Filter() {
    /**
     * Gives the country name as the text for a picked result.
     */
    override fun convertResultToString(resultValue: Any): CharSequence {
        return (resultValue as RESPONSE).countryName
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        // Every pass builds a new list, so the list being published is never touched by a later
        // pass.
        val suggestions:ArrayList<RESPONSE>  = ArrayList()
        return if (constraint != null) {
            suggestions.clear()
            for (customer in adapter.allItems!!) {
                // Both sides are lowercased with the default locale, so "ind" matches both "India"
                // and "Indonesia".
                if (customer.countryName.lowercase(Locale.getDefault()).contains(
                        constraint.toString().lowercase(Locale.getDefault())
                    )
                ) {
                    suggestions.add(customer)
                }
            }
            val results = FilterResults()
            results.values = suggestions
            results.count = suggestions.size
            results
        } else {
            FilterResults()
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val filteredList = results?.values as ArrayList<RESPONSE>
        // When nothing matches, the adapter is not cleared and keeps showing its previous rows.
        if (results?.count!! > 0) {
            adapter.clear()
            for (c in filteredList) {
                c.apply {
                    adapter.add(this)
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }
}
