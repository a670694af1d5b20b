/*
 * Holds one MutableLiveData that getStore creates on its first call and returns on every later
 * call.
 */
package videolist;

import androidx.lifecycle.MutableLiveData;

public final class LazyStoreHolder extends BaseViewModel {
    public MutableLiveData store;

    public final MutableLiveData getStore() {
        if (this.store == null) {
            this.store = new MutableLiveData();
        }
        return this.store;
    }
}
