package com.aldevan.solsavel.view.referralmodule;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class InviteModuleActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
                .edit().putString("uid", "U1007").commit();
    }

    /** Job 57: "invite friends" shortens the referral link on the server and offers the invite text in a chooser. */
    @Test
    public void inviteSendsTheShortLinkThroughAChooser() throws Exception {
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messenger";
        messenger.activityInfo.name = "org.example.messenger.Share";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, messenger);

        try (ActivityController<InviteModuleActivity> controller = Robolectric.buildActivity(InviteModuleActivity.class).setup()) {
            InviteModuleActivity invite = controller.get();
            invite.findViewById(R.id.btnInviteFriends).performClick();
            await(() -> invite.shortUrl != null);

            Intent chooser = shadowOf(invite).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.endsWith(invite.shortUrl));
            assertTrue(invite.shortUrl.startsWith(server.baseUrl()));

            HttpURLConnection link = (HttpURLConnection) new URL(invite.shortUrl).openConnection();
            link.setInstanceFollowRedirects(false);
            String target = URLDecoder.decode(URLDecoder.decode(link.getHeaderField("Location"), "utf-8"), "utf-8");
            assertTrue(target, target.startsWith("https://play.google.com/store/apps/details?id=com.aldevan.solsavel.ringtone&referrer="));
            assertTrue(target, target.contains("utm_medium=U1007"));
        }
    }

    /** Job 57 rule: sharing to an app that is not installed starts nothing and says so. */
    @Test
    public void aMissingAppStartsNothing() throws Exception {
        try (ActivityController<InviteModuleActivity> controller = Robolectric.buildActivity(InviteModuleActivity.class).setup()) {
            InviteModuleActivity invite = controller.get();
            invite.findViewById(R.id.imgWhatsapp).performClick();
            await(() -> invite.shortUrl != null);
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(invite).getNextStartedActivity());
            assertEquals("App not installed.", ShadowToast.getTextOfLatestToast());
        }
    }
}
