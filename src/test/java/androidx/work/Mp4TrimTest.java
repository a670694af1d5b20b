package androidx.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;

/** Job 79: trimming an MP4 between two times, snapped to the video's sync samples (mp4parser). */
public class Mp4TrimTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 5 s, 10 fps H.264 clip with a sync sample every 1.5 s (Debian's ffmpeg). */
    private File clip() throws Exception {
        File in = folder.newFile("in.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=size=64x64:rate=10", "-t", "5", "-c:v", "libx264",
                "-x264-params", "keyint=15:min-keyint=15:scenecut=0", "-pix_fmt", "yuv420p", in.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, ffmpeg.waitFor());
        return in;
    }

    private static double seconds(File mp4) throws Exception {
        Movie movie = MovieCreator.build(mp4.getPath());
        Track track = movie.getTracks().get(0);
        return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
    }

    @Test
    public void trimKeepsTheSpanBetweenTheSurroundingSyncSamples() throws Exception {
        File out = new File(folder.getRoot(), "out/cut.mp4");
        // 1 s .. 2 s widens to the sync samples before and after: 0 s .. 3 s
        assertTrue(c0_2.trimTracksByTime(clip().getPath(), out, 1000, 2000));
        assertEquals(3.0, seconds(out), 0.05);
    }

    @Test
    public void trimKeepsTheMillisecondsOfTheTimes() throws Exception {
        File in = clip();
        File out = new File(folder.getRoot(), "out/ms.mp4");
        // 1.6 s .. 2.2 s widens to 1.5 s .. 3 s (not 0 s .. 3 s, as 1 s .. 2 s would)
        assertTrue(c0_2.trimTracksByTime(in.getPath(), out, 1600, 2200));
        assertEquals(1.5, seconds(out), 0.05);
        Track cut = MovieCreator.build(out.getPath()).getTracks().get(0);
        Track source = MovieCreator.build(in.getPath()).getTracks().get(0);
        assertEquals(source.getSamples().get(15).asByteBuffer(), cut.getSamples().get(0).asByteBuffer());
    }

    @Test
    public void missingInputWritesNothing() {
        File out = new File(folder.getRoot(), "out/none.mp4");
        assertFalse(c0_2.trimTracksByTime(new File(folder.getRoot(), "absent.mp4").getPath(), out, 0, 1000));
        assertFalse(out.exists());
    }
}
