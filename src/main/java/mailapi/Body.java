package mailapi;

import java.io.IOException;
import java.io.OutputStream;

/** The content of a message or a message part. */
public interface Body {
    void writeTo(OutputStream out) throws IOException, MessagingException;
}
