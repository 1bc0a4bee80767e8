/*
 * Keeps login state and account data in one SharedPreferences instance. Tokens and the passcode
 * are encrypted with KeystoreCipher before they are written, and decrypted on read, using an alias
 * equal to their preference key. Account details and auth status are stored as Gson JSON. Most
 * writes go through SharedPreferencesExt.edit with a small editor lambda per key. The derived
 * getters (category, type, label, account list) each re-read and parse the stored account details,
 * so they reflect only the last saveAccountDetails call and fall back to defaults when nothing is
 * stored.
 */
package android.app.com.cbus.features.login;

import android.app.com.cbus.model.account.AccountDetails;
import android.app.com.cbus.model.account.AccountItem;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import preferences.SharedPreferencesExt;

import app.core.KeystoreCipher;

public final class AccountPreferences {
    /**
     * One Gson instance both writes and reads the account-details and auth-status JSON, so both
     * directions use the same mapping.
     */
    private final Gson gson = new Gson();
    /**
     * Every key used below lives in this one file, and the caller chooses which file that is.
     */
    private final SharedPreferences prefs;

    static {
        new Companion(null);
    }

    /**
     * Returned by getAccountCategory; value holds the string form of each category.
     */
    public enum AccountCategory {
        ACCUM("accum"),
        PENSION("pension"),
        POOLB("definedBenefit");
        
        private final String value;

        private AccountCategory(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /** The subtype strings that describeSubtype names; LP is the Lifetime Pension subtype. */
    public enum AccountSubtype {
        LP("lpMember");

        private final String value;

        private AccountSubtype(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * getAccountLabelType returns the value of SUPER, FR, DUAL_FR, TTR or DUAL_TTR, or an empty
     * string.
     */
    public enum AccountLabelType {
        DUAL_FR("dualfr"),
        DUAL_TTR("dualttr"),
        SUPER("super"),
        FR("fr"),
        TTR("ttr"),
        DB("dbsMember"),
        RS("rsMember"),
        LP("lpMember");
        
        private final String value;

        private AccountLabelType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * getAccountType returns these value strings, not the constants, and SUPER's value is "ACCUM",
     * so callers must compare against getValue() rather than the enum name.
     */
    public enum AccountType {
        DUAL("DUAL"),
        SIS("SIS"),
        SUPER("ACCUM"),
        POOLB("POOLB");
        
        private final String value;

        private AccountType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Matched against AccountDetails.getPensionType in getAccountLabelType; a provisional member
     * and a full member of the same kind get the same label.
     */
    public enum PensionMemberType {
        FR_MEMBER("frMember"),
        FR_PROVISIONAL_MEMBER("frProvisionalMember"),
        TTR_MEMBER("ttrMember"),
        TTR_PROVISIONAL_MEMBER("ttrProvisionalMember");
        
        private final String value;

        private PensionMemberType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public AccountPreferences(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.prefs = sharedPreferences;
    }

    public final void saveRefreshToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The editor encrypts the value under the alias "refresh_token", and getRefreshToken must
        // decrypt with that same alias.
        SharedPreferencesExt.edit(this.prefs, new PutRefreshTokenEditor(value));
    }

    public final void clearRefreshToken() {
        // Removes the ciphertext and deletes the keystore key, so getRefreshToken returns null
        // afterwards instead of trying to decrypt.
        SharedPreferencesExt.edit(this.prefs, ClearRefreshTokenEditor.INSTANCE);
        KeystoreCipher.INSTANCE.deleteKey("refresh_token");
    }

    public final String getRefreshToken() {
        // The stored string is ciphertext. It is null when nothing has been saved or after
        // clearRefreshToken, and then no decryption is tried.
        String ciphertext = this.prefs.getString("refresh_token", null);
        if (ciphertext != null) {
            return KeystoreCipher.INSTANCE.decrypt("refresh_token", ciphertext);
        }
        return null;
    }

    public final void saveIdToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Encrypted under the alias "id_token" inside PutIdTokenEditor, and read back by
        // getIdToken with the same alias.
        SharedPreferencesExt.edit(this.prefs, new PutIdTokenEditor(value));
    }

    public final void saveLoggedOut(boolean value) {
        SharedPreferencesExt.edit(this.prefs, new PutLoggedOutEditor(value));
    }

    public final boolean isLoggedOut() {
        // Defaults to false when the flag was never written or has been removed by clearLoggedOut.
        return this.prefs.getBoolean("loggedout", false);
    }

    public final void clearLoggedOut() {
        SharedPreferencesExt.edit(this.prefs, ClearLoggedOutEditor.INSTANCE);
    }

    /** Records that the member was sent to the web portal's login. */
    public final void setWebLoginOpened(boolean value) {
        // Unlike the other writers, this one edits directly and uses apply, which updates the
        // in-memory values at once and writes to disk in the background.
        this.prefs.edit().putBoolean("web_login_opened", value).apply();
    }

    public final void clearIdToken() {
        SharedPreferencesExt.edit(this.prefs, ClearIdTokenEditor.INSTANCE);
        KeystoreCipher.INSTANCE.deleteKey("id_token");
    }

    public final String getIdToken() {
        String ciphertext = this.prefs.getString("id_token", null);
        if (ciphertext != null) {
            return KeystoreCipher.INSTANCE.decrypt("id_token", ciphertext);
        }
        return null;
    }

    public final void saveAccountDetails(AccountDetails accountDetails) {
        Intrinsics.checkNotNullParameter(accountDetails, "accountDetails");
        // The local editor captures accountDetails and the outer gson, so it serialises at the
        // moment the edit runs.
        final class SaveAccountDetailsEditor extends Lambda implements Function1 {
            SaveAccountDetailsEditor() {
                super(1);
            }

            public final void edit(SharedPreferences.Editor editor) {
                Intrinsics.checkNotNullParameter(editor, "editor");
                // Stored as plain JSON with no KeystoreCipher step, so getAccountDetails parses it
                // directly.
                editor.putString("accountDetails", gson.toJson(accountDetails));
            }

            @Override
            public Object invoke(Object editor) {
                edit((SharedPreferences.Editor) editor);
                return Unit.INSTANCE;
            }
        }
        SharedPreferencesExt.edit(this.prefs, new SaveAccountDetailsEditor());
    }

    public final void clearAccountDetails() {
        SharedPreferencesExt.edit(this.prefs, ClearAccountDetailsEditor.INSTANCE);
        KeystoreCipher.INSTANCE.deleteKey("accountDetails");
    }

    public final AccountDetails getAccountDetails() {
        // Parses the JSON again on every call, so each derived getter below sees the latest save;
        // returns null when nothing is stored.
        String json = this.prefs.getString("accountDetails", null);
        if (json != null) {
            return this.gson.fromJson(json, AccountDetails.class);
        }
        return null;
    }

    public final AuthStatus getAuthStatus() {
        // Returns null when saveAuthStatus has never run or clearAuthStatus has removed the entry.
        String json = this.prefs.getString("auth_status", null);
        if (json != null) {
            return this.gson.fromJson(json, AuthStatus.class);
        }
        return null;
    }

    public final void saveAuthStatus(AuthStatus authStatus) {
        Intrinsics.checkNotNullParameter(authStatus, "authStatus");
        final class SaveAuthStatusEditor extends Lambda implements Function1 {
            SaveAuthStatusEditor() {
                super(1);
            }

            public final void edit(SharedPreferences.Editor editor) {
                Intrinsics.checkNotNullParameter(editor, "editor");
                editor.putString("auth_status", gson.toJson(authStatus));
            }

            @Override
            public Object invoke(Object editor) {
                edit((SharedPreferences.Editor) editor);
                return Unit.INSTANCE;
            }
        }
        SharedPreferencesExt.edit(this.prefs, new SaveAuthStatusEditor());
    }

    public final void clearAuthStatus() {
        SharedPreferencesExt.edit(this.prefs, ClearAuthStatusEditor.INSTANCE);
        KeystoreCipher.INSTANCE.deleteKey("auth_status");
    }

    public final void savePasscode(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The passcode is encrypted under the alias "passcode" before it is stored; getPasscode
        // reverses this with the same alias.
        SharedPreferencesExt.edit(this.prefs, new PutPasscodeEditor(value));
    }

    public final String getPasscode() {
        String ciphertext = this.prefs.getString("passcode", null);
        if (ciphertext != null) {
            return KeystoreCipher.INSTANCE.decrypt("passcode", ciphertext);
        }
        return null;
    }

    public final void clearPasscode() {
        SharedPreferencesExt.edit(this.prefs, ClearPasscodeEditor.INSTANCE);
        // Removes the ciphertext and its key, so getPasscode returns null afterwards.
        KeystoreCipher.INSTANCE.deleteKey("passcode");
    }

    public final AccountCategory getAccountCategory() {
        AccountDetails accountDetails = getAccountDetails();
        // Checked in priority order: an accum account gives ACCUM, else a pension account gives
        // PENSION, else a PoolB account gives POOLB, and anything else (including no stored
        // details) gives ACCUM. For example, hasAccum false, hasPension false, hasPoolB true gives
        // POOLB.
        return (accountDetails == null || !accountDetails.getHasAccumAccount()) ? accountDetails != null && accountDetails.getHasPensionAccount() ? AccountCategory.PENSION : accountDetails != null && accountDetails.getHasPoolBAccount() ? AccountCategory.POOLB : AccountCategory.ACCUM : AccountCategory.ACCUM;
    }

    public final String getAccountType() {
        AccountDetails accountDetails = getAccountDetails();
        boolean hasAccounts = false;
        // Both pensionId and accumId set always gives DUAL, through the else branch below.
        if ((accountDetails != null ? accountDetails.getPensionId() : null) == null || accountDetails.getAccumId() == null) {
            // Accum id only: DUAL if any defined-benefit or pension account exists; otherwise
            // control falls through to the SUPER check further down.
            if ((accountDetails != null ? accountDetails.getPensionId() : null) == null && (accountDetails != null ? accountDetails.getAccumId() : null) != null) {
                if (accountDetails != null) {
                    List definedBenefitAccounts = accountDetails.getDefinedBenefitAccounts();
                    if (definedBenefitAccounts != null && (definedBenefitAccounts.isEmpty() ^ true) == true) {
                        hasAccounts = true;
                    }
                }
                if (hasAccounts) {
                    return AccountType.DUAL.getValue();
                }
                if (accountDetails != null) {
                    List pensionAccounts = accountDetails.getPensionAccounts();
                    if (pensionAccounts != null && (pensionAccounts.isEmpty() ^ true) == true) {
                        hasAccounts = true;
                    }
                }
                if (hasAccounts) {
                    return AccountType.DUAL.getValue();
                }
            }
            // Pension id only: DUAL if there is a defined-benefit account or more than one pension
            // account, otherwise SIS.
            if ((accountDetails != null ? accountDetails.getPensionId() : null) != null && (accountDetails != null ? accountDetails.getAccumId() : null) == null) {
                if (accountDetails != null) {
                    List definedBenefitAccounts = accountDetails.getDefinedBenefitAccounts();
                    if (definedBenefitAccounts != null && (definedBenefitAccounts.isEmpty() ^ true) == true) {
                        hasAccounts = true;
                    }
                }
                if (hasAccounts) {
                    return AccountType.DUAL.getValue();
                }
                List pensionAccounts = accountDetails != null ? accountDetails.getPensionAccounts() : null;
                Integer pensionAccountCount = pensionAccounts != null ? Integer.valueOf(pensionAccounts.size()) : null;
                // A pension-only member must have a non-null pension account list here;
                // checkNotNull throws otherwise.
                Intrinsics.checkNotNull(pensionAccountCount);
                if (pensionAccountCount.intValue() > 1) {
                    return AccountType.DUAL.getValue();
                }
            }
            // For example, pensionId set, accumId null, no defined-benefit accounts and one
            // pension account gives "SIS".
            if ((accountDetails != null ? accountDetails.getPensionId() : null) != null && accountDetails.getAccumId() == null) {
                return AccountType.SIS.getValue();
            }
        } else {
            return AccountType.DUAL.getValue();
        }
        // Accum id only, with no defined-benefit or pension accounts, gives "ACCUM" (the value of
        // SUPER).
        if ((accountDetails != null ? accountDetails.getAccumId() : null) != null && accountDetails.getPensionId() == null) {
            return AccountType.SUPER.getValue();
        }
        if ((accountDetails != null ? accountDetails.getPensionId() : null) != null || (accountDetails != null ? accountDetails.getAccumId() : null) != null) {
            if (accountDetails != null) {
                List definedBenefitAccounts = accountDetails.getDefinedBenefitAccounts();
                if (definedBenefitAccounts != null && (definedBenefitAccounts.isEmpty() ^ true) == true) {
                    hasAccounts = true;
                }
            }
            if (!hasAccounts) {
                hasAccounts = false;
                if (accountDetails != null) {
                    List pensionAccounts = accountDetails.getPensionAccounts();
                    if (pensionAccounts != null && (pensionAccounts.isEmpty() ^ true) == true) {
                        hasAccounts = true;
                    }
                }
                if (!hasAccounts) {
                    return "";
                }
            }
        }
        // Reached when neither id is set, and also when no account details are stored, so those
        // cases give "POOLB".
        return AccountType.POOLB.getValue();
    }

    public final List<AccountItem> getAllAccounts() {
        AccountDetails accountDetails = getAccountDetails();
        // Always returns a new list, empty when no details are stored; null sublists are skipped.
        ArrayList accounts = new ArrayList();
        // Order is accum, then defined-benefit, then pension accounts, and getPrimaryAccountLabel
        // depends on this order.
        if (!(accountDetails == null || accountDetails.getAccumAccounts() == null)) {
            accounts.addAll(accountDetails.getAccumAccounts());
        }
        if (!(accountDetails == null || accountDetails.getDefinedBenefitAccounts() == null)) {
            accounts.addAll(accountDetails.getDefinedBenefitAccounts());
        }
        if (!(accountDetails == null || accountDetails.getPensionAccounts() == null)) {
            accounts.addAll(accountDetails.getPensionAccounts());
        }
        return accounts;
    }

    public final String getAccountLabelType() {
        AccountDetails accountDetails = getAccountDetails();
        // An accum id with no pension type gives "super"; every other case, including missing
        // details, moves on to the pension-type checks.
        if ((accountDetails != null ? accountDetails.getAccumId() : null) == null || accountDetails.getPensionType() != null) {
            if (!Intrinsics.areEqual(accountDetails != null ? accountDetails.getPensionType() : null, PensionMemberType.FR_MEMBER.getValue())) {
                if (!Intrinsics.areEqual(accountDetails != null ? accountDetails.getPensionType() : null, PensionMemberType.FR_PROVISIONAL_MEMBER.getValue())) {
                    if (!Intrinsics.areEqual(accountDetails != null ? accountDetails.getPensionType() : null, PensionMemberType.TTR_MEMBER.getValue())) {
                        if (!Intrinsics.areEqual(accountDetails != null ? accountDetails.getPensionType() : null, PensionMemberType.TTR_PROVISIONAL_MEMBER.getValue())) {
                            // A pension type that matches none of the four member types, or
                            // missing details, gives an empty string.
                            return "";
                        }
                    }
                    // TTR member or TTR provisional member gives "dualttr" when an accum id also
                    // exists, otherwise "ttr".
                    return (accountDetails.getAccumId() != null ? AccountLabelType.DUAL_TTR : AccountLabelType.TTR).getValue();
                }
            }
            // FR member or FR provisional member: for example, accumId set with pensionType
            // "frProvisionalMember" gives "dualfr", and with no accumId gives "fr".
            return (accountDetails.getAccumId() != null ? AccountLabelType.DUAL_FR : AccountLabelType.FR).getValue();
        }
        return AccountLabelType.SUPER.getValue();
    }

    public final String getPrimaryAccountLabel() {
        List<AccountItem> allAccounts = getAllAccounts();
        if (allAccounts != null) {
            // The first account in getAllAccounts order wins, so an accum account comes before
            // defined-benefit or pension ones. With no accounts, firstOrNull yields null and the
            // label is "Your Account".
            AccountItem firstAccount = CollectionsKt.firstOrNull(allAccounts);
            return describeSubtype(firstAccount != null ? firstAccount.getSubtype() : null);
        }
        return "";
    }

    public final String describeSubtype(String subType) {
        if (subType == null) {
            return "Your Account";
        }
        // The hash comparison only narrows the candidates, and equals still decides, because
        // different strings can share a hash. Any subtype not matched here, like null, falls back
        // to "Your Account".
        int hashCode = subType.hashCode();
        if (hashCode != -2132782786) {
            if (hashCode != -1898311621) {
                if (hashCode == -75325777 && subType.equals("dbsMember")) {
                    return "Defined Benefit";
                }
            } else if (subType.equals("rsMember")) {
                return "Retirement Scheme";
            }
        } else if (subType.equals("lpMember")) {
            return "Lifetime Pension";
        }
        return "Your Account";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
