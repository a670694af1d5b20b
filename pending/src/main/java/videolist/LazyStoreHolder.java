package videolist;

import androidx.lifecycle.j0_2;

public final class LazyStoreHolder extends BaseViewModel {
    public j0_2 store;

    /**
     * Created on first request, then the same instance is returned every time.
     */
    public final j0_2 getStore() {
        if (this.store == null) {
            this.store = new j0_2();
        }
        return this.store;
    }
}
