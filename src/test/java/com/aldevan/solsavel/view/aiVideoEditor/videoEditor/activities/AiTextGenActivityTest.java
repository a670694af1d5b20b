package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.AiVideoPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class AiTextGenActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    private static void generate(AiTextGenActivity activity) {
        activity.findViewById(R.id.btnGenerateAItext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 21: the text menu previews the chosen kind of text with the back end's sample page of that kind. */
    @Test
    public void theMenuPreviewsTheChosenKindsSamplePage() throws Exception {
        try (ActivityController<AiTextMenuSelector> controller = Robolectric.buildActivity(AiTextMenuSelector.class).setup()) {
            AiTextMenuSelector menu = controller.get();
            assertEquals(server.baseUrl() + "solsavel_app/ai_text_sample.html?type=ai", shadowOf(menu.binding.webView).getLastLoadedUrl());
            menu.findViewById(R.id.rbNormalText).performClick();
            String sample = shadowOf(menu.binding.webView).getLastLoadedUrl();
            assertEquals(server.baseUrl() + "solsavel_app/ai_text_sample.html?type=normal", sample);
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(sample).openConnection();
            assertEquals(200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
        }
    }

    /** Job 21: topic, mood, language and lines bring a verse from the text service; "Use" hands it to the video picker. */
    @Test
    public void generatedVerseIsOfferedAndUsedAsTheTextOverlay() {
        try (ActivityController<AiTextGenActivity> controller = Robolectric.buildActivity(AiTextGenActivity.class).setup()) {
            AiTextGenActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.dialogtext)).setText("monsoon");
            RecyclerView moods = activity.findViewById(R.id.rvMoods);
            TestHelper.layout(moods, 1080, 600);
            moods.findViewHolderForAdapterPosition(3).itemView.performClick(); // "Sad"
            activity.findViewById(R.id.lblEnglish).performClick();
            generate(activity);

            DialogFragment output = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AiTextDialog");
            String verse = ((EditText) output.getDialog().findViewById(R.id.dialogtext)).getText().toString();
            assertTrue(verse, verse.contains("monsoon"));
            assertTrue(server.events().stream().anyMatch(event -> event.name.equals("EventAITextGenerated")));

            output.getDialog().findViewById(R.id.txtPositive).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(AiVideoPicker.class.getName(), picker.getComponent().getClassName());
            assertEquals(verse, picker.getStringExtra("TEXT_OVERLAY"));
        }
    }

    /** Job 21: without a topic, or a mood, nothing is requested and the missing field asks for itself. */
    @Test
    public void missingTopicRequestsNothing() {
        try (ActivityController<AiTextGenActivity> controller = Robolectric.buildActivity(AiTextGenActivity.class).setup()) {
            AiTextGenActivity activity = controller.get();
            activity.findViewById(R.id.lblEnglish).performClick();
            generate(activity);
            assertEquals(activity.getString(R.string.topic_validation),
                    ((TextView) activity.findViewById(R.id.dialogtext)).getError().toString());

            ((EditText) activity.findViewById(R.id.dialogtext)).setText("monsoon");
            generate(activity);
            assertEquals(activity.getString(R.string.select_Mood), ((TextView) activity.findViewById(R.id.lblMood)).getError().toString());
            assertNull(((TextView) activity.findViewById(R.id.lblLanguage)).getError());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("AiTextDialog"));
            assertFalse(activity.isFinishing());
        }
    }

    /** Job 21: the text service out of reach: loading ends, the form is back and no verse is offered. */
    @Test
    public void unreachableTextServiceEndsLoadingWithoutAVerse() {
        try (ActivityController<AiTextGenActivity> controller = Robolectric.buildActivity(AiTextGenActivity.class).setup()) {
            AiTextGenActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.dialogtext)).setText("monsoon");
            activity.selectedMood = "Sad";
            activity.findViewById(R.id.lblHindi).performClick();
            server.stop();
            generate(activity);
            assertEquals(View.GONE, activity.findViewById(R.id.pbAIGenerate).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnGenerateAItext).getVisibility());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("AiTextDialog"));
        }
    }
}
