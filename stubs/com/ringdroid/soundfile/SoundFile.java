// Stand-in for ringdroid's com.ringdroid.soundfile.SoundFile (the audio editor's sound file, copied into
// the app and not served by any registry; the callers name it sound/soundfile/app.sound SoundFile).
// It decodes an audio file into 16-bit PCM and per-frame gains for the waveform, and writes a range
// of frames out again. WAV (PCM 16-bit) is read and written here; other formats are decoded, and
// AAC/M4A is encoded, by Debian's ffmpeg program (as the RxFFmpeg stand-in does). Only the members
// the callers use.
package com.ringdroid.soundfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Locale;

public class SoundFile {
    /** Told how far decoding has got (0..1); returning false stops it. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_FRAME = 1024;
    private static final String[] EXTENSIONS = {"mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg"};

    private int sampleRate;
    private int channels;
    private int numSamples; // per channel
    private ShortBuffer samples; // interleaved
    private int numFrames;
    private int[] frameGains;

    private SoundFile() {
    }

    /** Decodes the file; null when its extension is not an audio type the editor reads. */
    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        File f = new File(fileName);
        if (!f.exists()) {
            throw new FileNotFoundException(fileName);
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || !Arrays.asList(EXTENSIONS).contains(name.substring(dot + 1))) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        byte[] wav = isWav(f) ? readAll(f) : ffmpegToWav(f);
        soundFile.readWav(wav, progressListener);
        return soundFile;
    }

    public ShortBuffer getSamples() {
        ShortBuffer copy = samples.asReadOnlyBuffer();
        copy.rewind();
        return copy;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    /** Writes numFrames frames from startFrame as AAC in an M4A container. */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        File wav = File.createTempFile("soundfile", ".wav");
        try {
            writeWavFile(wav, startFrame, numFrames);
            String out = outputFile.getName().toLowerCase(Locale.ROOT).endsWith(".aac") ? "adts" : "ipod";
            runFfmpeg("-i", wav.getPath(), "-c:a", "aac", "-f", out, outputFile.getPath());
        } finally {
            wav.delete();
        }
    }

    /** Writes numFrames frames from startFrame as a 16-bit PCM WAV file. */
    public void writeWavFile(File outputFile, int startFrame, int numFrames) throws IOException {
        int start = Math.max(0, Math.min(numSamples, startFrame * SAMPLES_PER_FRAME));
        int end = Math.max(start, Math.min(numSamples, (startFrame + numFrames) * SAMPLES_PER_FRAME));
        int count = (end - start) * channels;
        ByteBuffer data = ByteBuffer.allocate(44 + count * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes("US-ASCII")).putInt(36 + count * 2).put("WAVE".getBytes("US-ASCII"));
        data.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        data.put("data".getBytes("US-ASCII")).putInt(count * 2);
        for (int i = 0; i < count; i++) {
            data.putShort(samples.get(start * channels + i));
        }
        try (OutputStream os = new FileOutputStream(outputFile)) {
            os.write(data.array());
        }
    }

    private void readWav(byte[] wav, ProgressListener listener) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
            throw new IOException("not a WAV file");
        }
        int pos = 12;
        int bits = 0;
        int format = 0;
        int dataStart = -1;
        int dataLen = 0;
        while (pos + 8 <= wav.length) {
            int id = b.getInt(pos);
            int len = b.getInt(pos + 4);
            if (id == 0x20746d66) { // "fmt "
                format = b.getShort(pos + 8) & 0xffff;
                channels = b.getShort(pos + 10);
                sampleRate = b.getInt(pos + 12);
                bits = b.getShort(pos + 22);
            } else if (id == 0x61746164) { // "data"
                dataStart = pos + 8;
                dataLen = Math.min(len < 0 ? Integer.MAX_VALUE : len, wav.length - dataStart);
                break;
            }
            pos += 8 + len + (len & 1);
        }
        if (dataStart < 0 || bits != 16 || (format != 1 && format != 0xfffe) || channels < 1 || sampleRate <= 0) {
            throw new IOException("unsupported WAV data");
        }
        numSamples = dataLen / 2 / channels;
        short[] pcm = new short[numSamples * channels];
        b.position(dataStart);
        b.asShortBuffer().get(pcm);
        samples = ShortBuffer.wrap(pcm);

        numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        int s = 0;
        for (int i = 0; i < numFrames; i++) {
            // the gain is the square root of the frame's loudest sample (averaged over channels)
            int gain = -1;
            for (int j = 0; j < SAMPLES_PER_FRAME; j++) {
                int value = 0;
                for (int k = 0; k < channels; k++) {
                    if (s < pcm.length) {
                        value += Math.abs(pcm[s++]);
                    }
                }
                value /= channels;
                if (gain < value) {
                    gain = value;
                }
            }
            frameGains[i] = (int) Math.sqrt(gain);
            if (listener != null && (i & 63) == 0 && !listener.reportProgress((double) i / numFrames)) {
                return;
            }
        }
        if (listener != null) {
            listener.reportProgress(1.0);
        }
    }

    private static boolean isWav(File f) throws IOException {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(f)) {
            return in.read(head) == 12 && new String(head, 0, 4, "US-ASCII").equals("RIFF")
                    && new String(head, 8, 4, "US-ASCII").equals("WAVE");
        }
    }

    private static byte[] readAll(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static byte[] ffmpegToWav(File f) throws IOException {
        File wav = File.createTempFile("soundfile", ".wav");
        try {
            runFfmpeg("-i", f.getPath(), "-vn", "-acodec", "pcm_s16le", "-f", "wav", wav.getPath());
            return readAll(wav);
        } finally {
            wav.delete();
        }
    }

    private static void runFfmpeg(String... args) throws IOException {
        java.util.List<String> cmd = new java.util.ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] log = readStream(p.getInputStream());
        try {
            if (p.waitFor() != 0) {
                throw new IOException("ffmpeg failed: " + new String(log, "UTF-8"));
            }
        } catch (InterruptedException e) {
            p.destroy();
            throw new IOException(e);
        }
    }

    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
