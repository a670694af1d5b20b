package og;

/**
 * A small holder of up to three values, shared by several users: a regex match with the text it
 * was found in (b_3 the Matcher, c the input), the blocked-numbers migrator's context (b_3), a
 * running animator (c), and the navigation drawer's callback (b_3) with its view (f).
 */
public final class a0_2 {
    public Object b_3;
    public Object c;
    public Object f;

    public a0_2() {
    }

    public a0_2(Object b_3, Object c) {
        this.b_3 = b_3;
        this.c = c;
    }
}
