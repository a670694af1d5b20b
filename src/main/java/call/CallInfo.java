package call;

/**
 * What the answer screen knows about the call: the other party's number, whether the number is a
 * saved contact, and the call's state (android.telecom.Call's STATE_ values).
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
