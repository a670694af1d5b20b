package events;

/** Where the number of a call was found when it was looked up: nowhere, or among the contacts. */
public enum ContactLookupType {
    NOT_FOUND,
    LOCAL_CONTACT
}
