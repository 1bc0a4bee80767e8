/*
 * Dagger factory that builds a new ViewModelFactory from its two providers on each get call.
 */
package app.viewmodel;

import app.core.StringResolver;
import app.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<StringResolver> stringResolverProvider;

    public ViewModelFactoryFactory(Provider<DataManager> dataManagerProvider, Provider<StringResolver> stringResolverProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.stringResolverProvider = stringResolverProvider;
    }

    public static ViewModelFactoryFactory create(Provider<DataManager> dataManagerProvider, Provider<StringResolver> stringResolverProvider) {
        return new ViewModelFactoryFactory(dataManagerProvider, stringResolverProvider);
    }

    @Override
    public ViewModelFactory get() {
        // Both providers are read again on every get, data manager first, so each factory gets
        // whatever instances the providers return at that moment.
        return new ViewModelFactory(dataManagerProvider.get(), stringResolverProvider.get());
    }
}
