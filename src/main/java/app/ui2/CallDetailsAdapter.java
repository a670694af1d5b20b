/*
 * Serves two different RecyclerView lists, chosen by which constructor built it. In mode 0 it
 * shows a flat list of playback speeds, each labelled with a trailing x and coloured with the
 * theme colour when its position matches the stored selection. In mode 1 it shows call details:
 * position 0 is a contact header, the last position a footer with number actions, and every
 * position between binds the call entry at position - 1. The owner, items, extra and helper fields
 * hold different types in each mode, so every method switches on mode before casting them.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.icu.text.BreakIterator;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.audio.model.TaggedCallback;
import app.details.CallEntry;
import app.details.ContactContainerViewHolder;
import app.details.EntryClickListener;
import app.details.EntryViewHolder;
import app.details.FooterViewHolder;
import app.format.ListFormatter;
import app.helper.HelperUtils;
import app.holder.BundleFactory;
import app.holder2.SpeedItemBinding;
import app.logging.Log2;
import app.message.DataMessage;
import app.photo.ContactPhotoLoader;
import app.share.ShareUtils;
import app.speed.SpeedChangeListener;
import app.strings.StringHelper;
import records.DialerRecord;

import com.aldevan.solsavel.model.SpeedParameterModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.calldetails.CallDetailsActivity;
import com.aldevan.solsavel.ringtone.calllogutils.CallTypeIconsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class CallDetailsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * Set to 0 by the speed-list constructor and 1 by the call-details constructor; switches send
     * anything other than 0 to the call-details path, except getItemViewType, which checks for 1.
     */
    public final int mode;
    /**
     * A Context in mode 0, used only for text colours, and the DialerRecord of the call in mode 1.
     */
    public final Object owner;
    /**
     * SpeedParameterModel objects in mode 0; CallEntry objects in mode 1, where each entry sits
     * one row lower than its list index because of the header.
     */
    public final List items;
    /**
     * Mutable in mode 0, where it holds the selected position or null; in mode 1 it holds the
     * CallDetailsActivity passed to the footer holder.
     */
    public Object extra;
    /**
     * Holds the speed listener in mode 0 and, in mode 1, the CallTypeHelper whose strings label
     * each entry's call type.
     */
    public final Object helper;

    /** Mode 0: the highlighted row (the stored selection); null marks none. */
    public Integer getSelected() {
        return (Integer) this.extra;
    }

    /**
     * The whole list is rebound because both the previous and the new selected row change colour.
     * Only meaningful in mode 0, since getSelected casts extra to Integer.
     */
    public void setSelected(Integer position) {
        this.extra = position;
        notifyDataSetChanged();
    }

    /**
     * Builds the mode 0 speed list; a null selectedPosition leaves every row in the normal text
     * colour.
     */
    public CallDetailsAdapter(Context context, ArrayList items, Integer selectedPosition, SpeedChangeListener listener) {
        this.mode = 0;
        this.owner = context;
        this.items = items;
        this.extra = selectedPosition;
        this.helper = listener;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts the speed models, while mode 1 adds a header and a footer row around the
        // entries: three entries give five rows, with the header at 0, entries at 1 to 3 and the
        // footer at 4.
        switch (this.mode) {
            case 0:
                ArrayList list = (ArrayList) this.items;
                Integer size = list != null ? Integer.valueOf(list.size()) : null;
                yo.k.c(size);
                return size;
            default:
                return this.items.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 1:
                // View type 1 is the header, 3 the footer at the last position and 2 any entry.
                // With no entries there are two rows, so position 1 is already the footer.
                return position == 0 ? 1 : position == getItemCount() + -1 ? 3 : 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        SpeedParameterModel selectionModel;
        SpeedParameterModel speedModel;
        SpeedParameterModel colorModel;
        switch (this.mode) {
            case 0:
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                Context context = (Context) this.owner;
                List<SpeedParameterModel> list = (ArrayList<SpeedParameterModel>) this.items;
                TextView textView = (TextView) holder.binding.button;
                String speed = null;
                if (list != null && (speedModel = list.get(position)) != null) {
                    speed = speedModel.getSpeed();
                }
                textView.setText(speed + "x");
                if (list != null) {
                    selectionModel = list.get(position);
                } else {
                    selectionModel = null;
                }
                if (selectionModel != null) {
                    // The model's selected flag is rewritten on every bind from the adapter's
                    // stored position, so it stays in step with setSelected even after earlier
                    // binds marked it.
                    Integer selected = (Integer) this.extra;
                    selectionModel.setSelected(selected != null && position == selected.intValue());
                }
                // Without a context the text colour is left as it was on the reused holder.
                if (context != null) {
                    if (list != null) {
                        colorModel = list.get(position);
                    } else {
                        colorModel = null;
                    }
                    yo.k.c(colorModel != null ? colorModel.isSelected() : null);
                    if (colorModel.isSelected()) {
                        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dialer_theme_color));
                        return;
                    } else {
                        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.new_secondary_text_color));
                        return;
                    }
                }
                return;
            default:
                // In mode 1 the owner is the call shown in the header and footer, and its region
                // is passed to every entry's click listeners.
                DialerRecord mCall = (DialerRecord) this.owner;
                if (position == 0) {
                    ContactContainerViewHolder mContactContainerViewHolder = (ContactContainerViewHolder) viewHolder;
                    TextView networkView = mContactContainerViewHolder.networkView;
                    TextView numberView = mContactContainerViewHolder.numberView;
                    mContactContainerViewHolder.contact = mCall;
                    Context headerContext = mContactContainerViewHolder.context;
                    // Bit 4 of presenceBits decides whether number is parsed as a URI for the
                    // photo lookup, and bit 2 whether label is; when a bit is clear, null is
                    // passed in its place.
                    ContactPhotoLoader.getInstance(headerContext).loadPhoto(mContactContainerViewHolder.photoView, (mCall.presenceBits & 4) == 4 ? Uri.parse(mCall.number) : null, mCall.timeMillis, (mCall.presenceBits & 2) == 2 ? Uri.parse(mCall.label) : null, mCall.countryCode, mCall.kind);
                    mContactContainerViewHolder.nameView.setText(mCall.countryCode);
                    // The number line shows carrier alone, or the call_subject_type_and_number
                    // string combining description and carrier when description is present; with
                    // no carrier the line is hidden (8) and cleared, so a reused header keeps no
                    // old text.
                    if (!TextUtils.isEmpty(mCall.carrier)) {
                        numberView.setVisibility(0);
                        numberView.setText(TextUtils.isEmpty(mCall.description) ? mCall.carrier : headerContext.getString(R.string.call_subject_type_and_number, mCall.description, mCall.carrier));
                    } else {
                        numberView.setVisibility(8);
                        numberView.setText((CharSequence) null);
                    }
                    // The detail text is shown only when non-empty, and its count is applied as
                    // the text colour only when it is non-zero, so 0 keeps the layout's colour.
                    if (!TextUtils.isEmpty(mCall.getDetail().text)) {
                        networkView.setVisibility(0);
                        networkView.setText(mCall.getDetail().text);
                        if (mCall.getDetail().count != 0) {
                            networkView.setTextColor(mCall.getDetail().count);
                        }
                    }
                    // With no region the callback action is hidden; otherwise its visibility is
                    // left as inflated.
                    if (TextUtils.isEmpty(mCall.region)) {
                        mContactContainerViewHolder.callbackAction.setVisibility(8);
                        return;
                    }
                    return;
                } else if (position == getItemCount() - 1) {
                    FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                    String carrierName = mCall.region;
                    // The footer keeps the region as the number its actions act on; an empty one
                    // hides all number actions.
                    footerHolder.number = carrierName;
                    if (TextUtils.isEmpty(carrierName)) {
                        footerHolder.numberActions.setVisibility(8);
                        return;
                    } else if (((CallDetailsActivity) footerHolder.activity).getIntent().getExtras().getBoolean("can_report_caller_id", false)) {
                        footerHolder.reportCallerId.setVisibility(0);
                        return;
                    } else {
                        return;
                    }
                } else {
                    EntryViewHolder corHolder = (EntryViewHolder) viewHolder;
                    // Row positions are shifted by one against the entry list because position 0
                    // is the header.
                    CallEntry entry = (CallEntry) this.items.get(position - 1);
                    String callerInformation = mCall.region;
                    CallTypeHelper videoLabels = (CallTypeHelper) this.helper;
                    boolean showDivider = true;
                    // No divider is drawn below an entry without multimedia, or below the last
                    // entry, which sits at position getItemCount() - 2 just above the footer.
                    if (entry.multimediaData.isEmpty() || position == getItemCount() - 2) {
                        showDivider = false;
                    }
                    TextView dateView = corHolder.dateView;
                    TextView durationView = corHolder.durationView;
                    CallTypeIconsView callTypeIconsView = corHolder.callTypeIcons;
                    Context mContext = corHolder.context;
                    int callType = entry.callType;
                    // The features bit mask is read bit by bit: 1 sets isVideo, 2 sets isPulled,
                    // and 4 and 8 gate the HD and Wi-Fi icons below.
                    boolean isVideo = (entry.features & 1) == 1;
                    boolean isPulled = (entry.features & 2) == 2;
                    // Call types 1, 2, 4, 5, 6 and 7 get the secondary date colour; any other
                    // type, 3 included, shows the date in the missed call colour.
                    if (callType != 1 && callType != 2 && callType != 4 && callType != 5 && callType != 6 && callType != 7) {
                        dateView.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.missed_call));
                    } else {
                        dateView.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.dialer_secondary_text_color));
                    }
                    // The icon view is cleared and its cached size zeroed before adding this
                    // entry's type, because holders are reused and would otherwise keep the icons
                    // of the row bound before.
                    callTypeIconsView.callTypes.clear();
                    callTypeIconsView.width = 0;
                    callTypeIconsView.height = 0;
                    callTypeIconsView.invalidate();
                    callTypeIconsView.addCallType(callType);
                    callTypeIconsView.setShowVideo(isVideo);
                    Context hdContext = corHolder.context;
                    int hdFeatures = entry.features;
                    boolean showHd = false;
                    // The HD icon needs all three: the preference, which defaults to on, bit 4 of
                    // features, and HD support reported for the context.
                    if (HelperUtils.getSharedInstance(hdContext).getBoolean("hd_codec_show_icon_in_call_log_enabled", true) && (hdFeatures & 4) == 4 && Log2.isHdSupported(hdContext)) {
                        showHd = true;
                    }
                    callTypeIconsView.setShowHd(showHd);
                    Context wifiContext = corHolder.context;
                    int wifiFeatures = entry.features;
                    boolean showWifi = false;
                    // Same three checks as for HD, using the Wi-Fi preference, bit 8 and Wi-Fi
                    // calling support.
                    if (HelperUtils.getSharedInstance(wifiContext).getBoolean("wifi_call_show_icon_in_call_log_enabled", true) && (wifiFeatures & 8) == 8 && Log2.isWifiCallingSupported(wifiContext)) {
                        showWifi = true;
                    }
                    callTypeIconsView.setShowWifi(showWifi);
                    TextView callTypeView = corHolder.callTypeView;
                    // missedLabel is the fallback, kept for type 3 without video and for any type
                    // without a case below. Types 1 and 2 pick among four labels by the video and
                    // pulled bits; for example, an incoming video call with the pulled bit reads
                    // incomingVideoPulledLabel.
                    String label = (String) videoLabels.missedLabel;
                    switch (callType) {
                        case 1:
                            if (isVideo) {
                                if (isPulled) {
                                    label = (String) videoLabels.incomingVideoPulledLabel;
                                    break;
                                } else {
                                    label = (String) videoLabels.incomingVideoLabel;
                                    break;
                                }
                            } else if (isPulled) {
                                label = (String) videoLabels.incomingPulledLabel;
                                break;
                            } else {
                                label = (String) videoLabels.incomingLabel;
                                break;
                            }
                        case 2:
                            if (isVideo) {
                                if (isPulled) {
                                    label = (String) videoLabels.outgoingVideoPulledLabel;
                                    break;
                                } else {
                                    label = (String) videoLabels.outgoingVideoLabel;
                                    break;
                                }
                            } else if (isPulled) {
                                label = (String) videoLabels.outgoingPulledLabel;
                                break;
                            } else {
                                label = (String) videoLabels.outgoingLabel;
                                break;
                            }
                        case 3:
                            if (isVideo) {
                                label = (String) videoLabels.missedVideoLabel;
                                break;
                            }
                            break;
                        case 4:
                            label = (String) videoLabels.voicemailLabel;
                            break;
                        case 5:
                            label = (String) videoLabels.rejectedLabel;
                            break;
                        case 6:
                            label = (String) videoLabels.blockedLabel;
                            break;
                        case 7:
                            label = (String) videoLabels.answeredElsewhereLabel;
                            break;
                    }
                    callTypeView.setText(label);
                    // The entry's single instant is passed as both ends of the range, so only one
                    // date and time is formatted.
                    String timeDiff = DateUtils.formatDateRange(corHolder.context, entry.date, entry.date, 23);
                    if (Build.VERSION.SDK_INT >= 24) {
                        // On API 24 and later the first letter of the sentence is upper-cased,
                        // while TITLECASE_NO_LOWERCASE leaves the case of the rest untouched.
                        timeDiff = android.icu.lang.UCharacter.toTitleCase(Locale.getDefault(), timeDiff.toString(), BreakIterator.getSentenceInstance(), android.icu.lang.UCharacter.TITLECASE_NO_LOWERCASE);
                    }
                    dateView.setText(timeDiff);
                    // Only types 1, 2, 4 and 7 show a duration; every other type hides the view
                    // (8).
                    if (callType == 1 || callType == 2 || callType == 4 || callType == 7) {
                        durationView.setVisibility(0);
                        long duration = entry.duration;
                        long dataUsage = entry.dataUsage;
                        Resources resources = mContext.getResources();
                        String pattern;
                        // Durations of a minute or more use the minutes-and-seconds pattern with
                        // the localised abbreviations; shorter ones use the seconds-only pattern.
                        if (duration >= 60L) {
                            pattern = mContext.getString(R.string.call_duration_format_pattern, "m", resources.getString(R.string.call_details_minutes_abbreviation), "s", resources.getString(R.string.call_details_seconds_abbreviation));
                        } else {
                            pattern = mContext.getString(R.string.call_duration_short_format_pattern, "s", resources.getString(R.string.call_details_seconds_abbreviation));
                            if (pattern.endsWith("''")) {
                                pattern = BundleFactory.trimEnd(1, 0, pattern);
                            }
                        }
                        String durationText;
                        try {
                            // Seconds become milliseconds past the epoch; for example, 95 s is
                            // 95000 ms, which the pattern shows as 1 minute 35 seconds.
                            Date date = new Date(TimeUnit.SECONDS.toMillis(duration));
                            SimpleDateFormat format = new SimpleDateFormat(pattern);
                            // The date only carries the elapsed time, so it is read in UTC.
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            durationText = format.format(date);
                            // The pattern's minute field wraps at 60, so from an hour upward the
                            // first match of minutes modulo 60 is replaced by the full count: 3725
                            // s is 62 minutes, formatted with 2 minutes and then rewritten to 62.
                            if (duration >= TimeUnit.MINUTES.toSeconds(60L)) {
                                int minutes = (int) (duration / 60L);
                                durationText = durationText.replaceFirst(Integer.toString(minutes % 60), Integer.toString(minutes));
                            }
                        } catch (Exception e) {
                            durationText = "";
                        }
                        ArrayList parts = new ArrayList<>();
                        // A positive data usage is joined after the duration as a short file size;
                        // zero or negative usage shows the duration alone.
                        if (dataUsage > 0L) {
                            parts.add(durationText);
                            parts.add(Formatter.formatShortFileSize(mContext, dataUsage));
                            durationText = ListFormatter.join(parts);
                        }
                        durationView.setText(durationText);
                        long a11yDuration = entry.duration;
                        long a11yDataUsage = entry.dataUsage;
                        Resources a11yResources = mContext.getResources();
                        String description;
                        // The spoken description splits the same duration into whole minutes and
                        // leftover seconds, choosing each plural by its own count: 125 s gives 2
                        // minutes and 5 seconds.
                        if (a11yDuration >= 60L) {
                            int minutes = (int) (a11yDuration / 60L);
                            int seconds = (int) a11yDuration - minutes * 60;
                            String minutesText = a11yResources.getQuantityString(R.plurals.a11y_minutes, minutes);
                            String secondsText = a11yResources.getQuantityString(R.plurals.a11y_seconds, seconds);
                            description = mContext.getString(R.string.a11y_call_duration_format, Integer.valueOf(minutes), minutesText, Integer.valueOf(seconds), secondsText);
                        } else {
                            String secondsText = a11yResources.getQuantityString(R.plurals.a11y_seconds, (int) a11yDuration);
                            description = mContext.getString(R.string.a11y_call_duration_short_format, Long.valueOf(a11yDuration), secondsText);
                        }
                        ArrayList descriptionParts = new ArrayList<>();
                        // Data usage is appended to the spoken text under the same positive-only
                        // rule as the visible text.
                        if (a11yDataUsage > 0L) {
                            descriptionParts.add(description);
                            descriptionParts.add(Formatter.formatShortFileSize(mContext, a11yDataUsage));
                            description = ListFormatter.join(descriptionParts);
                        }
                        durationView.setContentDescription(description);
                    } else {
                        durationView.setVisibility(8);
                    }
                    TextView multimediaDetails = corHolder.multimediaDetails;
                    View mPlayContainer = corHolder.playContainer;
                    TextView postCallNote = corHolder.postCallNote;
                    View mMultimediaContainer = corHolder.multimediaContainer;
                    int clickTarget = 0;
                    // The divider is set before the early return below, so entries without
                    // multimedia still hide it.
                    corHolder.divider.setVisibility(showDivider ? 0 : 8);
                    // With no multimedia the whole container is hidden and binding stops, leaving
                    // the photo, text and note views untouched.
                    if (entry.multimediaData.isEmpty()) {
                        Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "no data, hiding UI");
                        mMultimediaContainer.setVisibility(8);
                        return;
                    }
                    DataMessage mainData = (DataMessage) entry.multimediaData.get(0);
                    mMultimediaContainer.setVisibility(0);
                    // Clicking the container reports target 0 with the call's region; the
                    // post-call note below reports target 1.
                    mMultimediaContainer.setOnClickListener(new EntryClickListener(corHolder, callerInformation, clickTarget));
                    mPlayContainer.setClipToOutline(true);
                    if (!TextUtils.isEmpty(mainData.description)) {
                        Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "setting image");
                        boolean isReceived = true;
                        mPlayContainer.setVisibility(0);
                        corHolder.multimediaImage.setImageURI(Uri.parse(mainData.description));
                        int dataType = mainData.type;
                        // Types 1 to 4 map to themselves and anything else to 0, which is then
                        // treated as 1. A direction of 3 or 1 captions the photo as received; 2
                        // and 4 caption it as sent.
                        int direction = dataType != 1 ? dataType != 2 ? dataType != 3 ? dataType != 4 ? 0 : 4 : 3 : 2 : 1;
                        if (direction == 0) {
                            direction = 1;
                        }
                        if (direction != 3) {
                            int secondType = mainData.type;
                            int secondDirection = secondType != 1 ? secondType != 2 ? secondType != 3 ? secondType != 4 ? 0 : 4 : 3 : 2 : 1;
                            if (secondDirection == 0) {
                                secondDirection = 1;
                            }
                            if (secondDirection != 1) {
                                isReceived = false;
                            }
                            if (isReceived) {
                                multimediaDetails.setText(R.string.received_a_photo);
                            } else {
                                multimediaDetails.setText(R.string.sent_a_photo);
                            }
                        } else {
                            multimediaDetails.setText(R.string.received_a_photo);
                        }
                    } else {
                        Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "no image");
                    }
                    // A message text, when present, replaces the photo caption set above in the
                    // same view.
                    if (!TextUtils.isEmpty(mainData.name)) {
                        Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "showing text");
                        multimediaDetails.setText(mContext.getString(R.string.message_in_quotes, mainData.name));
                    } else {
                        Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "no text");
                    }
                    // The post-call note comes from the second multimedia item's name, and is
                    // shown only when there are at least two items and that name is non-empty.
                    if (entry.multimediaData.size() <= 1 || TextUtils.isEmpty(((DataMessage) entry.multimediaData.get(1)).name)) {
                        Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "no post call note");
                        return;
                    }
                    Log2.log(4, "CallDetailsEntryViewHolder.setMultimediaDetails", "showing post call note");
                    postCallNote.setVisibility(0);
                    postCallNote.setText(mContext.getString(R.string.message_in_quotes, ((DataMessage) entry.multimediaData.get(1)).name));
                    postCallNote.setOnClickListener(new EntryClickListener(corHolder, callerInformation, 1));
                    return;
                }
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
        switch (this.mode) {
            case 0:
                // The speed row layout must contain the speedPatameters text view; if it is
                // absent, a NullPointerException names the missing resource id.
                View view = BundleFactory.inflate(parent, R.layout.template_bottom_speedx, parent, false);
                int viewId = R.id.speedPatameters;
                ConstraintLayout layout = (ConstraintLayout) view;
                TextView speedParameter = (TextView) ViewBindings.findChildViewById(view, R.id.speedPatameters);
                if (speedParameter != null) {
                    SpeedItemBinding binding = new SpeedItemBinding(layout, speedParameter);
                    return new ItemViewHolder(this, binding);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            default:
                Context context = parent.getContext();
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // The view type comes from getItemViewType, which only produces 1, 2 and 3; any
                // other value throws.
                switch (viewType) {
                    case 1:
                        holder = new ContactContainerViewHolder(layoutInflater.inflate(R.layout.contact_container, parent, false));
                        break;
                    case 2:
                        holder = new EntryViewHolder(layoutInflater.inflate(R.layout.call_details_entry, parent, false));
                        break;
                    case 3:
                        // The footer holder receives the activity kept in extra, which it later
                        // uses to read the launch intent extras.
                        holder = new FooterViewHolder(layoutInflater.inflate(R.layout.call_details_footer, parent, false), (CallDetailsActivity) this.extra);
                        break;
                    default:
                        throw new IllegalStateException(StringHelper.concat(viewType, "No ViewHolder available for viewType: "));
                }
                return holder;
        }
    }

    /**
     * Builds the mode 1 call-details list; mActivity only supplies the resources for the call type
     * labels, and mCallDetailsActivity is kept for the footer.
     */
    public CallDetailsAdapter(CallDetailsActivity mActivity, DialerRecord mCall, List entries, CallDetailsActivity mCallDetailsActivity, TaggedCallback context) {
        this.mode = 1;
        ShareUtils.requireNonNull(mCall);
        this.owner = mCall;
        this.items = entries;
        this.extra = mCallDetailsActivity;
        this.helper = new CallTypeHelper(mActivity.getResources());
    }
}
