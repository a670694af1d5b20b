/*
 * Sets up the content view of a redeem InfoDialogFragment on the ShareEarningDashboard and runs as
 * the dialog's callback with the inflated view. Mode 0, the denomination form, uses the
 * Serializable fields as Ref.ObjectRef boxes and fills them with the found views so later
 * listeners can reach them. Mode 1, the redeem result, uses those fields for the redeem type, coin
 * count and coupon code shown to the user. Both modes put the etUrl field in holder and wire a
 * continue button. A null view leaves the holders null and attaches no listener.
 */
package app.welvoria;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.clicks.ActionClickListener;
import app.listeners.DialogClickListener;
import app.ui.ClickDispatcher;
import app.ui.ViewClickHandler;
import app.ui2.InfoDialogFragment;
import app.util3.AppUtils;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import java.io.Serializable;
import kotlin.jvm.internal.Ref;

public final class RedeemDialogInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    /**
     * Fixed by the chosen constructor: 1 for the redeem-result form and 0 for the denomination
     * form.
     */
    public final int mode;
    public final Ref.ObjectRef holder;
    /**
     * Holds a String redeem type in mode 1 but the denomination field's Ref.ObjectRef in mode 0.
     * invoke therefore casts it differently per mode. coins and couponCode switch the same way.
     */
    public final Serializable redeemType;
    public final ShareEarningDashboard dashboard;
    public final Serializable coins;
    public final Serializable couponCode;
    public final InfoDialogFragment dialog;

    /**
     * Redeem-result form: it keeps the values taken from the server response until the dialog view
     * arrives and they can be displayed.
     */
    public RedeemDialogInitializer(Ref.ObjectRef holder, String redeemType, ShareEarningDashboard dashboard,
                                   Integer coins, String couponCode, InfoDialogFragment dialog)
    {
        super(1);
        this.mode = 1;
        this.holder = holder;
        this.redeemType = redeemType;
        this.dashboard = dashboard;
        this.coins = coins;
        this.couponCode = couponCode;
        this.dialog = dialog;
    }

    // Denomination dialog: the value fields carry the view holders instead.
    public RedeemDialogInitializer(Ref.ObjectRef holder, Ref.ObjectRef denominationHolder, Ref.ObjectRef continueHolder,
                                   Ref.ObjectRef progressHolder, ShareEarningDashboard dashboard, InfoDialogFragment dialog)
    {
        super(1);
        this.mode = 0;
        this.holder = holder;
        this.redeemType = denominationHolder;
        this.coins = continueHolder;
        this.couponCode = progressHolder;
        this.dashboard = dashboard;
        this.dialog = dialog;
    }
    @Override
    public final Object invoke(Object o1)
    {
        switch (this.mode)
        {
            case 0:
            {
                View view = (View) o1;
                // In this mode couponCode is read as the progress bar's ref and coins as the
                // continue button's ref, matching the second constructor's assignments.
                Ref.ObjectRef couponHolder = (Ref.ObjectRef) this.couponCode;
                Ref.ObjectRef coinsHolder = (Ref.ObjectRef) this.coins;
                Ref.ObjectRef denominationHolder = (Ref.ObjectRef) this.redeemType;
                EditText text = view != null ? (EditText) view.findViewById(R.id.etUrl) : null;
                // Publishing the views through the shared refs lets the listeners created below
                // read them after this callback has returned.
                this.holder.element = text;
                denominationHolder.element = view != null ? (AutoCompleteTextView) view.findViewById(R.id.autoDenomination) : null;
                coinsHolder.element = view != null ? (TextView) view.findViewById(R.id.txtDenoContinue) : null;
                couponHolder.element = view != null ? (ProgressBar) view.findViewById(R.id.progressDenomination) : null;
                View continueButton = (TextView) coinsHolder.element;
                ShareEarningDashboard dashboard = this.dashboard;
                if (continueButton != null)
                {
                    // DialogClickListener gets the button and progress bar refs and the dialog,
                    // with mode 1, so it can reach both views when Continue is tapped.
                    continueButton.setOnClickListener(new DialogClickListener(dashboard, coinsHolder, couponHolder, this.dialog, 1));
                }
                // The drop-down lists dashboard.denominations in the platform's select_dialog_item
                // row. DenominationItemClickListener later indexes the same array by the clicked
                // position.
                ArrayAdapter adapter = new ArrayAdapter<>(dashboard, android.R.layout.select_dialog_item, dashboard.denominations);
                // The ref is re-read and null-checked before each step, so with a null view the
                // adapter and both listeners are simply not attached.
                AutoCompleteTextView denominationView = (AutoCompleteTextView) denominationHolder.element;
                if (denominationView != null)
                {
                    denominationView.setAdapter(adapter);
                }
                android.widget.AutoCompleteTextView clickView = (AutoCompleteTextView) denominationHolder.element;
                if (clickView != null)
                {
                    clickView.setOnClickListener(new ViewClickHandler(denominationHolder, 29));
                }
                AutoCompleteTextView itemView = (AutoCompleteTextView) denominationHolder.element;
                if (itemView != null)
                {
                    itemView.setOnItemClickListener(new DenominationItemClickListener(dashboard, denominationHolder));
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                View view = (View) o1;
                // In this mode redeemType is a String, coins an Integer and couponCode a String,
                // all from the redeem response.
                String redeemType = (String) this.redeemType;
                View plusYouCoinsView = null;
                EditText text = view != null ? (EditText) view.findViewById(R.id.etUrl) : null;
                Ref.ObjectRef holder = this.holder;
                holder.element = text;
                // isPlusYouCoins picks the coin-value layout. When it is false, including for a
                // null redeem type, the coupon-code layout is used.
                boolean isPlusYouCoins = yo.k.a(redeemType, "plusyoucoins");
                Context context = this.dashboard;
                // Coin branch: instructions come from lblPlusyouCoins, the redeem-code field and
                // copy control are hidden, and the coin value view is shown.
                if (isPlusYouCoins)
                {
                    TextView instructions;
                    if (view != null)
                    {
                        instructions = (TextView) view.findViewById(R.id.tvInstructions);
                    }
                    else
                    {
                        instructions = null;
                    }
                    if (instructions != null)
                    {
                        instructions.setText(AppUtils.fromHtmlCompat(context.getString(R.string.lblPlusyouCoins)));
                    }
                    View redeemCodeView;
                    if (view != null)
                    {
                        redeemCodeView = (TextView) view.findViewById(R.id.etRedeemCode);
                    }
                    else
                    {
                        redeemCodeView = null;
                    }
                    if (redeemCodeView != null)
                    {
                        redeemCodeView.setVisibility(8);
                    }
                    View copyView;
                    if (view != null)
                    {
                        copyView = (TextView) view.findViewById(R.id.tvCopy);
                    }
                    else
                    {
                        copyView = null;
                    }
                    if (copyView != null)
                    {
                        copyView.setVisibility(8);
                    }
                    if (view != null)
                    {
                        plusYouCoinsView = (TextView) view.findViewById(R.id.tvPlusyoucoinsValue);
                    }
                    if (plusYouCoinsView != null)
                    {
                        plusYouCoinsView.setVisibility(0);
                    }
                    if (view != null)
                    {
                        TextView plusYouCoinsValueView = (TextView) view.findViewById(R.id.tvPlusyoucoinsValue);
                        if (plusYouCoinsValueView != null)
                        {
                            // Uses append, not setText, so the coin count follows whatever text
                            // the layout already gives the view; 250 coins add "250" after it. A
                            // null coins value appends "null", because String.valueOf(Object) is
                            // chosen.
                            plusYouCoinsValueView.append(String.valueOf((Integer) this.coins));
                        }
                    }
                }
                else
                {
                    // Coupon branch: the reverse of the coin branch. It shows the redeem-code
                    // field filled with couponCode and the copy control, and hides the coin value
                    // view.
                    TextView instructions;
                    if (view != null)
                    {
                        instructions = (TextView) view.findViewById(R.id.tvInstructions);
                    }
                    else
                    {
                        instructions = null;
                    }
                    if (instructions != null)
                    {
                        instructions.setText(AppUtils.fromHtmlCompat(context.getString(R.string.lblRedeemcode)));
                    }
                    View redeemCodeView;
                    if (view != null)
                    {
                        redeemCodeView = (TextView) view.findViewById(R.id.etRedeemCode);
                    }
                    else
                    {
                        redeemCodeView = null;
                    }
                    if (redeemCodeView != null)
                    {
                        redeemCodeView.setVisibility(0);
                    }
                    TextView redeemCodeText;
                    if (view != null)
                    {
                        redeemCodeText = (TextView) view.findViewById(R.id.etRedeemCode);
                    }
                    else
                    {
                        redeemCodeText = null;
                    }
                    if (redeemCodeText != null)
                    {
                        // A null couponCode leaves the field empty, since TextView treats null
                        // text as empty.
                        redeemCodeText.setText((String) this.couponCode);
                    }
                    View copyView;
                    if (view != null)
                    {
                        copyView = (TextView) view.findViewById(R.id.tvCopy);
                    }
                    else
                    {
                        copyView = null;
                    }
                    if (copyView != null)
                    {
                        copyView.setVisibility(0);
                    }
                    if (view != null)
                    {
                        plusYouCoinsView = (TextView) view.findViewById(R.id.tvPlusyoucoinsValue);
                    }
                    if (plusYouCoinsView != null)
                    {
                        plusYouCoinsView.setVisibility(8);
                    }
                    if (view != null)
                    {
                        View copyButton = (TextView) view.findViewById(R.id.tvCopy);
                        if (copyButton != null)
                        {
                            // The copy listener gets holder, which was filled above with the etUrl
                            // field, plus the dashboard as context, under mode 14.
                            copyButton.setOnClickListener(new ActionClickListener(14, holder, context));
                        }
                    }
                }
                if (view != null)
                {
                    View continueButton = (TextView) view.findViewById(R.id.txtRedeemContinue);
                    if (continueButton != null)
                    {
                        // Continue is wired in both branches. ClickDispatcher receives the redeem
                        // type, the dashboard and the dialog with mode 8.
                        continueButton.setOnClickListener(new ClickDispatcher(redeemType, context, this.dialog, 8));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
