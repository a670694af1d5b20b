package contactinfo;

import android.net.Uri;

/**
 * What the dialer knows about a phone number's contact (the contact-info helper in
 * app/holder2/TaggedHolder fills it from a phone lookup or builds a placeholder for an unknown
 * number). EMPTY stands for "no match".
 */
public final class ContactInfo {
    public static final ContactInfo EMPTY = new ContactInfo();

    public Uri lookupUri;
    public String lookupKey;
    public String name;
    public String nameAlternative;
    public int type;
    public String label;
    public String number;
    public String formattedNumber;
    public String normalizedNumber;
    public long photoId;
    public Uri photoUri;
    public long userType;
    public boolean isResolved;
    public int carrierPresence;
    public int sourceType;
}
