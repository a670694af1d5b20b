package mime;

import mailapi.Body;

/** One part of a multipart message: its Content-Type header and its body. */
public class MimeBodyPart {
    public String contentType;
    public Body body;

    public MimeBodyPart(String contentType, Body body) {
        this.contentType = contentType;
        this.body = body;
    }

    public String getContentType() {
        return contentType == null ? "text/plain" : contentType;
    }
}
