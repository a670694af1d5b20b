/*
 * Merges two MutableLiveData sources into one MediatorLiveData: the constructor attaches a
 * SourceObserver to the ringtone source (index 0) and the track source (index 1), so a change on
 * either sets the mediator to a Pair of both current values. Getters create sources lazily; the
 * selection source is never attached.
 */
package videolist;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SourceMediator extends ViewModel {
    public static SourceMediator instance;
    /**
     * MediatorLiveData only listens to its sources while it has an active observer, so pairs are
     * produced only then.
     */
    public final MediatorLiveData mediator;
    public MutableLiveData ringtoneSource;
    public MutableLiveData selectionSource;
    public MutableLiveData trackSource;

    public SourceMediator() {
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        this.mediator = mediatorLiveData;
        try {
            mediatorLiveData.addSource(getRingtoneSource(), new SourceObserver(this, 0));
            mediatorLiveData.addSource(getTrackSource(), new SourceObserver(this, 1));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final MutableLiveData getSelectionSource() {
        if (this.selectionSource == null) {
            this.selectionSource = new MutableLiveData();
        }
        return this.selectionSource;
    }

    public final MutableLiveData getTrackSource() {
        if (this.trackSource == null) {
            this.trackSource = new MutableLiveData();
        }
        return this.trackSource;
    }

    public final MutableLiveData getRingtoneSource() {
        if (this.ringtoneSource == null) {
            this.ringtoneSource = new MutableLiveData();
        }
        return this.ringtoneSource;
    }

    public static synchronized SourceMediator getInstance() {
        if (instance == null) {
            instance = new SourceMediator();
        }
        return instance;
    }
}
