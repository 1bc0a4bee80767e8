/*
 * Models each user interaction that AnalyticsTracker can report as a nested subclass of one
 * abstract base. Each subclass carries only the fields its event needs, often an enum whose
 * getValue label is the exact text reported. AnalyticsTracker.getActionData and getActionName
 * dispatch on the subclass through matching instanceof chains, so any new subclass needs a branch
 * in both or they throw NoWhenBranchMatchedException. Every field is final except
 * PortalSelectAction's portalType.
 */
package android.app.com.cbus.utils;

public abstract class AnalyticsAction {
    /**
     * Private, so only the classes nested here can extend AnalyticsAction, which keeps the set of
     * actions closed for the tracker's instanceof dispatch.
     */
    private AnalyticsAction() {
    }

    /**
     * A tap on a profile submenu entry; the tracker reports the item's label as the button label
     * and the page's MA:-prefixed name as the page name.
     */
    public static final class ProfileInteractionAction extends AnalyticsAction {
        private final AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem profileItem;
        private final ScreenPage page;

        public final ScreenPage getPage() {
            return this.page;
        }

        public final AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem getProfileItem() {
            return this.profileItem;
        }

        public ProfileInteractionAction(AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem profileItem, ScreenPage page) {
            super();
            this.profileItem = profileItem;
            this.page = page;
        }

        /**
         * Each constant's string is the exact text sent to analytics, so renaming a constant
         * leaves reported data unchanged but editing its string changes it.
         */
        public enum ProfileSubmenuItem {
            PersonalDetails("View Personal Details"),
            SwitchAccounts("Switch Account"),
            Help("Help"),
            SecuritySettings("Security Settings"),
            Logout("Logout");

            private final String value;

            ProfileSubmenuItem(String value) {
                this.value = value;
            }

            public final String getValue() {
                return value;
            }
        }
    }

    /**
     * A choice of account card; the tracker reports the card label as the button label along with
     * the page name of page.
     */
    public static final class SwitchAccountAction extends AnalyticsAction {
        private final AnalyticsAction.SwitchAccountAction.AccountCardType accountCardType;
        private final ScreenPage page;

        public final ScreenPage getPage() {
            return this.page;
        }

        public final AnalyticsAction.SwitchAccountAction.AccountCardType getAccountCardType() {
            return this.accountCardType;
        }

        public SwitchAccountAction(AnalyticsAction.SwitchAccountAction.AccountCardType chooseAccountCardType, ScreenPage page) {
            super();
            this.accountCardType = chooseAccountCardType;
            this.page = page;
        }

        /**
         * Sis reports as Income Stream rather than its constant name.
         */
        public enum AccountCardType {
            Super("Super"),
            Sis("Income Stream");

            private final String value;

            AccountCardType(String value) {
                this.value = value;
            }

            public final String getValue() {
                return value;
            }
        }
    }

    /**
     * A selection from the More screen's submenu; the tracker reports the item label under the
     * sNav key and always pairs it with the page name MA: More.
     */
    public static final class SubNavAction extends AnalyticsAction {
        private final AnalyticsAction.SubNavAction.SubmenuItem submenuItem;

        public final AnalyticsAction.SubNavAction.SubmenuItem getSubmenuItem() {
            return this.submenuItem;
        }

        public SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem submenuItem) {
            super();
            this.submenuItem = submenuItem;
        }

        /**
         * Labels differ in case from ProfileSubmenuItem, for example Security settings here versus
         * Security Settings there, so the two menus send different strings for the same entry.
         */
        public enum SubmenuItem {
            Help("Help"),
            SecuritySettings("Security settings"),
            SuperIncomeStream("Access Super income stream"),
            BalanceQuote("Get balance quote"),
            Statements("Download statements"),
            Beneficiaries("Check beneficiaries"),
            ConsolidateSuper("Consolidate super"),
            Centrelink("Centrelink / DVA"),
            PersonalDetails("View personal details"),
            TogglePasscode("Toggle passcode"),
            ChangePasscode("Change passcode"),
            ToggleFingerprint("Toggle fingerprint"),
            ContactUs("Contact"),
            FAQ("FAQ"),
            TermsAndConditions("Terms and conditions"),
            Privacy("Privacy"),
            NotifyEmployer("Notify your employer");

            private final String value;

            SubmenuItem(String value) {
                this.value = value;
            }

            public final String getValue() {
                return value;
            }
        }
    }

    /**
     * Carries no data; the tracker adds the page name MA: Insurance and the current member type.
     */
    public static final class UpdateInsuranceAction extends AnalyticsAction {
        public UpdateInsuranceAction() {
            super();
        }
    }

    /**
     * contributionType is reported as given under the contribution type key, with the page name
     * MA: Transactions.
     */
    public static final class FilterAction extends AnalyticsAction {
        private final String contributionType;

        public final String getContributionType() {
            return this.contributionType;
        }

        public FilterAction(String contributionType) {
            super();
            this.contributionType = contributionType;
        }
    }

    /**
     * The tracker sends the tax type label under the page name key, so AfterTax gives a.pageName
     * After Tax rather than an MA:-prefixed screen name.
     */
    public static final class AddSuperAction extends AnalyticsAction {
        private final AnalyticsAction.AddSuperAction.TaxType taxType;

        public final AnalyticsAction.AddSuperAction.TaxType getTaxType() {
            return this.taxType;
        }

        public AddSuperAction(AnalyticsAction.AddSuperAction.TaxType taxType) {
            super();
            this.taxType = taxType;
        }

        public enum TaxType {
            BeforeTax("Before Tax"),
            AfterTax("After Tax");

            private final String value;

            TaxType(String value) {
                this.value = value;
            }

            public final String getValue() {
                return value;
            }
        }
    }

    /**
     * year is reported unchanged as the balance history item, together with the member type.
     */
    public static final class BalanceAction extends AnalyticsAction {
        private final String year;

        public final String getYear() {
            return this.year;
        }

        public BalanceAction(String year) {
            super();
            this.year = year;
        }
    }

    /**
     * A bottom-navigation tap; the tracker sends the item label and a page name built from it, so
     * Income gives navBar Income and page name MA: Income.
     */
    public static final class NavigationAction extends AnalyticsAction {
        private final AnalyticsAction.NavigationAction.MenuItem menuItem;

        public final AnalyticsAction.NavigationAction.MenuItem getMenuItem() {
            return this.menuItem;
        }

        public NavigationAction(AnalyticsAction.NavigationAction.MenuItem menuItem) {
            super();
            this.menuItem = menuItem;
        }

        public enum MenuItem {
            Home("Home"),
            Transactions("Transactions"),
            Insurance("Insurance"),
            Income("Income"),
            Investments("Investments"),
            More("More");

            private final String value;

            MenuItem(String value) {
                this.value = value;
            }

            public final String getValue() {
                return value;
            }
        }
    }

    /**
     * message is reported as the error message type, together with the MA:-prefixed name of page.
     */
    public static final class ErrorMessageAction extends AnalyticsAction {
        private final String message;
        private final ScreenPage page;

        public final String getMessage() {
            return this.message;
        }

        public final ScreenPage getPage() {
            return this.page;
        }

        public ErrorMessageAction(String message, ScreenPage page) {
            super();
            this.message = message;
            this.page = page;
        }
    }

    /**
     * Carries no data; the tracker reports it with the page name MA: Login Screen.
     */
    public static final class LockoutAction extends AnalyticsAction {
        public LockoutAction() {
            super();
        }
    }

    /**
     * The member number is never sent as is: the tracker replaces it with its SHA-256 upper-case
     * hex digest.
     */
    public static final class LoginFailedAction extends AnalyticsAction {
        private final String memberNumber;

        public final String getMemberNumber() {
            return this.memberNumber;
        }

        public LoginFailedAction(String memberNumber) {
            super();
            this.memberNumber = memberNumber;
        }
    }

    /**
     * Hashed the same way as LoginFailedAction; only the action name differs.
     */
    public static final class LoginSuccessAction extends AnalyticsAction {
        private final String memberNumber;

        public final String getMemberNumber() {
            return this.memberNumber;
        }

        public LoginSuccessAction(String memberNumber) {
            super();
            this.memberNumber = memberNumber;
        }
    }

    public static final class PortalSelectAction extends AnalyticsAction {
        private AnalyticsAction.PortalSelectAction.PortalType portalType;

        public final AnalyticsAction.PortalSelectAction.PortalType getPortalType() {
            return this.portalType;
        }

        /**
         * Leaves portalType null; getActionData reads portalType's value directly, so only
         * instances built with the other constructor can be turned into action data.
         */
        protected PortalSelectAction() {
            super();
        }

        /** The portal chosen, which the tracker reports under the portal key. */
        public PortalSelectAction(AnalyticsAction.PortalSelectAction.PortalType portalType) {
            super();
            this.portalType = portalType;
        }

        /**
         * SIS reports as Super Income Stream and Member as Member Portal.
         */
        public enum PortalType {
            Member("Member Portal"),
            SIS("Super Income Stream");

            private final String value;

            PortalType(String value) {
                this.value = value;
            }

            public final String getValue() {
                return value;
            }
        }
    }
}
