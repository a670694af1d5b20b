package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.editor.events.VideoRecordActivity;
import app.editor.events.VideoRecordActivityTest;

import com.aldevan.solsavel.ringtone.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.ServerRule;
import testutil.TestHelper;

/** The camera itself is a device: a recording is stood for as in VideoRecordActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    @After
    public void tearDown() {
        VideoRecordActivity.audioPath = null;
    }

    /** Job 23: Close before any recording, with nothing chosen, leaves the camera screen. */
    @Test
    public void closeBeforeARecordingLeavesTheScreen() {
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup()) {
            CameraScreen camera = controller.get();
            camera.findViewById(R.id.img_close).performClick();
            assertTrue(camera.isFinishing());
        }
    }

    /** Job 23: the effect row lists every effect; loading a row's thumbnail runs without an error (it threw on its worker thread). */
    @Test
    public void effectRowsLoadTheirThumbnails() {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // errors surface here
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup()) {
            androidx.recyclerview.widget.RecyclerView effects = controller.get().findViewById(R.id.filter_list);
            TestHelper.layout(effects, 4000, 300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.editor.events.Transition.values().length, effects.getAdapter().getItemCount());
            assertTrue(effects.getChildCount() > 0);
        }
    }

    /** Job 23: after a recording, an FFmpeg failure (the music cannot be read) leaves the screen as it was. */
    @Test
    public void unreadableMusicLeavesTheScreen() throws Exception {
        try (ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup()) {
            CameraScreen camera = controller.get();
            VideoRecordActivity.audioPath = new File(folder.getRoot(), "absent.m4a").getPath();
            VideoRecordActivityTest.record(camera);
            camera.findViewById(R.id.img_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(camera).getNextStartedActivity());
            assertNull(camera.trimmedPath);
            assertFalse(camera.isFinishing());
        }
    }
}
