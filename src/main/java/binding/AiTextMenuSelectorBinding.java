package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the text-type menu (AiTextMenuSelector): the radio group choosing AI text (rbAIText) or
 * normal text (rbNormalText), the preview area (web page, placeholder animation and hint) and the
 * Next button.
 */
public final class AiTextMenuSelectorBinding {
    public final LinearLayout root;
    public final RadioGroup textTypeGroup;
    public final Toolbar toolbar;
    public final TextView title;
    public final ConstraintLayout container;
    public final WebView webView;
    public final LottieAnimationView animation;
    public final TextView hint;
    public final TextView nextButton;

    public AiTextMenuSelectorBinding(LinearLayout root, RadioGroup textTypeGroup, Toolbar toolbar, TextView title,
                                     ConstraintLayout container, WebView webView, LottieAnimationView animation,
                                     TextView hint, TextView nextButton) {
        this.root = root;
        this.textTypeGroup = textTypeGroup;
        this.toolbar = toolbar;
        this.title = title;
        this.container = container;
        this.webView = webView;
        this.animation = animation;
        this.hint = hint;
        this.nextButton = nextButton;
    }

    public static AiTextMenuSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_ai_text_menu_selector, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static AiTextMenuSelectorBinding bind(View rootView) {
        return new AiTextMenuSelectorBinding((LinearLayout) rootView,
                require(rootView, com.aldevan.solsavel.ringtone.R.id.textTypeGroup),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.aiTextMenuToolbar),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.txtAiTextMenuTitle),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.aiTextMenuContainer),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.aiTextMenuWebView),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.aiTextMenuAnimation),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.txtAiTextMenuHint),
                require(rootView, com.aldevan.solsavel.ringtone.R.id.txtAiTextMenuNext));
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
