package com.aldevan.solsavel.view.docScanner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.scanlibrary.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import crop.CropFragment;
import scan.ScanPreviewFragment;
import testutil.TestHelper;
import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DocScanActivityTest {

    @Before
    public void freshFileProvider() {
        TestHelper.freshFileProvider();
    }

    /**
     * Job 69: "Scan" opens the scan screen, which asks for an image; the picked image is cropped on
     * its four corners, turned twice and grey in the preview and handed back with "Done"; the page
     * is kept in ScanDocuments and listed on the scanner's home; a tap on the page writes it as a
     * one-page PDF and opens it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedPageIsKeptAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        try (ActivityController<DocScanActivity> controller = Robolectric.buildActivity(DocScanActivity.class).setup()) {
            DocScanActivity home = controller.get();
            assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.emptyScans).getVisibility());
            home.findViewById(R.id.btnScan).performClick();
            Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());

            Intent scanResult;
            try (ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, started).setup()) {
                Intent pick = shadowOf(scan.get()).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
                shadowOf(scan.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
                ShadowLooper.idleMainLooper();
                CropFragment crop = (CropFragment) scan.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
                TestHelper.layout(crop.getView(), 600, 800);
                ServerRule.await(() -> crop.cropView.getPoints().size() == 4);
                // The crop step deletes its own copy, not the picked image; dragging the two
                // top corners half-way down crops the page to its lower half
                assertFalse(shadowOf(app.getContentResolver()).getDeletedUris().contains(Uri.fromFile(picked)));
                float pad = crop.getResources().getDimension(R.dimen.scanPadding);
                Bitmap shown = ((android.graphics.drawable.BitmapDrawable) crop.a.getDrawable()).getBitmap();
                drag(crop.cropView, pad, pad, pad, pad + shown.getHeight() / 2f);
                drag(crop.cropView, pad + shown.getWidth(), pad, pad + shown.getWidth(), pad + shown.getHeight() / 2f);
                int width = crop.z.getWidth();
                int height = crop.z.getHeight();
                crop.getView().findViewById(R.id.scanButton).performClick();
                ServerRule.await(() -> scan.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ScanPreviewFragment);
                ScanPreviewFragment preview = (ScanPreviewFragment) scan.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
                try (java.io.InputStream in = app.getContentResolver().openInputStream(preview.getArguments().getParcelable("scannedResult"))) {
                    Bitmap page = BitmapFactory.decodeStream(in);
                    assertEquals(width, page.getWidth());
                    assertEquals(height / 2, page.getHeight());
                }
                // a page taller than wide: two presses of rotate turn it upside down, so it stays taller than wide
                preview.original = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
                for (int turn = 0; turn < 2; turn++) {
                    Bitmap before = preview.original;
                    preview.getView().findViewById(R.id.rotate).performClick();
                    ServerRule.await(() -> preview.original != before);
                }
                assertEquals(60, preview.original.getWidth());
                assertEquals(80, preview.original.getHeight());
                preview.getView().findViewById(R.id.grayMode).performClick();
                ServerRule.await(() -> preview.transformed != null);
                preview.getView().findViewById(R.id.doneButton).performClick();
                ServerRule.await(() -> scan.get().isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(scan.get()).getResultCode());
                scanResult = shadowOf(scan.get()).getResultIntent();
            }
            shadowOf(home).receiveResult(started, Activity.RESULT_OK, scanResult);
            controller.pause().resume();

            File[] kept = app.getExternalFilesDir("ScanDocuments").listFiles((dir, name) -> name.endsWith(".jpg"));
            assertEquals(1, kept.length);
            assertTrue(kept[0].length() > 0);
            RecyclerView pages = home.findViewById(R.id.scanList);
            ShadowLooper.idleMainLooper();
            assertEquals(kept[0].getName(), ((TextView) pages.getChildAt(0)).getText().toString());

            shadowOf(home).clearNextStartedActivities();
            pages.getChildAt(0).performClick();
            ServerRule.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals("application/pdf", shadowOf(home).getNextStartedActivity().getType());
            File[] pdfs = kept[0].getParentFile().listFiles((dir, name) -> name.endsWith(".pdf"));
            assertEquals(1, pdfs.length);
            String written = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(written.startsWith("%PDF-") && written.contains("/Count 1 ") && written.contains("/Subtype /Image"));
        }
    }

    /** A finger drag on the view from one point to another. */
    private static void drag(android.view.View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
