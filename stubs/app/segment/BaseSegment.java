// Stand-in for the PhotoMovie library's layered segment base (not served): the z order and the
// content drawing its text segment calls; it draws nothing.
package app.segment;

import render.Renderer;

public abstract class BaseSegment extends Segment {
    public int getZOrder() {
        return 0;
    }

    public void drawContent(Renderer renderer, float progress) {
    }
}
