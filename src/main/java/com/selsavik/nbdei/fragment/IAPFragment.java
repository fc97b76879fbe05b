/*
 * Shows up to three Google Play subscriptions through the anjlab BillingProcessor, and lets the
 * user subscribe, restore earlier purchases, or open the privacy policy and terms pages. onCreate
 * builds the processor. When it reports that it is initialized, addProduct fetches details for
 * IAPConfig.productIdentifiers into the static ProductList, and setProductValueInLayout copies
 * each title, description and price into three fixed card slots. onCreateView tags each clickable
 * view with a string and sends every click through one listener, which maps the tag to a purchase,
 * a restore or a ComplyFunc page. A completed purchase or a successful restore records the current
 * date through IAPLocalVerify.
 */
package com.selsavik.nbdei.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.selsavik.nbdei.IAP.IAPConfig;
import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.StringUtil;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class IAPFragment extends Fragment {
    private static final String TAG = "IAPFragment";
    /**
     * These tags are final fields with literal initializers, which makes them compile-time
     * constants; that is what lets funcModelListener use them as switch case labels.
     */
    private final String RestoreIAP = "RestoreIAP";
    private final String IAP1 = "IAP1";
    private final String IAP2 = "IAP2";
    private final String IAP3 = "IAP3";
    private final String PrivacyPolicy = "PrivacyPolicy";
    private final String Term = "Term";
    private Context mContext;
    private LinearLayout ll_fragment_iap_top;
    private TextView tv_fragment_iap_top_restore_iap;
    private LinearLayout ll_fragment_iap_mid;
    private RelativeLayout rl_fragment_iap_mid_buy1;
    private TextView tv_fragment_iap_mid_buy1_Title;
    private TextView tv_fragment_iap_mid_buy1_Detail;
    private TextView tv_fragment_iap_mid_buy1_Price;
    private RelativeLayout rl_fragment_iap_mid_buy2;
    private TextView tv_fragment_iap_mid_buy2_Title;
    private TextView tv_fragment_iap_mid_buy2_Detail;
    private TextView tv_fragment_iap_mid_buy2_Price;
    private RelativeLayout rl_fragment_iap_mid_buy3;
    private TextView tv_fragment_iap_mid_buy3_Title;
    private TextView tv_fragment_iap_mid_buy3_Detail;
    private TextView tv_fragment_iap_mid_buy3_Price;
    private LinearLayout ll_fragment_iap_btm_info;
    private TextView tv_fragment_iap_btm_info_policy;
    private TextView tv_fragment_iap_btm_info_term;
    /**
     * Created in onCreate and released in onDestroy; every billing call in this class goes through
     * it, so billing work has to happen between those two callbacks.
     */
    private BillingProcessor bp;

    private static final String MERCHANT_ID = null;
    /**
     * Static, so details fetched by one fragment instance stay visible to later instances; each
     * fetch overwrites entries keyed by productId.
     */
    private static Dictionary<String, SkuDetails> ProductList = new Hashtable<String, SkuDetails>();

    Item item = new Item();
    ComplyFunc complyFunc = new ComplyFunc();

    private boolean readyToPurchase = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check only logs, and the processor is still constructed when the service is
        // unavailable.
        if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
            Log.d(TAG, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }


        // The library reports initialization, purchases, restored history and errors back through
        // the handler callbacks below.
        bp = new BillingProcessor(getActivity(),
                "YOUR_GOOGLE_PLAY_LICENSE_KEY", MERCHANT_ID,
                new BillingProcessor.IBillingHandler() {

                    @Override
                    public void onBillingInitialized() {
                        Log.d(TAG, "onBillingInitialized");
                        readyToPurchase = true;
                        // Product details can only be queried once billing is initialized, so
                        // loading starts from this callback rather than directly from onCreate.
                        addProduct();
                    }

                    @Override
                    public void onProductPurchased(String productId, PurchaseInfo details) {
                        Log.d(TAG, "onProductPurchased: " + productId);
                        // Saves today's date as the verification mark; restoreSubscription saves
                        // the same mark after a successful restore.
                        new IAPLocalVerify().setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                        Log.d(TAG, "onPurchaseHistoryRestored");
                        // Restored history is only logged here; it does not change the layout or
                        // the stored verification date.
                        for (String sku : bp.listOwnedProducts()) {
                            Log.d(TAG, "Owned Managed Product: " + sku);
                        }
                        for (String sku : bp.listOwnedSubscriptions()) {
                            Log.d(TAG, "Owned Subscription: " + sku);
                        }
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        Log.d(TAG, "onBillingError: " + Integer.toString(errorCode));
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the XML root's layout params are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.fragment_iap, null);
        ///         restore subscription
        ll_fragment_iap_top = rootView.findViewById(R.id.ll_fragment_iap_top);
        tv_fragment_iap_top_restore_iap = ll_fragment_iap_top.findViewById(R.id.tv_fragment_iap_top_restore_iap);
        // Each tag links the view to a case in funcModelListener, which calls getTag().toString(),
        // so every view given this listener needs a tag.
        tv_fragment_iap_top_restore_iap.setTag(RestoreIAP);
        tv_fragment_iap_top_restore_iap.setOnClickListener(funcModelListener);
        ///        购买项
        ll_fragment_iap_mid = rootView.findViewById(R.id.ll_fragment_iap_mid);
        // The three cards map to indices 0, 1 and 2 of productIdentifiers, both for the text shown
        // and for the product bought on tap.
        rl_fragment_iap_mid_buy1 = ll_fragment_iap_mid.findViewById(R.id.rl_fragment_iap_mid_buy1);
        rl_fragment_iap_mid_buy1.setTag(IAP1);
        rl_fragment_iap_mid_buy1.setOnClickListener(funcModelListener);
        rl_fragment_iap_mid_buy2 = ll_fragment_iap_mid.findViewById(R.id.rl_fragment_iap_mid_buy2);
        rl_fragment_iap_mid_buy2.setTag(IAP2);
        rl_fragment_iap_mid_buy2.setOnClickListener(funcModelListener);
        rl_fragment_iap_mid_buy3 = ll_fragment_iap_mid.findViewById(R.id.rl_fragment_iap_mid_buy3);
        rl_fragment_iap_mid_buy3.setTag(IAP3);
        rl_fragment_iap_mid_buy3.setOnClickListener(funcModelListener);

        tv_fragment_iap_mid_buy1_Title = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy1_Title);
        tv_fragment_iap_mid_buy1_Detail = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy1_Detail);
        tv_fragment_iap_mid_buy1_Price = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy1_Price);

        tv_fragment_iap_mid_buy2_Title = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy2_Title);
        tv_fragment_iap_mid_buy2_Detail = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy2_Detail);
        tv_fragment_iap_mid_buy2_Price = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy2_Price);

        tv_fragment_iap_mid_buy3_Title = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy3_Title);
        tv_fragment_iap_mid_buy3_Detail = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy3_Detail);
        tv_fragment_iap_mid_buy3_Price = ll_fragment_iap_mid.findViewById(R.id.tv_fragment_iap_mid_buy3_Price);
        ///        信息
        ll_fragment_iap_btm_info = rootView.findViewById(R.id.ll_fragment_iap_btm_info);
        tv_fragment_iap_btm_info_policy = ll_fragment_iap_btm_info.findViewById(R.id.tv_fragment_iap_btm_info_policy);
        tv_fragment_iap_btm_info_policy.setTag(PrivacyPolicy);
        tv_fragment_iap_btm_info_policy.setOnClickListener(funcModelListener);
        tv_fragment_iap_btm_info_term = ll_fragment_iap_btm_info.findViewById(R.id.tv_fragment_iap_btm_info_term);
        tv_fragment_iap_btm_info_term.setTag(Term);
        tv_fragment_iap_btm_info_term.setOnClickListener(funcModelListener);

        return rootView;
    }

    /**
     * Walks productIdentifiers in order and uses the position i to pick a card, so any id after
     * the third is looked up but not shown; it expects addProduct to have stored details for each
     * id and onCreateView to have assigned the text views.
     */
    private void setProductValueInLayout() {
        for (int i = 0; i < IAPConfig.productIdentifiers.size(); i++) {
            String sku = IAPConfig.productIdentifiers.get(i);
            SkuDetails sku_buy = ProductList.get(sku);
            // Strip the " (app name)" suffix from the store title
            String title = sku_buy.title.split(" \\(")[0];
            switch (i) {
                case 0:
                    tv_fragment_iap_mid_buy1_Title.setText(title);
                    tv_fragment_iap_mid_buy1_Detail.setText(sku_buy.description);
                    tv_fragment_iap_mid_buy1_Price.setText(sku_buy.priceText);
                    break;

                case 1:
                    tv_fragment_iap_mid_buy2_Title.setText(title);
                    tv_fragment_iap_mid_buy2_Detail.setText(sku_buy.description);
                    tv_fragment_iap_mid_buy2_Price.setText(sku_buy.priceText);
                    break;

                case 2:
                    tv_fragment_iap_mid_buy3_Title.setText(title);
                    tv_fragment_iap_mid_buy3_Detail.setText(sku_buy.description);
                    tv_fragment_iap_mid_buy3_Price.setText(sku_buy.priceText);
                    break;


            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // Releasing the processor before super.onDestroy unbinds it from the billing service
            // while the fragment is still being torn down.
            bp.release();
        }
        super.onDestroy();
    }


    private void showToast(String message) {
        // Uses getActivity(), so it needs the fragment to be attached when the async billing
        // callbacks fire.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Requests subscription listings rather than one-time products, so the configured ids must be
     * subscription SKUs; details are stored by productId and the cards are refreshed, while a null
     * or empty result only shows a toast.
     */
    public void addProduct() {
        bp.getSubscriptionsListingDetailsAsync(IAPConfig.productIdentifiers, new BillingProcessor.ISkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(List<SkuDetails> products) {
                if (products != null && !products.isEmpty()) {
                    for (SkuDetails sku : products) {
                        Log.i(TAG, "Adding sku: " + sku);
                        ProductList.put(sku.productId, sku);
                    }
                    setProductValueInLayout();
                } else {
                    showToast("Failed to load SKU details");
                }
            }

            @Override
            public void onSkuDetailsError(String error) {
                showToast(error);
            }
        });
    }

    private void BuyProduct(String productId) {
        if (StringUtil.getRidOfNull(productId) == "") return;
        // subscribe starts the Play subscription flow from the current activity; the outcome comes
        // back through onProductPurchased or onBillingError, registered in onCreate.
        if (bp.subscribe(getActivity(), productId)) {
            Log.i(TAG, "=======BuyProduct:成功调用购买流程");
        }
    }

    public void restoreSubscription() {
        // Reloads owned purchases from Google first, so the cached data read by
        // isSubOrReSubscription is current when the success callback checks it.
        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync");
                Log.i(TAG, "Subscriptions updated.");
                // A true result records today's date as verified; a false result only informs the
                // user.
                if (IAPFragment.this.isSubOrReSubscription()) {
                    new IAPLocalVerify().setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());
                    showToast("All purchases hava been restored");
                } else {
                    Log.i(TAG, "=======restoreSubscription:没有可订阅恢复");
                    showToast("No purchase is restored");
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
     * Returns true at the first configured id that has any stored subscription purchase info,
     * whether it is active, has auto-renew cancelled, or has expired; the three branches only
     * choose the log message. For ids [A, B], where A has no info and B has expired info, the
     * result is true, and the loop stops at B.
     */
    public boolean isSubOrReSubscription() {
        boolean result = false;
        for (int i = 0; i < IAPConfig.productIdentifiers.size(); i++) {
            // 全部产品都重新验证
            String productId = IAPConfig.productIdentifiers.get(i);
            PurchaseInfo purchaseInfo = bp.getSubscriptionPurchaseInfo(productId);
            Log.i(TAG, "=======" + productId + " isSubscribed:" + bp.isSubscribed(productId));
            if (purchaseInfo != null) {
                Log.i(TAG, "=======" + productId + " purchaseState:" + purchaseInfo.purchaseData.purchaseState);
                Log.i(TAG, "=======" + productId + " autoRenewing:" + purchaseInfo.purchaseData.autoRenewing);
                Log.i(TAG, "=======" + productId + " productId:" + purchaseInfo.purchaseData.productId);
            }
            if (purchaseInfo == null) {
                Log.i(TAG, "=======订阅情况:" + productId + "没有任何订阅");
            } else if (purchaseInfo != null) {
                result = true;
                if (!bp.isSubscribed(productId)) {
                    Log.i(TAG, "=======订阅情况:" + productId + "过期且没有续订");
                } else if (!purchaseInfo.purchaseData.autoRenewing) {
                    Log.i(TAG, "=======订阅情况:" + productId + "已取消自动续订，但当前订阅期内，还没有过期");
                } else {
                    Log.i(TAG, "=======订阅情况:" + productId + "用户在订阅期内");
                }
                break;
            }
        }

        return result;
    }

    /**
     * One listener serves every tagged view and dispatches on the tag string set in onCreateView.
     */
    private View.OnClickListener funcModelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = view.getTag().toString();
            switch (tag) {
                case RestoreIAP:
                    Log.i("========", tag);
                    restoreSubscription();
                    break;
                case IAP1:
                    // The size checks mean a card whose index has no configured product id does
                    // nothing when tapped.
                    if (IAPConfig.productIdentifiers.size() > 0) {
                        BuyProduct(IAPConfig.productIdentifiers.get(0));
                    }
                    break;
                case IAP2:
                    if (IAPConfig.productIdentifiers.size() > 1) {
                        BuyProduct(IAPConfig.productIdentifiers.get(1));
                    }
                    break;
                case IAP3:
                    if (IAPConfig.productIdentifiers.size() > 2) {
                        BuyProduct(IAPConfig.productIdentifiers.get(2));
                    }
                    break;
                case PrivacyPolicy:
                    Log.i("========", tag);
                    // The single Item instance is reused, and its topic code is overwritten before
                    // each doComply call.
                    item.setTopicCode(PrivacyPolicy);
                    complyFunc.doComply(item, getActivity());
                    break;
                case Term:
                    Log.i("========", tag);
                    item.setTopicCode(Term);
                    complyFunc.doComply(item, getActivity());
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void testShowHavedIap() {
        // Reads "VerifyDate" from the private "Verify" preferences through the app-wide context
        // held in ConfigConst; it falls back to the given default when the key is absent and only
        // logs the value.
        String UDefaults_VerifyDate = ConfigConst.myContext.getSharedPreferences("Verify", Context.MODE_PRIVATE).getString("VerifyDate", "");
        Log.i(TAG, "---------UDefaults_VerifyDate:" + UDefaults_VerifyDate);
    }
}
