/*
 * Runnable that opens one of two popup activities from the stored Context and then clears the
 * owner's popupShown flag. The variant chosen at construction picks the target: 0 starts
 * ContactConentInnerDialog with From_Screen set to EndCallPopUp, and any other value starts
 * FacebookAdPopup.
 */
package app.actions2;

import android.content.Context;
import android.content.Intent;

import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.view.FacebookAdPopup;

public final class PopupLauncher implements Runnable {
    // Selects which popup run() opens
    public final int variant;
    public final Context context;
    public final InCallPresenter owner;

    public PopupLauncher(InCallPresenter popupHost, Context context, int variant) {
        this.variant = variant;
        this.owner = popupHost;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                InCallPresenter popupHost = this.owner;
                // getClass() throws NullPointerException when owner is null, so a missing owner
                // fails before any activity is started.
                popupHost.getClass();
                Context context = this.context;
                Intent intent = new Intent(context, (Class<?>) ContactConentInnerDialog.class);
                intent.putExtra("From_Screen", "EndCallPopUp");
                intent.addFlags(131072);
                intent.setFlags(268468224);
                context.startActivity(intent);
                // The flag is cleared only after startActivity returns, so if starting the
                // activity throws, popupShown keeps its old value.
                popupHost.popupShown = false;
                return;
            default:
                InCallPresenter adPopupHost = this.owner;
                adPopupHost.getClass();
                Context adContext = this.context;
                Intent adIntent = new Intent(adContext, (Class<?>) FacebookAdPopup.class);
                adIntent.addFlags(131072);
                adIntent.setFlags(335577088);
                adContext.startActivity(adIntent);
                adPopupHost.popupShown = false;
                return;
        }
    }
}
