package com.aldevan.solsavel.incallui;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;
import android.telecom.Phone;

import com.android.internal.telecom.IInCallAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Telecom's part in tests: binds the app's in-call service, adds calls to it, and records what the
 * app asks of a call ("rejectCall call-1 true text", "holdCall call-1", ...).
 */
public final class FakeTelecom {
    public final List<String> requests = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    public final ServiceController<InCallServiceImpl> service =
            Robolectric.buildService(InCallServiceImpl.class).create().bind();
    private final InCallAdapter adapter = new InCallAdapter((IInCallAdapter) Proxy.newProxyInstance(
            IInCallAdapter.class.getClassLoader(), new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                if (!method.getName().equals("asBinder")) {
                    StringBuilder request = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) request.append(' ').append(arg);
                    requests.add(request.toString());
                }
                return null;
            }));
    private final Phone phone = ReflectionHelpers.callConstructor(Phone.class,
            ClassParameter.from(InCallAdapter.class, adapter),
            ClassParameter.from(String.class, "com.aldevan.solsavel.ringtone"), ClassParameter.from(int.class, 34));

    /** A call from the number in the given state, with these canned replies and capabilities, added to the service. */
    public Call addCall(String number, int state, int capabilities, String... cannedReplies) {
        Call call = newCall("call-" + number, number, state, capabilities, Collections.emptyList(), cannedReplies);
        shadowOf(service.get()).addCall(call);
        service.get().onCallAdded(call);
        calls.add(call);
        return call;
    }

    /** An active conference of calls with these numbers: telecom adds the conference, its participants are its children. */
    public Call addConference(String... numbers) {
        List<String> childIds = new ArrayList<>();
        for (String number : numbers) {
            newCall("call-" + number, number, Call.STATE_ACTIVE, 0, Collections.emptyList());
            childIds.add("call-" + number);
        }
        Call conference = newCall("conference", null, Call.STATE_ACTIVE, Call.Details.CAPABILITY_MANAGE_CONFERENCE, childIds);
        shadowOf(service.get()).addCall(conference);
        service.get().onCallAdded(conference);
        calls.add(conference);
        return conference;
    }

    private Call newCall(String id, String number, int state, int capabilities, List<String> childIds, String... cannedReplies) {
        ParcelableCall parcel = new ParcelableCall.ParcelableCallBuilder()
                .setId(id).setState(state).setCapabilities(capabilities)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setCannedSmsResponses(cannedReplies.length == 0 ? null : Arrays.asList(cannedReplies))
                .setChildCallIds(childIds)
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Phone.class, phone), ClassParameter.from(String.class, id),
                ClassParameter.from(InCallAdapter.class, adapter), ClassParameter.from(int.class, state),
                ClassParameter.from(String.class, "com.aldevan.solsavel.ringtone"), ClassParameter.from(int.class, 34));
        java.util.Map<String, Call> byId = ReflectionHelpers.getField(phone, "mCallByTelecomCallId");
        byId.put(id, call);
        ReflectionHelpers.callInstanceMethod(call, "internalUpdate",
                ClassParameter.from(ParcelableCall.class, parcel), ClassParameter.from(java.util.Map.class, byId));
        return call;
    }

    /** Telecom removes the calls it added and unbinds from the service. */
    public void close() {
        for (Call call : calls) {
            shadowOf(service.get()).removeCall(call);
            service.get().onCallRemoved(call);
        }
        service.unbind().destroy();
    }
}
