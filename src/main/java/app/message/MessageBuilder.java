/*
 * Builder for a lite message, starting from the instance passed to the constructor.
 */
package app.message;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilder extends GeneratedMessageLite.Builder {
    public MessageBuilder(GeneratedMessageLite instance) {
        super(instance);
    }
}
