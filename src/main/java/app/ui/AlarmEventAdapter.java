/*
 * Shows a list of AlarmVideoModel items in a RecyclerView, drawing each item as either a
 * calendar-event card or an alarm card depending on whether it carries an event id.
 * getItemViewType returns 10 or 11. onCreateViewHolder inflates the matching layout and checks
 * that each required child view exists. onBindViewHolder fills the card and attaches listeners,
 * passing them type tag 0 for event cards and 1 for alarm cards. Both card types share one set of
 * selected adapter positions; toggleSelection flips a position, reports the set to
 * onSelectionChange and rebinds that row so its check mark updates.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.databinding.AudioItemBinding;
import app.holder.BundleFactory;
import app.cardbinding.ActivityMainBinding;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.ringtone.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AlarmEventAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Backing models, kept by reference from the constructor argument rather than copied. The null
     * checks below mean a null list gives a count of 0 and a null model when binding.
     */
    public final List events;
    public final Activity activity;
    public final ActionHandler onAlarmClick;
    /**
     * Selected adapter positions stored as boxed Integers, empty at construction. toggleSelection
     * flips entries, and both card types read it while binding to show or hide the check mark.
     */
    public final HashSet selectedPositions;
    public final CalendarEventsHandler onEventClick;
    /**
     * Receives the whole selection set after every toggleSelection call.
     */
    public final CalendarEventsHandler onSelectionChange;
    public final ActionDispatcher onDayClick;

    public AlarmEventAdapter(Activity activity, ArrayList googleEvents, CalendarEventsHandler onEventClick, ActionHandler onAlarmClick, ActionDispatcher onDayClick, CalendarEventsHandler onSelectionChange) {
        super();
        yo.k.f(googleEvents, "googleEvents");
        this.activity = activity;
        this.events = googleEvents;
        this.onEventClick = onEventClick;
        this.onAlarmClick = onAlarmClick;
        this.onDayClick = onDayClick;
        this.onSelectionChange = onSelectionChange;
        this.selectedPositions = new HashSet();
    }

    @Override
    public final int getItemCount() {
        List list = this.events;
        return list != null ? list.size() : 0;
    }

    // Items with an event id are calendar events (10), the rest are alarms (11).
    @Override
    public final int getItemViewType(int i) {
        CharSequence eventId = ((AlarmVideoModel) this.events.get(i)).getEventId();
        // A null or empty event id counts as an alarm, so an id of "" yields 11.
        // onCreateViewHolder uses exactly 10 to pick the event layout, so these two numbers must
        // stay in step.
        return (!(eventId != null && eventId.length() > 0)) ? 11 : 10;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final int i) {
        List list = this.events;
        // A null list gives a null model, and every read below guards against that, so the card
        // then shows empty text and an unchecked switch.
        final AlarmVideoModel alarmVideoModel = list != null ? (AlarmVideoModel) list.get(i) : null;
        if (viewHolder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
            CardView cardView = (CardView) eventViewHolder.binding.root;
            ImageView imageView = (ImageView) eventViewHolder.binding.checkSelection;
            SwitchCompat switchCompat = (SwitchCompat) eventViewHolder.binding.switchEvent;
            TextView textView = (TextView) eventViewHolder.binding.txtSetVideo;
            Context context = cardView.getContext();
            // The item count is re-read and must not be null at this point. Text is filled only
            // when the list has items, while the listeners and selection state further down are
            // set either way.
            Integer valueOf = list != null ? Integer.valueOf(list.size()) : null;
            yo.k.c(valueOf);
            if (valueOf.intValue() > 0) {
                String title = alarmVideoModel != null ? alarmVideoModel.getTitle() : null;
                ((TextView) eventViewHolder.binding.titleText).setText(title == null ? "" : title);
                String description = alarmVideoModel != null ? alarmVideoModel.getDescription() : null;
                ((TextView) eventViewHolder.binding.descriptionText).setText(description == null ? "" : description);
                TextView textView2 = (TextView) eventViewHolder.binding.dateTimeText;
                yo.k.c(context);
                Long startDateTime = alarmVideoModel != null ? alarmVideoModel.getStartDateTime() : null;
                // A missing start or end time falls back to 0 ms, which formats as the epoch in
                // the device's time zone.
                long longValue = startDateTime != null ? startDateTime.longValue() : 0L;
                Long endDateTime = alarmVideoModel != null ? alarmVideoModel.getEndDateTime() : null;
                long longValue2 = endDateTime != null ? endDateTime.longValue() : 0L;
                // Both formats follow the device locale, and the time format follows its
                // 12/24-hour setting. The result reads "<start date>  |  <start time> - <end
                // time>". Only the start date appears, so an event crossing midnight shows its
                // first day with both times.
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
                String format = dateFormat.format(new Date(longValue));
                String format2 = timeFormat.format(new Date(longValue));
                String format3 = timeFormat.format(new Date(longValue2));
                StringBuilder sb = new StringBuilder();
                sb.append(format);
                sb.append("  |  ");
                sb.append(format2);
                sb.append(" - ");
                sb.append(format3);
                textView2.setText(sb.toString());
                // The old listener is removed before setChecked because a recycled view still
                // holds the listener for its previous model. Otherwise setting the new state would
                // fire that listener against the wrong item. The fresh listener is attached only
                // after the state is set.
                switchCompat.setOnCheckedChangeListener(null);
                // The switch is on only when the model reports enabled as true; a null flag or a
                // null model leaves it off.
                switchCompat.setChecked(alarmVideoModel != null ? yo.k.a(alarmVideoModel.isEnabled(), Boolean.TRUE) : false);
                String url = alarmVideoModel != null ? alarmVideoModel.getUrl() : null;
                // A non-empty video URL means a video is already chosen, so the label offers to
                // change it; a null or empty URL offers to set one.
                if (url != null && url.length() > 0) {
                    textView.setText("Change Video");
                } else {
                    textView.setText("Set Video");
                }
            }
            // Tag 0 tells the shared listener classes that this is an event card; the alarm branch
            // passes 1.
            textView.setOnClickListener(new AlarmVideoClickListener(0, this, alarmVideoModel));
            switchCompat.setOnCheckedChangeListener(new AlarmToggleListener(0, this, alarmVideoModel));
            // The check mark is VISIBLE (0) for a selected position and GONE (8) otherwise. GONE
            // also removes it from layout, and both branches are needed because recycled views
            // keep their last visibility.
            if (this.selectedPositions.contains(Integer.valueOf(i))) {
                imageView.setVisibility(0);
            } else {
                imageView.setVisibility(8);
            }
            CardView cardView2 = (CardView) eventViewHolder.binding.cardView;
            // The inner card may be null in the binding, so it is checked first; its selected
            // state mirrors the selection set.
            if (cardView2 != null) {
                cardView2.setSelected(this.selectedPositions.contains(Integer.valueOf(i)));
            }
            ((CardView) eventViewHolder.binding.root).setOnLongClickListener(new AlarmVideoLongClickListener(this, i, 0));
            return;
        }
        if (viewHolder instanceof VideoCardViewHolder) {
            VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) viewHolder;
            TextView textView3 = (TextView) videoCardViewHolder.binding.titleText;
            ImageView imageView2 = (ImageView) videoCardViewHolder.binding.checkSelection;
            CardView cardView3 = (CardView) videoCardViewHolder.binding.root;
            SwitchCompat switchCompat2 = (SwitchCompat) videoCardViewHolder.binding.switchAlarm;
            TextView textView4 = (TextView) videoCardViewHolder.binding.txtSetVideo;
            TextView textView5 = (TextView) videoCardViewHolder.binding.daysText;
            String alarmTitle = alarmVideoModel != null ? alarmVideoModel.getTitle() : null;
            textView3.setText(alarmTitle == null ? "" : alarmTitle);
            // The days text is cleared first because the loop below uses append, and a recycled
            // view would otherwise keep the previous alarm's days.
            textView5.setText("");
            if (alarmVideoModel != null) {
                List<Integer> selectedDays = alarmVideoModel.getSelectedDays();
                // A null or empty day list leaves the days text blank.
                if (selectedDays != null && !((Collection) selectedDays).isEmpty()) {
                    List<Integer> daysToShow = alarmVideoModel.getSelectedDays();
                    if (daysToShow != null) {
                        // Day numbers start at 1 for Sunday.
                        ArrayList dayNames = new ArrayList(daysToShow.size());
                        Iterator<Integer> iterator = daysToShow.iterator();
                        while (iterator.hasNext()) {
                            String dayName;
                            // Any value outside 1 to 7 is shown as "Unknown" and does not throw.
                            switch (iterator.next().intValue()) {
                                case 1:
                                    dayName = "Sun";
                                    break;
                                case 2:
                                    dayName = "Mon";
                                    break;
                                case 3:
                                    dayName = "Tue";
                                    break;
                                case 4:
                                    dayName = "Wed";
                                    break;
                                case 5:
                                    dayName = "Thu";
                                    break;
                                case 6:
                                    dayName = "Fri";
                                    break;
                                case 7:
                                    dayName = "Sat";
                                    break;
                                default:
                                    dayName = "Unknown";
                                    break;
                            }
                            dayNames.add(dayName);
                        }
                        // A separator follows every name except the last, measured against the
                        // model's day count, which is re-read each pass. For days [2, 4, 6],
                        // indexes 0 and 1 are below 2 and get ", ", while index 2 does not, giving
                        // "Mon, Wed, Fri".
                        int index = 0;
                        for (Object name : dayNames) {
                            int nextIndex = index + 1;
                            textView5.append((String) name);
                            List<Integer> currentDays = alarmVideoModel.getSelectedDays();
                            Integer dayCount = currentDays != null ? Integer.valueOf(currentDays.size()) : null;
                            yo.k.c(dayCount);
                            if (index < dayCount.intValue() - 1) {
                                textView5.append(", ");
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
            // The alarm switch gets the same detach, set, reattach sequence as the event switch,
            // for the same reason.
            switchCompat2.setOnCheckedChangeListener(null);
            switchCompat2.setChecked(alarmVideoModel != null ? yo.k.a(alarmVideoModel.isEnabled(), Boolean.TRUE) : false);
            String url = alarmVideoModel != null ? alarmVideoModel.getUrl() : null;
            if (url != null && url.length() > 0) {
                textView4.setText("Change Video");
            } else {
                textView4.setText("Set Video");
            }
            textView4.setOnClickListener(new AlarmVideoClickListener(1, this, alarmVideoModel));
            switchCompat2.setOnCheckedChangeListener(new AlarmToggleListener(1, this, alarmVideoModel));
            // Alarm cards get a plain click listener with the position and model; event cards get
            // no such listener in this method.
            cardView3.setOnClickListener(new AlarmItemClickListener(i, this, alarmVideoModel));
            if (this.selectedPositions.contains(Integer.valueOf(i))) {
                imageView2.setVisibility(0);
            } else {
                imageView2.setVisibility(8);
            }
            CardView cardView4 = (CardView) videoCardViewHolder.binding.cardView;
            if (cardView4 != null) {
                cardView4.setSelected(this.selectedPositions.contains(Integer.valueOf(i)));
            }
            // The long-click listener uses tag 1 for alarm cards.
            cardView3.setOnLongClickListener(new AlarmVideoLongClickListener(this, i, 1));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 10 inflates the event layout, and any other value falls through to the alarm
        // layout.
        if (i == 10) {
            View view = BundleFactory.inflate(viewGroup, R.layout.item_event, viewGroup, false);
            CardView cardView = (CardView) view;
            // missingId always holds the id currently being checked, so the exception names the
            // first child that is absent. For example, a layout without eventDescription fails
            // with that resource's name.
            int missingId = R.id.checkSelectionEvent;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.checkSelectionEvent);
            if (imageView != null) {
                missingId = R.id.cvAlarmDays;
                // cvAlarmDays and event_title are looked up only to confirm they exist; the
                // binding does not keep them.
                if (((CardView) ViewBindings.findChildViewById(view, R.id.cvAlarmDays)) != null) {
                    missingId = R.id.eventDescription;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.eventDescription);
                    if (textView != null) {
                        missingId = R.id.event_start_date_time;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.event_start_date_time);
                        if (textView2 != null) {
                            missingId = R.id.eventSummary;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.eventSummary);
                            if (textView3 != null) {
                                missingId = R.id.event_title;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.event_title)) != null) {
                                    missingId = R.id.switchEvent;
                                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchEvent);
                                    if (switchCompat != null) {
                                        missingId = R.id.txtSetEventVideo;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.txtSetEventVideo);
                                        if (textView4 != null) {
                                            // The root card is passed twice, once as the binding
                                            // root and once as its cardView, so both fields refer
                                            // to the same view.
                                            return new EventViewHolder(new AudioItemBinding(cardView, cardView, imageView, textView, textView2, textView3, switchCompat, textView4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Thrown only when a required child view is missing; the message uses the full
            // resource name of missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        View alarmView = BundleFactory.inflate(viewGroup, R.layout.item_alarm, viewGroup, false);
        int missingId = R.id.alarm_start_time;
        TextView textView5 = (TextView) ViewBindings.findChildViewById(alarmView, R.id.alarm_start_time);
        if (textView5 != null) {
            missingId = R.id.alarmTime;
            TextView textView6 = (TextView) ViewBindings.findChildViewById(alarmView, R.id.alarmTime);
            if (textView6 != null) {
                missingId = R.id.alarm_title;
                // alarm_title and cvAlarmDays are required to exist but are not kept in the
                // binding.
                if (((TextView) ViewBindings.findChildViewById(alarmView, R.id.alarm_title)) != null) {
                    // The inflated root is cast to CardView and, as with event cards, supplied as
                    // both the root and the card view.
                    CardView cardView2 = (CardView) alarmView;
                    missingId = R.id.checkSelection;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(alarmView, R.id.checkSelection);
                    if (imageView2 != null) {
                        missingId = R.id.cvAlarmDays;
                        if (((CardView) ViewBindings.findChildViewById(alarmView, R.id.cvAlarmDays)) != null) {
                            missingId = R.id.switchAlarm;
                            SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(alarmView, R.id.switchAlarm);
                            if (switchCompat2 != null) {
                                missingId = R.id.txtSetAlarmVideo;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(alarmView, R.id.txtSetAlarmVideo);
                                if (textView7 != null) {
                                    return new VideoCardViewHolder(new ActivityMainBinding(cardView2, textView5, textView6, cardView2, imageView2, switchCompat2, textView7));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(alarmView.getResources().getResourceName(missingId)));
    }

    /**
     * Flips membership for one adapter position: a selected position is removed and any other is
     * added.
     */
    public final void toggleSelection(int i) {
        Integer valueOf = Integer.valueOf(i);
        if (this.selectedPositions.contains(valueOf)) {
            this.selectedPositions.remove(valueOf);
        } else {
            this.selectedPositions.add(valueOf);
        }
        // The set passed on is this adapter's own set, not a copy, so the handler sees later
        // toggles in the same object.
        this.onSelectionChange.invoke(this.selectedPositions);
        // Rebinding the row refreshes its check mark and selected state from the updated set.
        notifyItemChanged(i);
    }
}
