/*
 * One-argument callback that, given true, calls a stored five-argument function. It passes a key
 * built as first:second, plus the stored label, timestamp, limit and tags. False does nothing, and
 * Unit is returned either way.
 */
package app.ui;

import java.util.Set;

public final class KeyedCallbackLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.internal.Lambda function;
    public final Integer first;
    public final Integer second;
    public final String label;
    public final Long timestamp;
    public final Integer limit;
    public final Set tags;

    public KeyedCallbackLambda(kotlin.jvm.functions.Function5 callback, Integer first, Integer second, String label, Long timestamp, Integer limit, Set tags) {
        super(1);
        // The Function5 is kept as a Lambda and cast back when invoked, so the callback must be a
        // Lambda subclass.
        this.function = (kotlin.jvm.internal.Lambda) callback;
        this.first = first;
        this.second = second;
        this.label = label;
        this.timestamp = timestamp;
        this.limit = limit;
        this.tags = tags;
    }

    @Override
    public final Object invoke(Object obj) {
        // First 3 and second 7 give the key 3:7; a null part turns into the text null inside the
        // key.
        if (((Boolean) obj).booleanValue()) {
            ((kotlin.jvm.functions.Function5) this.function).invoke(this.first + ":" + this.second, this.label, this.timestamp, this.limit, this.tags);
        }
        return kotlin.Unit.INSTANCE;
    }
}
