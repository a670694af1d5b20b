package tracks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

/**
 * ExoPlayer's TrackSelectionView with its private state under the names the track click
 * (app.task.DispatchingClickListener kind 24) uses: z the overrides, c the "disable" row, f the
 * "default" row, s the track groups, A and B whether adaptive and multi-group selections are
 * allowed, E the disabled flag the click sets. a() hands E to the view, refreshes the rows and
 * tells the listener, as the view does after its own clicks. The private members are reached by
 * reflection.
 */
public class TrackSelectionView extends com.google.android.exoplayer2.ui.TrackSelectionView {
    public final HashMap z;
    public final CheckedTextView c;
    public final CheckedTextView f;
    public final List s;
    public boolean A;
    public boolean B;
    public boolean E;

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = (HashMap) read("overrides");
        c = (CheckedTextView) read("disableView");
        f = (CheckedTextView) read("defaultView");
        s = (List) read("trackGroups");
        A = (Boolean) read("allowAdaptiveSelections");
        B = (Boolean) read("allowMultipleOverrides");
        E = getIsDisabled();
    }

    @Override
    public void setAllowAdaptiveSelections(boolean allow) {
        super.setAllowAdaptiveSelections(allow);
        A = allow;
    }

    @Override
    public void setAllowMultipleOverrides(boolean allow) {
        super.setAllowMultipleOverrides(allow);
        B = allow;
    }

    @Override
    public void init(List<Tracks.Group> trackGroups, boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides,
            Comparator<Format> trackFormatComparator, TrackSelectionListener listener) {
        super.init(trackGroups, isDisabled, overrides, trackFormatComparator, listener);
        E = getIsDisabled();
    }

    public void a() {
        try {
            Field disabled = com.google.android.exoplayer2.ui.TrackSelectionView.class.getDeclaredField("isDisabled");
            disabled.setAccessible(true);
            disabled.setBoolean(this, E);
            Method update = com.google.android.exoplayer2.ui.TrackSelectionView.class.getDeclaredMethod("updateViewStates");
            update.setAccessible(true);
            update.invoke(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TrackSelectionListener listener = (TrackSelectionListener) read("listener");
        if (listener != null) {
            listener.onTrackSelectionChanged(getIsDisabled(), getOverrides());
        }
    }

    private Object read(String name) {
        try {
            Field field = com.google.android.exoplayer2.ui.TrackSelectionView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
