package recycler;

import android.view.View;

/**
 * The vertical bounds a layout manager's children are checked against (app.recycler.ViewHolderAdapter
 * is the horizontal one): the children, the top edge (getChildCount gives the top padding), the bottom
 * edge (getRemainingSpace) and each child's decorated top and bottom.
 */
public interface ViewHolderAdapter {
    View getChildAt(int index);

    int getChildCount();

    int getRemainingSpace();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
