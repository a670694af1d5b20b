package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldevan.solsavel.ringtone.R;

/**
 * Views of the generic info dialog (dialog_info, bound by InfoDialogFragment, which names this
 * binding AlarmVideoDao): the title, the description, the custom-view container, the positive,
 * negative and skip buttons and the cancel icon.
 */
public final class InfoDialogBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView description;
    public final RelativeLayout container;
    public final TextView positiveButton;
    public final TextView negativeButton;
    public final TextView skipNowButton;
    public final ImageView cancelIcon;

    public InfoDialogBinding(ConstraintLayout root, TextView title, TextView description, RelativeLayout container,
                             TextView positiveButton, TextView negativeButton, TextView skipNowButton,
                             ImageView cancelIcon) {
        this.root = root;
        this.title = title;
        this.description = description;
        this.container = container;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.skipNowButton = skipNowButton;
        this.cancelIcon = cancelIcon;
    }

    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        return new InfoDialogBinding((ConstraintLayout) root, root.findViewById(R.id.title),
                root.findViewById(R.id.description), root.findViewById(R.id.container),
                root.findViewById(R.id.positiveButton), root.findViewById(R.id.negativeButton),
                root.findViewById(R.id.skipNowButton), root.findViewById(R.id.cancelIcon));
    }
}
