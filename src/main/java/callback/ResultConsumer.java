package callback;

import app.logging.Log2;
import io.reactivex.functions.Consumer;

/**
 * Logs what a background load delivers (kind 17: each result) or how it failed (kind 18: the
 * error), under the campaign player's tag.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (value instanceof Throwable) {
            Log2.log(5, "CampaignPlayer", "video source failed: " + ((Throwable) value).getMessage());
        } else {
            Log2.log(3, "CampaignPlayer", "video source loaded: " + value);
        }
    }
}
