package app.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Profile2Test {

    private static Profile2 parse(byte[] bytes) throws InvalidProtocolBufferException {
        return (Profile2) Profile2.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
    }

    /** Job 82: a profile built as a favourite tile's click builds it goes to bytes with only the fields whose presence bit is set, and parses back. */
    @Test
    public void aBuiltProfileGoesToBytesAndBack() throws Exception {
        ProfileBuilder builder = Profile2.newBuilder();
        builder.setMode(4);
        builder.c();
        Profile2 editing = (Profile2) builder.b;
        editing.bitField |= 8;
        editing.limit = 5;
        builder.addKind(3);
        builder.addKind(2);
        byte[] bytes = ((Profile2) builder.a()).toByteArray();

        // mode 3 (field 1), kinds 2 and 1 (field 4, one tag each), limit 5 (field 5); count and level are absent
        assertArrayEquals(new byte[]{8, 3, 32, 2, 32, 1, 40, 5}, bytes);
        Profile2 back = parse(bytes);
        assertEquals(1 | 8, back.bitField);
        assertEquals(3, back.mode);
        assertEquals(5, back.limit);
        assertEquals(List.of(2, 1), back.kinds);
        assertEquals(0, back.count);
    }

    /** Job 82: unknown enum numbers stay as unknown fields and are written back, packed runs are read, a zero enum is refused, truncated input fails. */
    @Test
    public void unknownEnumsPackedRunsAndBrokenInput() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        out.writeInt32(1, -2);                 // a mode number no mode has
        out.writeUInt32NoTag(34);              // kinds, packed: 1, 9 (unknown), 3
        out.writeUInt32NoTag(3);
        out.writeUInt32NoTag(1);
        out.writeUInt32NoTag(9);
        out.writeUInt32NoTag(3);
        out.writeInt32(8, 101);                // a known UI event
        out.writeInt32(8, 55);                 // an unknown one
        out.writeUInt32NoTag(74);              // ids, packed: 7, 300
        out.writeUInt32NoTag(3);
        out.writeUInt32NoTag(7);
        out.writeUInt32NoTag(300);
        out.writeInt32(13, 70);
        out.flush();

        Profile2 parsed = parse(wire.toByteArray());
        assertEquals(512, parsed.bitField);
        assertEquals(0, parsed.mode);
        assertEquals(List.of(1, 3), parsed.kinds);
        assertEquals(List.of(101), parsed.tags);
        assertEquals(Arrays.asList(7L, 300L), parsed.ids);
        assertEquals(70, parsed.weight);
        // the unknown mode, kind and event survive a second trip
        Profile2 again = parse(parsed.toByteArray());
        assertEquals(parsed.toByteArray().length, parsed.getSerializedSize());
        assertEquals(0, again.mode);
        assertEquals(List.of(1, 3), again.kinds);
        byte[] twice = again.toByteArray();
        assertArrayEquals(parsed.toByteArray(), twice);

        try {
            Profile2.newBuilder().setMode(0);
            fail("mode 0 stands for no mode");
        } catch (NullPointerException expected) {
        }
        try {
            parse(new byte[]{8, (byte) 0x96});
            fail("a varint cut off must not parse");
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            parse(new byte[]{34, 5, 1});
            fail("a packed run longer than the input must not parse");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
