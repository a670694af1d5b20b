/*
 * Feeds a RecyclerView from one of two sources fixed at construction: a list of strings shown as
 * plain text rows, or a MovieTransferView's transitions shown as icon-and-label rows with the
 * selected one tinted. Every callback switches on the final mode field, so the cast applied to
 * data and the holder type stay consistent for the adapter's lifetime.
 */
package app.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.campaign.holder.EditorClickListener;
import app.holder.BundleFactory;
import app.missedcall.CallerInfoException;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.MovieTransferView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import slideshow.EffectItem;

// Mode 0 lists session strings, mode 1 lists the transitions of a MovieTransferView.
public final class SessionTransferAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Holds a List of Strings in mode 0 or the MovieTransferView in mode 1; the no-argument
     * constructor leaves it null, so it must be assigned before the RecyclerView asks for the item
     * count.
     */
    public Object data;

    public SessionTransferAdapter() {
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((List) this.data).size();
            default:
                return ((MovieTransferView) this.data).transitions.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.mode) {
            case 0:
                SessionViewHolder sessionViewHolder = (SessionViewHolder) baseViewHolder;
                String str = (String) ((List) this.data).get(i);
                sessionViewHolder.text.setText(str);
                return;
            default:
                View view = baseViewHolder.itemView;
                ImageView imageView = (ImageView) view.findViewById(R.id.transfer_img);
                TextView textView = (TextView) view.findViewById(R.id.transfer_txt);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.transfer_check);
                MovieTransferView movieTransferView = (MovieTransferView) this.data;
                EffectItem transitionItem = (EffectItem) movieTransferView.transitions.get(i);
                // The highlight is read from selectedIndex only while binding, so the old and new
                // rows must be rebound after a selection change; -1 is opaque white as an ARGB
                // int, which under MULTIPLY leaves the icon unchanged and makes unselected text
                // white.
                imageView.setColorFilter(movieTransferView.selectedIndex == i ? movieTransferView.getResources().getColor(R.color.slate_blue) : -1, PorterDuff.Mode.MULTIPLY);
                textView.setTextColor(movieTransferView.selectedIndex == i ? movieTransferView.getResources().getColor(R.color.slate_blue) : -1);
                imageView.setImageResource(R.drawable.editor_transition);
                textView.setText(transitionItem.name);
                // The listener receives this adapter, the position at bind time and the item, so a
                // row whose position changes needs rebinding.
                view.setOnClickListener(new EditorClickListener(this, i, transitionItem, 3));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored; the holder class depends only on mode, which is what
        // allows the SessionViewHolder cast during mode 0 binding.
        switch (this.mode) {
            case 0:
                return new SessionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.session_view_holder, viewGroup, false));
            default:
                return new CallerInfoException(BundleFactory.inflate(viewGroup, R.layout.slideshow_transfer_item, viewGroup, false));
        }
    }

    public SessionTransferAdapter(MovieTransferView movieTransferView) {
        this.mode = 1;
        this.data = movieTransferView;
    }
}
