package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the calendar events screen (CalendarEventsActivity, layout activity_calendar_events):
 * the list with its empty text and progress, the delete button for selected rows, and the
 * floating action menu (main button, two secondary buttons with their labels).
 */
public final class CalendarEventsBinding {
    public final View root;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final FloatingActionButton mainFab;
    public final FloatingActionButton firstFab;
    public final TextView firstFabLabel;
    public final FloatingActionButton secondFab;
    public final TextView secondFabLabel;

    public CalendarEventsBinding(View root, Toolbar toolbar, Button actionButton, RecyclerView recyclerView,
                                 TextView emptyText, ProgressBar progressBar, FloatingActionButton mainFab,
                                 FloatingActionButton firstFab, TextView firstFabLabel,
                                 FloatingActionButton secondFab, TextView secondFabLabel) {
        this.root = root;
        this.rootLayout = root instanceof ConstraintLayout ? (ConstraintLayout) root : null;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.mainFab = mainFab;
        this.firstFab = firstFab;
        this.firstFabLabel = firstFabLabel;
        this.secondFab = secondFab;
        this.secondFabLabel = secondFabLabel;
    }

    public static CalendarEventsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_calendar_events, null, false);
        return new CalendarEventsBinding(root,
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.toolbar),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.actionButton),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.recyclerView),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.emptyText),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.progressBar),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.mainFab),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.firstFab),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.firstFabLabel),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.secondFab),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.secondFabLabel));
    }
}
