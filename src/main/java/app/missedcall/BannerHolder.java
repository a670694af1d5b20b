package app.missedcall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import buttons.EditAudioButtons;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerAdView;
import panels.WaveformPanel;

/**
 * The view binding the first commit shares between several screens under one name; kind tells
 * which screen's views it holds, and only that screen's fields are set:
 * 4, the audio-on-video editor (AudioVideoMerge): banner, audio buttons, waveform panel, player;
 * 1, the new calendar event form (CreateNewEvent, layout activity_create_new_event);
 * 2, the spam report form (SpamReportFragment).
 */
public final class BannerHolder {
    public final View root;
    public final int kind;

    public BannerAdView bannerView;
    public EditAudioButtons editAudioButtons;
    public WaveformPanel waveformPanel;
    public VideoView videoPlayer;
    public FrameLayout videoContainer;
    public Toolbar toolbar;
    /** The audio-on-video editor's own toolbar. */
    public com.aldevan.solsavel.videotrimmerlib.ToolbarView audioToolbar;

    public AppCompatEditText titleInput;
    public TextView startDateText;
    public TextView endDateText;
    public TextView setVideoText;
    public TextView reminderText;

    public RadioGroup spamTypeGroup;
    public RadioGroup organisationGroup;
    public EditText spamNameInput;

    /**
     * The banner's queue of items (app.imageload.DispatchTask kind 15): ids the queued items in
     * order, selected the first one, fallback the item read last, cached the item shown now, source
     * where the items come from, shown whether the host was ready when it was last bound.
     */
    public Object ids;
    public Object selected;
    public Object fallback;
    public Object cached;
    public Object source;
    public boolean shown;

    /** The queued item the source reports shown now; with an empty queue the selected one if it is; else null. */
    public static app.content.Item create(app.screen.ScreenHost host, com.google.common.collect.ImmutableList ids,
                                          app.content.Item selected, app.screen.DataSource source) {
        for (Object id : ids) {
            if (source != null && source.isCurrent((app.content.Item) id)) {
                return (app.content.Item) id;
            }
        }
        return ids.isEmpty() && selected != null && source != null && source.isCurrent(selected) ? selected : null;
    }

    /** Binds the queue for the host's state: it shows once the host is ready and an item is current. */
    public void bind(boolean ready) {
        shown = ready && cached != null;
    }

    /** The audio-on-video editor's views. */
    public BannerHolder(View root, BannerAdView bannerView, EditAudioButtons editAudioButtons, WaveformPanel waveformPanel,
                        VideoView videoPlayer, FrameLayout videoContainer, com.aldevan.solsavel.videotrimmerlib.ToolbarView toolbar, int kind) {
        this.root = root;
        this.kind = kind;
        this.bannerView = bannerView;
        this.editAudioButtons = editAudioButtons;
        this.waveformPanel = waveformPanel;
        this.videoPlayer = videoPlayer;
        this.videoContainer = videoContainer;
        this.audioToolbar = toolbar;
    }

    /** The spam report form's views. */
    public BannerHolder(View root, RadioGroup spamTypeGroup, RadioGroup organisationGroup, EditText spamNameInput) {
        this.root = root;
        this.kind = 2;
        this.spamTypeGroup = spamTypeGroup;
        this.organisationGroup = organisationGroup;
        this.spamNameInput = spamNameInput;
    }

    private BannerHolder(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    /** Inflates the new calendar event form. */
    public static BannerHolder inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_create_new_event, null, false);
        BannerHolder holder = new BannerHolder(root, 1);
        holder.toolbar = require(root, R.id.createEventToolbar);
        holder.titleInput = require(root, R.id.edtEventTitle);
        holder.startDateText = require(root, R.id.txtEventStart);
        holder.endDateText = require(root, R.id.txtEventEnd);
        holder.setVideoText = require(root, R.id.txtEventVideo);
        holder.reminderText = require(root, R.id.txtEventReminder);
        return holder;
    }

    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
