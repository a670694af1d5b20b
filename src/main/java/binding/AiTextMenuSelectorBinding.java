package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * Views of the text-type menu (AiTextMenuSelector): the radio group choosing AI text (rbAIText) or
 * normal text (rbNormalText).
 */
public final class AiTextMenuSelectorBinding {
    public final LinearLayout root;
    public final RadioGroup textTypeGroup;

    public AiTextMenuSelectorBinding(LinearLayout root, RadioGroup textTypeGroup) {
        this.root = root;
        this.textTypeGroup = textTypeGroup;
    }

    public static AiTextMenuSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_ai_text_menu_selector, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static AiTextMenuSelectorBinding bind(View rootView) {
        RadioGroup textTypeGroup = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.textTypeGroup);
        if (textTypeGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.textTypeGroup)));
        }
        return new AiTextMenuSelectorBinding((LinearLayout) rootView, textTypeGroup);
    }
}
