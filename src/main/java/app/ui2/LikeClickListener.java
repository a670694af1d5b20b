package app.ui2;

/** What LikeView.setLikeClickListener takes; the view keeps no listener and calls none. */
public interface LikeClickListener {
}
