package com.aldevan.solsavel.incallui;

import android.content.Intent;
import android.os.IBinder;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import app.actions2.InCallPresenter;
import app.media3.TelecomAdapter;
import audio.AudioModeProvider;

/**
 * The in-call service telecom binds while this app is the default dialer: it hands the calls to
 * the in-call presenter and the audio state to AudioModeProvider, and lets TelecomAdapter reach
 * telecom (mute, audio route, add call).
 */
public class InCallServiceImpl extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        TelecomAdapter.getInstance().inCallService = this;
        InCallPresenter.getInstance().setUp(this);
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        InCallPresenter.getInstance().tearDown();
        if (TelecomAdapter.getInstance().inCallService == this) {
            TelecomAdapter.getInstance().inCallService = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onCallAdded(Call call) {
        InCallPresenter.getInstance().onCallAdded(call);
    }

    @Override
    public void onCallRemoved(Call call) {
        InCallPresenter.getInstance().onCallRemoved(call);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        AudioModeProvider.INSTANCE.onAudioStateChanged(audioState);
    }
}
