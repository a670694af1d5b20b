/*
 * Declares a single no-argument completion callback, onDone.
 */
package answer.sms;

public interface SmsCallback
{
    void onDone();
}
