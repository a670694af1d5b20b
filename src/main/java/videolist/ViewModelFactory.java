/*
 * ViewModelProvider factory bound to one existing view model. Each constructor stores that
 * instance with a factoryType from 0 to 6 naming its type, and create switches on factoryType.
 * When the requested class is the bound type or a subtype of it, create records the bound instance
 * under that class in cache and returns it, so every provider using this factory gets the same
 * object. Any other class falls back to NewInstanceFactory's public no-argument constructor path.
 */
package videolist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.work.g0_2;

import app.helpers.FragmentHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    // Selects which view model type this factory serves.
    public final int factoryType;
    /**
     * Maps each requested Class to an instance; each factory has its own, filled only by create.
     */
    public final HashMap cache;
    /**
     * Held as ViewModel; create casts it back to the type matching factoryType, and since only the
     * constructors set both fields together, that cast holds.
     */
    public final ViewModel viewModel;

    /**
     * Each constructor fixes factoryType by its parameter type, from 0 here to 6 for
     * SelectionViewModel; create reads nothing else to decide, so a new bound type needs a
     * constructor and a case before default.
     */
    public ViewModelFactory(RingtoneListViewModel viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 0;
        cache = new HashMap();
    }

    public ViewModelFactory(VideoListViewModel viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 1;
        cache = new HashMap();
    }

    public ViewModelFactory(RingtoneViewModel viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 2;
        cache = new HashMap();
    }

    public ViewModelFactory(VideoListViewModel3 viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 3;
        cache = new HashMap();
    }

    public ViewModelFactory(SourceMediator viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 4;
        cache = new HashMap();
    }

    public ViewModelFactory(LazyStoreHolder viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 5;
        cache = new HashMap();
    }

    public ViewModelFactory(SelectionViewModel viewModel) {
        this.viewModel = viewModel;
        this.factoryType = 6;
        cache = new HashMap();
    }

    @Override
    public final ViewModel create(Class klass) {
        ViewModel result;
        switch (factoryType) {
            case 0:
                // The put runs before the type check, so every requested class, matching or not,
                // gets an entry pointing at the bound instance.
                cache.put(klass, (RingtoneListViewModel) viewModel);
                // isAssignableFrom is true for RingtoneListViewModel or any subclass; the class is
                // not final, so a subclass request also receives the bound instance.
                if (RingtoneListViewModel.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (RingtoneListViewModel) cache.get(klass);
                    } else {
                        RingtoneListViewModel instance;
                        try {
                            // Needs a public constructor of klass taking one Runnable; it receives
                            // a g0_2 built from 26, this factory and klass, while the next three
                            // cases pass 27 to 29.
                            instance = (RingtoneListViewModel) klass.getConstructor(Runnable.class).newInstance(
                                    new g0_2(26, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            // Reflection failures are rethrown unchecked, with a message built
                            // from klass and the prefix and the original exception as cause.
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance);
                        result = instance;
                    }
                } else {
                    // For an unrelated class, NewInstanceFactory builds a new object through its
                    // public no-argument constructor, failing with a RuntimeException when it has
                    // none; the new object is not stored in cache.
                    result = super.create(klass);
                }
                break;
            case 1:
                cache.put(klass, (VideoListViewModel) viewModel);
                // VideoListViewModel is final, so only VideoListViewModel.class itself passes this
                // check.
                if (VideoListViewModel.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (VideoListViewModel) cache.get(klass);
                    } else {
                        VideoListViewModel instance2;
                        try {
                            instance2 = (VideoListViewModel) klass.getConstructor(Runnable.class).newInstance(
                                    new g0_2(27, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance2);
                        result = instance2;
                    }
                } else {
                    result = super.create(klass);
                }
                break;
            case 2:
                cache.put(klass, (RingtoneViewModel) viewModel);
                // Returning one shared object means each ViewModelStore holding it calls onCleared
                // when cleared, which disposes BaseViewModel's disposables for every other holder
                // too.
                if (RingtoneViewModel.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (RingtoneViewModel) cache.get(klass);
                    } else {
                        RingtoneViewModel instance3;
                        try {
                            instance3 = (RingtoneViewModel) klass.getConstructor(Runnable.class).newInstance(
                                    new g0_2(28, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance3);
                        result = instance3;
                    }
                } else {
                    result = super.create(klass);
                }
                break;
            case 3:
                // Same flow, bound to VideoListViewModel3.
                cache.put(klass, (VideoListViewModel3) viewModel);
                // The requested class must be VideoListViewModel3 or a subtype of it to get the
                // bound instance.
                if (VideoListViewModel3.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (VideoListViewModel3) cache.get(klass);
                    } else {
                        VideoListViewModel3 instance4;
                        try {
                            instance4 = (VideoListViewModel3) klass.getConstructor(Runnable.class).newInstance(
                                    new g0_2(29, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance4);
                        result = instance4;
                    }
                } else {
                    result = super.create(klass);
                }
                break;
            case 4:
                cache.put(klass, (SourceMediator) viewModel);
                // SourceMediator is not final, so subclasses match as well; the returned object is
                // the one passed to the constructor, which is not necessarily the one getInstance
                // keeps.
                if (SourceMediator.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (SourceMediator) cache.get(klass);
                    } else {
                        SourceMediator instance5;
                        try {
                            // The Runnable in this branch is a TaskRunnable built from 0, this
                            // factory and klass; the last two cases pass 1 and 2.
                            instance5 = (SourceMediator) klass.getConstructor(Runnable.class).newInstance(
                                    new TaskRunnable(0, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance5);
                        result = instance5;
                    }
                } else {
                    result = super.create(klass);
                }
                break;
            case 5:
                cache.put(klass, (LazyStoreHolder) viewModel);
                // A LazyStoreHolder request gets the bound instance; any other class is built
                // fresh by the fallback.
                if (LazyStoreHolder.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (LazyStoreHolder) cache.get(klass);
                    } else {
                        LazyStoreHolder instance6;
                        try {
                            instance6 = (LazyStoreHolder) klass.getConstructor(Runnable.class).newInstance(
                                    new TaskRunnable(1, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance6);
                        result = instance6;
                    }
                } else {
                    result = super.create(klass);
                }
                break;
            // Reached only for factoryType 6, since the constructors set no value other than 0 to
            // 6.
            default:
                cache.put(klass, (SelectionViewModel) viewModel);
                if (SelectionViewModel.class.isAssignableFrom(klass)) {
                    if (cache.containsKey(klass)) {
                        result = (SelectionViewModel) cache.get(klass);
                    } else {
                        SelectionViewModel instance7;
                        try {
                            instance7 = (SelectionViewModel) klass.getConstructor(Runnable.class).newInstance(
                                    new TaskRunnable(2, this, klass)
                            );
                        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                            throw new RuntimeException(
                                    FragmentHelper.buildMessage(klass, "Cannot create an instance of "), e
                            );
                        }
                        cache.put(klass, instance7);
                        result = instance7;
                    }
                } else {
                    result = super.create(klass);
                }
        }
        // Every path through the switch has either set result to the bound instance or the
        // fallback object, or thrown.
        return result;
    }
}
