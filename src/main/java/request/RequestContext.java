package request;

/**
 * Where a voicemail error message was asked for (the call log's voicemail status); the message's
 * actions are built with it.
 */
public interface RequestContext {
}
