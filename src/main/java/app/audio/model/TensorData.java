/*
 * Holds one tensor's shape, its element count from CacheDirs.shapeSize, and a zeroed float array
 * of that count.
 */
package app.audio.model;

public final class TensorData {
    public float[] data;
    public int[] shape;
    public int size;
    public TensorData(int[] shape) {
        this.shape = shape;
        this.size = CacheDirs.shapeSize(shape);
        this.data = new float[this.size];
    }
}
