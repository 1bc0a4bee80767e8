/*
 * Declares Retrofit GET endpoints for the signed-in member's account data, each returning a
 * coroutine Deferred that resolves to a parsed response. The account type is put into the path
 * segment before ':me', while the contribution summary is fixed to the accum account and filtered
 * by date query strings.
 */
package android.app.com.cbus.network;

import android.app.com.cbus.model.account.AccountResponse;
import android.app.com.cbus.model.account.ContributionSummaryResponse;
import android.app.com.cbus.model.account.DualAccountBalance;
import android.app.com.cbus.model.account.MemberDetails;

import kotlinx.coroutines.Deferred;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * encoded = true inserts accountType exactly as given, so the caller must pass it already
     * URL-encoded.
     */
    @GET("member-accounts/{account_type}:me/account-overview")
    Deferred<AccountResponse> getAccount(@Path(value = "account_type", encoded = true) String accountType);

    @GET("member-accounts/me/balances")
    Deferred<DualAccountBalance> getAccountBalanceForDualAccounts();

    @GET("member-accounts/{account_type}:me/member-details")
    Deferred<MemberDetails> getMemberDetails(@Path(value = "account_type", encoded = true) String accountType);

    @GET("member-accounts/accum:me/contributions")
    Deferred<ContributionSummaryResponse> getContributionSummary(@Query("fromDate") String fromDate, @Query("toDate") String toDate);
}
