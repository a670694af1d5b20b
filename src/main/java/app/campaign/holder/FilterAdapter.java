/*
 * Lists filters as round thumbnails with lower-cased labels. The row at selectedIndex gets a
 * gradient background and primary-color text. Items are ShortcutIconPair entries, and each icon
 * loads through Glide with home_logo shown on error. FilterViewHolder wires the row clicks. The
 * adapter holds the selection index, the listener host, and the tag that decides the text color of
 * unselected rows.
 */
package app.campaign.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.holder.BundleFactory;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;


import java.util.LinkedList;
import java.util.List;

import app.icons.ShortcutIconPair;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final List items;
    public final androidx.appcompat.app.AppCompatActivity context;
    /**
     * Index drawn as selected. It starts at 0, so the first filter is highlighted until something
     * changes it.
     */
    public int selectedIndex = 0;
    public int lastSelected = 0;
    /**
     * A non-empty tag gives unselected labels the secondary text color; a null or empty tag gives
     * them white.
     */
    public final String filterTag;
    public final androidx.appcompat.app.AppCompatActivity callbackHost;

    public FilterAdapter(
            androidx.appcompat.app.AppCompatActivity context,
            LinkedList items,
            FilterSelectListener callbackHost,
            String filterTag) {
        this.context = context;
        this.items = items;
        // The listener is stored cast to androidx.appcompat.app.AppCompatActivity, so any other listener type fails with
        // ClassCastException here.
        this.callbackHost = (androidx.appcompat.app.AppCompatActivity) callbackHost;
        this.filterTag = filterTag;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {

        FilterViewHolder filterViewHolder = (FilterViewHolder) baseViewHolder;
        // Items must be ShortcutIconPair, or binding throws ClassCastException.
        ShortcutIconPair dataItem = (ShortcutIconPair) items.get(i);

        TextView textView = filterViewHolder.textView;
        textView.setText(dataItem.label.toLowerCase());

        androidx.appcompat.app.AppCompatActivity context = this.context;
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(dataItem.badgeIcon)
                .error(R.drawable.home_logo))
                .into(filterViewHolder.imageView);

        // Background and text color are both set on every bind, so a recycled row drops an old
        // highlight.
        if (i == this.selectedIndex) {
            filterViewHolder.shapeLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gradient_select));
        } else {
            filterViewHolder.shapeLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circular_trans_bordershape));
        }

        if (i == this.selectedIndex) {
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            String str = this.filterTag;
            if (str != null && !str.isEmpty()) {
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.new_secondary_text_color));
            } else {
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflatedView = BundleFactory.inflate(viewGroup, R.layout.list_item_filters, viewGroup, false);
        return new FilterViewHolder(this, inflatedView);
    }
}
