package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;

import backend.ServerRule;
import sticker.TextSticker;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class EditorScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @Rule
    public final TestHelper.RxInLine rx = new TestHelper.RxInLine();

    /** A 2 s clip with picture and sound (Debian's ffmpeg). */
    private File clip() throws Exception {
        File in = folder.newFile("in.mp4");
        assertEquals(0, ffmpeg("-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", "2", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", in.getPath()).waitFor());
        return in;
    }

    /** The device player knows the file as a 2 s video (Robolectric plays no media). */
    private static String playable(File file) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        return file.getPath();
    }

    private static Process ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "ffmpeg";
        System.arraycopy(args, 0, command, 1, args.length);
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** The kinds of stream a file holds, e.g. "video" and "audio", one a line. */
    private static String streams(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", path).start();
        String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        probe.waitFor();
        return out;
    }

    private static void tapTool(EditorScreen editor, int index) {
        RecyclerView tools = editor.findViewById(R.id.toolsList);
        TestHelper.layout(tools, 4000, 300);
        tools.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 22: "Mute" then Save runs the FFmpeg chain; the player opens the result, a video with no sound. */
    @Test
    public void muteAndSaveRunTheFfmpegChainAndOpenThePlayer() throws Exception {
        Intent intent = new Intent().putExtra("video_path", playable(clip()));
        try (ActivityController<EditorScreen> controller = Robolectric.buildActivity(EditorScreen.class, intent).setup()) {
            EditorScreen editor = controller.get();
            tapTool(editor, 7); // "Mute"
            editor.findViewById(R.id.saveButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent player = shadowOf(editor).getNextStartedActivity();
            assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
            String output = player.getStringExtra("song");
            assertTrue(output, new File(output).isFile());
            assertEquals("video", streams(output));
            assertTrue(editor.isFinishing());
        }
    }

    /** Job 22: with a text sticker, Save draws the sticker layer (real pixels, as in the start) and merges it onto the video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextStickerIsMergedOntoTheSavedVideo() throws Exception {
        String path = playable(clip());
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent().putExtra("video_path", path);
        try (ActivityController<EditorScreen> controller = Robolectric.buildActivity(EditorScreen.class, intent).setup()) {
            EditorScreen editor = controller.get();
            editor.handleResult("Hello");
            editor.findViewById(R.id.saveButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent player = shadowOf(editor).getNextStartedActivity();
            assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
            assertTrue(streams(player.getStringExtra("song")).startsWith("video"));
        }
    }

    /** Job 22: a failing FFmpeg step ends the chain: the progress dialog closes and no player opens. */
    @Test
    public void aFailingStepEndsTheChainWithoutAPlayer() throws Exception {
        File broken = folder.newFile("broken.mp4");
        java.nio.file.Files.write(broken.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent().putExtra("video_path", playable(broken));
        try (ActivityController<EditorScreen> controller = Robolectric.buildActivity(EditorScreen.class, intent).setup()) {
            EditorScreen editor = controller.get();
            editor.findViewById(R.id.saveButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(editor).getNextStartedActivity());
            assertTrue(!editor.progressDialog.isShowing());
        }
    }

    /** Job 22: a text sticker's edit opens the font and colour sheet; a tapped colour recolours the text. */
    @Test
    public void aTappedColourRecoloursTheText() throws Exception {
        Intent intent = new Intent().putExtra("video_path", playable(clip()));
        try (ActivityController<EditorScreen> controller = Robolectric.buildActivity(EditorScreen.class, intent).setup()) {
            EditorScreen editor = controller.get();
            editor.handleResult("Hello");
            TextSticker text = (TextSticker) editor.stickerView.stickers.get(0);
            editor.previewCallback.onStickerFlipped(text);
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView colours = editor.fontPickerSheet.getView().findViewById(R.id.font_color_list);
            TestHelper.layout(colours, 2000, 200);
            colours.findViewHolderForAdapterPosition(2).itemView.performClick();
            int red = editor.getResources().getIntArray(R.array.list_colors)[2];
            assertEquals(red, text.textPaint.getColor());
        }
    }

    /** Job 22: "Speed" lists the eight speeds; a tapped one becomes the preview's speed. */
    @Test
    public void aTappedSpeedBecomesThePreviewSpeed() throws Exception {
        Intent intent = new Intent().putExtra("video_path", playable(clip()));
        try (ActivityController<EditorScreen> controller = Robolectric.buildActivity(EditorScreen.class, intent).setup()) {
            EditorScreen editor = controller.get();
            // the preview plays; Robolectric's player keeps no playback params to read, so it is paused first
            EditorScreen.videoView.pause();
            tapTool(editor, 2); // "Speed"
            RecyclerView speeds = editor.speedFragment.getDialog().findViewById(R.id.rvSpeedPatameters);
            TestHelper.layout(speeds, 480, 1600);
            assertEquals(8, speeds.getChildCount());
            speeds.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.speedPatameters).performClick(); // "1.5x"
            assertEquals(1.5f, editor.playbackSpeed, 0f);
        }
    }
}
