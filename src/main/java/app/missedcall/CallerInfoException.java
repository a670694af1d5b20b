package app.missedcall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the slideshow's transition list (slideshow_transfer_item); the adapter binds it. */
public final class CallerInfoException extends RecyclerView.ViewHolder {
    public CallerInfoException(View itemView) {
        super(itemView);
    }
}
