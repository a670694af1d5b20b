// Stand-in for the PhotoMovie library's split-mesh drawer (not served): the edges its segment sets;
// it draws nothing.
package shader;

public class MeshRenderer extends ShapeDrawer {
    public float slopeX;
    public float slopeY;
    public float upperEdge;
    public float lowerEdge;
    public boolean horizontal;
}
