package incall.ui;

/**
 * What the post-call screens know about the other party of the call that just ended: the number,
 * the contact's lookup key when the number is saved, whether it is a new (unsaved) number, and
 * whether the name the server returned may be shown.
 */
public class PrimaryCallInfo {
    public String number;
    public String lookupKey;
    public boolean isNewContact;
    public boolean showServerName;
}
