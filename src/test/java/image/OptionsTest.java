package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /** Job 83: an option unset gives its default, one set to null gives null, options are the same by key alone; an empty key is refused. */
    @Test
    public void valuesDefaultsAndKeys() {
        Option quality = Option.of(90, "image.quality");
        Options options = new Options();
        assertEquals(90, options.getValue(quality));
        options.values.put(quality, 50);
        assertEquals(50, options.getValue(Option.of(10, "image.quality")));
        options.values.put(quality, null);
        assertNull(options.getValue(quality));

        Options same = new Options();
        same.values.put(Option.of(1, "image.quality"), null);
        assertEquals(options, same);
        try {
            Option.of(1, "");
            fail("an option needs a key");
        } catch (IllegalArgumentException expected) {
        }
    }
}
