package com.aldevan.solsavel.ringtone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.ReplacementServer;
import com.aldevan.solsavel.remote.BaseUrls;

/**
 * The start: runs the app in Robolectric from its launcher activity and writes a screenshot of
 * what it shows (README: {@code mvn -B -Pstart test}). Not a test; surefire runs it only in the
 * start profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The replacement back end (stubs/backend), up for the whole run; the app's base URL setting points at it. */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        System.out.println("Replacement server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        Class<?> activityClass = Class.forName(launcher.activityInfo.name);
        launch.setClassName(context, launcher.activityInfo.name);

        android.app.Activity activity = Robolectric
                .buildActivity(activityClass.asSubclass(android.app.Activity.class), launch)
                .setup().get();
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot of " + launcher.activityInfo.name + ": " + out.getAbsolutePath());
    }
}
