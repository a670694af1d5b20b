/*
 * Shows countries as "name (dial code)" rows and hands out a CountryFilter that narrows them as
 * the user types. Rows are read from items, the same list given to ArrayAdapter. So the clear()
 * and add() calls the filter makes change what getCount, getItem and getView return, while
 * allItems keeps the full set for searching.
 */
package app.welvoria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.aldevan.solsavel.model.countriesModel.RESPONSE
import com.aldevan.solsavel.ringtone.R

 /**
  * When items is null, ArrayAdapter gets its own empty list but items stays null, so getCount
  * returns 0 and nothing is drawn.
  */
 class CountryAdapter  constructor(context: FragmentActivity, @JvmField val items: MutableList<RESPONSE>?) :
    ArrayAdapter<RESPONSE>(context, 0, items ?: mutableListOf()) {
    /**
     * allItems is a copy of items, so a filter pass that clears items still searches every country.
     */
    internal val allItems: MutableList<RESPONSE>? = items?.toMutableList()
    internal val filteredItems = ArrayList<RESPONSE>()

    private val filter = CountryFilter(this)

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItem(position: Int): RESPONSE? {
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, cv: View?, parent: ViewGroup): View {
        return (cv ?: LayoutInflater.from(context).inflate(R.layout.template_countries, parent, false)).apply {
            val textView: TextView = (this).findViewById(R.id.txtCountry)!!
            val name = items?.get(position)?.countryName
            val code = items?.get(position)?.dialerCode
            textView.text = "$name ($code)"
        }
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }
}
