package barcode;

/** One Data Matrix encodation mode: writes the characters it takes from the context as codewords. */
public interface Encoder {
    void encode(EncoderContext context);
}
