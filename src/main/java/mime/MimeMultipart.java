package mime;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import mailapi.Body;
import mailapi.MessagingException;

/** A multipart body: its parts in order. */
public class MimeMultipart implements Body {
    public final ArrayList<MimeBodyPart> parts = new ArrayList<>();

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        for (MimeBodyPart part : parts) {
            if (part.body != null) part.body.writeTo(out);
        }
    }
}
