// Stand-in for ringdroid's com.ringdroid.SamplePlayer as the app customised it (not served by any
// registry; the callers name it app.audio/audio/playback/player AudioPlayer): plays a SoundFile's
// decoded samples through an AudioTrack from a seek position, and tells its listener when the end is
// reached. Only the members the callers use.
package com.ringdroid;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ringdroid.soundfile.SoundFile;

import java.nio.ShortBuffer;

public class AudioPlayer {
    /** Told when playback has reached the end of the samples. */
    public interface OnCompletionListener {
        void onCompletion();
    }

    public final AudioTrack audioTrack;
    public final int sampleRate;
    /** Start offset of the current playback, in samples (per channel). */
    public int playbackStart;
    public OnCompletionListener listener;

    private final ShortBuffer samples;
    private final int channels;
    private final int numSamples;
    private final short[] buffer;
    private Thread playThread;
    private volatile boolean keepPlaying;

    /** The int is not used (the callers pass 1). */
    public AudioPlayer(SoundFile soundFile, int unused) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // at least one second of audio
        if (bufferSize < channels * sampleRate * 2) {
            bufferSize = channels * sampleRate * 2;
        }
        buffer = new short[bufferSize / 2];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, buffer.length * 2, AudioTrack.MODE_STREAM);
        audioTrack.setNotificationMarkerPosition(numSamples - 1);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                stop();
                if (listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    private boolean isPaused() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public void play() {
        if (isPlaying()) {
            return;
        }
        keepPlaying = true;
        audioTrack.flush();
        audioTrack.play();
        playThread = new Thread(() -> {
            ShortBuffer data = samples.duplicate();
            data.position(playbackStart * channels);
            int limit = numSamples * channels;
            while (data.position() < limit && keepPlaying) {
                int left = limit - data.position();
                if (left >= buffer.length) {
                    data.get(buffer);
                } else {
                    for (int i = left; i < buffer.length; i++) {
                        buffer[i] = 0;
                    }
                    data.get(buffer, 0, left);
                }
                audioTrack.write(buffer, 0, buffer.length);
            }
        });
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            audioTrack.pause();
        }
    }

    public void stop() {
        if (isPlaying() || isPaused()) {
            keepPlaying = false;
            audioTrack.pause();
            audioTrack.stop(); // unblocks write()
            if (playThread != null) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                playThread = null;
            }
            audioTrack.flush();
        }
    }

    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        playbackStart = (int) (msec * (sampleRate / 1000.0));
        if (playbackStart > numSamples) {
            playbackStart = numSamples;
        }
        audioTrack.setNotificationMarkerPosition(numSamples - 1 - playbackStart);
        if (wasPlaying) {
            play();
        }
    }
}
