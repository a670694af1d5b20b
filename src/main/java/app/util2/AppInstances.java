/*
 * Holds two static instances, created once when the class is first initialised and shared by all
 * callers: a VideoCallHelper and a MotorolaHiddenMenuKeySequence built with 15.
 */
package app.util2;

import media.MotorolaHiddenMenuKeySequence;

public final class AppInstances {

    public static final VideoCallHelper videoCallHelper = new VideoCallHelper();
    public static final MotorolaHiddenMenuKeySequence valueCache = new MotorolaHiddenMenuKeySequence(15);
}
