package proto.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigMessageTest {

    private interface Fields {
        void write(CodedOutputStream out) throws Exception;
    }

    private static byte[] wire(Fields fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    private static ConfigMessage config(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConfigMessage) ConfigMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
    }

    /** Job 82: count and duration are required, in the message and inside a request; the interval enum keeps only its four values. */
    @Test
    public void requiredFieldsAndTheIntervalEnum() throws Exception {
        ConfigMessage full = config(wire(out -> {
            out.writeInt32(1, 3);
            out.writeInt64(2, 90_000L);
            out.writeString(3, "ring");
            out.writeInt32(4, 2);
            out.writeInt32(6, 10);
            out.writeInt32(8, 4);
        }));
        assertEquals(1 | 2 | 4 | 8 | 16 | 64, full.bitField);
        assertTrue(full.enabled);
        assertEquals(10, full.interval);
        assertEquals(4, full.priority);
        ConfigMessage again = config(full.toByteArray());
        assertEquals(90_000L, again.duration);
        assertEquals("ring", again.title);

        try {
            config(wire(out -> out.writeInt32(1, 3)));
            fail("a config without its duration must not parse");
        } catch (InvalidProtocolBufferException expected) {
        }
        byte[] requestWithoutDuration = wire(out -> out.writeByteArray(1, wire(o -> o.writeInt32(1, 3))));
        RequestMessage partial = (RequestMessage) RequestMessage.DEFAULT_INSTANCE.getParserForType().parsePartialFrom(requestWithoutDuration);
        assertFalse(partial.isInitialized());
        try {
            RequestMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(requestWithoutDuration);
            fail("a request whose config lacks a required field must not parse");
        } catch (InvalidProtocolBufferException expected) {
        }

        // interval 7 is no interval: it stays unknown, the default 1 is read, and the bytes are kept
        ConfigMessage odd = config(wire(out -> {
            out.writeInt32(1, 1);
            out.writeInt64(2, 1L);
            out.writeInt32(6, 7);
        }));
        assertEquals(1 | 2, odd.bitField);
        assertEquals(1, odd.interval);
        assertEquals(6, odd.toByteArray().length);

        ConfigMessageBuilder builder = (ConfigMessageBuilder) ConfigMessage.DEFAULT_INSTANCE.toBuilder();
        builder.setInterval(4);
        ConfigMessage built = (ConfigMessage) builder.buildPartial();
        assertEquals(20, built.interval);
        assertEquals(64, built.bitField);
        try {
            builder.setInterval(5);
            fail("an enum position past the last must be refused");
        } catch (NullPointerException expected) {
        }
    }

    /** Job 82: a sub-message seen twice in a request is merged, not replaced; a repeated string keeps the last value. */
    @Test
    public void repeatedSubMessagesMerge() throws Exception {
        byte[] first = wire(out -> {
            out.writeInt32(1, 2);
            out.writeInt64(2, 5L);
            out.writeString(3, "first");
        });
        byte[] second = wire(out -> {
            out.writeInt32(1, 9);
            out.writeInt64(2, 6L);
        });
        byte[] settingsA = wire(out -> out.writeString(1, "k"));
        byte[] settingsB = wire(out -> {
            out.writeString(2, "v1");
            out.writeString(2, "v2");
        });
        RequestMessage request = (RequestMessage) RequestMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(wire(out -> {
            out.writeByteArray(1, first);
            out.writeByteArray(2, settingsA);
            out.writeByteArray(1, second);
            out.writeByteArray(2, settingsB);
        }));
        assertEquals(9, request.config.count);
        assertEquals(6L, request.config.duration);
        assertEquals("first", request.config.title);
        assertEquals("k", request.settings.key);
        assertEquals("v2", request.settings.value);
        assertEquals(1 | 2, request.settings.bitField);

        RequestMessage back = (RequestMessage) RequestMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(request.toByteArray());
        assertEquals("first", back.config.title);
        assertEquals("v2", back.settings.value);
    }
}
