package googleapi.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.json.Json;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** A transport that records each request and answers with a fixed status and JSON body (no network). */
    private static final class RecordingTransport extends MockHttpTransport {
        final List<String> urls = new ArrayList<>();
        final List<String> bodies = new ArrayList<>();
        int status = 200;
        String answer = "{\"id\":\"f1\",\"name\":\"tone.mp4\"}";

        @Override
        public LowLevelHttpRequest buildRequest(String method, String url) {
            urls.add(method + " " + url);
            return new MockLowLevelHttpRequest(url) {
                @Override
                public LowLevelHttpResponse execute() throws IOException {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (getStreamingContent() != null) getStreamingContent().writeTo(body);
                    byte[] sent = body.toByteArray();
                    if ("gzip".equals(getContentEncoding())) {
                        sent = new GZIPInputStream(new ByteArrayInputStream(sent)).readAllBytes();
                    }
                    bodies.add(new String(sent, StandardCharsets.UTF_8));
                    return new MockLowLevelHttpResponse().setStatusCode(status)
                            .setContentType(Json.MEDIA_TYPE).setContent(answer);
                }
            };
        }
    }

    private static AbstractApiRequest insert(ApiClient client, GenericJson file) {
        return new AbstractApiRequest(client, "POST", "files", file, GenericJson.class) {
        };
    }

    /** Job 81: a request's JSON body goes to the service path with the standard query parameters, and the JSON answer is parsed. */
    @Test
    public void aRequestSendsItsJsonBodyWithTheStandardQueryParameters() throws Exception {
        RecordingTransport transport = new RecordingTransport();
        ServiceBuilder builder = new ServiceBuilder(transport, GsonFactory.getDefaultInstance(), "https://www.googleapis.com/", null);
        builder.setServicePath("drive/v3/");
        builder.setApplicationName("tones");
        ApiClient client = builder.build();

        GenericJson file = new GenericJson();
        file.set("name", "tone.mp4");
        AbstractApiRequest request = insert(client, file);
        request.set("key", "k1").set("fields", "id,name").set("prettyPrint", false).set("quotaUser", "u7");
        GenericJson created = (GenericJson) request.execute();

        assertEquals("f1", created.get("id"));
        assertEquals(List.of("POST https://www.googleapis.com/drive/v3/files?fields=id,name&key=k1&prettyPrint=false&quotaUser=u7"), transport.urls);
        assertEquals("{\"name\":\"tone.mp4\"}", transport.bodies.get(0));
        assertTrue(request.getJsonClient() == client);
    }

    /** Job 81: the builder keeps the default root URL whatever is set, always suppresses required-parameter checks, and an error answer fails the request with its JSON error. */
    @Test
    public void theBuilderKeepsItsRulesAndAnErrorAnswerFailsTheRequest() throws Exception {
        RecordingTransport transport = new RecordingTransport();
        ServiceBuilder builder = new ServiceBuilder(transport, GsonFactory.getDefaultInstance(), "https://www.googleapis.com/", null);
        builder.setRootUrl("https://other.example.invalid/");
        builder.setSuppressRequiredParameterChecks(false);
        builder.setServicePath("calendar/v3/");
        builder.setApplicationName("tones");
        ApiClient client = builder.build();
        assertEquals("https://www.googleapis.com/", client.getRootUrl());
        assertTrue(client.getSuppressRequiredParameterChecks());

        transport.status = 403;
        transport.answer = "{\"error\":{\"code\":403,\"message\":\"Daily limit exceeded\",\"errors\":[{\"reason\":\"dailyLimitExceeded\"}]}}";
        try {
            insert(client, new GenericJson()).execute();
            fail("a 403 answer must fail the request");
        } catch (GoogleJsonResponseException e) {
            assertEquals(403, e.getStatusCode());
            assertEquals("Daily limit exceeded", e.getDetails().getMessage());
            assertEquals("dailyLimitExceeded", e.getDetails().getErrors().get(0).getReason());
        }
        assertEquals(List.of("POST https://www.googleapis.com/calendar/v3/files"), transport.urls);
    }
}
