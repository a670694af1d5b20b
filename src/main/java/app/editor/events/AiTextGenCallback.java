/*
 * Acts as a one-argument Kotlin function whose behaviour is fixed by the mode given at
 * construction, with all three paths working on the same AiTextGenActivity. Mode 0 ignores its
 * argument, shows the activity's progress bar and makes the result panel invisible. Mode 1 takes a
 * String, stores it in selectedLanguage and shows it in the textSelectedMood label. Any other mode
 * saves a String under the preference store's text overlay key and opens AiVideoPicker with it.
 * Every path returns kotlin.Unit.INSTANCE.
 */
package app.editor.events;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.view.aiVideoEditor.AiVideoPicker;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;
import app.prefs.PreferenceStore;
import app.viewbinding.AiTextGenBinding;

public final class AiTextGenCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AiTextGenActivity activity;
    public final int mode;

    public AiTextGenCallback(AiTextGenActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Only 0 and 1 have their own cases, so every other mode value, for example 2 or -1, runs
        // the default branch.
        switch (this.mode) {
            case 0:
                AiTextGenActivity activity = this.activity;
                AiTextGenBinding aiTextGenBinding = activity.binding;
                View view = null;
                // binding may be null, so each view is fetched behind a null check, and the case
                // quietly does nothing when binding is absent.
                View view2 = aiTextGenBinding != null ? aiTextGenBinding.progressBar : null;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                AiTextGenBinding aiTextGenBinding2 = activity.binding;
                if (aiTextGenBinding2 != null) {
                    view = aiTextGenBinding2.resultPanel;
                }
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // The cast throws ClassCastException if the argument is anything but a String.
                String str = (String) value;
                yo.k.f(str, "it");
                AiTextGenActivity activity2 = this.activity;
                activity2.selectedLanguage = str;
                AiTextGenBinding aiTextGenBinding3 = activity2.binding;
                TextView tvSelectedMood = aiTextGenBinding3 != null ? aiTextGenBinding3.textSelectedMood : null;
                if (tvSelectedMood != null) {
                    // With str "Calm", the label reads "Selected Mood : Calm", while the same
                    // value goes into selectedLanguage.
                    tvSelectedMood.setText("Selected Mood : ".concat(str));
                }
                return kotlin.Unit.INSTANCE;
            default:
                String str2 = (String) value;
                AiTextGenActivity activity3 = this.activity;
                PreferenceStore store = new PreferenceStore(activity3);
                // apply() commits to memory at once and writes to disk in the background, so the
                // stored value and the TEXT_OVERLAY extra hold the same text when AiVideoPicker
                // starts.
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putString(store.textOverlayKey, str2);
                editor.apply();
                activity3.startActivity(new Intent(activity3, (Class<?>) AiVideoPicker.class).putExtra("TEXT_OVERLAY", str2));
                return kotlin.Unit.INSTANCE;
        }
    }
}
