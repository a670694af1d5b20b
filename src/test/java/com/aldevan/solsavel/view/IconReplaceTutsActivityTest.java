package com.aldevan.solsavel.view;

import static backend.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.ReplacementServer;
import backend.ServerRule;

/** Job 74: the icon-replace tutorial shows its layout and reports a screen view to the server. */
@RunWith(RobolectricTestRunner.class)
public class IconReplaceTutsActivityTest {
    @Rule
    public final ServerRule server = new ServerRule().online();

    @Test
    public void showsTheTutorialAndPostsAScreenView() throws Exception {
        IconReplaceTutsActivity activity = Robolectric.buildActivity(IconReplaceTutsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView guide = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.icon_replace_tuts_text), guide.getText().toString());

        await(() -> !server.events().isEmpty());
        List<ReplacementServer.Event> events = server.events();
        ReplacementServer.Event event = events.get(events.size() - 1);
        assertEquals("screen_view", event.name);
        assertEquals("{\"screen_name\":\"IconReplaceVideo\"}", event.data);
    }
}
