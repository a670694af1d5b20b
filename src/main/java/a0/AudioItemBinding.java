package a0;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the purchase status dialog (PurchaseStatusDialog binds them by hand, in this order):
 * order id and purchase time labels and values, status, product title, the OK button and the divider.
 */
public final class AudioItemBinding {
    public final ConstraintLayout root;
    public final TextView orderIdLabel;
    public final TextView dateLabel;
    public final TextView orderIdText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView productText;
    public final TextView actionButton;
    public final View separator;

    public AudioItemBinding(ConstraintLayout root, TextView orderIdLabel, TextView dateLabel, TextView orderIdText, TextView dateText, TextView statusText, TextView productText, TextView actionButton, View separator) {
        this.root = root;
        this.orderIdLabel = orderIdLabel;
        this.dateLabel = dateLabel;
        this.orderIdText = orderIdText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.productText = productText;
        this.actionButton = actionButton;
        this.separator = separator;
    }
}
