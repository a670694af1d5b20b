/*
 * Span size lookup for video grid fragments: positions take 3 spans unless the chosen rule gives
 * 1. The variant chooses which fragment type, and which adapter on it, supplies the answer.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.grid.GridSpanLookup;
import app.video3.LikedVideosFragment;

public final class SpanSizeProvider extends GridSpanLookup {
    // selects which fragment type this lookup serves
    public final int variant;
    public final Fragment fragment;

    public SpanSizeProvider(Fragment fragment, int variant) {
        super(1, false);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final int spanSizeAt(int position) {
        switch (this.variant) {
            case 0:
                VideoListAdapter adapter = ((VideoGridFragment) this.fragment).adapter;
                // This variant returns 3 when no adapter is set; items of view type 11 take a
                // single span.
                if (adapter != null && adapter.getItemViewType(position) == 11) {
                    return 1;
                }
                return 3;
            case 1:
                // Variants 1 and 2 read the adapter with no null check, so it must be set before
                // the layout asks for span sizes.
                if (((LikedVideosFragment) this.fragment).adapter.getItemViewType(position) == 11) {
                    return 1;
                }
                return 3;
            case 2:
                if (((app.video3.VideoGridFragment) this.fragment).adapter.getItemViewType(position) == 11) {
                    return 1;
                }
                return 3;
            default:
                // This variant ignores the position: every item gets 1 span while videoAdapter is
                // set and 3 while it is null.
                if (((app.ringtone.editor.VideoGridFragment) this.fragment).videoAdapter != null) {
                    return 1;
                }
                return 3;
        }
    }
}
