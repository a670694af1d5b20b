package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ServerRule;
import com.aldevan.solsavel.remote.BaseUrls;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorReaderTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Job 83: a 2xx answer has no error; any other answer becomes a message with its URL, status and body. */
    @Test
    public void anErrorAnswerBecomesAMessageWithItsBody() throws Exception {
        URL missing = new URL(server.baseUrl() + "media/videos/none.mp4");
        try (HttpErrorReader reader = new HttpErrorReader((HttpURLConnection) missing.openConnection())) {
            assertEquals("Unable to fetch " + missing + ". Failed with 404\nno media media/videos/none.mp4\n", reader.readErrorMessage());
        }
        URL catalogue = new URL(server.baseUrl() + "media/videos/v1003.mp4");
        try (HttpErrorReader reader = new HttpErrorReader((HttpURLConnection) catalogue.openConnection())) {
            assertNull(reader.readErrorMessage());
        }
    }

    /** Job 83: when no answer can be read at all, the message is the failure's own. */
    @Test
    public void noAnswerGivesTheFailureMessage() throws Exception {
        server.stop();
        URL gone = new URL(System.getProperty(BaseUrls.PROPERTY) + "media/videos/v1003.mp4");
        try (HttpErrorReader reader = new HttpErrorReader((HttpURLConnection) gone.openConnection())) {
            String message = reader.readErrorMessage();
            assertTrue(message, message.contains("refused"));
        }
    }
}
