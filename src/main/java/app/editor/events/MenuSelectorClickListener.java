/*
 * Handles clicks on the text menu screen for one AiTextMenuSelector. The default branch reads the
 * checked radio button and takes one of three paths. If the AI option is checked and a network is
 * available, it opens AiTextGenActivity. If the AI option is checked and there is no network, it
 * shows an offline message. If the normal-text option is checked, it opens an
 * EditTextDialogFragment for typed text. Any other checked button, or a missing binding, does
 * nothing.
 */
package app.editor.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import binding.AiTextMenuSelectorBinding;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector;
import app.ui2.EditTextDialogFragment;
import app.sheet.ViewFinder;
import app.util3.AppUtils;

/**
 * Mode 0 goes back; any other mode acts on the radio button checked in binding.textTypeGroup.
 */
public final class MenuSelectorClickListener implements View.OnClickListener {
    public final int mode;
    public final AiTextMenuSelector selector;

    public MenuSelectorClickListener(AiTextMenuSelector aiTextMenuSelector, int mode) {
        this.mode = mode;
        this.selector = aiTextMenuSelector;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AiTextMenuSelector selector = this.selector;
        switch (mode) {
            case 0:
                int flag = AiTextMenuSelector.FLAG;
                yo.k.f(selector, "this$0");
                selector.onBackPressed();
                return;
            default:
                int flag2 = AiTextMenuSelector.FLAG;
                AiTextMenuSelectorBinding audioItemBinding = selector.binding;
                // valueOf stays null when binding is null, so neither id test matches and the
                // click ends at the last return. getCheckedRadioButtonId returns -1 when nothing
                // is checked, which also matches neither id.
                Integer valueOf = audioItemBinding != null ? Integer.valueOf(((RadioGroup) audioItemBinding.textTypeGroup).getCheckedRadioButtonId()) : null;
                if (valueOf != null && valueOf.intValue() == R.id.rbAIText) {
                    // The network check comes first, so the AiTextMenu event is logged only when
                    // the activity is actually started.
                    if (AppUtils.isNetworkAvailable(selector)) {
                        selector.logEvent("AiTextMenu");
                        selector.startActivity(new Intent(selector, (Class<?>) AiTextGenActivity.class));
                        return;
                    }
                    // The offline message gets BooleanIgnoreLambda.INSTANCE as its callback, so
                    // any value passed back to it is discarded.
                    ViewFinder.showMessage(selector, "You're Offline", 24, BooleanIgnoreLambda.INSTANCE, 8);
                    return;
                }
                if (valueOf != null && valueOf.intValue() == R.id.rbNormalText) {
                    EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("ARG_NEGATIVE", "Cancel");
                    bundle.putString("ARG_POSITIVE", "Use");
                    bundle.putString("ARG_TITLE", "Write your own text");
                    // Arguments are attached before show(), because a fragment's arguments cannot
                    // be set once the fragment manager has added it.
                    editTextDialogFragment.setArguments(bundle);
                    editTextDialogFragment.setCallback(new androidx.fragment.app.r_2(selector, 26));
                    // The "NormalTextDialog" tag lets the support fragment manager find this
                    // dialog later by name.
                    editTextDialogFragment.show(selector.getSupportFragmentManager(), "NormalTextDialog");
                    return;
                }
                return;
        }
    }
}
