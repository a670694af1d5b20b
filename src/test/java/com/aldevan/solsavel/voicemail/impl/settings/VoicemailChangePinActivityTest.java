package com.aldevan.solsavel.voicemail.impl.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.provider.VoicemailContract;
import android.provider.VoicemailContract.Voicemails;
import android.telecom.PhoneAccountHandle;
import android.telephony.CarrierConfigManager;
import android.telephony.TelephonyManager;
import android.telephony.VisualVoicemailService;
import android.telephony.VisualVoicemailSms;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.voicemail.impl.VoicemailSmsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

import testutil.TestHelper;
import vvmserver.VoicemailServer;

@RunWith(RobolectricTestRunner.class)
public class VoicemailChangePinActivityTest {
    private final PhoneAccountHandle account = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim1");
    private ActivityController<VoicemailChangePinActivity> screen;
    private VoicemailChangePinActivity activity;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(VoicemailChangePinActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void close() {
        screen.close();
    }

    /** Job 44: a new PIN the carrier's rule refuses (too short) is reported once the mobile network comes. */
    @Test
    public void aTooShortPinIsRefused() {
        enter("1234", "12", "12");
        ConnectivityManager.NetworkCallback change = onlyNetworkRequest();
        change.onAvailable(ShadowNetwork.newInstance(7));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.vm_change_pin_error_too_short), shownMessage());
        assertFalse(activity.isFinishing());
    }

    /** Job 44 rule: PINs that differ are not sent; no mobile network is a system error that closes the screen. */
    @Test
    public void mismatchAndNoNetwork() {
        enter("1234", "5678", "5679");
        assertEquals(activity.getString(R.string.vm_change_pin_error_mismatch),
                ((TextView) activity.findViewById(R.id.vm_change_pin_error)).getText().toString());
        assertTrue(shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());

        enter("1234", "5678", "5678");
        onlyNetworkRequest().onUnavailable();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.vm_change_pin_error_system_error), shownMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Job 44: the cell service of a carrier with visual voicemail comes up: its SMS are let through and activation is asked for. */
    @Test
    public void cellServiceAsksForActivation() throws Exception {
        Robolectric.setupContentProvider(VoicemailStore.class, VoicemailContract.AUTHORITY);
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setTelephonyManagerForHandle(account, telephony);
        PersistableBundle carrier = new PersistableBundle();
        carrier.putString(CarrierConfigManager.KEY_VVM_TYPE_STRING, "vvm_type_omtp");
        carrier.putString(CarrierConfigManager.KEY_VVM_DESTINATION_NUMBER_STRING, "94183567");
        carrier.putInt(CarrierConfigManager.KEY_VVM_PORT_NUMBER_INT, 1808);
        shadowOf(activity.getSystemService(CarrierConfigManager.class)).setConfigForSubId(telephony.getSubscriptionId(), carrier);

        platformTells(VisualVoicemailService.MSG_ON_CELL_SERVICE_CONNECTED, VisualVoicemailService.DATA_PHONE_ACCOUNT_HANDLE, account);
        assertNotNull(shadowOf(telephony).getVisualVoicemailSmsFilterSettings());
        ShadowTelephonyManager.VisualVoicemailSmsParams sent = shadowOf(telephony).getLastSentVisualVoicemailSmsParams();
        assertEquals("94183567", sent.getDestinationAddress());
        assertEquals(1808, sent.getPort());
        assertEquals("Activate:dt=15", sent.getText());
        assertEquals(Integer.valueOf(VoicemailContract.Status.CONFIGURATION_STATE_CONFIGURING), VoicemailStore.status.getAsInteger(VoicemailContract.Status.CONFIGURATION_STATE));
    }

    /**
     * Job 44: the carrier's STATUS SMS, handed to the app's visual voicemail service, activates the
     * account; the sync it starts lists the voicemail on the carrier's (replacement) server and saves
     * it with its audio; the voicemail settings then change the PIN there (a wrong old PIN is told as such).
     */
    @Test
    public void statusSmsActivatesFetchesAndChangesPin() throws Exception {
        Robolectric.setupContentProvider(VoicemailStore.class, VoicemailContract.AUTHORITY);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(Voicemails.CONTENT_URI, 1), saved);
        byte[] audio = {1, 2, 3, 4, 5, 0, (byte) 250};
        try (VoicemailServer server = VoicemailServer.start("5550100", "secret", "1234")) {
            server.addVoicemail("+15550123", "audio/amr", audio);
            Bundle fields = new Bundle();
            for (String[] field : new String[][]{{"st", "R"}, {"srv", server.host()}, {"ipt", "" + server.port()}, {"u", "5550100"}, {"pw", "secret"}}) {
                fields.putString(field[0], field[1]);
            }
            VisualVoicemailSms sms = Shadow.newInstanceOf(VisualVoicemailSms.class);
            shadowOf(sms).setPhoneAccountHandle(account).setPrefix("STATUS").setFields(fields);
            platformTells(VisualVoicemailService.MSG_ON_SMS_RECEIVED, VisualVoicemailService.DATA_SMS, sms);
            assertEquals(Integer.valueOf(VoicemailContract.Status.CONFIGURATION_STATE_OK), VoicemailStore.status.getAsInteger(VoicemailContract.Status.CONFIGURATION_STATE));

            onlyNetworkRequest().onAvailable(mobileData());
            TestHelper.waitFor(() -> shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
            assertEquals(1, VoicemailStore.rows.size());
            assertEquals("+15550123", VoicemailStore.rows.get(0).getAsString(Voicemails.NUMBER));
            assertEquals(Integer.valueOf(1), VoicemailStore.rows.get(0).getAsInteger(Voicemails.HAS_CONTENT));
            assertArrayEquals(audio, saved.toByteArray());

            Intent settings = new Intent(TelephonyManager.ACTION_CONFIGURE_VOICEMAIL).setPackage(activity.getPackageName())
                    .putExtra(TelephonyManager.EXTRA_PHONE_ACCOUNT_HANDLE, account);
            assertEquals(VoicemailChangePinActivity.class.getName(),
                    activity.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
            screen.close();
            screen = Robolectric.buildActivity(VoicemailChangePinActivity.class, settings).setup();
            activity = screen.get();
            enter("1111", "5678", "5678");
            onlyNetworkRequest().onAvailable(mobileData());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.vm_change_pin_error_old_pin), shownMessage());
            assertEquals("1234", server.pin());
            enter("1234", "5678", "5678");
            onlyNetworkRequest().onAvailable(mobileData());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("5678", server.pin());
            assertEquals(activity.getString(R.string.vm_change_pin_done), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    /** The platform's telephony hands the app's visual voicemail service one event, as it does when bound. */
    private static void platformTells(int what, String key, Parcelable value) throws RemoteException {
        Message message = Message.obtain(null, what);
        message.getData().putParcelable(key, value);
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper()));
        new Messenger(Robolectric.setupService(VoicemailSmsService.class).onBind(new Intent(VisualVoicemailService.SERVICE_INTERFACE))).send(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A mobile network whose sockets reach this machine (Robolectric's network cannot resolve a host). */
    private static Network mobileData() {
        Network network = ShadowNetwork.newInstance(1);
        shadowOf(network).setSocketFactory(SocketFactory.getDefault());
        return network;
    }

    /** The platform's voicemail provider as the test stands it in: voicemail rows (their audio goes to a registered stream), the source's status. */
    public static class VoicemailStore extends TestHelper.QueryProvider {
        static final List<ContentValues> rows = new ArrayList<>();
        static final ContentValues status = new ContentValues();

        @Override
        public boolean onCreate() {
            rows.clear();
            status.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPathSegments().get(0).equals("status")) {
                status.putAll(values);
                return uri;
            }
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(Voicemails.CONTENT_URI, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (args == null || args[0].equals(row.getAsString(Voicemails.SOURCE_DATA))) cursor.addRow(new Object[projection.length]);
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }
    }

    private void enter(String oldPin, String newPin, String confirm) {
        ((EditText) activity.findViewById(R.id.vm_change_pin_old)).setText(oldPin);
        ((EditText) activity.findViewById(R.id.vm_change_pin_new)).setText(newPin);
        ((EditText) activity.findViewById(R.id.vm_change_pin_confirm)).setText(confirm);
        activity.findViewById(R.id.vm_change_pin_ok).performClick();
    }

    private ConnectivityManager.NetworkCallback onlyNetworkRequest() {
        java.util.Set<ConnectivityManager.NetworkCallback> callbacks =
                shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        assertEquals(1, callbacks.size());
        return callbacks.iterator().next();
    }

    private static String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
