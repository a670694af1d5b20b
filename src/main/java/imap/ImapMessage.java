package imap;

import mailapi.Body;

/** A voicemail message fetched over IMAP: its uid and its (multipart) body. */
public class ImapMessage {
    public final String uid;
    public Body body;

    public ImapMessage(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ImapMessage{uid=" + uid + "}";
    }
}
