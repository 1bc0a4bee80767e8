/*
 * Parent-fragment contract: supplies a cached contribution summary and receives each newly bound
 * one.
 */
package app.beforetax;

import android.app.com.cbus.model.account.ContributionSummaryResponse;

public interface ContributionSummaryHost {
    ContributionSummaryResponse getSummary();

    void showSummary(ContributionSummaryResponse contributionSummaryResponse);
}
