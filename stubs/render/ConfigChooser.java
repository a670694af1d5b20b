// Stand-in for GLTextureView.EGLConfigChooser (PhotoMovie library, not served): the type its
// config choosers implement; nothing calls a member through it.
package render;

public interface ConfigChooser {
}
