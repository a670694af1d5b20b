package voicemail

import android.content.Context
import android.telecom.PhoneAccountHandle
import preferences.AccountPreferences

/**
 * The visual voicemail settings of one phone account. Keys are stored as
 * "visual_voicemail_<key>_<account id>", the form the disable path writes
 * ("visual_voicemail_is_enabled_" + id).
 */
class VoicemailPreferences(context: Context, handle: PhoneAccountHandle) :
        AccountPreferences(context, handle, "visual_voicemail_")
