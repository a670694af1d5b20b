package app.audio.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The tensors of one downloaded on-device model, by name. rules maps the names used in the model
 * file to the names the model expects; names not in it are kept.
 */
public final class RuleSet {
    public static final HashMap rules = new HashMap();

    public final Map<String, TensorData> tensors;

    public RuleSet(Map<String, TensorData> tensors) {
        if (tensors == null || tensors.isEmpty()) {
            throw new IllegalArgumentException("No tensors in the model file");
        }
        this.tensors = tensors;
    }
}
