package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.aldevan.solsavel.ringtone.R;

/**
 * Views of the one-time purchase screen (activity_one_time_purchase).
 */
public final class AudioItemBinding {
    public final View root;
    public final View toolbar;
    public final View iconView;
    public final View titleText;
    public final View lifetimeText;
    public final View statusText;
    public final View purchaseButton;
    public final View termsText;

    public AudioItemBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.purchase_toolbar);
        this.iconView = root.findViewById(R.id.purchase_icon);
        this.titleText = root.findViewById(R.id.purchase_title);
        this.lifetimeText = root.findViewById(R.id.purchase_lifetime);
        this.statusText = root.findViewById(R.id.purchase_status);
        this.purchaseButton = root.findViewById(R.id.purchase_button);
        this.termsText = root.findViewById(R.id.purchase_terms);
    }

    public static AudioItemBinding inflate(LayoutInflater inflater) {
        return new AudioItemBinding(inflater.inflate(R.layout.activity_one_time_purchase, null, false));
    }
}
