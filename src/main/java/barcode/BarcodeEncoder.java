package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;

import matrix.BarcodeMatrix;
import writers.BarcodeWriter;

/**
 * Encodes EAN-13 barcodes through zxing (format 8: BarcodeFormat.EAN_13, ordinal plus one), at
 * the barcode's own size.
 */
public final class BarcodeEncoder implements BarcodeWriter {
    public final int margin;

    public BarcodeEncoder(int margin) {
        this.margin = margin;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BarcodeMatrix encode(String contents, int format, EnumMap hints) {
        BarcodeFormat barcodeFormat = BarcodeFormat.values()[format - 1];
        try {
            return new BarcodeMatrix(new EAN13Writer().encode(contents, barcodeFormat, 0, 0,
                    (java.util.Map<EncodeHintType, ?>) hints));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
