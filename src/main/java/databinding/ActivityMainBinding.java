package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

/**
 * Views of the campaigns list screen (CampaignsFragment): the country picker, the pull-to-refresh
 * campaigns list and the text shown when there are no campaigns.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final AutoCompleteTextView countryDropdown;
    public final RecyclerView campaignsList;
    public final TextView emptyView;
    public final CustomSwipeToRefresh swipeRefresh;
    /** The campaigns list again, under the name the scroll listener reads. */
    public final RecyclerView recyclerView;
    /** The top row (how it works, my earnings), hidden while the list scrolls down. */
    public final ConstraintLayout container;

    public ActivityMainBinding(FrameLayout root, AutoCompleteTextView countryDropdown, RecyclerView campaignsList, TextView emptyView, CustomSwipeToRefresh swipeRefresh, ConstraintLayout container) {
        this.root = root;
        this.countryDropdown = countryDropdown;
        this.campaignsList = campaignsList;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = campaignsList;
        this.container = container;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.fragment_campaigns, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static ActivityMainBinding bind(View rootView) {
        AutoCompleteTextView countryDropdown = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.countryDropdown);
        if (countryDropdown == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.countryDropdown)));
        }
        RecyclerView campaignsList = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.campaignsList);
        if (campaignsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.campaignsList)));
        }
        TextView emptyView = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.emptyView)));
        }
        CustomSwipeToRefresh swipeRefresh = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.swipeRefresh);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.swipeRefresh)));
        }
        ConstraintLayout container = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.container)));
        }
        return new ActivityMainBinding((FrameLayout) rootView, countryDropdown, campaignsList, emptyView, swipeRefresh, container);
    }
}
