// Stand-in for the Google Play billing client (com.android.billingclient, not served by any registry
// here), written from the calls that com.anjlab.android.iab.v3:library:2.0.0 makes. No billing service:
// it connects, owns no purchases, lists no products and buys nothing, so the app stays unpaid.
package com.android.billingclient.api;

/** Acknowledging always fails here, so the token is not kept. */
public final class AcknowledgePurchaseParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
