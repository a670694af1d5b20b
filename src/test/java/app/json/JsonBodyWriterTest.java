package app.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.api.client.http.HttpMediaType;
import com.google.api.client.json.gson.GsonFactory;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonBodyWriterTest {

    /** Job 81: a JSON request body, wrapped under its root name, in the charset its media type names. */
    @Test
    public void writesTheValueUnderItsRootNameInTheMediaTypesCharset() throws Exception {
        JsonBodyWriter body = new JsonBodyWriter(GsonFactory.getDefaultInstance(), Map.of("title", "Café"));
        body.rootName = "data";
        assertEquals("{\"data\":{\"title\":\"Café\"}}", new String(written(body), StandardCharsets.UTF_8));

        // without a charset parameter the body is ISO-8859-1
        body.rootName = null;
        body.setMediaType(new HttpMediaType("application/json"));
        assertArrayEquals("{\"title\":\"Café\"}".getBytes(StandardCharsets.ISO_8859_1), written(body));
    }

    private static byte[] written(JsonBodyWriter body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        return out.toByteArray();
    }
}
