/*
 * Builder for ConfigMessage that adds one setter. The setter turns an enum position from 1 to 4
 * into the interval wire value 1, 5, 10 or 20 and marks interval as present.
 */
package proto.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ConfigMessageBuilder extends Builder {
    public ConfigMessageBuilder(GeneratedMessageLite baseMessage) {
        super(baseMessage);
    }

    public final void setInterval(int value) {
        // copyOnWrite gives the builder its own mutable instance before any change is made.
        copyOnWrite();
        ConfigMessage configMessage = (ConfigMessage) this.instance;
        // Position 0 throws NullPointerException through throw null, as does any value above 4 in
        // the default branch; a value of 3 stores 10.
        if (value == 0) {
            throw null;
        }
        configMessage.bitField |= 64;
        // Maps the enum position to its wire value.
        int interval;
        switch (value) {
            case 1:
                interval = 1;
                break;
            case 2:
                interval = 5;
                break;
            case 3:
                interval = 10;
                break;
            case 4:
                interval = 20;
                break;
            default:
                throw null;
        }
        configMessage.interval = interval;
    }
}
