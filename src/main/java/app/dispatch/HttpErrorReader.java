/*
 * Turns an HttpURLConnection's outcome into error text. readErrorMessage returns null for a 2xx
 * status, and otherwise a message with the URL, the status and any error body. close disconnects
 * the connection.
 */
package app.dispatch;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.logging.Log2;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Returns null for a 2xx response, otherwise a message that includes the error body. */
    public final String readErrorMessage() {
        int responseCode;
        try {
            responseCode = this.connection.getResponseCode();
        } catch (IOException unused) {
            // An unreadable status becomes 0, which is not 2xx, so the error text is still built;
            // the second status read below may then throw, and that exception's message is
            // returned.
            responseCode = 0;
        }
        // Integer division keeps only the hundreds digit: 204 / 100 = 2 returns null, while 404 /
        // 100 = 4 or 0 falls through.
        if (responseCode / 100 == 2) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch ");
            sb.append(this.connection.getURL());
            sb.append(". Failed with ");
            sb.append(this.connection.getResponseCode());
            sb.append("\n");
            if (this.connection.getErrorStream() == null) {
                return sb.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getErrorStream()));
            StringBuilder body = new StringBuilder();
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    body.append(readLine);
                    body.append('\n');
                }
            } finally {
                try {
                    // Close failures are ignored, so the lines already read still reach the
                    // message.
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
            }
            sb.append(body.toString());
            return sb.toString();
        } catch (IOException e) {
            Log2.warning("get error failed ", e);
            // Any I/O failure while building the text, including reading the body, yields only
            // that exception's message.
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
