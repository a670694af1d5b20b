/*
 * No-argument Kotlin function returning one of three holder singletons chosen by providerId; its
 * three static instances feed the scopeLazy fields of the view models.
 */
package videolist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingletonProvider extends Lambda implements Function0 {
    public static final SingletonProvider holderProvider = new SingletonProvider(0, 0);
    public static final SingletonProvider ringtoneProvider = new SingletonProvider(0, 1);
    public static final SingletonProvider selectionProvider = new SingletonProvider(0, 2);
    // Selects which holder's instance this provider returns.
    public final int providerId;

    /**
     * i is passed to Lambda as the arity, 0 here; i2 becomes providerId.
     */
    public SingletonProvider(int i, int i2) {
        super(i);
        this.providerId = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.providerId) {
            case 0:
                return ViewModelHolder.instance;
            case 1:
                return RingtoneViewModelHolder.instance;
            // Any id other than 0 or 1 lands here; selectionProvider uses 2.
            default:
                return SelectionViewModelHolder.instance;
        }
    }
}
