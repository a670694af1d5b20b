/*
 * ViewModelProvider factory that works in one of two modes set by its constructor. It either hands
 * back one existing view model or builds one from the initializer that matches the requested
 * class.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import videolist.BaseViewModel;

public final class ViewModelFactoryAdapter implements ViewModelProvider.Factory {
    /**
     * 0 means source holds a BaseViewModel, and 1 means it holds a ViewModelInitializer array.
     */
    public final int kind;

    public final Object source;

    public ViewModelFactoryAdapter(BaseViewModel source) {
        this.kind = 0;
        this.source = source;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (kind) {
            case 0:
                // The same instance comes back whatever class is asked for.
                return (BaseViewModel) source;
            default:
                // The initializer mode needs CreationExtras, so the call without them fails.
                throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        }
    }

    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (kind) {
            case 0:
                return this.create(modelClass);
            default:
                ViewModelInitializer[] factories = (ViewModelInitializer[]) source;
                ViewModel viewModel = null;
                for (ViewModelInitializer f: factories) {
                    // The loop does not stop at the first match, so when several initializers
                    // share a class, the last one is used.
                    if (f.clazz.equals(modelClass)) viewModel = (ViewModel) f.initializer.invoke(extras);
                }
                // A null result means no initializer matched.
                if (viewModel == null) {
                    throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
                }
                return viewModel;
        }
    }


    /**
     * Creates a factory that builds view models for the classes of the given initializers.
     *
     * @param initializers the initializers to match requested classes against.
     */
    public ViewModelFactoryAdapter( ViewModelInitializer[] initializers) {
            // An empty array makes every create call with extras throw.
            this.kind = 1;
            this.source  =  initializers;
        }

    }
