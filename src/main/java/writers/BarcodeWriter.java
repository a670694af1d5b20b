package writers;

import java.util.EnumMap;

import matrix.BarcodeMatrix;

/**
 * Encodes text as a barcode. The format is zxing's BarcodeFormat ordinal plus one.
 */
public interface BarcodeWriter {
    BarcodeMatrix encode(String contents, int format, EnumMap hints);
}
