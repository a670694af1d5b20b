package host;

/** Owns the in-call tone that is playing; the tone task reports to it. */
public final class ToneController {
}
