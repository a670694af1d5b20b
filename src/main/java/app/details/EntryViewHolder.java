package app.details;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.calllogutils.CallTypeIconsView;

/** One call row of call details: type marks and label, date, duration, shared photo or note. */
public final class EntryViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final CallTypeIconsView callTypeIcons;
    public final TextView callTypeView;
    public final TextView dateView;
    public final TextView durationView;
    public final View multimediaContainer;
    public final View playContainer;
    public final ImageView multimediaImage;
    public final TextView multimediaDetails;
    public final TextView postCallNote;
    public final View divider;

    public EntryViewHolder(View view) {
        super(view);
        context = view.getContext();
        callTypeIcons = view.findViewById(R.id.callTypeIcons);
        callTypeView = view.findViewById(R.id.callType);
        dateView = view.findViewById(R.id.callDate);
        durationView = view.findViewById(R.id.callDuration);
        multimediaContainer = view.findViewById(R.id.multimediaContainer);
        playContainer = view.findViewById(R.id.multimediaPlayContainer);
        multimediaImage = view.findViewById(R.id.multimediaImage);
        multimediaDetails = view.findViewById(R.id.multimediaDetails);
        postCallNote = view.findViewById(R.id.postCallNote);
        divider = view.findViewById(R.id.entryDivider);
    }
}
