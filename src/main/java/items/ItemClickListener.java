package items;

import android.view.View;

/** Told when an item of a list is clicked. */
public interface ItemClickListener {
    void onItemClick(ListItem item, View view, boolean fromUser);
}
