package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The default callback of VideoCallHandler.prepareVideo, used when a download is restarted
 * ("Try again"): the new path is not handed anywhere.
 */
public final class DownloadMode {
    public static final Function1<Object, Unit> DEFAULT = path -> Unit.INSTANCE;

    private DownloadMode() {
    }
}
