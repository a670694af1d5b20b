package voicemail

/** The platform's visual voicemail classes, looked up by name (they are absent on older releases). */
object VoicemailClasses {

    @JvmStatic
    fun getSmsFilterSettingsClass(): Class<*> = Class.forName("android.telephony.VisualVoicemailSmsFilterSettings")

    @JvmStatic
    fun getVoicemailServiceClass(): Class<*> = Class.forName("android.telephony.VisualVoicemailService")
}
