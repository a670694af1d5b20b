package app.ringtone.editor;

import android.view.View;

import com.aldevan.solsavel.view.ChipViewCreator;

/**
 * The search box of the library grid: kind 0 (its close button) clears the tag selection, kind 1
 * (opening the search) hides the filter row.
 */
public final class ClickListener implements View.OnClickListener {
    public final VideoGridFragment fragment;
    public final int kind;

    public ClickListener(VideoGridFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ChipViewCreator chips = fragment.getChipCreator();
            if (chips != null) chips.getChipGroup().clearCheck();
        } else if (fragment.getFiltersLayout() != null) {
            fragment.getFiltersLayout().setVisibility(View.GONE);
        }
    }
}
