/*
 * Builder for RequestMessage with no setters of its own; it relies entirely on the library base.
 */
package proto.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class RequestMessageBuilder extends Builder {
    public RequestMessageBuilder(GeneratedMessageLite baseMessage) {
        super(baseMessage);
    }
}
