package gk;

import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.gson.GsonFactory;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The code's name for google-http-client-gson's GsonGenerator over a given JsonWriter. The library
 * keeps that class and its constructor package-private, so this adapter makes one by reflection and
 * hands each call on to it.
 */
public final class GsonGeneratorAdapter {
    private final JsonGenerator generator;

    public GsonGeneratorAdapter(JsonWriter writer) {
        try {
            Constructor<?> constructor = Class.forName("com.google.api.client.json.gson.GsonGenerator")
                    .getDeclaredConstructor(GsonFactory.class, JsonWriter.class);
            constructor.setAccessible(true);
            generator = (JsonGenerator) constructor.newInstance(GsonFactory.getDefaultInstance(), writer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes value as JSON (JsonGenerator.serialize); isJsonString is the library's flag for a value written as a string. */
    public void a(Object value, boolean isJsonString) throws IOException {
        try {
            Method serialize = JsonGenerator.class.getDeclaredMethod("serialize", boolean.class, Object.class);
            serialize.setAccessible(true);
            serialize.invoke(generator, isJsonString, value);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) throw (IOException) cause;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void flush() throws IOException {
        generator.flush();
    }
}
