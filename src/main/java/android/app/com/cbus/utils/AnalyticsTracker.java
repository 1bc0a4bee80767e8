/*
 * Builds the key/value maps and action names for analytics events, as a singleton whose static
 * state (member type, context MID and Adobe URL variables) is set by callers and read into the
 * maps. getContextData describes a screen view from a ScreenPage, while getActionData and
 * getActionName turn an AnalyticsAction into its data and a myapp. action name through matching
 * instanceof chains. Login actions carry only the SHA-256 hex digest of the member number. Member
 * type and context MID are sent as empty strings until their setters run, and adobeUrl is filled
 * later by an Identity callback.
 */
package android.app.com.cbus.utils;

import android.app.Activity;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.Charsets;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AnalyticsTracker {
    /**
     * The state is static and the methods call through INSTANCE, so every caller shares the same
     * member type, context MID and URL.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private static String adobeUrl;
    /**
     * Sent with every context map and with most action maps; empty until setMemberType is called.
     */
    private static String memberType = "";
    /**
     * Sent under sc_mid with every context map and every action map; empty until setContextMid is
     * called.
     */
    private static String contextMid = "";

    private AnalyticsTracker() {
        // Runs once while INSTANCE is created, so getAdobeUrl returns an empty string rather than
        // null before the Identity callback fires.
        adobeUrl = "";
    }

    // Digests the input with the given algorithm and returns it as upper-case hex.
    private String hash(String input, String algorithm) {
        try {
            // An unknown algorithm name makes getInstance throw NoSuchAlgorithmException, which
            // the catch rethrows unchecked and unwrapped.
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            byte[] digest = instance.digest(input.getBytes(Charsets.UTF_8));
            // Two hex digits per byte, so SHA-256's 32-byte digest gives a 64-character string.
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, then low; masking with 15 undoes sign extension, so byte -1
                // (0xFF) gives (b >> 4) & 15 = 15 and b & 15 = 15, appending FF.
                builder.append("0123456789ABCDEF".charAt((b >> 4) & 15)).append("0123456789ABCDEF".charAt(b & 15));
            }
            return builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void updateAdobeUrl(String url) {
        adobeUrl = url;
    }

    /**
     * Starts an Adobe lifecycle session with no extra context data; flush pauses it.
     */
    public final void configure(Activity activity) {
        MobileCore.lifecycleStart(null);
    }

    /**
     * Screen-view data: primary category and page name always, login status only for Login and
     * Home, then view environment, member type and context MID; for Home this gives primary
     * category Home, page name MA: Home Screen and login status Logged In.
     */
    public final Map<String, String> getContextData(ScreenPage from) {
        Map result = MapsKt.mutableMapOf(TuplesKt.to(AnalyticsKey.PrimaryCategory.getValue(), INSTANCE.getPrimaryCategory(from)), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(from)));
        String value = INSTANCE.getLoginStatus(from);
        // getLoginStatus returns null for every page but Login and Home, and those other pages
        // leave the login status key out entirely.
        if (value != null) {
            result.put(AnalyticsKey.LoginStatus.getValue(), value);
        }
        result.put(AnalyticsKey.MemberType.getValue(), memberType);
        result.put(AnalyticsKey.ViewEnvironment.getValue(), "Native Pages");
        result.put(AnalyticsKey.ContextMID.getValue(), contextMid);
        return result;
    }

    public final Map<String, String> getActionData(AnalyticsAction action) {
        // The shared entries go in first; because putAll runs afterwards, an action's own entry
        // would win on a key clash, though no branch uses these two keys.
        HashMap result = new HashMap();
        result.put(AnalyticsKey.ViewEnvironment.getValue(), "Native Pages");
        result.put(AnalyticsKey.ContextMID.getValue(), contextMid);
        Map actionLevelData;
        // The chain must cover every AnalyticsAction subclass, since an unlisted one falls to the
        // final else and throws. Unlike the later branches, the portal and login branches send no
        // member type.
        if (action instanceof AnalyticsAction.PortalSelectAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.Portal.getValue(), ((AnalyticsAction.PortalSelectAction) action).getPortalType().getValue())});
        } else if (action instanceof AnalyticsAction.LoginSuccessAction) {
            // The raw member number is replaced by its SHA-256 hex digest, and the page name is
            // fixed to MA: Login Screen.
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.MemberNumber.getValue(), INSTANCE.hashMemberNumber(((AnalyticsAction.LoginSuccessAction) action).getMemberNumber())), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(ScreenPage.Login))});
        } else if (action instanceof AnalyticsAction.LoginFailedAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.MemberNumber.getValue(), INSTANCE.hashMemberNumber(((AnalyticsAction.LoginFailedAction) action).getMemberNumber())), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(ScreenPage.Login))});
        } else if (action instanceof AnalyticsAction.LockoutAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(ScreenPage.Login))});
        } else if (action instanceof AnalyticsAction.ErrorMessageAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.ErrorMessage.getValue(), ((AnalyticsAction.ErrorMessageAction) action).getMessage()), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(((AnalyticsAction.ErrorMessageAction) action).getPage())), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.NavigationAction) {
            // The page name comes from getMenuItemPageName rather than getPageName, which also
            // covers Income, a menu item with no ScreenPage.
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.NavigationBarItem.getValue(), ((AnalyticsAction.NavigationAction) action).getMenuItem().getValue()), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getMenuItemPageName(((AnalyticsAction.NavigationAction) action).getMenuItem())), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.BalanceAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.BalanceHistoryItem.getValue(), ((AnalyticsAction.BalanceAction) action).getYear()), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.AddSuperAction) {
            // The tax type label goes under the page name key, so BeforeTax gives a.pageName
            // Before Tax.
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.PageName.getValue(), ((AnalyticsAction.AddSuperAction) action).getTaxType().getValue()), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.FilterAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.ContributionType.getValue(), ((AnalyticsAction.FilterAction) action).getContributionType()), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(ScreenPage.Transactions)), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.UpdateInsuranceAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(ScreenPage.Insurance)), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.SubNavAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.SubmenuItem.getValue(), ((AnalyticsAction.SubNavAction) action).getSubmenuItem().getValue()), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(ScreenPage.More)), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.ProfileInteractionAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.ButtonLabel.getValue(), ((AnalyticsAction.ProfileInteractionAction) action).getProfileItem().getValue()), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(((AnalyticsAction.ProfileInteractionAction) action).getPage())), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else if (action instanceof AnalyticsAction.SwitchAccountAction) {
            actionLevelData = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(AnalyticsKey.ButtonLabel.getValue(), ((AnalyticsAction.SwitchAccountAction) action).getAccountCardType().getValue()), TuplesKt.to(AnalyticsKey.PageName.getValue(), INSTANCE.getPageName(((AnalyticsAction.SwitchAccountAction) action).getPage())), TuplesKt.to(AnalyticsKey.MemberType.getValue(), memberType)});
        } else {
            throw new NoWhenBranchMatchedException();
        }

        result.putAll(actionLevelData);

        return result;
    }

    /**
     * Must mirror the branches of getActionData; every name returned carries the myapp. prefix.
     */
    public final String getActionName(AnalyticsAction action) {
        if (action instanceof AnalyticsAction.PortalSelectAction) {
            return "myapp.PortalSelect";
        } else if (action instanceof AnalyticsAction.LoginSuccessAction) {
            return "myapp.loginSuccess";
        } else if (action instanceof AnalyticsAction.LoginFailedAction) {
            return "myapp.loginFailed";
        } else if (action instanceof AnalyticsAction.LockoutAction) {
            return "myapp.lockout";
        } else if (action instanceof AnalyticsAction.ErrorMessageAction) {
            return "myapp.errorMessage";
        } else if (action instanceof AnalyticsAction.NavigationAction) {
            return "myapp.navigation";
        } else if (action instanceof AnalyticsAction.BalanceAction) {
            return "myapp.balance";
        } else if (action instanceof AnalyticsAction.AddSuperAction) {
            return "myapp.addSuper";
        } else if (action instanceof AnalyticsAction.FilterAction) {
            return "myapp.filter";
        } else if (action instanceof AnalyticsAction.UpdateInsuranceAction) {
            return "myapp.updateInsurance";
        } else if (action instanceof AnalyticsAction.SubNavAction) {
            return "myapp.subNav";
        } else if (action instanceof AnalyticsAction.ProfileInteractionAction) {
            return "myapp.profileInteraction";
        } else if (action instanceof AnalyticsAction.SwitchAccountAction) {
            return "myapp.switchAccount";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only Login and Home have a status. Every other page, including More, which has no case of
     * its own, reaches default and returns null.
     */
    public final String getLoginStatus(ScreenPage from) {
        switch(from) {
            case Login:
                return "Logged Out";
            case LoginRetry:
            case AppLockout:
            case Transactions:
            case Investments:
            case Insurance:
            case SecuritySettings:
            case Help:
            case SwitchAccount:
            default:
                return null;
            case Home:
                return "Logged In";
        }
    }

    /**
     * Prefixes MA: to a per-page label, so LoginRetry gives MA: Login Retry; a ScreenPage added
     * without a case here reaches default and throws NoWhenBranchMatchedException.
     */
    public final String getPageName(ScreenPage from) {
        String value;
        switch(from) {
            case Login:
                value = "Login Screen";
                break;
            case LoginRetry:
                value = "Login Retry";
                break;
            case AppLockout:
                value = "App Lockout";
                break;
            case Home:
                value = "Home Screen";
                break;
            case Transactions:
                value = "Transactions";
                break;
            case Investments:
                value = "Investments";
                break;
            case Insurance:
                value = "Insurance";
                break;
            case More:
                value = "More";
                break;
            case SecuritySettings:
                value = "Security Settings";
                break;
            case Help:
                value = "Help";
                break;
            case SwitchAccount:
                value = "Switch Account";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return "MA: " + value;
    }

    /**
     * Uses the same MA: prefix over the menu labels, so Home gives MA: Home, unlike MA: Home
     * Screen from getPageName.
     */
    public final String getMenuItemPageName(AnalyticsAction.NavigationAction.MenuItem menuItem) {
        String value;
        switch(menuItem) {
            case Home:
                value = "Home";
                break;
            case Transactions:
                value = "Transactions";
                break;
            case Insurance:
                value = "Insurance";
                break;
            case Income:
                value = "Income";
                break;
            case Investments:
                value = "Investments";
                break;
            case More:
                value = "More";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return "MA: " + value;
    }

    /**
     * Groups pages without any prefix: the three login pages share Login, and SecuritySettings and
     * Help share Profile.
     */
    public final String getPrimaryCategory(ScreenPage from) {
        String value;
        switch(from) {
            case Login:
            case LoginRetry:
            case AppLockout:
                value = "Login";
                break;
            case Home:
                value = "Home";
                break;
            case Transactions:
                value = "Transactions";
                break;
            case Investments:
                value = "Investments";
                break;
            case Insurance:
                value = "Insurance";
                break;
            case More:
                value = "More";
                break;
            case SecuritySettings:
                value = "Profile";
                break;
            case Help:
                value = "Profile";
                break;
            case SwitchAccount:
                value = "SwitchAccount";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }

    /**
     * Matches getPageName for every page except LoginRetry, which becomes MA: Login-Retry with a
     * hyphen.
     */
    public final String getLegacyPageName(ScreenPage from) {
        String value;
        switch(from) {
            case Login:
                value = "Login Screen";
                break;
            case LoginRetry:
                value = "Login-Retry";
                break;
            case AppLockout:
                value = "App Lockout";
                break;
            case Home:
                value = "Home Screen";
                break;
            case Transactions:
                value = "Transactions";
                break;
            case Investments:
                value = "Investments";
                break;
            case Insurance:
                value = "Insurance";
                break;
            case More:
                value = "More";
                break;
            case SecuritySettings:
                value = "Security Settings";
                break;
            case Help:
                value = "Help";
                break;
            case SwitchAccount:
                value = "Switch Account";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return "MA: " + value;
    }

    public final String getAdobeUrl() {
        return adobeUrl;
    }

    /**
     * Asks Adobe Identity for URL variables and stores them through a callback; until it runs,
     * getAdobeUrl returns an empty string.
     */
    public final void registerVisitorListener() {
        Identity.getUrlVariables(url -> updateAdobeUrl(url));
    }

    /**
     * Pauses the lifecycle session that configure started.
     */
    public final void flush() {
        MobileCore.lifecyclePause();
    }

    /**
     * Always uses SHA-256, giving 64 upper-case hex characters; a null memberNumber throws
     * NullPointerException from getBytes, which hash rethrows.
     */
    public final String hashMemberNumber(String memberNumber) {
        return INSTANCE.hash(memberNumber, "SHA-256");
    }

    public final void setContextMid(String value) {
        contextMid = value;
    }

    public final void setMemberType(String value) {
        memberType = value;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keys for the map entries: most carry an a. prefix, ContextMID is sc_mid, and PrimaryCategory
     * and LoginStatus use myapp.
     */
    public enum AnalyticsKey {
        Action("a.action"),
        Portal("a.portal"),
        PageName("a.pageName"),
        MemberNumber("a.memberShipID"),
        ErrorMessage("a.errorMessageType"),
        NavigationBarItem("a.navBar"),
        BalanceHistoryItem("a.viewBalance"),
        ContributionType("a.contributionType"),
        SubmenuItem("a.sNav"),
        ViewEnvironment("a.viewEnvironment"),
        ContextMID("sc_mid"),
        MemberType("a.memberType"),
        ButtonLabel("a.buttonLabel"),
        PrimaryCategory("myapp.primaryCategory"),
        LoginStatus("myapp.login.LoginStatus");

        private final String value;

        AnalyticsKey(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }
}
