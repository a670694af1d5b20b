package em;

/** The defaults a JSON-path client configuration falls back on: b is the shared set, a its mapping. */
public final class a_2 {
    public static final a_2 b = new a_2(new om.a_2());

    public final om.a_2 a;

    public a_2(om.a_2 mapping) {
        this.a = mapping;
    }
}
