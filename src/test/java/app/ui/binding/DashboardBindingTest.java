/*
 * Checks that the fragment_more layout, inflated as DashboardBinding, shows what an
 * AccountViewModel's LiveData hold. setUp starts a FundApiServer on a free port and points the
 * api.base.url property at it, and tearDown stops it and clears the property. The test builds a
 * DataManager from the application's graph, binds the view model, logs in, waits for an access
 * token, fetches ACCUM member details and polls each text view until it shows the expected value.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.CbusApplication;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import api.stub.FundApiServer;
import app.account.AccountRepository;
import app.account.ui.AccountViewModel;
import app.auth.ui.AuthRepository;
import app.core.StringResolver;
import app.data.DataManager;
import app.di.AppComponent;
import app.insurance.InsuranceRepository;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More screen's binding (fragment_more) shows what its view model's LiveData hold. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBindingTest {
    private FundApiServer server;

    @Before
    public void setUp() throws Exception {
        // Installs the keystore provider used in place of the device keystore.
        AndroidKeyStoreProvider.install();
        // Port 0 lets the server take any free port; its URL is read back for the property.
        server = FundApiServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the property does not carry over to later tests in the same JVM.
        System.clearProperty("api.base.url");
    }

    private static void awaitText(TextView view, String text) throws InterruptedException {
        // Polls up to 1000 times, idling the main looper and sleeping 10 ms each time, about 10
        // seconds in all; the final assertion reports expected and actual text if it never
        // matches.
        for (int i = 0; i < 1000 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void moreScreenShowsTheMemberDetailsItsViewModelLoads() throws Exception {
        CbusApplication app = (CbusApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = app.getComponent();
        // The DataManager is built by hand from parts of the application's graph.
        DataManager dataManager = new DataManager(
                new AccountRepository(graph.getNetworkChecker(), graph.getAccountApi()),
                new TransactionsRepository(graph.getNetworkChecker(), graph.getTransactionsApi()),
                new InsuranceRepository(graph.getNetworkChecker(), graph.getInsuranceApi()),
                new AuthRepository(graph.getAuthApi(), graph.getAccountPreferences(), graph.getFingerprintChecker(), graph.getNetworkChecker(), graph.getTimeProvider()),
                graph.getTokenStore());
        AccountViewModel viewModel = new AccountViewModel(dataManager, new StringResolver(app));

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DashboardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_more, null, false);
        // Without a lifecycle owner the binding does not observe the LiveData, and the views would
        // never update.
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        // Before any login the title shows the screen name.
        awaitText(binding.titleText, "More");

        dataManager.login("10000001", "Super123");
        // Login finishes asynchronously; this waits, up to about 10 seconds, for an access token
        // in the store, and does not fail if none arrives.
        for (int i = 0; i < 1000 && graph.getTokenStore().getAccessToken() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        viewModel.fetchMemberDetails(AccountPreferences.AccountCategory.ACCUM);
        awaitText(binding.titleText, "Alex Taylor");
        awaitText(binding.subtitleText, "10000001");
        awaitText(binding.detailText, "Industry Super");
        // Once the details are shown the progress bar is expected to be hidden.
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }
}
