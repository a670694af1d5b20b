/*
 * Contract for a store of views looked up by int, given views back through recycle and emptied
 * with clear.
 */
package app.views;

import android.view.View;

public interface ViewPool {
    View getView(int i);
    void recycle(View view);
    void clear();
}
