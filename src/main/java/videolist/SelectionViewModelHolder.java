package videolist;

/**
 * Built once, on first initialization of this class.
 */
public abstract class SelectionViewModelHolder {

    public static final SelectionViewModel instance = new SelectionViewModel();

}
