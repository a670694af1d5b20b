package app.message;

import al.n_2;
import al.u_2;

/**
 * Builder seeded with the given instance; DataMessage passes defaultInstance in case 5.
 */
public final class MessageBuilder extends n_2 {
    public MessageBuilder(u_2 instance) {
        super(instance);
    }
}
