/*
 * Applies a loaded country list to CampaignsFragment's country dropdown and restores the
 * selection. On a successful response it builds a CountryAdapter and finds the first item whose
 * code equals fragment.countryDialCode, ignoring case. It then writes that item's name and code
 * back to the fragment and calls onCountrySelected. Nothing happens without an activity, and a
 * null binding at that point throws from checkNotNull.
 */
package app.welvoria;

import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.model.countriesModel;
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment;

import java.util.Iterator;
import java.util.List;

import databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import retrofit2.Response;

// Fills the country dropdown once the country list has loaded and selects the fragment's country.
public final class CountriesLoadedHandler extends Lambda implements Function1 {
    public final CampaignsFragment fragment;

    public CountriesLoadedHandler(CampaignsFragment fragment
    ) {
        super(1);
        this.fragment=fragment;

    }


    @Override
    public final Object invoke(Object p1) {

        Response response = (Response) p1;
        Intrinsics.checkNotNullParameter(response, "it");
        Object body = response.body();
        countriesModel model;
        // The success test is the same as for campaigns: HTTP 200, a non-null body, and RESULT
        // "SUCCESS". Otherwise the dropdown and the fragment fields are left as they were.
        if (response.code() == 200 && (model = (countriesModel) body) != null && Intrinsics.areEqual(model.getRESULT(), "SUCCESS")) {
            CampaignsFragment fragment = this.fragment;

            FragmentActivity activity = fragment.getActivity();

            if (activity != null) {

                List countries = model.getRESPONSE();
                // A null RESPONSE becomes Kotlin's EmptyList, so the adapter and the search below
                // receive an empty list rather than null.
                CountryAdapter adapter = new CountryAdapter(activity, countries == null ? EmptyList.INSTANCE : countries);

                ActivityMainBinding binding = fragment.binding;

                Intrinsics.checkNotNull(binding);
                ((AutoCompleteTextView) binding.countryDropdown).setAdapter(adapter);

                // The search walks adapter.items, the list the dropdown now shows. The first match
                // ends the loop, so with duplicate codes the earliest item wins.
                Iterator iterator = ((Iterable) adapter.items).iterator();

                Object match;
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }



                    Object element = iterator.next();
                    // The comparison ignores case: a countryDialCode of "us" matches an item whose
                    // code is "US".
                    if (StringsKt.equals(((countriesModel.RESPONSE) element).getCountryCode(), fragment.countryDialCode, true)) {
                        match = element;
                        break;
                    }
                }

                countriesModel.RESPONSE response1 = (countriesModel.RESPONSE) match;
                // With no match, the text becomes null, both fragment fields become null, and
                // onCountrySelected is called with null.
                ActivityMainBinding binding1 = fragment.binding;
                // setText with filter false fills the field without running the adapter's filter.
                Intrinsics.checkNotNull(binding1);
                ((AutoCompleteTextView) binding1.countryDropdown).setText((CharSequence) (response1 != null ? response1.getCountryName() : null), false);
                fragment.countryCode =
                        response1 != null ? response1.getCountryCode() : null;
                fragment.countryName =
                        response1 != null ? response1.getCountryName() : null;
                // Called last, after countryCode and countryName are set, so the fragment has the
                // new values when it reacts.
                fragment.onCountrySelected(fragment.countryCode);
            }
        }

        return Unit.INSTANCE;
    }


}
