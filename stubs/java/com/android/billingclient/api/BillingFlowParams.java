// Stand-in for the Google Play billing client (com.android.billingclient, not served by any registry
// here), written from the calls that com.anjlab.android.iab.v3:library:2.0.0 makes. No billing service:
// it connects, owns no purchases, lists no products and buys nothing, so the app stays unpaid.
package com.android.billingclient.api;

/** No purchase flow can be launched here, so the parameters are not kept. */
public final class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static final class SubscriptionUpdateParams {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setOldSkuPurchaseToken(String purchaseToken) {
                return this;
            }

            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams();
            }
        }
    }
}
