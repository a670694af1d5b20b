/*
 * ViewModel with one LiveData field, null until assigned, plus BaseViewModel's disposal.
 */
package videolist;

public final class VideoFileHolder extends BaseViewModel {
    public androidx.lifecycle.LiveData liveData;
}
