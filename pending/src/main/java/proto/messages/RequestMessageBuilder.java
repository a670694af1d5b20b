package proto.messages;

import protobuf.BaseMessage;
import protobuf.SmsHost;

/**
 * Builder for RequestMessage, created by its dynamicMethod from the default instance.
 */
public final class RequestMessageBuilder extends SmsHost {
    public RequestMessageBuilder(BaseMessage baseMessage) {
        super(baseMessage);
    }
}
