package answer.sms;

/**
 * The fragment that answers an incoming call; the custom-reply dialog finds it among its parents.
 */
public interface AnswerHost {
}
