// Billing-service stand-in for Play Billing's BillingClient (the library is not served here; a
// billing service is not rebuilt). It lists the store's products below and the purchases a test
// sets with setPurchased; it sells nothing: a purchase flow answers that billing is unavailable.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    /** The store's listing of the app's products (the placeholder ids of constants.empty). */
    private static final List<ProductDetails> LISTING = Arrays.asList(
            subscription("weekly_trial_subscription", "Free", "$3.99"),
            subscription("weekly_subscription", "$4.99"),
            new ProductDetails("lifetime_purchase", null, new ProductDetails.OneTimePurchaseOfferDetails("$19.99")));

    private static final Set<String> PURCHASED = Collections.synchronizedSet(new LinkedHashSet<>());

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own hook: owns (or gives up) [productId], as a completed purchase would. */
    public static void setPurchased(String productId, boolean purchased) {
        if (purchased) PURCHASED.add(productId); else PURCHASED.remove(productId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (ProductDetails details : LISTING) {
                if (details.getProductId().equals(product.productId) && typeOf(details).equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        for (ProductDetails details : LISTING) {
            if (PURCHASED.contains(details.getProductId()) && typeOf(details).equals(params.productType)) {
                owned.add(new Purchase(details.getProductId()));
            }
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
    }

    /** No payment can be made here: the flow ends at once, unpaid, and nothing is purchased. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    private static ProductDetails subscription(String productId, String... phasePrices) {
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        // One offer from the first phase on (a trial, where there is one), then the base plan.
        for (int first = 0; first < phasePrices.length; first++) {
            List<ProductDetails.PricingPhase> phases = new ArrayList<>();
            for (int i = first; i < phasePrices.length; i++) phases.add(new ProductDetails.PricingPhase(phasePrices[i]));
            offers.add(new ProductDetails.SubscriptionOfferDetails(new ProductDetails.PricingPhases(phases)));
        }
        return new ProductDetails(productId, offers, null);
    }

    private static String typeOf(ProductDetails details) {
        return details.getSubscriptionOfferDetails() != null ? ProductType.SUBS : ProductType.INAPP;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }
}
