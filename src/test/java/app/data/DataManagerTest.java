/*
 * DataManager is wired to real account, transactions, insurance and auth repositories, built on
 * Retrofit APIs that point at a FundApiServer started on a free port. Every response and error
 * reaches the test through one Listener. Each case makes a call and then takes the next queued
 * result of the expected type, so results must arrive in the order the test takes them. Some cases
 * also check what AccountPreferences, the shared preferences and the shared TokenStore hold
 * afterwards.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AccountResponse;
import android.app.com.cbus.model.account.ContributionSummaryResponse;
import android.app.com.cbus.model.account.DualAccountBalance;
import android.app.com.cbus.model.account.LoginResponse;
import android.app.com.cbus.model.auth.LogoutSuccess;
import android.app.com.cbus.model.insurance.InsuranceResponse;
import android.app.com.cbus.model.transactions.Transaction;
import android.app.com.cbus.model.transactions.TransactionsResponse;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import api.stub.FundApiServer;
import app.account.AccountRepository;
import app.auth.ui.AuthRepository;
import app.base.BaseViewModel;
import app.core.FingerprintChecker;
import app.core.NetworkChecker;
import app.core.TimeProvider;
import app.core.ValidationException;
import app.di2.AccountApiFactory;
import app.di2.AuthApiFactory;
import app.di2.InsuranceApiFactory;
import app.di2.LoginPreferencesFactory;
import app.di2.RetrofitFactory;
import app.di2.TransactionsApiFactory;
import app.insurance.InsuranceRepository;
import app.token.TokenInterceptor;
import app.token.TokenStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreProvider;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import util.ApiError;
import util.ApiErrorParser;

/** DataManager and the repositories against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DataManagerTest {
    private FundApiServer server;
    private Application app;
    private AccountPreferences prefs;
    private TokenStore tokenStore;
    private DataManager dataManager;
    /**
     * One instance per test, holding every result DataManager delivers.
     */
    private final Listener listener = new Listener();

    /** A view model that keeps what DataManager hands it. */
    static final class Listener extends BaseViewModel {
        /**
         * A blocking queue, so results added off the test thread can be polled with a timeout.
         */
        final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();

        @Override
        public void onResponse(BaseModel responseObject) {
            results.add(responseObject);
        }

        @Override
        public void onError(Throwable error) {
            results.add(error);
        }

        /** The next result of the given type, running the main looper while calls are under way. */
        <T> T next(Class<T> type) throws InterruptedException {
            // Up to 1000 rounds of idling the main looper and waiting 10 ms, about ten seconds in
            // all, before giving up.
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Object result = results.poll(10, TimeUnit.MILLISECONDS);
                if (result != null) {
                    // A result of the wrong type fails here with the result's own text, so an
                    // unexpected error shows its message.
                    assertTrue(String.valueOf(result), type.isInstance(result));
                    return type.cast(result);
                }
            }
            throw new AssertionError("no " + type.getSimpleName());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Installed before anything that stores tokens is built.
        AndroidKeyStoreProvider.install();
        // Port 0 lets the server take any free port.
        server = FundApiServer.start(0);
        // Must be set before RetrofitFactory builds its client, or the base URL would not point at
        // this server.
        System.setProperty("api.base.url", server.url());
        app = RuntimeEnvironment.getApplication();
        tokenStore = new TokenStore();
        // The interceptor and DataManager share tokenStore, so tokens saved by login are the ones
        // later requests carry.
        Retrofit retrofit = RetrofitFactory.provideRetrofit(new TokenInterceptor(tokenStore), app);
        prefs = LoginPreferencesFactory.provideAccountPreferences(app);
        NetworkChecker network = new NetworkChecker(app);
        dataManager = new DataManager(
                new AccountRepository(network, AccountApiFactory.provideAccountApi(retrofit)),
                new TransactionsRepository(network, TransactionsApiFactory.provideTransactionsApi(retrofit)),
                new InsuranceRepository(network, InsuranceApiFactory.provideInsuranceApi(retrofit)),
                new AuthRepository(AuthApiFactory.provideAuthApi(retrofit), prefs, new FingerprintChecker(app), network, new TimeProvider()),
                tokenStore);
        // Set before any call, so no result is lost.
        dataManager.setListener(listener);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later tests do not reach a stopped server.
        System.clearProperty("api.base.url");
    }

    private LoginResponse login(String member, String password) throws InterruptedException {
        dataManager.login(member, password);
        return listener.next(LoginResponse.class);
    }

    @Test
    public void loginStoresTokensEncryptedAndRefreshUsesTheStoredToken() throws Exception {
        LoginResponse response = login("10000001", "Super123");
        assertTrue(response.isFirstLogin());
        assertEquals(response.getAuthToken(), tokenStore.getAccessToken());
        String refresh = response.getAuthToken().getRefresh();
        assertEquals(refresh, prefs.getRefreshToken());
        assertEquals(response.getAuthToken().getId(), prefs.getIdToken());
        // The raw stored string must not contain the plain refresh token, which shows it is stored
        // encrypted.
        String stored = app.getSharedPreferences("account_preferences", Context.MODE_PRIVATE).getString("refresh_token", null);
        assertFalse(stored.contains(refresh));
        assertEquals("10000001", prefs.getAuthStatus().getUserName());
        assertEquals("10000001", prefs.getAccountDetails().getAccumId());
        assertEquals("ACCUM", prefs.getAccountType());

        // retry after a login refreshes with the stored refresh token. The server answers with a
        // rotated token, which replaces the stored one.
        dataManager.retry();
        LoginResponse refreshed = listener.next(LoginResponse.class);
        assertFalse(refreshed.isFirstLogin());
        assertNotEquals(refresh, refreshed.getAuthToken().getRefresh());
        assertEquals(refreshed.getAuthToken().getRefresh(), prefs.getRefreshToken());
        assertEquals(refreshed.getAuthToken(), tokenStore.getAccessToken());
    }

    @Test
    public void fetchesOverviewBalancesContributionsInsuranceAndFilteredTransactions() throws Exception {
        login("30000003", "Dual123");

        // Each fetch is followed at once by next, so results cannot interleave.
        dataManager.fetchAccount("pension");
        AccountResponse overview = listener.next(AccountResponse.class);
        assertEquals(5, overview.getBalances().size());
        assertEquals(1262.5, overview.getNextPayment().getNetInstallment(), 0.001);

        dataManager.fetchAccountBalances();
        DualAccountBalance balances = listener.next(DualAccountBalance.class);
        assertEquals(2, balances.getRecords().size());

        dataManager.fetchContributionSummary();
        ContributionSummaryResponse contributions = listener.next(ContributionSummaryResponse.class);
        assertEquals(Integer.valueOf(30000003), contributions.getMemberId());

        dataManager.fetchInsurance();
        InsuranceResponse insurance = listener.next(InsuranceResponse.class);
        assertEquals(180000.0, insurance.getInsuranceCovers().getDeath().getSumInsuredCovered(), 0.001);

        // The start date six months back, formatted twice. dd/MM/yyyy is what the fetch takes, and
        // yyyy-MM-dd lets effective dates compare as strings, because those fields are zero-padded
        // and run from year down to day.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -6);
        String fromDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(from.getTime());
        String fromIso = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(from.getTime());
        dataManager.setAccountType("accum");
        dataManager.fetchTransactions(0, fromDate, null, "Contribution", null, true);
        TransactionsResponse page = listener.next(TransactionsResponse.class);
        assertFalse(page.getTransactions().isEmpty());
        for (Transaction transaction : page.getTransactions()) {
            assertEquals("Contribution", transaction.getTransactionType());
            assertTrue(transaction.getEffectiveDate(), transaction.getEffectiveDate().compareTo(fromIso) >= 0);
        }

        // The income stream's filter types come from the pension codeset, asked for by its plain name.
        dataManager.setAccountType("pension");
        // This call yields two results, a page and its filter values, in either order. The type
        // checks below sort out which is which.
        dataManager.fetchTransactions(0, null, null, null, null, false);
        BaseModel first = listener.next(BaseModel.class);
        BaseModel second = listener.next(BaseModel.class);
        TransactionsResponse pensionPage = (TransactionsResponse) (first instanceof TransactionsResponse ? first : second);
        TransactionsRepository.Filters filters = (TransactionsRepository.Filters) (first instanceof TransactionsResponse ? second : first);
        assertEquals(20, pensionPage.getTransactions().size());
        assertTrue(filters.getValues().contains("Pension payment"));
    }

    @Test
    public void wrongPasswordIsUnauthorizedAndLockedMemberIsLockedOut() throws Exception {
        dataManager.login("10000001", "wrong");
        HttpException wrong = listener.next(HttpException.class);
        assertEquals(401, wrong.code());
        assertEquals(ApiError.ErrorCode.Unauthorized, ApiErrorParser.parse(wrong).getCode());

        dataManager.login("50000005", "Locked123");
        HttpException locked = listener.next(HttpException.class);
        assertEquals(ApiError.ErrorCode.LockedOut, ApiErrorParser.parse(locked).getCode());
        // A failed login leaves no refresh token behind.
        assertNull(prefs.getRefreshToken());
    }

    @Test
    public void offlineGivesValidationException() throws Exception {
        // With no active network, each repository fails with ValidationException before any
        // request, for auth and insurance alike.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        dataManager.login("10000001", "Super123");
        listener.next(ValidationException.class);
        dataManager.fetchInsurance();
        listener.next(ValidationException.class);
    }

    @Test
    public void logoutRevokesTheRefreshTokenAndClearsStorage() throws Exception {
        String refresh = login("10000001", "Super123").getAuthToken().getRefresh();

        dataManager.logout();
        listener.next(LogoutSuccess.class);
        assertNull(prefs.getRefreshToken());
        assertNull(prefs.getAccountDetails());
        assertNull(prefs.getAuthStatus());
        assertNull(tokenStore.getAccessToken());
        // A plain client without the app's interceptor posts the old refresh token directly. The
        // 401 shows the server itself revoked it on logout.
        Request request = new Request.Builder().url(server.url() + "logins")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"refreshToken\":\"" + refresh + "\"}"))
                .build();
        assertEquals(401, new OkHttpClient().newCall(request).execute().code());
    }
}
