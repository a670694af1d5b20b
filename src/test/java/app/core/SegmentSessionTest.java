package app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.holder2.EglState;
import app.segment.DisplayState;
import app.segment.PhotoSegment;
import control.SessionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentSessionTest {

    /** Job 26: a slideshow segment's session lets go of its listener at once and releases the segment on its handler. */
    @Test
    public void lettingGoOfTheListenerReleasesTheSegmentOnItsHandler() {
        PhotoSegment segment = new PhotoSegment(2000);
        segment.photo = new DisplayState();
        segment.host = () -> { };

        new ServiceHelper((SessionController) null, segment, new Handler(Looper.getMainLooper()), (EglState) null).resetListener();
        assertNull(segment.host);
        assertNotNull(segment.photo);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(segment.photo);
    }
}
