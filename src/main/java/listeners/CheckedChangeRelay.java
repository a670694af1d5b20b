package listeners;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.chips.OnChipCheckedListener;
import io.reactivex.subjects.Subject;

/**
 * Relays each change of a chip group's checked chips (kind 16: the list of checked chip ids) into
 * a subject, where a debounced stream picks it up.
 */
public final class CheckedChangeRelay implements OnChipCheckedListener {
    public final Subject subject;
    public final int kind;

    public CheckedChangeRelay(Subject subject, int kind) {
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public void onChipSelectionChanged(ChipGroup chipGroup, ArrayList<?> selectedIds) {
        subject.onNext(selectedIds);
    }
}
