/*
 * Stands in for the carrier's visual voicemail (IMAP) server, which can't be had. A small working
 * server on a plain server socket on the loopback address and a free port. It holds one mailbox
 * (a user, its IMAP password and its voicemail PIN) and the voicemails put in it, each a MIME
 * message with its audio as a base64 part, and answers only the commands the app's client sends (FetchVoicemailReceiver,
 * PinChangeRequest): LOGIN, SELECT, UID SEARCH ALL, UID FETCH <uid> BODY.PEEK[], the carrier's
 * XCHANGE_TUI_PWD (PIN change) and LOGOUT. The status SMS a run hands the app names its address
 * (host()) and port (port()).
 */
package vvmserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public final class VoicemailServer implements AutoCloseable {
    private final ServerSocket server;
    private final String user;
    private final String password;
    private volatile String pin;
    private final Map<Integer, String> messages = new TreeMap<>();
    private int nextUid = 1;

    private VoicemailServer(String user, String password, String pin) throws IOException {
        this.user = user;
        this.password = password;
        this.pin = pin;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "vvm-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server whose one mailbox belongs to user (IMAP password password), with the voicemail PIN pin. */
    public static VoicemailServer start(String user, String password, String pin) throws IOException {
        return new VoicemailServer(user, password, pin);
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The mailbox's PIN now (a PIN change replaces it). */
    public String pin() {
        return pin;
    }

    /** Puts a voicemail from the number into the mailbox; returns its uid. */
    public synchronized int addVoicemail(String from, String mimeType, byte[] audio) {
        int uid = nextUid++;
        String boundary = "vm" + uid;
        messages.put(uid, "From: " + from + "\r\n"
                + "Date: " + new java.text.SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", java.util.Locale.US).format(new java.util.Date()) + "\r\n"
                + "Content-Type: multipart/voice-message; boundary=\"" + boundary + "\"\r\n\r\n"
                + "--" + boundary + "\r\nContent-Type: text/plain\r\n\r\nVoice message\r\n"
                + "--" + boundary + "\r\nContent-Type: " + mimeType + "\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                + Base64.getMimeEncoder().encodeToString(audio) + "\r\n"
                + "--" + boundary + "--\r\n");
        return uid;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread session = new Thread(() -> serve(socket), "vvm-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = s.getOutputStream();
            send(out, "* OK IMAP4rev1 voicemail server ready");
            boolean loggedIn = false;
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.split(" ");
                if (words.length < 2) {
                    send(out, "* BAD no command");
                    continue;
                }
                String tag = words[0];
                String command = words[1].toUpperCase(java.util.Locale.ROOT);
                if (command.equals("LOGOUT")) {
                    send(out, "* BYE");
                    send(out, tag + " OK LOGOUT completed");
                    return;
                } else if (command.equals("LOGIN")) {
                    loggedIn = words.length == 4 && words[2].equals(user) && words[3].equals(password);
                    send(out, tag + (loggedIn ? " OK LOGIN completed" : " NO LOGIN failed"));
                } else if (!loggedIn) {
                    send(out, tag + " NO not logged in");
                } else if (command.equals("SELECT")) {
                    synchronized (this) {
                        send(out, "* " + messages.size() + " EXISTS");
                    }
                    send(out, tag + " OK [READ-WRITE] SELECT completed");
                } else if (command.equals("UID") && words.length >= 4 && words[2].equalsIgnoreCase("SEARCH")) {
                    StringBuilder found = new StringBuilder("* SEARCH");
                    synchronized (this) {
                        for (Integer uid : messages.keySet()) found.append(' ').append(uid);
                    }
                    send(out, found.toString());
                    send(out, tag + " OK SEARCH completed");
                } else if (command.equals("UID") && words.length >= 5 && words[2].equalsIgnoreCase("FETCH")) {
                    fetch(out, tag, words[3]);
                } else if (command.equals("XCHANGE_TUI_PWD")) {
                    changePin(out, tag, line);
                } else {
                    send(out, tag + " BAD unknown command");
                }
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private void fetch(OutputStream out, String tag, String uidText) throws IOException {
        String message;
        synchronized (this) {
            message = uidText.matches("\\d+") ? messages.get(Integer.parseInt(uidText)) : null;
        }
        if (message != null) {
            byte[] bytes = message.getBytes(StandardCharsets.ISO_8859_1);
            out.write(("* " + uidText + " FETCH (UID " + uidText + " BODY[] {" + bytes.length + "}\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            send(out, ")");
        }
        send(out, tag + " OK UID FETCH completed");
    }

    /** "tag XCHANGE_TUI_PWD PWD=new OLD_PWD=old": the old PIN must be the mailbox's. */
    private void changePin(OutputStream out, String tag, String line) throws IOException {
        String newPin = null;
        String oldPin = null;
        for (String word : line.split(" ")) {
            if (word.startsWith("PWD=")) newPin = word.substring(4);
            if (word.startsWith("OLD_PWD=")) oldPin = word.substring(8);
        }
        if (newPin == null || newPin.isEmpty() || !pin.equals(oldPin)) {
            send(out, tag + " NO password change refused");
            return;
        }
        pin = newPin;
        send(out, tag + " OK password changed");
    }

    private static void send(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
