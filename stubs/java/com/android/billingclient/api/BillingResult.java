// Stand-in for the Google Play billing client (com.android.billingclient, not served by any registry
// here), written from the calls that com.anjlab.android.iab.v3:library:2.0.0 makes. No billing service:
// it connects, owns no purchases, lists no products and buys nothing, so the app stays unpaid.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
