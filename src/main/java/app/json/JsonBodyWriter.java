/*
 * Writes one non-null value as JSON to the request's output stream, optionally wrapped in a
 * single-key object named by rootName. The text is encoded in the charset named by the content's
 * media type.
 */
package app.json;

import com.google.api.client.http.HttpMediaType;

import com.google.api.client.json.JsonFactory;

import gk.GsonGeneratorAdapter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

/** Request content that writes a JSON document. */
public final class JsonBodyWriter extends com.google.api.client.http.AbstractHttpContent {

    /**
     * When null, the value is written bare; "data" instead gives {"data": ...}.
     */
    public String rootName;
    public final JsonFactory adapterFactory;
    public final Object value;

    public JsonBodyWriter(JsonFactory adapterFactory, Object value) {
        super("application/json; charset=UTF-8");

        // Null arguments fail at construction instead of during a later write.
        this.adapterFactory = Objects.requireNonNull(adapterFactory);
        this.value = Objects.requireNonNull(value);
    }

    @Override
    public final void writeTo(OutputStream out) throws IOException {

        HttpMediaType mediaType = getMediaType();
        Charset charset;
        // With the constructor's media type, the charset parameter is UTF-8; a media type lacking
        // it falls back to ISO-8859-1, and an unknown charset name makes Charset.forName throw.
        if (mediaType != null) {
            TreeMap parameters = new TreeMap(mediaType.getParameters());
            Locale locale = Locale.US;
            String name = (String) parameters.get("charset".toLowerCase(locale));
            charset = null;
            if ((name == null ? null : Charset.forName(name)) != null) {
                String charsetName = (String) parameters.get("charset".toLowerCase(locale));
                if (charsetName != null) {
                    charset = Charset.forName(charsetName);
                }
            } else {
                charset = StandardCharsets.ISO_8859_1;
            }
        } else {
            charset = StandardCharsets.ISO_8859_1;
        }

        // Only the gk.b_2 factory is supported here
        ((com.google.api.client.json.gson.GsonFactory) adapterFactory).getClass();

        // The writer wraps the caller's stream and nothing here closes it, so the stream stays
        // with the caller.
        com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(new OutputStreamWriter(out, charset));
        GsonGeneratorAdapter adapter = new GsonGeneratorAdapter(jsonWriter);

        if (rootName != null) {
            jsonWriter.beginObject();
            jsonWriter.name(rootName);
        }

        adapter.a(value, false);

        if (rootName != null) {
            jsonWriter.endObject();
        }
        adapter.flush();
    }
}
