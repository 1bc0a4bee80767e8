package app.insurance;

import android.app.com.cbus.features.login.AccountPreferences.AccountCategory;
import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.MemberDetails;
import android.app.com.cbus.model.auth.LogoutSuccess;
import android.app.com.cbus.model.insurance.InsuranceDestination;
import android.app.com.cbus.model.insurance.InsuranceRequestType;
import android.app.com.cbus.model.insurance.InsuranceResponse;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.s_2;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.data.DataManager;

import app.core.NumberFormats;
import app.core.StringResolver;

import app.event.ErrorEvent;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.text.DecimalFormat;
import java.util.Arrays;

import k6.j_2;

/**
 * Turns DataManager responses into observable text and visibility values for the insurance screen.
 * Visibility values are View constants: 8 is View.GONE and 0 is View.VISIBLE.
 */
public final class InsuranceViewModel extends BaseViewModel {
    private final s_2<String> deathAmount;
    private final androidx.lifecycle.s_2<Integer> deathVisibility;
    private final DataManager dataManager;
    private final androidx.lifecycle.s_2<String> description;
    private final androidx.lifecycle.s_2<Integer> descriptionVisibility;
    private final androidx.lifecycle.s_2<String> destinationUrl;
    private final androidx.lifecycle.s_2<String> ipAmount;
    private final androidx.lifecycle.s_2<String> ipDetails;
    private final androidx.lifecycle.s_2<Integer> ipDetailsVisibility;
    private final androidx.lifecycle.s_2<String> ipTitle;
    private final androidx.lifecycle.s_2<Integer> ipVisibility;
    private final s_2<Boolean> logoutSuccess;
    private final s_2<CharSequence> premiumText;
    private final s_2<Integer> premiumVisibility;
    private final StringResolver resourceProvider;
    private s_2<Boolean> corporateSuper;
    private final androidx.lifecycle.s_2<Integer> tpdVisibility;
    private final androidx.lifecycle.s_2<String> tpdAmount;
    private final s_2<Boolean> utilitiesCover;

    /**
     * Cover rows, the description, IP details and the premium start hidden, and both flags start
     * false. The amounts and the description start empty until a response arrives.
     */
    public InsuranceViewModel(DataManager dataManager, StringResolver resourceProvider) {
        this.dataManager = dataManager;
        this.resourceProvider = resourceProvider;
        s_2<Boolean> corporateSuperData = new s_2<>();
        corporateSuperData.k(Boolean.FALSE);
        this.corporateSuper = corporateSuperData;
        androidx.lifecycle.s_2<Integer> deathVisibilityData = new androidx.lifecycle.s_2<>();
        deathVisibilityData.k(8);
        this.deathVisibility = deathVisibilityData;
        this.tpdVisibility = new s_2<>();
        this.tpdVisibility.k(8);
        this.ipVisibility = new s_2<>();
        this.ipVisibility.k(8);
        s_2<Integer> descriptionVisibilityData = new s_2<>();
        descriptionVisibilityData.k(8);
        this.descriptionVisibility = descriptionVisibilityData;
        androidx.lifecycle.s_2<Boolean> utilitiesCoverData = new androidx.lifecycle.s_2<>();
        utilitiesCoverData.k(Boolean.FALSE);
        this.utilitiesCover = utilitiesCoverData;
        this.description = new s_2<>();
        resourceProvider.getString(R.string.insurance_description);
        this.logoutSuccess = new s_2<>();
        this.deathAmount = new s_2<>();
        this.tpdAmount = new s_2<>();

        this.ipAmount = new s_2<>();
        this.ipDetails = new s_2<>();
        this.ipTitle = new s_2<>();
        this.ipTitle.k(resourceProvider.getString(R.string.income_protection_title));


        this.ipDetailsVisibility = new s_2<>();
        this.ipDetailsVisibility.k(View.GONE);

        this.premiumText = new s_2<>();
        this.premiumVisibility = new s_2<>();
        this.premiumVisibility.k(View.GONE);
        this.destinationUrl = new s_2<>();
        // The request methods below only show loading. Loading is hidden again in onResponse, so
        // their results are expected back through this listener.
        dataManager.addListener(this);
        s_2<String> welcome = new s_2<>();
        welcome.k("Welcome");
    }

    /**
     * Shared by all three pending statuses. It overwrites the amounts, IP title and details so
     * values from an earlier ACTIVE response do not linger. Only the description stays visible.
     */
    private final void showPendingState() {
        this.description.h(this.resourceProvider.getString(R.string.insurance_description));
        this.deathVisibility.h(8);
        this.tpdVisibility.h(8);
        this.ipVisibility.h(8);
        this.deathAmount.h(this.resourceProvider.getString(R.string.insurance_pending));
        this.tpdAmount.h(this.resourceProvider.getString(R.string.insurance_pending));
        this.ipAmount.h(this.resourceProvider.getString(R.string.insurance_pending));
        this.ipTitle.h(this.resourceProvider.getString(R.string.income_protection_title));
        this.ipDetails.h("");
        this.premiumVisibility.h(8);
        this.descriptionVisibility.h(Integer.valueOf(View.VISIBLE));
    }

    public final s_2<CharSequence> getPremiumText() {
        return this.premiumText;
    }

    public final s_2<Integer> getPremiumVisibility() {
        return this.premiumVisibility;
    }

    public final s_2<String> getDestinationUrl() {
        return this.destinationUrl;
    }

    public final s_2<Boolean> getCorporateSuper() {
        return this.corporateSuper;
    }

    public final s_2<Boolean> getUtilitiesCover() {
        return this.utilitiesCover;
    }

    /**
     * Loading is cleared when the logout result reaches onResponse.
     */
    public final void logout() {
        showLoading();
        this.dataManager.logout();
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        int ipDetailsVisibilityValue;
        // Every response clears loading, whatever its type. The type checks are separate ifs,
        // apart from the InsuranceDestination check, which runs only when the response is not an
        // InsuranceResponse.
        hideLoading();
        if (responseObject instanceof LogoutSuccess) {
            this.logoutSuccess.h(Boolean.TRUE);
        }

        if (responseObject instanceof MemberDetails) {
            // Every MemberDetails overwrites corporateSuper, so switching account type can turn it
            // back off.
            if (j_2.h(((MemberDetails) responseObject).getProduct(), this.resourceProvider.getString(R.string.corporate_super), true)) {
                this.corporateSuper.h(Boolean.TRUE);
            } else {
                this.corporateSuper.h(Boolean.FALSE);
            }

        }

        if (responseObject instanceof InsuranceResponse) {
            InsuranceResponse insuranceResponse = (InsuranceResponse) responseObject;
            InsuranceResponse.Status status = insuranceResponse.getStatus();
            // A null status is reported as an error and changes no cover field. The IP details
            // visibility below is still updated.
            if (status == null) {
                getError().h(new ErrorEvent(null, 1, null));
            } else {
                switch (status) {
                    // NO_COVER and CEASED share one display: every amount shows the no-cover text,
                    // and the rows, description and premium are hidden. ipVisibility is left
                    // unchanged.
                    case NO_COVER:
                    case CEASED:
                        this.description.h(this.resourceProvider.getString(R.string.insurance_description_no_cover));
                        this.deathVisibility.h(8);
                        this.tpdVisibility.h(8);
                        this.deathAmount.h(this.resourceProvider.getString(R.string.insurance_no_cover));
                        this.tpdAmount.h(this.resourceProvider.getString(R.string.insurance_no_cover));
                        this.ipTitle.h(this.resourceProvider.getString(R.string.income_protection_title));
                        this.ipAmount.h(this.resourceProvider.getString(R.string.insurance_no_cover));
                        this.ipDetails.h("");
                        this.descriptionVisibility.h(8);
                        this.premiumVisibility.h(8);
                        break;
                    case ACTIVE:
                        // No death, TPD or income protection cover at all
                        boolean noDeathCover = insuranceResponse.getInsuranceCovers().getDeath().getSumInsuredCovered() == 0.0;
                        // This branch needs an IP cover to be present. A null IP with zero death
                        // and TPD takes the else branch and shows the description.
                        if (noDeathCover && insuranceResponse.getInsuranceCovers().getTpd().getSumInsuredCovered() == 0.0 && insuranceResponse.getInsuranceCovers().getIp() != null && insuranceResponse.getInsuranceCovers().getIp().getSumInsuredCovered() == 0.0) {
                            this.description.h(this.resourceProvider.getString(R.string.insurance_description_no_cover));
                            this.descriptionVisibility.h(8);
                        } else {
                            this.description.h(this.resourceProvider.getString(R.string.insurance_description));
                            this.descriptionVisibility.h(0);
                        }
                        // Whole units with thousands separators: 250000.0 becomes "250,000", and
                        // 1234.56 rounds to "1,235".
                        DecimalFormat decimalFormat = new DecimalFormat("#,###");
                        double sumInsuredCovered = insuranceResponse.getInsuranceCovers().getDeath().getSumInsuredCovered();
                        boolean deathZero = sumInsuredCovered == 0.0;
                        // The comparison with 0.0 is exact, so any nonzero sum, however small,
                        // shows the row.
                        if (deathZero) {
                            this.deathVisibility.h(8);
                            this.deathAmount.h(this.resourceProvider.getString(R.string.insurance_no_cover));
                        } else {
                            this.deathVisibility.h(0);
                            this.deathAmount.h(decimalFormat.format(sumInsuredCovered));
                        }
                        double sumInsuredCovered2 = insuranceResponse.getInsuranceCovers().getTpd().getSumInsuredCovered();
                        boolean tpdZero = sumInsuredCovered2 == 0.0;
                        if (tpdZero) {
                            this.tpdVisibility.h(8);
                            this.tpdAmount.h(this.resourceProvider.getString(R.string.insurance_no_cover));
                        } else {
                            this.tpdVisibility.h(0);
                            this.tpdAmount.h(decimalFormat.format(sumInsuredCovered2));
                        }
                        InsuranceResponse.Covers.Cover cover = insuranceResponse.getInsuranceCovers().getIp();
                        // A null IP cover leaves ipAmount, ipTitle, ipVisibility and ipDetails as
                        // they were.
                        if (cover != null) {
                            boolean ipZero = cover.getSumInsuredCovered() == 0.0;
                            if (ipZero) {
                                this.ipAmount.h(this.resourceProvider.getString(R.string.insurance_no_cover));
                                this.ipTitle.h(this.resourceProvider.getString(R.string.income_protection_title));
                                this.ipVisibility.h(8);
                            } else {
                                this.ipAmount.h(decimalFormat.format(cover.getSumInsuredCovered()));
                                // The up-to title goes with a nonzero amount. The zero branch
                                // above restores the plain title.
                                this.ipTitle.h(this.resourceProvider.getString(R.string.income_protection_title_up_to));
                                this.ipVisibility.h(0);


                                // A null waiting period becomes empty, so the result can start
                                // with a line break. "90 days" and "2 years" give "90 days\n2
                                // years", while null and "2 years" give "\n2 years".
                                String str = "";
                                String waitingPeriod = cover.getWaitingPeriod();
                                if (waitingPeriod != null) {
                                    str = waitingPeriod;
                                }
                                String paymentPeriod = cover.getPaymentPeriod();
                                String details;
                                if (paymentPeriod != null) {
                                    details = str + "\n" + paymentPeriod;
                                } else {
                                    details = str;
                                }

                                this.ipDetails.h(details);
                            }
                        }

                        // The flag is set when either the TPD or the death occupational category
                        // matches the literal. Every ACTIVE response recomputes it.
                        if (Intrinsics.areEqual(insuranceResponse.getInsuranceCovers().getTpd().getOccupationalCategory(), "Electech Utilities") || Intrinsics.areEqual(insuranceResponse.getInsuranceCovers().getDeath().getOccupationalCategory(), "Electech Utilities")) {
                            this.utilitiesCover.h(Boolean.TRUE);
                        } else {
                            this.utilitiesCover.h(Boolean.FALSE);
                        }


                        // A zero premium leaves premiumVisibility and premiumText as earlier
                        // responses set them.
                        if (insuranceResponse.getMonthlyPremium() != 0.0) {
                            this.premiumVisibility.h(0);
                            NumberFormats numberFormats = NumberFormats.instance;
                            DecimalFormat decimalFormat2 = numberFormats.getCurrencyDecimalFormat();
                            String format = decimalFormat2.format(insuranceResponse.getMonthlyPremium());

                            // The template receives the currency-formatted amount as its only
                            // argument.
                            String premiumString = String.format(this.resourceProvider.getString(R.string.insurance_premium), Arrays.copyOf(new Object[]{format}, 1));
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(premiumString);
                            // Bold the formatted amount at the end of the text
                            spannableStringBuilder.setSpan(new StyleSpan(1), (premiumString.length() - format.length()) - 1, premiumString.length(), 18);
                            this.premiumText.h(spannableStringBuilder);
                            break;
                        } else {
                            break;
                        }
                    case PENDING:
                        showPendingState();
                        break;
                    case PENDING_APPLICATION:
                        showPendingState();
                        break;
                    case PENDING_CONTRIBUTION:
                        showPendingState();
                        break;

                    // Any other status raises the same error as a null status.
                    default:
                        getError().h(new ErrorEvent(null, 1, null));
                        break;
                }
            }

            // This runs after every status branch, including errors. IP details visibility depends
            // only on whether an IP cover exists.
            s_2<Integer> ipDetailsVisibilityData = this.ipDetailsVisibility;
            if (insuranceResponse.getInsuranceCovers().getIp() != null) {
                ipDetailsVisibilityValue = 0;
            } else {
                ipDetailsVisibilityValue = 8;
            }
            ipDetailsVisibilityData.h(Integer.valueOf(ipDetailsVisibilityValue));

        } else if (responseObject instanceof InsuranceDestination) {
            // The URL is passed on unchanged.
            this.destinationUrl.h(((InsuranceDestination) responseObject).getUrl());
        }
    }

    public final s_2<String> getDeathAmount() {
        return this.deathAmount;
    }

    public final s_2<Integer> getDeathVisibility() {
        return this.deathVisibility;
    }

    public final s_2<String> getTpdAmount() {
        return this.tpdAmount;
    }

    public final s_2<Integer> getTpdVisibility() {
        return this.tpdVisibility;
    }

    public final s_2<Integer> getDescriptionVisibility() {
        return this.descriptionVisibility;
    }

    public final s_2<String> getIpAmount() {
        return this.ipAmount;
    }

    public final s_2<Integer> getIpVisibility() {
        return this.ipVisibility;
    }

    public final s_2<String> getIpDetails() {
        return this.ipDetails;
    }

    public final s_2<String> getIpTitle() {
        return this.ipTitle;
    }

    public final s_2<Integer> getIpDetailsVisibility() {
        return this.ipDetailsVisibility;
    }

    /**
     * Loading is cleared when the insurance response arrives in onResponse.
     */
    public final void refreshInsurance() {
        showLoading();
        this.dataManager.fetchInsurance();
    }

    public final s_2<String> getDescription() {
        return this.description;
    }

    /**
     * Loading is cleared when the InsuranceDestination arrives. Its URL then lands in
     * destinationUrl.
     */
    public final void startUnderwriting() {
        showLoading();
        this.dataManager.fetchInsuranceDestination(InsuranceRequestType.UNDERWRITING);
    }

    public final s_2<Boolean> getLogoutSuccess() {
        return this.logoutSuccess;
    }

    /**
     * Loading is cleared when the MemberDetails response updates corporateSuper.
     */
    public final void selectAccountType(AccountCategory accountType) {
        showLoading();
        this.dataManager.fetchMemberDetails(accountType);
    }
}
