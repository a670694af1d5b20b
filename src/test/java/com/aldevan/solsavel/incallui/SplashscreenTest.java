package com.aldevan.solsavel.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    @Test
    public void launcherStartsSplashscreenInTheApplication() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(Splashscreen.class.getName(), launcher.activityInfo.name);

        try (ActivityController<Splashscreen> controller =
                     Robolectric.buildActivity(Splashscreen.class, launch).setup()) {
            Splashscreen splash = controller.get();
            assertSame(DialerApplication.instance, splash.getApplication());
            View content = splash.findViewById(android.R.id.content);
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals(1, ((android.view.ViewGroup) content).getChildCount());
        }
    }
}
