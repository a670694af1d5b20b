/*
 * Lists the contact columns to query: id, display name, last-update timestamp.
 */
package app.shortcuts;

public abstract class ContactsProjection {

  public static final String[] projection = {
      "_id",
      "display_name",
      "contact_last_updated_timestamp"
  };
}
