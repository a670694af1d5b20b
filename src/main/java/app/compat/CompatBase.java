/*
 * Empty abstract subclass of VoicemailUtils that adds no members of its own.
 */
package app.compat;

import voicemail.util.VoicemailUtils;

public abstract class CompatBase extends VoicemailUtils {
}
