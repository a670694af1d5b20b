package mail;

/**
 * A failure talking to the carrier's voicemail server.
 */
public class VoicemailException extends Exception {
    public VoicemailException(String message) {
        super(message);
    }

    public VoicemailException(String message, Throwable cause) {
        super(message, cause);
    }
}
