/*
 * Handles a pick in the denomination drop-down: it clears the field's hint and records the chosen
 * entry on the dashboard. The field is read through a shared Ref.ObjectRef that
 * RedeemDialogInitializer fills once the dialog view exists, so the field may still be null.
 */
package app.welvoria;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;
import kotlin.jvm.internal.Ref;

public final class DenominationItemClickListener implements AdapterView.OnItemClickListener
{
    public final ShareEarningDashboard dashboard;
    public final Ref.ObjectRef denominationHolder;

    public DenominationItemClickListener(ShareEarningDashboard dashboard, Ref.ObjectRef denominationHolder)
    {
        this.dashboard = dashboard;
        this.denominationHolder = denominationHolder;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ShareEarningDashboard dashboard = this.dashboard;
        yo.k.f(dashboard, "this$0");
        Ref.ObjectRef holder = this.denominationHolder;
        yo.k.f(holder, "$autoDenomination");
        TextView autoDenomination = (AutoCompleteTextView) holder.element;
        if (autoDenomination != null)
        {
            autoDenomination.setHint("");
        }
        // Takes position as an index into dashboard.denominations, the same array the drop-down's
        // adapter is built from. Position 2 stores the third denomination.
        dashboard.selectedDenomination = dashboard.denominations[position];
    }
}
