package voicemail

/** The voicemail client given below O or when a voicemail permission is missing: it does nothing. */
class NoopVoicemailClient
