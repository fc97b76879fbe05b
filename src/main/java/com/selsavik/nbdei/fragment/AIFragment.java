/*
 * Shows a screen with two tappable text views. "Intelligent" is gated behind a subscription check,
 * and "HELP_AI" runs straight away; both hand the shared Item to ComplyFunc.doComply. The gated
 * path first asks IAPLocalVerify for a local record. If that fails, it asynchronously reloads
 * owned purchases from Google Play, then isSubOrReSubscription decides between recording today's
 * date and running the feature, or opening MainActivity on the purchase screen. The
 * BillingProcessor used by that check is created in onCreate and released in onDestroy, so checks
 * are only valid between those two calls.
 */
package com.selsavik.nbdei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.selsavik.nbdei.IAP.IAPConfig;
import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.MainActivity;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.util.DateUtil;

public class AIFragment extends Fragment {

    /**
     * A single instance reused on every click; each case sets its topic code and lock before
     * doComply reads it.
     */
    Item item = new Item();

    Intent intent;
    ComplyFunc complyFunc = new ComplyFunc();

    private final static String TAG = "AIFragment";
    private static final String MERCHANT_ID = null;

    //IAP内购对象
    private BillingProcessor bp;

    /**
     * Nothing in this class changes this value, so the "Intelligent" path always goes through the
     * purchase check.
     */
    private int ai_lock = 1;

    private View.OnClickListener funcModelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Tags are set in onCreateView. A tag matching neither case falls through the switch
            // and does nothing.
            String menu = v.getTag().toString();
            switch (menu) {

                case "Intelligent":
                    item.setTopicCode("Intelligent");
                    item.lock = ai_lock;

                    if (ai_lock == 1) { //内购锁

                        // For a locked item, doComply runs later: either here on a local pass, or
                        // in the purchase callback.
                        checkIAPLocalOrAppleServerData();
                    } else {

                        complyFunc.doComply(item, getActivity());
                    }

                    break;

                case "HELP_AI":
                    item.setTopicCode("HELP_AI");
                    // The help topic is always unlocked, so it skips every purchase check.
                    item.lock = 0;

                    complyFunc.doComply(item, getActivity());
                    break;
            }
        }
    };

    private LinearLayout ll_big_bg_circle;
    private LinearLayout ll_big_circle;
    private TextView tv_start;
    private TextView tv_help_ai_operate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBillingProcessor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent, the root view's layout parameters from the XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_ai, null);

        tv_start = (TextView) rootView.findViewById(R.id.tv_start);
        tv_start.setTag("Intelligent");
        tv_start.setOnClickListener(funcModelListener);

        tv_help_ai_operate = (TextView) rootView.findViewById(R.id.tv_help_ai_operate);
        tv_help_ai_operate.setTag("HELP_AI");
        tv_help_ai_operate.setOnClickListener(funcModelListener);

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releasing the billing client here mirrors its creation in onCreate.
        if (bp != null) {
            bp.release();
        }

        super.onDestroy();
    }

    /**
     * The local check runs first; the network purchase query in checkSubOrReSubscription is only
     * reached when it fails.
     */
    public void checkIAPLocalOrAppleServerData() {

        IAPLocalVerify iapLocalVerify = new IAPLocalVerify();
        boolean result = iapLocalVerify.checkIAPLocalData();

        if (result) {

            complyFunc.doComply(item, getActivity());
        } else {

            checkSubOrReSubscription();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity. The extra
     * passes the name IAPFragment under the defaultFragment key.
     */
    public void showIAPVC() {

        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("defaultFragment", "IAPFragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private boolean readyToPurchase = false;

    private void initBillingProcessor() {

        // This only logs; the processor is still created even when the service is unavailable.
        if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
            Log.d(TAG, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        bp = new BillingProcessor(getActivity(), "YOUR_GOOGLE_PLAY_LICENSE_KEY", MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                Log.d(TAG, "onProductPurchased: " + productId);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.d(TAG, "onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                Log.d(TAG, "onBillingInitialized");
                // This flag is set once the billing client reports that it is ready.
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.d(TAG, "onPurchaseHistoryRestored");
                // bp is already assigned by the time this callback runs, because it is only
                // invoked after construction.
                for (String sku : bp.listOwnedProducts())
                    Log.d(TAG, "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d(TAG, "Owned Subscription: " + sku);
            }
        });
    }

    /**
     * The result arrives asynchronously on the listener. On error it only logs, so neither the
     * feature nor the purchase screen opens.
     */
    public void checkSubOrReSubscription() {

        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync");
                Log.i(TAG, "Subscriptions updated.");

                boolean result = isSubOrReSubscription();
                if (result) {//前有订阅，现在可有可无
                    IAPLocalVerify iapLocalVerify = new IAPLocalVerify();
                    // The current date is stored through IAPLocalVerify before the feature runs.
                    iapLocalVerify.setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());

                    complyFunc.doComply(item, getActivity());
                } else {//前有没有订阅，现在也没有订阅
                    Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync调用返回false");

                    showIAPVC();
                }
            }

            @Override
            public void onPurchasesError() {
                Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync");
                Log.i(TAG, "Subscriptions update eroor.");
            }
        });
    }

    /**
     * Walks IAPConfig.productIdentifiers in order and returns true at the first id that has any
     * subscription purchase info. isSubscribed and autoRenewing only choose which message is
     * logged. For example, if the first id has no info and the second has expired info, the method
     * still returns true on the second.
     */
    public boolean isSubOrReSubscription() {

        boolean result = false;

        for (int index = 0; index < IAPConfig.productIdentifiers.size(); index++) {

            String productIdentifier = IAPConfig.productIdentifiers.get(index);

            PurchaseInfo purchaseInfo = bp.getSubscriptionPurchaseInfo(productIdentifier);

            // isSubscribed is queried here only for the log line.
            Log.i(TAG, "=======" + productIdentifier + " isSubscribed:" + bp.isSubscribed(productIdentifier));

            if (purchaseInfo != null) {

                Log.i(TAG, "=======" + productIdentifier + " purchaseState:" + purchaseInfo.purchaseData.purchaseState);
                Log.i(TAG, "=======" + productIdentifier + " autoRenewing:" + purchaseInfo.purchaseData.autoRenewing);
                Log.i(TAG, "=======" + productIdentifier + " productId:" + purchaseInfo.purchaseData.productId);
            }

            if (purchaseInfo == null) {

                Log.i(TAG, "=======订阅情况:" + productIdentifier + "没有任何订阅");
            } else {

                if (purchaseInfo != null) {

                    if (!bp.isSubscribed(productIdentifier)) {

                        Log.i(TAG, "=======订阅情况:" + productIdentifier + "过期且没有续订");
                    } else {

                        if (!purchaseInfo.purchaseData.autoRenewing) {
                            Log.i(TAG, "=======订阅情况:" + productIdentifier + "已取消自动续订，但当前订阅期内，还没有过期");
                        } else {
                            Log.i(TAG, "=======订阅情况:" + productIdentifier + "用户在订阅期内");
                        }
                    }

                    // Reached for any non-null purchase info, whichever of the branches above
                    // produced the log message.
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
