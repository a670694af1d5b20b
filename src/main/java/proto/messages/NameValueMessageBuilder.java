/*
 * Builder for NameValueMessage with no setters of its own; all behavior comes from the library
 * base.
 */
package proto.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class NameValueMessageBuilder extends Builder {
    public NameValueMessageBuilder(GeneratedMessageLite baseMessage) {
        super(baseMessage);
    }
}
