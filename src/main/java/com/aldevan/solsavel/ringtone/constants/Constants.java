package com.aldevan.solsavel.ringtone.constants;

/**
 * The content-provider authorities of this app: the file provider that shares its files and the
 * provider of the annotated call log. Both derive from the app's package name.
 */
public final class Constants {
    private static final String PACKAGE = "com.aldevan.solsavel.ringtone";
    private static Constants instance;

    private Constants() {
    }

    public static synchronized Constants get() {
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }

    public String getFileProviderAuthority() {
        return PACKAGE + ".files";
    }

    public String getAnnotatedCallLogProviderAuthority() {
        return PACKAGE + ".annotatedcalllog";
    }
}
