/*
 * Click handler that switches a VideoGridFragment between a compact search icon and a full-width
 * search bar, chosen by the mode given at construction. It reads and changes the fragment's
 * searchView, chipCreator and searchEditText fields, so those views must be set for any visible
 * effect. Each view is null-checked, so a missing view is skipped and the other steps still run.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.aldevan.solsavel.ringtone.R;
import kotlin.jvm.internal.Intrinsics;
import android.widget.LinearLayout;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoGridFragment owner;

    public SearchViewClickListener(VideoGridFragment videoGridFragment, int i) {
        this.mode = i;
        this.owner = videoGridFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 closes the search; every other mode value opens it.
        switch (this.mode) {
            case 0:
                VideoGridFragment videoGridFragment = this.owner;
                Intrinsics.checkNotNullParameter(videoGridFragment, "this$0");
                SearchView searchView = videoGridFragment.searchView;
                if (searchView != null) {
                    // Collapsing first and then clearing focus lets the view give up input before
                    // it is resized.
                    searchView.onActionViewCollapsed();
                }
                SearchView searchView2 = videoGridFragment.searchView;
                if (searchView2 != null) {
                    searchView2.clearFocus();
                }
                View view2 = videoGridFragment.searchView;
                if (view2 != null) {
                    // Shrinks the view back to a fixed icon-sized box, with the _20sdp width and
                    // _28sdp height dimension resources converted to pixels.
                    view2.setLayoutParams(new LinearLayout.LayoutParams(videoGridFragment.getResources().getDimensionPixelSize(R.dimen._20sdp), videoGridFragment.getResources().getDimensionPixelSize(R.dimen._28sdp)));
                }
                View view3 = videoGridFragment.chipCreator;
                if (view3 != null) {
                    // 0 is View.VISIBLE, so the chip area shows again while search is closed.
                    view3.setVisibility(0);
                }
                TextView textView = videoGridFragment.searchEditText;
                if (textView != null) {
                    // Clears the typed query so an old search term is not left in the field.
                    textView.setText("");
                    return;
                }
                return;
            default:
                VideoGridFragment videoGridFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(videoGridFragment2, "this$0");
                View view4 = videoGridFragment2.chipCreator;
                if (view4 != null) {
                    // 8 is View.GONE, so the chip area takes no space while the bar is open.
                    view4.setVisibility(8);
                }
                View view5 = videoGridFragment2.searchView;
                if (view5 != null) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the search view fills the
                    // row's width.
                    view5.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    return;
                }
                return;
        }
    }
}
