/*
 * Checks what the home screen hands to the in-memory AnalyticsService, which records identities,
 * states and actions, with a fund API stub started for each test. The first test issues a push
 * token, logs in and waits until that token reaches analytics. The second reads the screen states
 * and navigation actions produced by switching tabs. The third checks one action's data mapping
 * directly, with no screen involved.
 */
package android.app.com.cbus.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.AnalyticsTracker.AnalyticsKey;
import android.app.com.cbus.utils.AnalyticsTracker;

import api.stub.FundApiServer;
import app.insurance.InsuranceFragment;
import com.adobe.marketing.mobile.AnalyticsService;
import com.adobe.marketing.mobile.edge.identity.IdentityItem;
import com.google.firebase.iid.FirebaseInstanceId;
import host.Member;
import investments.InvestmentsFragment;
import keystore.AndroidKeyStoreProvider;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the home screen hands to analytics: the push identity, and tab states and actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityAnalyticsTest {
    private FundApiServer server;

    /**
     * Runs before each test and clears the analytics recordings, so no earlier test's states or
     * actions leak in. It also points api.base.url at this test's stub server; HomeSession.call
     * builds its URLs from the same property.
     */
    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        AnalyticsService.reset();
        server = FundApiServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushTokenAndMemberIdReachTheAnalyticsIdentity() {
        FirebaseInstanceId.getInstance().issueToken("instance-1", "push-token-1");
        Member.home("10000001", "Super123");
        // The wait is needed because the token is only checked after login, through polling. Once
        // it arrives, the member number must be a primary id in the memberid namespace, and the
        // token must be kept in the default preferences under push_token_key.
        Member.await(() -> "push-token-1".equals(AnalyticsService.pushIdentifier()));
        List<IdentityItem> ids = AnalyticsService.identities().getIdentityItemsForNamespace("memberid");
        assertTrue(ids.stream().anyMatch(id -> id.getId().equals("10000001") && id.isPrimary()));
        assertEquals("push-token-1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("push_token_key", null));
    }

    @Test
    public void movingBetweenTabsRecordsStatesAndNavigationActions() {
        HomeActivity home = Member.home("10000001", "Super123");
        // The pager starts the Home tab with its neighbour, Transactions.
        assertEquals("[MA: Home Screen, MA: Transactions]", AnalyticsService.states.stream().map(h -> h.name).toList().toString());
        // Clearing here drops what the first load recorded, so actions 0 and 1 below come only
        // from the two tab switches.
        AnalyticsService.states.clear();
        AnalyticsService.actions.clear();
        Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
        Member.tab(home, R.id.home_menu_investments, InvestmentsFragment.class);
        // startsWith lets further states follow Investments without failing the check.
        assertTrue(AnalyticsService.states.toString(), AnalyticsService.states.stream().map(h -> h.name).toList().toString()
                .startsWith("[MA: Insurance, MA: Investments"));
        assertEquals("myapp.navigation", AnalyticsService.actions.get(0).name);
        assertEquals("Insurance", AnalyticsService.actions.get(0).data.get("a.navBar"));
        assertEquals("Investments", AnalyticsService.actions.get(1).data.get("a.navBar"));
    }

    @Test
    public void aPortalSelectionReportsThePortalChosen() {
        AnalyticsAction.PortalSelectAction action =
                new AnalyticsAction.PortalSelectAction(AnalyticsAction.PortalSelectAction.PortalType.SIS);
        assertEquals("Super Income Stream",
                AnalyticsTracker.INSTANCE.getActionData(action).get(AnalyticsKey.Portal.getValue()));
    }
}
