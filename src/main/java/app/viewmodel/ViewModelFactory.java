/*
 * Maps a requested view model class to a new instance, built from the one DataManager and
 * StringResolver this factory holds. The owning ViewModelProvider calls create when a screen asks
 * for a model it does not hold yet. create compares the class by identity against a fixed list and
 * constructs the matching type. Classes with the same simple name in different packages, such as
 * the three account view models, are separate branches, so the package decides which constructor
 * and arguments are used.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import aftertax.AfterTaxViewModel;
import app.auth.ui.AuthStatusViewModel;
import app.beforetax.BeforeTaxViewModel;
import app.core.StringResolver;
import app.data.DataManager;
import app.insurance.InsuranceViewModel;
import app.login.FingerprintViewModel;
import app.login.LoginPasscodeViewModel;
import app.login.LoginViewModel;
import app.passcode.SettingsViewModel;
import app.transactions.TransactionsViewModel;
import r.WebViewViewModel;

/**
 * Builds each screen's view model with the DataManager, and the StringResolver where its
 * constructor takes one.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The same instance is passed to every model this factory creates.
     */
    private final DataManager dataManager;
    private final StringResolver stringResolver;

    public ViewModelFactory(DataManager dataManager, StringResolver stringResolver) {
        this.dataManager = dataManager;
        this.stringResolver = stringResolver;
    }

    /**
     * Matching uses ==, so only the exact listed class matches. A subclass of a listed model falls
     * through to the exception.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ViewModel viewModel;
        if (modelClass == LoginViewModel.class) {
            viewModel = new LoginViewModel(dataManager);
        } else if (modelClass == LoginPasscodeViewModel.class) {
            viewModel = new LoginPasscodeViewModel(dataManager);
        } else if (modelClass == FingerprintViewModel.class) {
            viewModel = new FingerprintViewModel(dataManager);
        } else if (modelClass == AuthStatusViewModel.class) {
            viewModel = new AuthStatusViewModel(dataManager);
        } else if (modelClass == app.auth.ui.PasscodeViewModel.class) {
            viewModel = new app.auth.ui.PasscodeViewModel(dataManager);
        } else if (modelClass == app.account.AccountViewModel.class) {
            // The account models under app.account and app.account.ui also take the resolver. The
            // one under app.account.viewmodel gets only the DataManager.
            viewModel = new app.account.AccountViewModel(dataManager, stringResolver);
        } else if (modelClass == app.account.ui.AccountViewModel.class) {
            viewModel = new app.account.ui.AccountViewModel(dataManager, stringResolver);
        } else if (modelClass == app.account.viewmodel.AccountViewModel.class) {
            viewModel = new app.account.viewmodel.AccountViewModel(dataManager);
        } else if (modelClass == app.passcode.PasscodeViewModel.class) {
            viewModel = new app.passcode.PasscodeViewModel(dataManager);
        } else if (modelClass == SettingsViewModel.class) {
            viewModel = new SettingsViewModel(dataManager);
        } else if (modelClass == InsuranceViewModel.class) {
            viewModel = new InsuranceViewModel(dataManager, stringResolver);
        } else if (modelClass == TransactionsViewModel.class) {
            viewModel = new TransactionsViewModel(dataManager);
        } else if (modelClass == BeforeTaxViewModel.class) {
            viewModel = new BeforeTaxViewModel(dataManager);
        } else if (modelClass == AfterTaxViewModel.class) {
            viewModel = new AfterTaxViewModel(dataManager);
        } else if (modelClass == WebViewViewModel.class) {
            viewModel = new WebViewViewModel(dataManager);
        } else {
            // An unlisted class fails here instead of returning null, so a new screen's model
            // needs its own branch above.
            throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
        }
        // The cast checks the instance against modelClass, and it passes because each branch
        // builds exactly the class it compared.
        return modelClass.cast(viewModel);
    }
}
