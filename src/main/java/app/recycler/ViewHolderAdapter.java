package app.recycler;

import android.view.View;

/** The bounds a layout manager's children are checked against. */
public interface ViewHolderAdapter {
    View getChildAt(int index);

    int getChildCount();

    int getRemainingSpace();

    int getDecoratedLeft(View view);

    int getDecoratedRight(View view);
}
