// Stand-in for the PhotoMovie library's text layer (not served).
package text;

public class TextBlock {
    public float scale;
}
