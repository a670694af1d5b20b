package answer.sms;

/**
 * The fragment that shows the canned SMS replies of an incoming call; the reply sheet finds it
 * among its parents.
 */
public interface SmsHost {
}
