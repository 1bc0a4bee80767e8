/*
 * Declares Retrofit calls on the accum account's insurance: a POST that sends a target and gets
 * back a redirect destination, and a GET for current cover, both returning a coroutine Deferred.
 */
package android.app.com.cbus.network;

import android.app.com.cbus.model.insurance.InsuranceDestination;
import android.app.com.cbus.model.insurance.InsuranceResponse;
import android.app.com.cbus.model.insurance.InsuranceTarget;

import kotlinx.coroutines.Deferred;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InsuranceApi {
    @POST("member-accounts/accum:me/sso-redirects")
    Deferred<InsuranceDestination> getUpdateUrl(@Body InsuranceTarget target);

    @GET("member-accounts/accum:me/current-insurance")
    Deferred<InsuranceResponse> getInsurance();
}
