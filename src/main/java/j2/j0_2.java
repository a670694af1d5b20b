package j2;

/**
 * The two offsets PhoneUtils.parseCountryCode finds in a dialled number: a = just past the
 * country code, b = just past the national (area) code; 0 means not found.
 */
public final class j0_2 {
    public final int a;
    public final int b;

    public j0_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
