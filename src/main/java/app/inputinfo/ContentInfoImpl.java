package app.inputinfo;

import android.content.ClipDescription;
import android.net.Uri;

/** The content an input method commits: its URI, description, link and the read grant. */
public interface ContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
