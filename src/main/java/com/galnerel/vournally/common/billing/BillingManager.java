package com.galnerel.vournally.common.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.galnerel.vournally.common.log.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play billing client for one activity: connects on creation, then queries owned
 * items and launches purchase flows, and reports results to a BillingUpdatesListener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Response code until the billing client setup has finished.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    private static final String TAG = "Vournally_Billing";

    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    private BillingClient mBillingClient;
    private boolean mIsServiceConnected;
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();

        // Once connected, tell the listener and look up what the user already owns.
        startServiceConnection(() -> {
            mBillingUpdatesListener.onBillingClientSetupFinished();
            queryPurchases();
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingResponse.OK && purchases != null) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        } else if (responseCode == BillingResponse.USER_CANCELED) {
            AppLog.d(TAG, "onPurchasesUpdated: the user cancelled the purchase flow");
        } else {
            AppLog.e(TAG, "onPurchasesUpdated: resultCode " + responseCode);
        }
    }

    public void initiatePurchaseFlow(String skuId, String billingType) {
        executeServiceRequest(() -> {
            AppLog.d(TAG, "Launching purchase flow for " + skuId + " (" + billingType + ")");
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSku(skuId).setType(billingType).build();
            mBillingClient.launchBillingFlow(mActivity, purchaseParams);
        });
    }

    /**
     * Queries owned in-app items and subscriptions and reports them together through
     * onPurchasesUpdated.
     */
    public void queryPurchases() {
        executeServiceRequest(() -> {
            List<Purchase> purchases = new ArrayList<>();
            Purchase.PurchasesResult inAppResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (inAppResult.getResponseCode() != BillingResponse.OK) {
                AppLog.e(TAG, "queryPurchases INAPP: resultCode " + inAppResult.getResponseCode());
                return;
            }
            if (inAppResult.getPurchasesList() != null) {
                purchases.addAll(inAppResult.getPurchasesList());
            }
            Purchase.PurchasesResult subsResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
            if (subsResult.getResponseCode() == BillingResponse.OK && subsResult.getPurchasesList() != null) {
                purchases.addAll(subsResult.getPurchasesList());
            } else {
                AppLog.e(TAG, "queryPurchases SUBS: resultCode " + subsResult.getResponseCode());
            }
            onPurchasesUpdated(BillingResponse.OK, purchases);
        });
    }

    /**
     * The setup result of the billing client: 0 (OK) once connected, -1 before setup finished.
     */
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    public void destroy() {
        AppLog.d(TAG, "Destroying the manager.");
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    private void startServiceConnection(Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                AppLog.d(TAG, "Setup finished. Response code: " + billingResponseCode);
                mBillingClientResponseCode = billingResponseCode;
                if (billingResponseCode == BillingResponse.OK) {
                    mIsServiceConnected = true;
                    executeOnSuccess.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // The connection was lost: reconnect, then run the request.
            startServiceConnection(runnable);
        }
    }
}
