package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j2.c1_2;

/**
 * Holder whose view fields are never set here. Whoever creates it must assign them before use.
 */
public final class PlainItemHolder extends c1_2 {
    public ImageView imageView;
    public TextView textView;
    public RelativeLayout relativeLayout;

    public PlainItemHolder(View itemView) {
        super(itemView);
    }
}
