/*
 * Checks the app-wide graph CbusApplication builds under Robolectric (SDK 35) and view models made
 * by ViewModelFactory over a DataManager from that graph. setUp starts a FundApiServer on a free
 * port and sets api.base.url to it; tearDown stops it, clears the property and resets
 * AnalyticsService's recorded state. await polls a LiveData until it holds a value. The tests
 * cover the analytics setup and shared graph instances, member details fetched after login, and an
 * error reaching the error LiveData when no one is logged in.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.CbusApplication;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import api.stub.FundApiServer;
import app.account.AccountRepository;
import app.account.ui.AccountViewModel;
import app.auth.ui.AuthRepository;
import app.core.StringResolver;
import app.data.DataManager;
import app.di.AppComponent;
import app.insurance.InsuranceRepository;
import app.login.LoginViewModel;

import com.adobe.marketing.mobile.AnalyticsService;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/** The app-wide graph CbusApplication builds, and view models from the ViewModelFactory on it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = CbusApplication.class)
public class AppGraphTest {
    private FundApiServer server;
    private CbusApplication app;
    private ViewModelFactory factory;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        server = FundApiServer.start(0);
        System.setProperty("api.base.url", server.url());
        app = (CbusApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = app.getComponent();
        DataManager dataManager = new DataManager(
                new AccountRepository(graph.getNetworkChecker(), graph.getAccountApi()),
                new TransactionsRepository(graph.getNetworkChecker(), graph.getTransactionsApi()),
                new InsuranceRepository(graph.getNetworkChecker(), graph.getInsuranceApi()),
                new AuthRepository(graph.getAuthApi(), graph.getAccountPreferences(), graph.getFingerprintChecker(), graph.getNetworkChecker(), graph.getTimeProvider()),
                graph.getTokenStore());
        factory = new ViewModelFactory(dataManager, new StringResolver(app));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
        // Clears analytics state so counts in one test do not carry into the next.
        AnalyticsService.reset();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Waits only while the value is null, up to about 10 seconds, and returns null if it never
        // arrives.
        for (int i = 0; i < 1000 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void applicationBuildsItsGraphAndSetsUpAnalytics() {
        assertSame(app, AnalyticsService.application());
        assertTrue(AnalyticsService.started());
        // At least six extensions must be registered.
        assertTrue(AnalyticsService.extensions.size() > 5);
        // Two calls must return the same object, so the graph hands out one shared instance.
        assertSame(app.getComponent().getTokenStore(), app.getComponent().getTokenStore());
        assertSame(app.getComponent().getAccountPreferences(), app.getComponent().getAccountPreferences());

        // The lifecycle listener it registers reports activity starts and stops to analytics.
        int calls = AnalyticsService.lifecycle.size();
        // setup runs the activity through start and stop follows, so two more lifecycle entries
        // are expected.
        Robolectric.buildActivity(Activity.class).setup().stop();
        assertEquals(calls + 2, AnalyticsService.lifecycle.size());
    }

    @Test
    public void viewModelGetsMemberDetailsAfterLogin() throws Exception {
        LoginViewModel loginViewModel = factory.create(LoginViewModel.class);
        loginViewModel.login("20000002", "Pension123");
        assertTrue(await(loginViewModel.getFirstLogin()));

        AccountViewModel more = factory.create(AccountViewModel.class);
        more.fetchMemberDetails(AccountPreferences.AccountCategory.PENSION);
        // Only memberId is waited for; name and product are read directly, so they must be set no
        // later than memberId.
        assertEquals("20000002", await(more.getMemberId()));
        assertEquals("Morgan Lee", more.getMemberName().getValue());
        assertEquals("Income Stream", more.getMemberProduct().getValue());
    }

    @Test
    public void unauthorizedCallReachesTheErrorLiveData() throws Exception {
        AccountViewModel more = factory.create(AccountViewModel.class);
        more.fetchMemberDetails(AccountPreferences.AccountCategory.ACCUM);
        // With no login the call is answered 401, and the error value must be the HttpException
        // carrying that code.
        assertEquals(401, ((HttpException) await(more.getError())).code());
    }
}
