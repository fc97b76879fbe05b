// Stand-in for the Google Play billing client (com.android.billingclient, not served by any registry
// here), written from the calls that com.anjlab.android.iab.v3:library:2.0.0 makes. No billing service:
// it connects, owns no purchases, lists no products and buys nothing, so the app stays unpaid.
package com.android.billingclient.api;

public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
