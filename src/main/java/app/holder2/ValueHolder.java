package app.holder2;

/**
 * Holds one value that is handed over later (a provider's value, a screen's dispatcher).
 */
public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
