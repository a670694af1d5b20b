package app.missedcall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.call.VideoCallHandler;

/** A {@link ViewTag} which builds an intent for the voicemail uri. */
public final class VoicemailIntentAction extends ViewTag {
  @Override
  public final Intent a(Context context) {
    VideoCallHandler handler = new VideoCallHandler(Uri.fromParts("voicemail", "", null), 8);
    return handler.buildCallIntent();
  }
}
