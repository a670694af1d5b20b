package events.deprecated;

import static org.junit.Assert.assertEquals;

import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeprecatedEventManagerTest {

    @After
    public void reset() {
        DeprecatedEventManager.enabled = false;
        DeprecatedEventManager.deprecatedEvents.clear();
    }

    private static List<String> names(List<AppEvent> events) {
        List<String> names = new ArrayList<>();
        for (AppEvent event : events) names.add(event.getName());
        return names;
    }

    /** Job 85: once enabled, app events whose names are deprecated are dropped before logging; while disabled all pass. */
    @Test
    public void dropsDeprecatedEventsOnlyWhenEnabled() throws Exception {
        List<AppEvent> events = new ArrayList<>();
        for (String name : new String[]{"video_set", "old_event", "fb_mobile_purchase", "old_event"}) {
            events.add(new AppEvent("ctx", name, null, null, false, false, null));
        }
        DeprecatedEventManager.deprecatedEvents.add("old_event");

        DeprecatedEventManager.filterDeprecatedEvents(events);
        assertEquals(4, events.size());
        DeprecatedEventManager.enabled = true;
        DeprecatedEventManager.filterDeprecatedEvents(events);
        assertEquals(List.of("video_set", "fb_mobile_purchase"), names(events));
    }
}
