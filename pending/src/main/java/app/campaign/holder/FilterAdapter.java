package app.campaign.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.holder.BundleFactory;

import com.aldevan.solsavel.ringtone.R;

import j2.c1_2;
import j2.e0_2;

import java.util.LinkedList;
import java.util.List;

import app.icons.ShortcutIconPair;

/**
 * Adapter for filter choices. The row at selectedIndex gets the gradient background and primary
 * text colour.
 */
public final class FilterAdapter extends e0_2 {
    public final List items;
    public final j.m_2 context;
    public int selectedIndex = 0;
    public int lastSelected = 0;
    public final String filterTag;
    public final j.m_2 callbackHost;

    public FilterAdapter(
            j.m_2 context,
            LinkedList items,
            FilterSelectListener callbackHost,
            String filterTag) {
        this.context = context;
        this.items = items;
        // The listener is stored cast to j.m_2, so any other listener type fails with
        // ClassCastException here.
        this.callbackHost = (j.m_2) callbackHost;
        this.filterTag = filterTag;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void g(c1_2 baseViewHolder, int i) {

        FilterViewHolder filterViewHolder = (FilterViewHolder) baseViewHolder;
        ShortcutIconPair dataItem = (ShortcutIconPair) items.get(i);

        TextView textView = filterViewHolder.textView;
        // Labels are lower-cased using the default locale.
        textView.setText(dataItem.label.toLowerCase());

        j.m_2 context = this.context;
        ((com.bumptech.glide.k) com.bumptech.glide.b_2.f(context)
                .m(dataItem.badgeIcon)
                .k(R.drawable.home_logo))
                .C(filterViewHolder.imageView);

        // Background and text colour are both set for every row, so a recycled row drops any old
        // highlight.
        if (i == this.selectedIndex) {
            filterViewHolder.shapeLayout.setBackground(k0.h_2.getDrawable(context, R.drawable.gradient_select));
        } else {
            filterViewHolder.shapeLayout.setBackground(k0.h_2.getDrawable(context, R.drawable.circular_trans_bordershape));
        }

        if (i == this.selectedIndex) {
            textView.setTextColor(k0.h_2.getColor(context, R.color.colorPrimary));
        } else {
            // For unselected rows, a non-empty filterTag gives the secondary text colour. A null
            // or empty tag gives white.
            String str = this.filterTag;
            if (str != null && !str.isEmpty()) {
                textView.setTextColor(k0.h_2.getColor(context, R.color.new_secondary_text_color));
            } else {
                textView.setTextColor(k0.h_2.getColor(context, R.color.white));
            }
        }
    }

    @Override
    public final c1_2 h(ViewGroup viewGroup, int i) {
        View inflatedView = BundleFactory.inflate(viewGroup, R.layout.list_item_filters, viewGroup, false);
        return new FilterViewHolder(this, inflatedView);
    }
}
