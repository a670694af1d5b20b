package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LineReader reader(String content) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return new LineReader(new FileInputStream(file), StandardCharsets.UTF_8);
    }

    /** Job 83: lines come out without their LF or CRLF, also a line longer than the buffer and one whose CR ends a buffer fill. */
    @Test
    public void readsLinesAcrossBufferFills() throws Exception {
        String longLine = "x".repeat(8190) + "é";          // 8192 bytes: its CR and LF fall into the next fill
        String spanning = "y".repeat(20_000);
        try (LineReader lines = reader("first\r\n\nsecond\n" + longLine + "\r\n" + spanning + "\nlast\n")) {
            assertEquals("first", lines.readLine());
            assertEquals("", lines.readLine());
            assertEquals("second", lines.readLine());
            assertEquals(longLine, lines.readLine());
            assertEquals(spanning, lines.readLine());
            assertEquals("last", lines.readLine());
            try {
                lines.readLine();
                fail("the end of the stream must be reported");
            } catch (EOFException expected) {
            }
        }
    }

    /** Job 83: a last line without LF is not a line; a closed reader refuses to read; only UTF-8 is accepted. */
    @Test
    public void unterminatedLineClosedReaderAndOtherCharsets() throws Exception {
        LineReader lines = reader("done\ntail");
        assertEquals("done", lines.readLine());
        try {
            lines.readLine();
            fail("an unterminated last line must end in EOFException");
        } catch (EOFException expected) {
        }
        lines.close();
        lines.close();
        try {
            lines.readLine();
            fail("a closed reader must not read");
        } catch (IOException expected) {
            assertEquals("LineReader is closed", expected.getMessage());
        }

        File file = folder.newFile();
        try (FileInputStream in = new FileInputStream(file)) {
            new LineReader(in, StandardCharsets.ISO_8859_1);
            fail("only UTF-8 is supported");
        } catch (IllegalArgumentException expected) {
        }
    }
}
