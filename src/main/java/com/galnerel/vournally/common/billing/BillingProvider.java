package com.galnerel.vournally.common.billing;

/**
 * Gives access to the billing manager and the purchase state it has found.
 */
public interface BillingProvider {

    BillingManager getBillingManager();

    boolean isProStarterPurchased();

    boolean isProUnlimitedMonthlySubscribed();

    boolean isProUnlimitedSemiAnnualSubscribed();

    boolean isProUnlimitedYearlySubscribed();
}
