package com.aldevan.solsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 67: the helper service puts the music volume back and stops itself. */
@RunWith(RobolectricTestRunner.class)
public class VolumeRestoreServiceTest {
    private Application app;
    private AudioManager audio;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService("audio");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
    }

    private service start(Intent intent) {
        return Robolectric.buildService(service.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void restoresTheOldMusicVolumeAndStops() {
        service started = start(new Intent(app, service.class).putExtra("oldVolume", 7).putExtra("ringerMode", 2));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shadowOf(started).isStoppedBySelf());
    }

    @Test
    public void withoutAnOldVolumeTheMusicVolumeStays() {
        service started = start(new Intent(app, service.class).putExtra("oldRingVolume", 5));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shadowOf(started).isStoppedBySelf());
    }
}
