package pinchange;

/**
 * The carrier refused the voicemail PIN change.
 */
public class PinChangeException extends Exception {
    public PinChangeException(String message) {
        super(message);
    }
}
