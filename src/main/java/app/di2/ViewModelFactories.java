/*
 * Builds the pieces the factories in this package rely on. createViewModelProvider turns a
 * NavigationHost and a ViewModelFactory into a ViewModelProvider scoped to the hosting activity or
 * fragment, and each provide method takes such a provider and returns one typed view model from
 * it. Because ViewModelProvider.get keeps instances in the owner's ViewModelStore, repeated
 * lookups for the same class against the same owner return the same object until that store is
 * cleared. createStringResolver picks a Context from the same kind of host. A host that is neither
 * an ActivityHost nor a FragmentHost makes both host-based methods throw.
 */
package app.di2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import aftertax.AfterTaxViewModel;
import app.beforetax.BeforeTaxViewModel;
import app.viewmodel.ViewModelFactory;
import app.di.NavigationHost;
import app.insurance.InsuranceViewModel;
import app.login.LoginViewModel;
import app.login.FingerprintViewModel;
import app.login.LoginPasscodeViewModel;
import app.core.StringResolver;
import app.passcode.SettingsViewModel;
import app.auth.ui.AuthStatusViewModel;
import app.auth.ui.PasscodeViewModel;
import app.transactions.TransactionsViewModel;
import r.WebViewViewModel;

// Looks up each screen's view model from a ViewModelProvider bound to the hosting activity or fragment.
public final class ViewModelFactories {
   /**
    * Singleton holder with no fields or instance methods. All the lookups are static and need no
    * instance.
    */
   public static final ViewModelFactories INSTANCE = new ViewModelFactories();

   /**
    * Private so that INSTANCE stays the only instance.
    */
   private ViewModelFactories() {
   }

   /**
    * Every provide method in this class follows the same steps: reject a null provider, fetch by
    * class, check the result for null, then cast.
    */
   public static final AfterTaxViewModel provideAfterTaxViewModel(ViewModelProvider viewModelProvider) {
      // Throws a NullPointerException naming the parameter if a null provider is passed, before
      // any lookup happens.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      // Returns the view model already stored under this class's default key, or creates one
      // through the provider's factory and stores it, so later calls with the same owner get the
      // same object.
      ViewModel viewModel = viewModelProvider.get(AfterTaxViewModel.class);
      // A null here throws a NullPointerException, so the cast below never sees null.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Af…TaxViewModel::class.java)");
      // The cast cannot fail, because get was asked for exactly this class.
      return (AfterTaxViewModel) viewModel;
   }

   /**
    * Keyed on app.account.viewmodel.AccountViewModel, one of three distinct AccountViewModel
    * classes looked up in this class. Each is stored under its own key.
    */
   public static final app.account.viewmodel.AccountViewModel provideBalanceOverviewViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(app.account.viewmodel.AccountViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Ba…iewViewModel::class.java)");
      return (app.account.viewmodel.AccountViewModel) viewModel;
   }

   public static final BeforeTaxViewModel provideBeforeTaxViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(BeforeTaxViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Be…TaxViewModel::class.java)");
      return (BeforeTaxViewModel) viewModel;
   }

   /**
    * Looks up app.passcode.PasscodeViewModel, whereas providePasscodeViewModel below uses
    * app.auth.ui.PasscodeViewModel. These are two classes with separate store entries.
    */
   public static final app.passcode.PasscodeViewModel provideChangePasscodeViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(app.passcode.PasscodeViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Ch…odeViewModel::class.java)");
      return (app.passcode.PasscodeViewModel) viewModel;
   }

   public static final app.account.AccountViewModel provideHomeViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(app.account.AccountViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(HomeViewModel::class.java)");
      return (app.account.AccountViewModel) viewModel;
   }

   public static final InsuranceViewModel provideInsuranceViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(InsuranceViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(In…nceViewModel::class.java)");
      return (InsuranceViewModel) viewModel;
   }

   public static final LoginPasscodeViewModel provideLoginPasscodeViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(LoginPasscodeViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Lo…intViewModel::class.java)");
      return (LoginPasscodeViewModel) viewModel;
   }

   /**
    * Looks up the same SettingsViewModel class as provideSettingsViewModel, so both methods hand
    * back the same instance for a given owner.
    */
   public static final SettingsViewModel provideSecuritySettingsViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(SettingsViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Lo…odeViewModel::class.java)");
      return (SettingsViewModel) viewModel;
   }

   public static final LoginViewModel provideLoginViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(LoginViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(LoginViewModel::class.java)");
      return (LoginViewModel) viewModel;
   }

   /**
    * Same lookup pattern as the others, keyed on FingerprintViewModel.
    */
   public static final FingerprintViewModel provideFingerprintViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(FingerprintViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Fi…rintViewModel::class.java)");
      return (FingerprintViewModel) viewModel;
   }

   public static final app.account.ui.AccountViewModel provideMoreViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(app.account.ui.AccountViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(MoreViewModel::class.java)");
      return (app.account.ui.AccountViewModel) viewModel;
   }

   /**
    * Unqualified PasscodeViewModel resolves to app.auth.ui.PasscodeViewModel through the import.
    */
   public static final PasscodeViewModel providePasscodeViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(PasscodeViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Pa…irmViewModel::class.java)");
      return (PasscodeViewModel) viewModel;
   }

   /**
    * Wraps the host's Context in a StringResolver. An activity host uses its activity directly,
    * and a fragment host uses the fragment's current context.
    */
   public static final StringResolver createStringResolver(NavigationHost host) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
      StringResolver stringResolver;
      // An activity is itself a Context, so it can be passed without further checks.
      if (host instanceof NavigationHost.ActivityHost) {
         stringResolver = new StringResolver(((NavigationHost.ActivityHost) host).getActivity());
      } else {
         // NavigationHost is expected to have only these two subtypes, and any other subtype lands
         // here and throws.
         if (!(host instanceof NavigationHost.FragmentHost)) {
            throw new kotlin.NoWhenBranchMatchedException();
         }

         // A fragment's getContext returns null while it is not attached to a host.
         Context context = ((NavigationHost.FragmentHost) host).getFragment().getContext();
         // If the fragment is detached, this throws a NullPointerException instead of building a
         // resolver around null.
         kotlin.jvm.internal.Intrinsics.checkNotNull(context);
         stringResolver = new StringResolver(context);
      }

      return stringResolver;
   }

   /**
    * Shares its key with provideSecuritySettingsViewModel, so the same owner yields one
    * SettingsViewModel from either method.
    */
   public static final SettingsViewModel provideSettingsViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(SettingsViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Se…ngsViewModel::class.java)");
      return (SettingsViewModel) viewModel;
   }

   /**
    * Returns an AuthStatusViewModel, looked up by that class like the others.
    */
   public static final AuthStatusViewModel provideSplashViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(AuthStatusViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(SplashViewModel::class.java)");
      return (AuthStatusViewModel) viewModel;
   }

   public static final TransactionsViewModel provideTransactionsViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(TransactionsViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(Tr…onsViewModel::class.java)");
      return (TransactionsViewModel) viewModel;
   }

   /**
    * Chooses the ViewModelStore owner from the host. With an activity host, view models live as
    * long as the activity's store. With a fragment host, they live as long as that fragment's
    * store, so two fragments under one activity get separate instances.
    */
   public static final ViewModelProvider createViewModelProvider(NavigationHost host, ViewModelFactory factory) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
      ViewModelProvider viewModelProvider;
      if (host instanceof NavigationHost.ActivityHost) {
         // Instances the store does not yet hold are built by the given factory.
         viewModelProvider = ViewModelProviders.of(((NavigationHost.ActivityHost) host).getActivity(), factory);
      } else {
         if (!(host instanceof NavigationHost.FragmentHost)) {
            // Same rule as createStringResolver: any other host subtype throws.
            throw new kotlin.NoWhenBranchMatchedException();
         }

         // Scoped to the fragment itself, not its parent activity.
         viewModelProvider = ViewModelProviders.of(((NavigationHost.FragmentHost) host).getFragment(), factory);
      }

      // Throws a NullPointerException if either branch produced null. Otherwise the provider is
      // returned unchanged.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelProvider, "when (host) {\n        is….fragment, factory)\n    }");
      return viewModelProvider;
   }

   /**
    * Same pattern as the other provide methods: null check, lookup by class, null check, then
    * cast.
    */
   public static final WebViewViewModel provideWebViewViewModel(ViewModelProvider viewModelProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      ViewModel viewModel = viewModelProvider.get(WebViewViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(We…iewViewModel::class.java)");
      return (WebViewViewModel) viewModel;
   }
}
