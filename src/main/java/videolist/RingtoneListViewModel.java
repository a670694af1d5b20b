/*
 * Lazily created shared ViewModel with three MutableLiveData fields that start null; nothing here
 * assigns them.
 */
package videolist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RingtoneListViewModel extends ViewModel {
    public static RingtoneListViewModel instance;
    public MutableLiveData ringtones;
    public MutableLiveData selection;
    public MutableLiveData videos;

    /**
     * Synchronized so two first calls at once still create only one instance.
     */
    public static synchronized RingtoneListViewModel getInstance() {
        if (instance == null) {
            instance = new RingtoneListViewModel();
        }
        return instance;
    }
}
