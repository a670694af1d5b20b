package com.aldevan.solsavel.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.NewVideoPlayerActivity;
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.prefs.PreferenceStore;
import backend.ReplacementServer;
import backend.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Rule
    public final ServerRule server = new ServerRule().online();
    private Application app;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** Job 62: a video push shows a notification whose tap opens the player over the dialer, and a Notification_Click event reaches the server. */
    @Test
    public void aVideoPushShowsANotificationThatOpensThePlayer() throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "New tone").addData("body", "Tap to watch")
                .addData("uniq_id", "v1003").addData("hls_link", "http://127.0.0.1/v.m3u8").addData("name", "Rain")
                .addData("video_api_method", "RINGTONES_VIDEOS").build());

        Notification notification = lastNotification();
        assertEquals("New tone", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(DialtactsActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent player = stack[1];
        assertEquals(videoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v1003", player.getStringExtra("getVideoID"));
        assertEquals("http://127.0.0.1/v.m3u8", player.getStringExtra("hlslink"));
        assertEquals("Rain", player.getStringExtra("VideoName"));

        ReplacementServer.Event event = server.awaitLastEvent();
        assertEquals("Notification_Click", event.name);
        assertTrue(event.data.contains("\"Video_id\":\"v1003\""));
    }

    /** Job 62: a notification-only message (title and body, no data keys) received in the foreground while online is shown. */
    @Test
    public void aNotificationOnlyMessageIsShownWhileOnline() {
        // as FCM delivers it: the notification's fields under gcm.n.*, no data keys
        Bundle fcm = new Bundle();
        fcm.putString("from", "app@fcm");
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.n.title", "Weekend picks");
        fcm.putString("gcm.n.body", "New ringtones are in");
        service.onMessageReceived(new RemoteMessage(fcm));

        Notification notification = lastNotification();
        assertEquals("Weekend picks", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New ringtones are in", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Job 62 / job 15: a vertical-video push opens the vertical player on its video, as a one-page pager (it threw on its coroutine). */
    @Test
    public void aVerticalVideoPushOpensItsVideoInThePlayer() throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Did you know").addData("body", "Tap")
                .addData("uniq_id", "v3001").addData("hls_link", "http://127.0.0.1/sky.m3u8").addData("name", "Why The Sky Is Blue")
                .addData("video_api_method", "NOW_YOU_KNOW_VERTICAL_VIDEOS").build());
        Intent open = shadowOf(lastNotification().contentIntent).getSavedIntents()[1];
        assertEquals(NewVideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        try (org.robolectric.android.controller.ActivityController<NewVideoPlayerActivity> player = Robolectric.buildActivity(NewVideoPlayerActivity.class, open).setup()) {
            testutil.TestHelper.waitFor(() -> player.get().getAdapter() != null);
            assertEquals(1, player.get().getAdapter().getItemCount());
            assertEquals("Why The Sky Is Blue", player.get().getAdapter().videos.get(0).name);
            assertEquals("http://127.0.0.1/sky.m3u8", player.get().getAdapter().videos.get(0).hls_link);
        }
    }

    /** Job 62: refer_and_win "show" wins over the subscription and the video category; the new FCM token is stored. */
    @Test
    public void referAndWinWinsOverTheOtherTargetsAndTheTokenIsStored() {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Invite").addData("body", "Earn")
                .addData("video_api_method", "RINGTONES_VIDEOS").addData("subscription", "show")
                .addData("refer_and_win", "show").build());
        Intent[] stack = shadowOf(lastNotification().contentIntent).getSavedIntents();
        assertEquals(ReferralModuleActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());

        service.onNewToken("token-42");
        assertEquals("token-42", new PreferenceStore(app).sharedPreferences.getString("fcm_token", null));
    }

    private Notification lastNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertTrue(!all.isEmpty());
        return all.get(all.size() - 1);
    }
}
