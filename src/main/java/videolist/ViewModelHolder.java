/*
 * Holds the eagerly built no-argument VideoListViewModel that SingletonProvider.holderProvider
 * returns.
 */
package videolist;

public abstract class ViewModelHolder {

    public static final VideoListViewModel instance = new VideoListViewModel();

}
