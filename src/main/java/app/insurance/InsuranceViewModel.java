/*
 * Holds the insurance screen's state as LiveData fields that a view observes through the getters,
 * and fills those fields from DataManager results. Each public request method (refreshInsurance,
 * logout, startUnderwriting, selectAccountType) shows the loading state and asks dataManager for
 * data, and onResponse hides loading and routes each result by its type. Insurance results are
 * then routed by status: no cover or ceased, active, one of three pending states, or an error.
 * Values written after construction use postValue, so onResponse may run on any thread, and
 * observers receive each field's latest posted value later on the main thread.
 */
package app.insurance;

import android.app.com.cbus.features.login.AccountPreferences.AccountCategory;
import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.MemberDetails;
import android.app.com.cbus.model.auth.LogoutSuccess;
import android.app.com.cbus.model.insurance.InsuranceDestination;
import android.app.com.cbus.model.insurance.InsuranceRequestType;
import android.app.com.cbus.model.insurance.InsuranceResponse;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.data.DataManager;

import app.core.NumberFormats;
import app.core.StringResolver;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.text.DecimalFormat;

import kotlin.text.StringsKt;

/**
 * Turns DataManager responses into observable text and visibility values for the insurance screen.
 * Visibility values are View constants.
 */
public final class InsuranceViewModel extends BaseViewModel {
    private final MutableLiveData<String> deathAmount;
    private final MutableLiveData<Integer> deathVisibility;
    private final DataManager dataManager;
    private final MutableLiveData<String> description;
    private final MutableLiveData<Integer> descriptionVisibility;
    private final MutableLiveData<String> destinationUrl;
    private final MutableLiveData<String> ipAmount;
    private final MutableLiveData<String> ipDetails;
    private final MutableLiveData<Integer> ipDetailsVisibility;
    private final MutableLiveData<String> ipTitle;
    private final MutableLiveData<Integer> ipVisibility;
    /**
     * Only ever posted true, when a LogoutSuccess arrives; nothing here resets it to false.
     */
    private final MutableLiveData<Boolean> logoutSuccess;
    /**
     * Typed as CharSequence rather than String so the premium line can carry a bold span.
     */
    private final MutableLiveData<CharSequence> premiumText;
    private final MutableLiveData<Integer> premiumVisibility;
    private final StringResolver resourceProvider;
    /**
     * Set only by MemberDetails responses: true when the member's product matches the corporate
     * super string, ignoring case.
     */
    private MutableLiveData<Boolean> corporateSuper;
    private final MutableLiveData<Integer> tpdVisibility;
    private final MutableLiveData<String> tpdAmount;
    /**
     * Set only in the ACTIVE branch: true when the TPD or death cover has the fixed utilities
     * occupational category.
     */
    private final MutableLiveData<Boolean> utilitiesCover;

    /**
     * Cover rows, the description, IP details and the premium start hidden, and both flags start
     * false. The amounts start empty until a response arrives; the description starts with its text.
     */
    public InsuranceViewModel(DataManager dataManager, StringResolver resourceProvider) {
        this.dataManager = dataManager;
        this.resourceProvider = resourceProvider;
        MutableLiveData<Boolean> corporateSuperData = new MutableLiveData<>();
        // setValue must be called on the main thread, so the constructor has to run there; unlike
        // postValue, the value is in place before any observer attaches.
        corporateSuperData.setValue(Boolean.FALSE);
        this.corporateSuper = corporateSuperData;
        MutableLiveData<Integer> deathVisibilityData = new MutableLiveData<>();
        deathVisibilityData.setValue(View.GONE);
        this.deathVisibility = deathVisibilityData;
        this.tpdVisibility = new MutableLiveData<>();
        this.tpdVisibility.setValue(View.GONE);
        this.ipVisibility = new MutableLiveData<>();
        this.ipVisibility.setValue(View.GONE);
        MutableLiveData<Integer> descriptionVisibilityData = new MutableLiveData<>();
        descriptionVisibilityData.setValue(View.GONE);
        this.descriptionVisibility = descriptionVisibilityData;
        MutableLiveData<Boolean> utilitiesCoverData = new MutableLiveData<>();
        utilitiesCoverData.setValue(Boolean.FALSE);
        this.utilitiesCover = utilitiesCoverData;
        this.description = new MutableLiveData<>();
        // The description text is filled in from the start, but descriptionVisibility keeps it
        // hidden until a response shows it.
        this.description.setValue(resourceProvider.getString(R.string.insurance_description));
        this.logoutSuccess = new MutableLiveData<>();
        this.deathAmount = new MutableLiveData<>();
        this.tpdAmount = new MutableLiveData<>();

        this.ipAmount = new MutableLiveData<>();
        this.ipDetails = new MutableLiveData<>();
        this.ipTitle = new MutableLiveData<>();
        // The plain title is the default; only a nonzero IP cover in the ACTIVE branch switches it
        // to the "up to" variant.
        this.ipTitle.setValue(resourceProvider.getString(R.string.income_protection_title));


        this.ipDetailsVisibility = new MutableLiveData<>();
        this.ipDetailsVisibility.setValue(View.GONE);

        this.premiumText = new MutableLiveData<>();
        this.premiumVisibility = new MutableLiveData<>();
        this.premiumVisibility.setValue(View.GONE);
        this.destinationUrl = new MutableLiveData<>();
        // Registers this view model with dataManager; the request methods below start calls whose
        // results are handled in onResponse.
        dataManager.setListener(this);
        MutableLiveData<String> welcome = new MutableLiveData<>();
        welcome.setValue("Welcome");
    }

    /**
     * Shared by the three pending statuses: shows the normal description, hides all three cover
     * rows and the premium, and puts the pending text in each amount. utilitiesCover and
     * premiumText keep their earlier values, and onResponse sets ipDetailsVisibility after its
     * switch.
     */
    private final void showPendingState() {
        this.description.postValue(this.resourceProvider.getString(R.string.insurance_description));
        this.deathVisibility.postValue(View.GONE);
        this.tpdVisibility.postValue(View.GONE);
        this.ipVisibility.postValue(View.GONE);
        this.deathAmount.postValue(this.resourceProvider.getString(R.string.insurance_pending));
        this.tpdAmount.postValue(this.resourceProvider.getString(R.string.insurance_pending));
        this.ipAmount.postValue(this.resourceProvider.getString(R.string.insurance_pending));
        this.ipTitle.postValue(this.resourceProvider.getString(R.string.income_protection_title));
        // Clears any waiting-period and payment-period text left by an earlier ACTIVE response.
        this.ipDetails.postValue("");
        this.premiumVisibility.postValue(View.GONE);
        this.descriptionVisibility.postValue(Integer.valueOf(View.VISIBLE));
    }

    public final MutableLiveData<CharSequence> getPremiumText() {
        return this.premiumText;
    }

    public final MutableLiveData<Integer> getPremiumVisibility() {
        return this.premiumVisibility;
    }

    public final MutableLiveData<String> getDestinationUrl() {
        return this.destinationUrl;
    }

    public final MutableLiveData<Boolean> getCorporateSuper() {
        return this.corporateSuper;
    }

    public final MutableLiveData<Boolean> getUtilitiesCover() {
        return this.utilitiesCover;
    }

    public final void logout() {
        // The LogoutSuccess branch of onResponse posts true to logoutSuccess.
        showLoading();
        this.dataManager.logout();
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        int ipDetailsVisibilityValue;
        // Loading is cleared for every response, including types that none of the branches below
        // handle.
        hideLoading();
        // These first two checks are separate ifs, not part of the else-if chain below, so each of
        // these type tests runs for every response.
        if (responseObject instanceof LogoutSuccess) {
            this.logoutSuccess.postValue(Boolean.TRUE);
        }

        if (responseObject instanceof MemberDetails) {
            // StringsKt.equals with true ignores case, so "corporate super" and "Corporate Super"
            // both match; a null product does not match a non-null resource string.
            if (StringsKt.equals(((MemberDetails) responseObject).getProduct(), this.resourceProvider.getString(R.string.corporate_super), true)) {
                this.corporateSuper.postValue(Boolean.TRUE);
            } else {
                this.corporateSuper.postValue(Boolean.FALSE);
            }

        }

        if (responseObject instanceof InsuranceResponse) {
            InsuranceResponse insuranceResponse = (InsuranceResponse) responseObject;
            InsuranceResponse.Status status = insuranceResponse.getStatus();
            // A missing status is posted as an error, but the IP details visibility after the
            // switch is still set.
            if (status == null) {
                getError().postValue(new RuntimeException());
            } else {
                switch (status) {
                    // Both statuses share one branch. ipVisibility is not posted here, so it keeps
                    // whatever an earlier response left.
                    case NO_COVER:
                    case CEASED:
                        this.description.postValue(this.resourceProvider.getString(R.string.insurance_description_no_cover));
                        this.deathVisibility.postValue(View.GONE);
                        this.tpdVisibility.postValue(View.GONE);
                        this.deathAmount.postValue(this.resourceProvider.getString(R.string.insurance_no_cover));
                        this.tpdAmount.postValue(this.resourceProvider.getString(R.string.insurance_no_cover));
                        this.ipTitle.postValue(this.resourceProvider.getString(R.string.income_protection_title));
                        this.ipAmount.postValue(this.resourceProvider.getString(R.string.insurance_no_cover));
                        this.ipDetails.postValue("");
                        // The no-cover description is posted and then hidden, so its text is in
                        // place but not shown.
                        this.descriptionVisibility.postValue(View.GONE);
                        this.premiumVisibility.postValue(View.GONE);
                        break;
                    case ACTIVE:
                        // No death, TPD or income protection cover at all
                        boolean noDeathCover = insuranceResponse.getInsuranceCovers().getDeath().getSumInsuredCovered() == 0.0;
                        // The no-cover description needs all three sums to be zero and an IP cover
                        // object to exist. Example: death 0, TPD 0 and no IP cover take the else
                        // branch, so the normal description is shown.
                        if (noDeathCover && insuranceResponse.getInsuranceCovers().getTpd().getSumInsuredCovered() == 0.0 && insuranceResponse.getInsuranceCovers().getIp() != null && insuranceResponse.getInsuranceCovers().getIp().getSumInsuredCovered() == 0.0) {
                            this.description.postValue(this.resourceProvider.getString(R.string.insurance_description_no_cover));
                            this.descriptionVisibility.postValue(View.GONE);
                        } else {
                            this.description.postValue(this.resourceProvider.getString(R.string.insurance_description));
                            this.descriptionVisibility.postValue(View.VISIBLE);
                        }
                        // Grouped whole numbers with no fraction digits, rounded half-even:
                        // 250000.0 gives "250,000" and 1234.5 gives "1,234" in a locale that
                        // groups with commas.
                        DecimalFormat decimalFormat = new DecimalFormat("#,###");
                        double deathSumInsured = insuranceResponse.getInsuranceCovers().getDeath().getSumInsuredCovered();
                        boolean deathZero = deathSumInsured == 0.0;
                        // Only an exact zero hides the row; a sum of 0.4 stays visible and formats
                        // as "0".
                        if (deathZero) {
                            this.deathVisibility.postValue(View.GONE);
                            this.deathAmount.postValue(this.resourceProvider.getString(R.string.insurance_no_cover));
                        } else {
                            this.deathVisibility.postValue(View.VISIBLE);
                            this.deathAmount.postValue(decimalFormat.format(deathSumInsured));
                        }
                        double tpdSumInsured = insuranceResponse.getInsuranceCovers().getTpd().getSumInsuredCovered();
                        boolean tpdZero = tpdSumInsured == 0.0;
                        if (tpdZero) {
                            this.tpdVisibility.postValue(View.GONE);
                            this.tpdAmount.postValue(this.resourceProvider.getString(R.string.insurance_no_cover));
                        } else {
                            this.tpdVisibility.postValue(View.VISIBLE);
                            this.tpdAmount.postValue(decimalFormat.format(tpdSumInsured));
                        }
                        // With no IP cover object, ipAmount, ipTitle, ipVisibility and ipDetails
                        // all keep their earlier values.
                        InsuranceResponse.Covers.Cover cover = insuranceResponse.getInsuranceCovers().getIp();
                        if (cover != null) {
                            boolean ipZero = cover.getSumInsuredCovered() == 0.0;
                            // A zero IP cover hides the row but leaves ipDetails as an earlier
                            // response set it.
                            if (ipZero) {
                                this.ipAmount.postValue(this.resourceProvider.getString(R.string.insurance_no_cover));
                                this.ipTitle.postValue(this.resourceProvider.getString(R.string.income_protection_title));
                                this.ipVisibility.postValue(View.GONE);
                            } else {
                                this.ipAmount.postValue(decimalFormat.format(cover.getSumInsuredCovered()));
                                this.ipTitle.postValue(this.resourceProvider.getString(R.string.income_protection_title_up_to));
                                this.ipVisibility.postValue(View.VISIBLE);


                                // Example: a waiting period "W" with no payment period gives "W";
                                // no waiting period with payment "P" gives "\nP" with a leading
                                // newline; both null give "".
                                String waitingPeriodText = "";
                                String waitingPeriod = cover.getWaitingPeriod();
                                if (waitingPeriod != null) {
                                    waitingPeriodText = waitingPeriod;
                                }
                                String paymentPeriod = cover.getPaymentPeriod();
                                String details;
                                if (paymentPeriod != null) {
                                    details = waitingPeriodText + "\n" + paymentPeriod;
                                } else {
                                    details = waitingPeriodText;
                                }

                                this.ipDetails.postValue(details);
                            }
                        }

                        // Either cover having the category is enough. areEqual is null-safe and
                        // case-sensitive, unlike the product check above.
                        if (Intrinsics.areEqual(insuranceResponse.getInsuranceCovers().getTpd().getOccupationalCategory(), "Electech Utilities") || Intrinsics.areEqual(insuranceResponse.getInsuranceCovers().getDeath().getOccupationalCategory(), "Electech Utilities")) {
                            this.utilitiesCover.postValue(Boolean.TRUE);
                        } else {
                            this.utilitiesCover.postValue(Boolean.FALSE);
                        }


                        // A zero premium hides the premium and leaves premiumText and the rest as earlier
                        // responses set them.
                        if (insuranceResponse.getMonthlyPremium() != 0.0) {
                            this.premiumVisibility.postValue(View.VISIBLE);
                            // Zero is tested with exact equality, so any nonzero premium, however
                            // small, shows the line.
                            String formattedPremium = NumberFormats.instance.getCurrencyDecimalFormat().format(insuranceResponse.getMonthlyPremium());

                            String premiumString = String.format(this.resourceProvider.getString(R.string.insurance_premium), formattedPremium);
                            // The bold span covers the last formattedPremium.length() + 1
                            // characters: the amount plus the one character before it. This only
                            // lines up if the premium template ends with its placeholder. Example:
                            // a 30-character text with a 6-character amount bolds indices 23 up to
                            // 30.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(premiumString);
                            // Bold the formatted amount at the end of the text
                            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), (premiumString.length() - formattedPremium.length()) - 1, premiumString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            this.premiumText.postValue(spannableStringBuilder);
                            // Both premium branches break, so ACTIVE never falls through into the
                            // pending cases below.
                            break;
                        } else {
                            this.premiumVisibility.postValue(View.GONE);
                            break;
                        }
                    // All three pending statuses show the same state.
                    case PENDING:
                        showPendingState();
                        break;
                    case PENDING_APPLICATION:
                        showPendingState();
                        break;
                    case PENDING_CONTRIBUTION:
                        showPendingState();
                        break;

                    default:
                        // Any other status is posted as an error, and the earlier field values
                        // stay as they were.
                        getError().postValue(new RuntimeException());
                        break;
                }
            }

            // Runs for every insurance response, whatever its status, so the IP details area
            // tracks only whether an IP cover object exists. A pending response with an IP cover
            // still shows it.
            if (insuranceResponse.getInsuranceCovers().getIp() != null) {
                ipDetailsVisibilityValue = View.VISIBLE;
            } else {
                ipDetailsVisibilityValue = View.GONE;
            }
            this.ipDetailsVisibility.postValue(Integer.valueOf(ipDetailsVisibilityValue));

        } else if (responseObject instanceof InsuranceDestination) {
            // The URL is posted as given; an underwriting request from startUnderwriting comes
            // back through this branch.
            this.destinationUrl.postValue(((InsuranceDestination) responseObject).getUrl());
        }
    }

    public final MutableLiveData<String> getDeathAmount() {
        return this.deathAmount;
    }

    /**
     * Holds View.VISIBLE or View.GONE and starts at GONE; the same holds for the other visibility
     * getters.
     */
    public final MutableLiveData<Integer> getDeathVisibility() {
        return this.deathVisibility;
    }

    public final MutableLiveData<String> getTpdAmount() {
        // Holds formatted digits, the no-cover text or the pending text, depending on the last
        // insurance status.
        return this.tpdAmount;
    }

    public final MutableLiveData<Integer> getTpdVisibility() {
        return this.tpdVisibility;
    }

    public final MutableLiveData<Integer> getDescriptionVisibility() {
        return this.descriptionVisibility;
    }

    public final MutableLiveData<String> getIpAmount() {
        return this.ipAmount;
    }

    public final MutableLiveData<Integer> getIpVisibility() {
        return this.ipVisibility;
    }

    public final MutableLiveData<String> getIpDetails() {
        // Holds the waiting and payment periods joined by a newline, or empty text.
        return this.ipDetails;
    }

    public final MutableLiveData<String> getIpTitle() {
        return this.ipTitle;
    }

    public final MutableLiveData<Integer> getIpDetailsVisibility() {
        // Is VISIBLE whenever the last insurance response had an IP cover object, whatever its
        // amount.
        return this.ipDetailsVisibility;
    }

    public final void refreshInsurance() {
        // The InsuranceResponse branch of onResponse handles the result and clears loading.
        showLoading();
        this.dataManager.fetchInsurance();
    }

    public final MutableLiveData<String> getDescription() {
        return this.description;
    }

    public final void startUnderwriting() {
        showLoading();
        // Requests the destination for the underwriting type; the reply sets destinationUrl.
        this.dataManager.fetchInsuranceDestination(InsuranceRequestType.UNDERWRITING);
    }

    public final MutableLiveData<Boolean> getLogoutSuccess() {
        return this.logoutSuccess;
    }

    public final void selectAccountType(AccountCategory accountType) {
        // A MemberDetails reply updates corporateSuper through the product comparison in
        // onResponse.
        showLoading();
        this.dataManager.fetchMemberDetails(accountType);
    }
}
