package matrix;

import com.google.zxing.common.BitMatrix;

/**
 * An encoded barcode: zxing's bit matrix.
 */
public final class BarcodeMatrix {
    public final BitMatrix bits;

    public BarcodeMatrix(BitMatrix bits) {
        this.bits = bits;
    }

    public int getWidth() {
        return bits.getWidth();
    }

    public int getHeight() {
        return bits.getHeight();
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }
}
