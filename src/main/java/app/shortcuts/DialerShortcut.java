/*
 * Describes a contact shortcut as a contact id, a lookup key, a display name and a rank, with
 * value semantics over all four fields. needsUpdate compares it against an already published
 * ShortcutInfo. buildLookupUri goes the other way, rebuilding a contact lookup URI from a
 * ShortcutInfo's intent extra and id.
 */
package app.shortcuts;

import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.provider.ContactsContract;

public final class DialerShortcut {

  public final long contactId;
  public final String lookupKey;

  public final String displayName;
  public final int rank;

  public DialerShortcut(long contactId, String lookupKey, String displayName, int rank) {

    this.contactId = contactId;
    this.lookupKey = lookupKey;
    this.displayName = displayName;
    this.rank = rank;
  }

  /**
   * Uses the shortcut id as the lookup key. The intent must carry a long "contactId" extra. A
   * missing extra reads as -1 and throws, and so does a real id of -1.
   */
  public static Uri buildLookupUri(ShortcutInfo shortcutInfo) {
    long contactId = shortcutInfo.getIntent().getLongExtra("contactId", -1L);
    if (contactId == -1L) {
      throw new IllegalStateException("No contact ID found for shortcut: " + shortcutInfo.getId());
    }

    return ContactsContract.Contacts.getLookupUri(contactId, shortcutInfo.getId());
  }

  public boolean needsUpdate(ShortcutInfo shortcutInfo) {
    // A rank of -1 skips the rank check. Rank 3 against a shortcut ranked 5 returns true.
    if (rank != -1 && shortcutInfo.getRank() != rank) {
      return true;
    }

    // Both the short and the long label must equal displayName, or the shortcut is reported as
    // stale.
    if (!shortcutInfo.getShortLabel().equals(displayName)) {
      return true;
    }

    if (!shortcutInfo.getLongLabel().equals(displayName)) {
      return true;
    }

    return false;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof DialerShortcut) {
      DialerShortcut that = (DialerShortcut) object;
      return (this.contactId == that.contactId)
          && (this.lookupKey.equals(that.lookupKey))
          && (this.displayName.equals(that.displayName))
          && (this.rank == that.rank);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field that equals compares. The long contactId is
    // folded by XORing its high and low 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((contactId >>> 32) ^ contactId);
    h$ *= 1000003;
    h$ ^= lookupKey.hashCode();
    h$ *= 1000003;
    h$ ^= displayName.hashCode();
    h$ *= 1000003;
    h$ ^= rank;
    return h$;
  }

  @Override
  public String toString() {
    StringBuilder v = new StringBuilder("DialerShortcut{");
    v.append("contactId=").append(contactId);
    v.append(", lookupKey=").append(lookupKey);
    v.append(", displayName=").append(displayName);
    v.append(", rank=").append(rank);
    v.append("}");
    return v.toString();
  }

}
