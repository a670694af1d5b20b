package barcode;

/**
 * The state of a Data Matrix encoding: the message, the position reached, the codewords written so
 * far, the encodation mode to switch to next, and the smallest symbol that holds the codewords
 * (capacities from zxing's SymbolInfo table).
 */
public final class EncoderContext {
    /** The capacity of the chosen symbol, in data codewords. */
    public static final class Symbol {
        public final int dataCapacity;

        public Symbol(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }

    public final String msg;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding = -1;
    public Symbol symbolInfo;

    public EncoderContext(String msg) {
        this.msg = msg;
        this.codewords = new StringBuilder(msg.length());
    }

    public boolean hasMoreCharacters() {
        return pos < msg.length();
    }

    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    /** Picks the smallest symbol that holds len codewords, unless the current one already does. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            symbolInfo = new Symbol(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(len).getDataCapacity());
        }
    }
}
