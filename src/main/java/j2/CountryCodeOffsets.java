package j2;

/**
 * The two offsets PhoneUtils.parseCountryCode finds in a dialled number: a = just past the
 * country code, b = just past the national (area) code; 0 means not found.
 */
public final class CountryCodeOffsets {
    public final int a;
    public final int b;

    public CountryCodeOffsets(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
