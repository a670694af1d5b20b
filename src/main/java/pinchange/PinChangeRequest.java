package pinchange;

import android.content.Context;
import android.net.Network;
import android.preference.PreferenceManager;
import android.telecom.PhoneAccountHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import mail.VoicemailException;
import otp.OtpResponseHandler;

/**
 * Changes the voicemail PIN on the carrier's voicemail (IMAP) server over the given network:
 * logs in with the mailbox's password and sends the carrier's change-PIN command. The server comes
 * from the carrier configuration that activation stored ("vvm_server_host"/"vvm_server_port"/
 * "vvm_username"/"vvm_password"); without it there is nothing to talk to.
 */
public class PinChangeRequest implements AutoCloseable {
    public static final int RESULT_OK = 0;
    public static final int RESULT_TOO_SHORT = 1;
    public static final int RESULT_TOO_LONG = 2;
    /** The server refused the change: the old PIN is not the mailbox's. */
    public static final int RESULT_OLD_PIN_MISMATCH = 4;
    public static final int RESULT_SYSTEM_ERROR = 6;

    private final Network network;
    private final OtpResponseHandler status;
    private final String host;
    private final int port;
    private final String user;
    private final String password;
    private Socket socket;

    public PinChangeRequest(Context context, PhoneAccountHandle handle, Network network, OtpResponseHandler status) {
        this.network = network;
        this.status = status;
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String suffix = handle == null ? "" : "_" + handle.getId();
        this.host = prefs.getString("vvm_server_host" + suffix, null);
        this.port = prefs.getInt("vvm_server_port" + suffix, 143);
        this.user = prefs.getString("vvm_username" + suffix, null);
        this.password = prefs.getString("vvm_password" + suffix, null);
    }

    /** Returns RESULT_OK or the refusal's code. */
    public int execute(String oldPin, String newPin) throws PinChangeException, VoicemailException {
        if (newPin == null || newPin.length() < 4) {
            return RESULT_TOO_SHORT;
        }
        if (newPin.length() > 9) {
            return RESULT_TOO_LONG;
        }
        if (host == null || user == null || password == null) {
            throw new VoicemailException("no voicemail server configured");
        }
        try {
            socket = network.getSocketFactory().createSocket(host, port);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
            OutputStream out = socket.getOutputStream();
            in.readLine();
            if (!command(in, out, "a1 LOGIN " + user + " " + password)) {
                throw new PinChangeException("login refused");
            }
            boolean changed = command(in, out, "a2 XCHANGE_TUI_PWD PWD=" + newPin + " OLD_PWD=" + oldPin);
            command(in, out, "a3 LOGOUT");
            return changed ? RESULT_OK : RESULT_OLD_PIN_MISMATCH;
        } catch (IOException e) {
            throw new VoicemailException("voicemail server unreachable", e);
        }
    }

    private static boolean command(BufferedReader in, OutputStream out, String line) throws IOException {
        String tag = line.substring(0, line.indexOf(' '));
        out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String reply;
        while ((reply = in.readLine()) != null) {
            if (reply.startsWith(tag + " ")) {
                return reply.startsWith(tag + " OK");
            }
        }
        return false;
    }

    @Override
    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }
}
