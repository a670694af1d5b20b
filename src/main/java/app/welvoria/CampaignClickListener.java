/*
 * Routes a click on a CampaignsFragment view to one of three actions, using the mode fixed at
 * construction. Mode 0 opens HowShareWorksActivity, mode 1 opens the country dropdown's list, and
 * any other mode opens ShareEarningDashboard. The listener keeps only the fragment and reads its
 * binding when the click happens.
 */
package app.welvoria;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.aldevan.solsavel.view.welvoRia.CampaignsFragment;
import com.aldevan.solsavel.view.welvoRia.HowShareWorksActivity;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

// Click handlers of CampaignsFragment, picked by mode.
public final class CampaignClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 takes the default branch.
     */
    public final int mode;

    public final CampaignsFragment fragment;

    public CampaignClickListener(CampaignsFragment fragment, int mode
    ) {
        this.mode=mode;
        this.fragment=fragment;

    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CampaignsFragment fragment = this.fragment;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.getActivity(), HowShareWorksActivity.class));

            }
            break;
            case 1: {
                CampaignsFragment fragment2 = this.fragment;

                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                AutoCompleteTextView autoCompleteTextView;
                // The binding is read at click time, so checkNotNull throws a NullPointerException
                // if the fragment's binding is null by then.
                ActivityMainBinding binding = fragment2.binding;
                Intrinsics.checkNotNull(binding);
                if ((autoCompleteTextView = (AutoCompleteTextView) binding.countryDropdown) != null) {
                    autoCompleteTextView.showDropDown();
                }
            }
            break;
            default: {
                CampaignsFragment fragment3 = this.fragment;

                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // The Intent is built from the fragment's current activity, the same way as in
                // mode 0; only the target screen differs.
                fragment3.startActivity(new Intent(fragment3.getActivity(), ShareEarningDashboard.class));

            }
        }
    }
}
