/*
 * Holds the eagerly built RingtoneViewModel that SingletonProvider.ringtoneProvider returns.
 */
package videolist;

public abstract class RingtoneViewModelHolder {

    public static final RingtoneViewModel instance = new RingtoneViewModel();

}
