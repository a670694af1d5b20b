/*
 * Enumerates four request action constants in a fixed order: SEND, ASKFOR, TURN and INVITE.
 */
package share.content;

public enum GameRequestActionType {
    SEND,
    ASKFOR,
    TURN,
    INVITE;

    private GameRequestActionType() {
    }
}
