package call;

/**
 * What the answer screen knows about the call: the other party's number, whether the number is a
 * saved contact, and the call's state in the dialer's numbering (Call2's STATE_ values, which the reply
 * guards read: 2 idle, 9 disconnecting, 10 disconnected).
 */
public class CallInfo {
    public String number;
    public boolean isContact;
    public int state;

    public CallInfo(String number, int state) {
        this.number = number;
        this.state = state;
    }
}
