package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.os.Bundle;
import android.view.View;

import app.common.dialer.ui.base.BaseActivity;

import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.editor.events.MenuSelectorClickListener;
import app.ui2.FeedbackRadioListener;
import app.ui2.MultiModeWebViewClient;
import binding.AiTextMenuSelectorBinding;

/**
 * The first step of an AI status video: AI-written text (AiTextGenActivity) or the user's own
 * text (EditTextDialogFragment). The chosen kind's sample page shows in the preview; without a
 * choice, or without a connection, a placeholder animation and a message show instead.
 */
public class AiTextMenuSelector extends BaseActivity {
    public static final int FLAG = 0;

    public AiTextMenuSelectorBinding binding;
    /** True while AI text is chosen. */
    public boolean aiMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AiTextMenuSelectorBinding.inflate(getLayoutInflater(), null);
        setContentView(binding.root);
        binding.toolbar.setNavigationOnClickListener(new MenuSelectorClickListener(this, 0));
        binding.nextButton.setOnClickListener(new MenuSelectorClickListener(this, 1));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new MultiModeWebViewClient(this, 5));
        binding.textTypeGroup.setOnCheckedChangeListener(new FeedbackRadioListener(this, 1));
        setAiMode(binding.textTypeGroup.getCheckedRadioButtonId() != R.id.rbNormalText);
        binding.webView.setVisibility(View.VISIBLE);
    }

    /** Records the chosen kind of text and shows its sample page. */
    public void setAiMode(boolean ai) {
        aiMode = ai;
        binding.webView.loadUrl(BaseUrls.of("https://media.example/") + "solsavel_app/ai_text_sample.html?type=" + (ai ? "ai" : "normal"));
    }

    /** Shows the placeholder animation with a message in place of the preview page. */
    public void showAnimation(int animationRes, String message, boolean loop) {
        binding.webView.setVisibility(View.GONE);
        binding.animation.setVisibility(View.VISIBLE);
        binding.animation.setAnimation(animationRes);
        binding.animation.setRepeatCount(loop ? -1 : 0);
        binding.animation.playAnimation();
        binding.hint.setVisibility(View.VISIBLE);
        binding.hint.setText(message);
        binding.nextButton.setEnabled(binding.textTypeGroup.getCheckedRadioButtonId() > 0);
    }

    /** The preview cannot load (no connection): the message says so; own text stays possible. */
    public void showStatusMessage(int animationRes, String message, boolean loop) {
        showAnimation(animationRes, message, loop);
        binding.title.setVisibility(View.VISIBLE);
    }

    /** Logs a click of this menu to analytics and the back end. */
    public void logEvent(String name) {
        ((DialerApplication) getApplication()).trackScreen(name, "AiTextMenuSelector");
        try {
            JSONObject event = new JSONObject();
            event.put("screen_name", name);
            Repositories.Companion.getInstance().postApiEvent(this, "AiTextMenu_Click", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
