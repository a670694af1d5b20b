package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;

import com.aldevan.solsavel.workmanager.ButtonInfoWorker;

import com.aldevan.solsavel.ringtone.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {
    @Rule
    public final ServerRule server = new ServerRule().online();

    /** Job 71: the feedback_url of the import options the back end serves (kept by ButtonInfoWorker) loads a form that posts its text and file back, and a file field it shows opens the system chooser for any file. */
    @Test
    public void feedbackFormLoadsAndItsFileFieldOpensTheChooser() throws Exception {
        String form = server.baseUrl() + "media/pages/feedback.html";
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, new SynchronousExecutor(), null, null, null, null);
        TestHelper.onBackground(new ButtonInfoWorker(RuntimeEnvironment.getApplication(), parameters)::doWork);
        try (ActivityController<SendFeedbackActivity> controller =
                     Robolectric.buildActivity(SendFeedbackActivity.class).setup()) {
            SendFeedbackActivity feedback = controller.get();
            WebView page = feedback.findViewById(R.id.wvFeedback);
            assertEquals(form, shadowOf(page).getLastLoadedUrl());
            // the WebView's part: fill in the served form's text field and file input and send it
            Element sent = Jsoup.connect(form).get().selectFirst("form");
            Jsoup.connect(sent.absUrl("action")).data(sent.selectFirst("textarea").attr("name"), "The dialer froze")
                    .data(sent.selectFirst("input[type=file]").attr("name"), "shot.png", new ByteArrayInputStream(new byte[] {1})).post();
            assertTrue(server.feedback().get(0).contains("The dialer froze"));
            assertTrue(server.feedback().get(0).contains("filename=\"shot.png\""));

            List<Uri[]> delivered = new ArrayList<>();
            assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, delivered::add, new ImageChooser()));
            ShadowActivity.IntentForResult chooser = shadowOf(feedback).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
            assertEquals("*/*", chooser.intent.getType());
        }
    }

    /** Job 71, a second file request while one waits: the first is answered with nothing, the second waits. */
    @Test
    public void aSecondFileRequestAnswersTheFirstWithNothing() {
        try (ActivityController<SendFeedbackActivity> controller =
                     Robolectric.buildActivity(SendFeedbackActivity.class).setup()) {
            SendFeedbackActivity feedback = controller.get();
            WebView page = feedback.findViewById(R.id.wvFeedback);
            // no stored options: no form is loaded
            assertNull(shadowOf(page).getLastLoadedUrl());

            List<Uri[]> first = new ArrayList<>();
            List<Uri[]> second = new ArrayList<>();
            shadowOf(page).getWebChromeClient().onShowFileChooser(page, first::add, new ImageChooser());
            ValueCallback<Uri[]> secondCallback = second::add;
            shadowOf(page).getWebChromeClient().onShowFileChooser(page, secondCallback, new ImageChooser());
            assertEquals(1, first.size());
            assertNull(first.get(0));
            assertTrue(second.isEmpty());
            assertSame(secondCallback, feedback.uploadMessage);
        }
    }

    /** What a form's image field asks the WebView for. */
    private static final class ImageChooser extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        }
    }
}
