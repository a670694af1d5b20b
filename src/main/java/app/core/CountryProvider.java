package app.core;

import java.util.Locale;

/** Gives the country detector the device locale, its last fallback. */
public final class CountryProvider {
    private final int kind;

    public CountryProvider(int kind) {
        this.kind = kind;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
