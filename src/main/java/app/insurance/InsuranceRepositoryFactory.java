/*
 * Dagger factory that builds an InsuranceRepository from a network checker and an InsuranceApi,
 * each taken from its own provider.
 */
package app.insurance;

import android.app.com.cbus.network.InsuranceApi;

import app.core.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceRepositoryFactory implements Factory<InsuranceRepository> {
    private final Provider<NetworkChecker> networkCheckerProvider;
    private final Provider<InsuranceApi> insuranceApiProvider;

    public InsuranceRepositoryFactory(Provider<NetworkChecker> networkCheckerProvider, Provider<InsuranceApi> insuranceApiProvider) {
        this.networkCheckerProvider = networkCheckerProvider;
        this.insuranceApiProvider = insuranceApiProvider;
    }

    public static InsuranceRepositoryFactory create(Provider<NetworkChecker> networkCheckerProvider, Provider<InsuranceApi> insuranceApiProvider) {
        return new InsuranceRepositoryFactory(networkCheckerProvider, insuranceApiProvider);
    }

    public static InsuranceRepository newInstance(Provider<NetworkChecker> networkCheckerProvider, Provider<InsuranceApi> insuranceApiProvider) {
        // Each call reads both providers and builds a new repository, so nothing is cached here;
        // any sharing of the checker or the API comes from the providers themselves.
        return new InsuranceRepository(networkCheckerProvider.get(), insuranceApiProvider.get());
    }

    @Override
    public InsuranceRepository get() {
        // Delegates to newInstance with the stored providers, so get() and the static path build
        // repositories the same way.
        return newInstance(this.networkCheckerProvider, this.insuranceApiProvider);
    }
}
