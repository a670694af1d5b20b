package com.aldevan.solsavel.incallui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;
import android.telecom.Phone;
import android.view.View;

import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelperTest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import answer.sms.VideoAnswerFragment;
import backend.ReplacementServer;
import com.aldevan.solsavel.remote.BaseUrls;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallVideoTest {
    private ReplacementServer server;
    private ServiceController<InCallServiceImpl> service;
    private ActivityController<InCallActivity> screen;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        if (screen != null) screen.close();
        if (service != null) service.unbind().destroy();
        server.stop();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    /** Job 34: a ringing call from a contact brings up the call screen, which plays the video assigned to that contact. */
    @Test
    public void ringingCallPlaysTheCallersVideo() {
        Robolectric.setupContentProvider(DialerDatabaseHelperTest.OneContact.class, ContactsContract.AUTHORITY);
        DialerDatabaseHelper videos = new DialerDatabaseHelper(RuntimeEnvironment.getApplication());
        videos.insertSolsaVel("/videos/rain.mp4", "v1", "11,", "");
        videos.videoToAllContacts("/videos/sea.mp4", "v2");

        VideoAnswerFragment answer = answerScreenFor("+15550123");
        assertEquals("+15550123", answer.titleView.getText().toString());
        assertEquals("rain.mp4", answer.incomingCallData.getVideoId());
        assertEquals(View.VISIBLE, answer.playerView.getVisibility());
        assertEquals(View.GONE, answer.thumbnailView.getVisibility());
    }

    /** Job 34 rule: a caller with no video assigned and no default gets the packaged tone, saved as "default". */
    @Test
    public void callerWithoutAVideoGetsThePackagedOne() {
        VideoAnswerFragment answer = answerScreenFor("+15550177");
        assertEquals("default", answer.incomingCallData.getVideoId());
        assertEquals(View.VISIBLE, answer.playerView.getVisibility());
    }

    /** The in-call service is bound, telecom adds a ringing call, and the screen it starts is shown. */
    private VideoAnswerFragment answerScreenFor(String number) {
        service = Robolectric.buildService(InCallServiceImpl.class).create().bind();
        ringing(service.get(), number);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InCallActivity.class.getName(), shown.getComponent().getClassName());
        screen = Robolectric.buildActivity(InCallActivity.class, shown).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoAnswerFragment) screen.get().getSupportFragmentManager().findFragmentByTag(InCallActivity.TAG_ANSWER);
    }

    /** Telecom's part: a ringing call from the number is added to the bound in-call service. */
    static Call ringing(InCallServiceImpl service, String number) {
        ParcelableCall parcel = new ParcelableCall.ParcelableCallBuilder()
                .setId("call-" + number).setState(Call.STATE_RINGING)
                .setHandle(Uri.fromParts("tel", number, null))
                .setCannedSmsResponses(Collections.emptyList())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
        InCallAdapter adapter = Shadow.newInstanceOf(InCallAdapter.class);
        Phone phone = ReflectionHelpers.callConstructor(Phone.class, ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, service.getPackageName()), ClassParameter.from(int.class, 34));
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Phone.class, phone),
                ClassParameter.from(String.class, "call-" + number),
                ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(int.class, Call.STATE_RINGING),
                ClassParameter.from(String.class, service.getPackageName()),
                ClassParameter.from(int.class, 34));
        ReflectionHelpers.callInstanceMethod(call, "internalUpdate",
                ClassParameter.from(ParcelableCall.class, parcel), ClassParameter.from(Map.class, new HashMap<>()));
        shadowOf(service).addCall(call);
        service.onCallAdded(call);
        return call;
    }
}
