/*
 * Started service that restores the music stream volume from the oldVolume extra, if present, and
 * then stops itself.
 */
package com.aldevan.solsavel;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

public class service extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int ringer = intent.getIntExtra("ringerMode", -1);
        int ringvolume = intent.getIntExtra("oldRingVolume", -1);
        int getVolume = intent.getIntExtra("oldVolume", -1);
        final AudioManager am = (AudioManager) getApplicationContext().getSystemService("audio");
        // -1 is the default when the extra is missing, which leaves the volume untouched; flags 0
        // shows no volume UI.
        if (getVolume != -1) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, getVolume, 0);
        }
 
        stopSelf();
        return START_STICKY;
    }
}
