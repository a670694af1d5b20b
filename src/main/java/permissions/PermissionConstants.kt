package permissions

object PermissionConstants {
    /** What a voicemail client needs granted (VoicemailClientProvider checks the first four). */
    @JvmField
    val VOICEMAIL_PERMISSIONS = arrayOf(
        "com.android.voicemail.permission.ADD_VOICEMAIL",
        "com.android.voicemail.permission.WRITE_VOICEMAIL",
        "com.android.voicemail.permission.READ_VOICEMAIL",
        "android.permission.READ_PHONE_STATE",
    )
}
