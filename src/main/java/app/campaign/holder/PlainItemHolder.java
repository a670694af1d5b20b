/*
 * Row holder whose three view fields are still null after construction. Whoever creates it must
 * assign them before anything reads them.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainItemHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;
    public RelativeLayout relativeLayout;

    public PlainItemHolder(View itemView) {
        super(itemView);
    }
}
