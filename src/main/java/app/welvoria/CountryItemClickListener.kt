/*
 * Handles a tap on a country row, and clicksCode decides what target must be: for 0 it must be a
 * CampaignsFragment, and for any other value a SignUpActivity. A mismatch makes the cast throw.
 */
package app.welvoria

import android.view.View
import android.widget.AdapterView
import com.aldevan.solsavel.model.countriesModel.RESPONSE
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment
import com.aldevan.solsavel.view.welvoRia.SignUpActivity

class CountryItemClickListener(private val target: Any, private val clicksCode: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (clicksCode) {
             0 -> {
                val fragment = (target as CampaignsFragment)
                 val selected = parent?.getItemAtPosition(position)
                 // The tapped item must be a RESPONSE, or this cast throws.
                 val itemSelected = selected as RESPONSE
                 fragment.countryCode = itemSelected.countryCode
                 fragment.countryName = itemSelected.countryName
                 // Code and name are stored on the fragment before the callback, so the fragment
                 // can read both.
                 fragment.onCountrySelected(fragment.countryCode)
                }
            else -> {
                val activity = (target as SignUpActivity)
                activity.clearErrors()
                // The hint is blanked, then the dial code field is filled with the chosen
                // country's dialerCode.
                activity.binding?.countryInput?.hint = ""
                val selected = parent?.getItemAtPosition(position)
                val itemSelected = selected as RESPONSE
                selected.apply {
                    activity.binding?.dialCodeInput?.setText(dialerCode.toString())
                    itemSelected.countryCode
                }
            }
        }
    }
}
