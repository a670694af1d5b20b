package app.crypto;

/** The shape of a multi-part public key: how many parts it has and the byte size of each. */
public final class KeyParams {
    public final int keyCount;
    public final int keySize;

    public KeyParams(int keyCount, int keySize) {
        this.keyCount = keyCount;
        this.keySize = keySize;
    }
}
