package mm;

/** Exception helpers under the name the merged classes give them: b adds a later failure to the first. */
public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable first, Throwable later) {
        if (first != later) {
            first.addSuppressed(later);
        }
    }
}
