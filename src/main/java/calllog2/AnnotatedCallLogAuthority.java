package calllog2;

import android.net.Uri;

import com.aldevan.solsavel.ringtone.constants.Constants;

public abstract class AnnotatedCallLogAuthority {

    public static final String AUTHORITY = Constants.get().getAnnotatedCallLogProviderAuthority();
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
}
