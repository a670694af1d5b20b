/*
 * Builds an intent for a stored number. Kind 0 goes through VideoCallHandler with its payload set
 * to null, and any other kind uses IntentFactory.forNumber.
 */
package app.missedcall;

import android.content.Context;
import android.content.Intent;

import app.call.VideoCallHandler;

import app.common.IntentFactory;

/** A {@link ViewTag} which builds an intent for a number. */
public final class ServiceIntentAction extends ViewTag {
  public final int kind;

  public final String value;

  public ServiceIntentAction(String number, int n2) {
    this.kind = n2;
    value = number;
  }

  @Override
  public final Intent a(Context context) {
    int n2 = kind;
    String string = value;
    switch (n2) {
      default:
        return IntentFactory.forNumber(string);
      case 0:
        VideoCallHandler handler = new VideoCallHandler(string, 8);
        handler.payload = null;
        return handler.buildCallIntent();
    }
  }
}
