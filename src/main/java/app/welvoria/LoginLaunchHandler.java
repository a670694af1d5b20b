/*
 * Two-argument callback that CampaignsResultCallback gives to each new CampaignsAdapter. It writes
 * CampaignsFragment's selectedCampaign and uses the fragment's loginLauncher.
 */
package app.welvoria;

import android.content.Intent;

import com.aldevan.solsavel.model.PlusyouCampaignsModel;
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment;
import com.aldevan.solsavel.view.welvoRia.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Campaign click callback: remembers the campaign and launches LoginActivity when the flag is set.
public final class LoginLaunchHandler extends Lambda implements Function2 {
    public final CampaignsFragment fragment;

    public LoginLaunchHandler(CampaignsFragment fragment
    ) {
        super(2);
        this.fragment=fragment;

    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unboxing fails with ClassCastException or NullPointerException unless the first argument
        // is a non-null Boolean.
        boolean isLoggedIn = ((Boolean)p1).booleanValue();
        PlusyouCampaignsModel.RESPONSE campaign = (PlusyouCampaignsModel.RESPONSE)p2;

            if(isLoggedIn){
                CampaignsFragment fragment = this.fragment;

                // selectedCampaign is set before the launch, and a later true click overwrites it.
                // A false first argument leaves it unchanged.
                fragment.selectedCampaign=campaign;

                fragment.loginLauncher.launch(new Intent(fragment.getActivity(), LoginActivity.class));


            }

        return Unit.INSTANCE;
    }

}
