// Stand-in for the PhotoMovie library's text layer state (not served): the rendered lines.
package text;

import java.util.ArrayList;
import java.util.List;

import app.segment.DisplayState;

public class TextState {
    public float ratio;
    public int lineSpacing;
    public final List<DisplayState> lines = new ArrayList<>();
}
