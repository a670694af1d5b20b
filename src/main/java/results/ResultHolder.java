package results;

/** Lets Kotlin callers rethrow the failure a coroutine result carries (Kotlin keeps it internal). */
public final class ResultHolder {
    private ResultHolder() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
