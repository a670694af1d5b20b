package media;

/**
 * One tool of the video editor's tool list (MultiTypeRecyclerAdapter view type 3): its label, the
 * name the editor matches it by, its icon and whether it is selected.
 */
public class EffectItem {
    public String title;
    public String name;
    public int imageRes;
    public boolean selected;
}
