package control;

/**
 * The controller of a segment playback session (app.core.ServiceHelper, kind 18 keeps it with the
 * segment, its handler and drawing state); no caller reads anything from it.
 */
public abstract class SessionController {
}
