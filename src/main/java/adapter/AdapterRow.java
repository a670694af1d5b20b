package adapter;

/** One row of a list adapter, known by its stable id. */
public class AdapterRow {
    public final long itemId;

    public AdapterRow(long itemId) {
        this.itemId = itemId;
    }
}
