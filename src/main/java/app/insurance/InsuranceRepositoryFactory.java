package app.insurance;

import android.app.com.cbus.network.InsuranceApi;

import app.core.NetworkChecker;

import p5.b_2;

import q5.a_2;

public final class InsuranceRepositoryFactory implements b_2<InsuranceRepository> {
    private final a_2<NetworkChecker> dataManagerProvider;
    private final a_2<InsuranceApi> insuranceApiProvider;

    public InsuranceRepositoryFactory(a_2<NetworkChecker> networkCheckerProvider, a_2<InsuranceApi> insuranceApiProvider) {
        this.dataManagerProvider = networkCheckerProvider;
        this.insuranceApiProvider = insuranceApiProvider;
    }

    public static InsuranceRepositoryFactory create(a_2<NetworkChecker> networkCheckerProvider, a_2<InsuranceApi> insuranceApiProvider) {
        return new InsuranceRepositoryFactory(networkCheckerProvider, insuranceApiProvider);
    }

    /**
     * Each call invokes get() on both providers. Each repository receives whatever instances the
     * providers return at that moment.
     */
    public static InsuranceRepository newInstance(a_2<NetworkChecker> networkCheckerProvider, a_2<InsuranceApi> insuranceApiProvider) {
        return new InsuranceRepository(networkCheckerProvider.get(), insuranceApiProvider.get());
    }

    @Override
    public InsuranceRepository get() {
        // Each get() builds a new InsuranceRepository, and nothing is cached here.
        return newInstance(this.dataManagerProvider, this.insuranceApiProvider);
    }
}
