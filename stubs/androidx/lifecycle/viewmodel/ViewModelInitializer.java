// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer (lifecycle 2.5+; the build is at
// lifecycle 2.3.1): the view model class and the function that builds it from CreationExtras.
package androidx.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    public final Class<T> clazz;
    public final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<CreationExtras, T> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
