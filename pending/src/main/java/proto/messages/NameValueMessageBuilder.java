package proto.messages;

import protobuf.BaseMessage;
import protobuf.SmsHost;

/**
 * Builder for NameValueMessage, created by its dynamicMethod from the default instance.
 */
public final class NameValueMessageBuilder extends SmsHost {
    public NameValueMessageBuilder(BaseMessage baseMessage) {
        super(baseMessage);
    }
}
