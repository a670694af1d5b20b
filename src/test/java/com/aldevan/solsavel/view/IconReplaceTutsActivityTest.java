package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.ringtone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import backend.ReplacementServer;

/** Job 74: the icon-replace tutorial shows its layout and reports a screen view to the server. */
@RunWith(RobolectricTestRunner.class)
public class IconReplaceTutsActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    @Test
    public void showsTheTutorialAndPostsAScreenView() throws Exception {
        IconReplaceTutsActivity activity = Robolectric.buildActivity(IconReplaceTutsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView guide = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.icon_replace_tuts_text), guide.getText().toString());

        List<ReplacementServer.Event> events = server.events();
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            events = server.events();
        }
        ReplacementServer.Event event = events.get(events.size() - 1);
        assertEquals("screen_view", event.name);
        assertEquals("{\"screen_name\":\"IconReplaceVideo\"}", event.data);
    }
}
