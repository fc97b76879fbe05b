/*
 * Lists the child Catalog sections of the section passed as JSON in "jsonInqLevelParamModel".
 * Tapping a child either opens a deeper level or leads on to question mode selection. Locked
 * entries go through a subscription check first. initData loads the children into levelModels, and
 * loadData binds the same list to ListVAdaptOneLevelAct, so click positions index straight into
 * it. Unlocked taps go to goDoQuest. Locked taps try IAPLocalVerify first, then an asynchronous
 * owned-purchase refresh through the BillingProcessor created at the end of onCreate.
 */
package com.selsavik.nbdei.tab.home.Level;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.gson.Gson;
import com.selsavik.nbdei.IAP.IAPConfig;
import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.MainActivity;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.LevelACT_DataCtrl;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.models.LevelModel;
import com.selsavik.nbdei.models.parammodel.InqLevelParamModel;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class OneLevelAct extends AppCompatActivity {
    private static final String TAG = "OneLevelAct";
    private Context mContext;
    private List<ExamModel> items;
    private ListVAdaptOneLevelAct list_v_adapter;
    private ListView list_v_dir_paper;
    private String jsonInqLevelParamModel = "";
    private InqLevelParamModel inqLevelParamModel = new InqLevelParamModel();
    /**
     * Reassigned in goDoQuest each time a child level is opened.
     */
    Intent intent = new Intent();
    /**
     * The same instance is handed to the adapter, so click positions match its indexes.
     */
    private List<LevelModel> levelModels = new ArrayList<>();
    private LevelACT_DataCtrl levelACT_DataCtrl ;
    private String topicCode = "";


    // 一.1 主界面顶端导航栏
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.iv_navi_img)
            {
                onBackPressed();
            }
        }
    };

    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }
    //----onCreate----
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        jsonInqLevelParamModel = getIntent().getStringExtra("jsonInqLevelParamModel");

        Gson gson = new Gson();
        // A missing extra makes Gson return null, and the next line would then fail reading
        // topicCode.
        inqLevelParamModel = gson.fromJson(jsonInqLevelParamModel,InqLevelParamModel.class);

        // Kept so that child levels inherit it and the header can show its TopicDic entry.
        topicCode = inqLevelParamModel.topicCode;

        // 一:1顶端导航栏
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this,R.color.colorMain);
            setContentView(R.layout.act_dir_paper);

            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this,rl_navi,R.mipmap.white_back_arrow,AppConst.TopicDic.get(topicCode));
            setNaviListener();
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        initView();
        initData();
        loadData();
        initListener();

        // Runs after the list is wired, and onCreate finishes before any tap can arrive.
        initBillingProcessor();
    }


    // ---init ----
    private void initView() {

    }

    private void initData() {
        levelACT_DataCtrl = new LevelACT_DataCtrl(this);
        // sectionNum is turned into text for the query; for example, 5 gives "AND
        // s5_ParentSectionNum=5", which selects the direct children of section 5.
        String sectionNum = inqLevelParamModel.sectionNum + "";
        String sql = "select * from Catalog" + " where "
                    + ConfigConst.AppMainFormat + " AND "
                + "s5_ParentSectionNum" + "=" + sectionNum;
        levelModels = levelACT_DataCtrl.getLevelModels(sql);
    }

    private void loadData() {
        list_v_dir_paper = findViewById(R.id.list_v_dir_paper);
        list_v_adapter = new ListVAdaptOneLevelAct(this,levelModels);
        list_v_dir_paper.setAdapter(list_v_adapter);

    }

    private void initListener() {
        list_v_dir_paper.setOnItemClickListener(onItemClickListener);
    }

    //------Inside logic----

    private void goDoQuest(int position) {
        LevelModel levelModel = levelModels.get(position);
        int sectionNum = -1;
        // A null or blank value leaves sectionNum at -1. Text that is not an integer makes
        // parseInt throw.
        if (levelModel.value != null && !levelModel.value.trim().isEmpty())
        {
            sectionNum = Integer.parseInt(levelModel.value);
        }

        // A child with a positive total opens a new OneLevelAct for that child, so each level
        // deeper adds another copy of this activity to the back stack.
        if (levelModel.total > 0)
        {
            InqLevelParamModel inqLevelParamModel1 = new InqLevelParamModel();
            inqLevelParamModel1.topicCode = topicCode;
            inqLevelParamModel1.sectionNum = sectionNum;

            intent = new Intent(this,OneLevelAct.class);
            Gson gson = new Gson();
            intent.putExtra("jsonInqLevelParamModel",gson.toJson(inqLevelParamModel1));

            startActivity(intent);


        }else {
            // 跳转到 选择模式
            QuestionCoreData questionCoreData = new QuestionCoreData(this);
            // Only the row count is used, as the number of questions in the chosen section.
            String sql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question"
                    + " where " + ConfigConst.AppMainFormat
                    + " AND "+ "s6_SectionNum" + " = " + sectionNum;
            int totalQuests = questionCoreData.countQuestions(sql);
            // Closed right after counting, before the screen change.
            questionCoreData.closeSQLite();

            InquireParamModel inquireParamModel = new InquireParamModel();
            // The topic is always set to "ChapterPractice" here, whatever topicCode this screen
            // received.
            inquireParamModel.topicCode = "ChapterPractice";
            inquireParamModel.sectionNum = sectionNum;
            inquireParamModel.totalQuests = totalQuests;

            ComplyFunc complyFunc = new ComplyFunc();
            complyFunc.gotoChooseDoQuestModeVCBy(inquireParamModel,this);
        }
    }

    //-----Inside logic END---
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener(){
        // 列表项被选中时触发。

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Works because the adapter draws the same levelModels list, so the clicked position
            // picks the same entry.
            LevelModel levelModel = levelModels.get(position);
            int lock = levelModel.lock;

            // Only lock == 1 is gated; every other value opens the entry directly.
            if (lock == 1)
            {
                checkIAPLocalOrAppleServerData(position);
            }else {
                // 带参数
                goDoQuest(position);


            }
        }
    };

    // -------IAP-------
    private static final String MERCHANT_ID = null;
    /**
     * Created in initBillingProcessor and released in onDestroy.
     */
    private BillingProcessor bp;
    private boolean readyToPurchase = false;
    /**
     * Holds the tapped position until the asynchronous purchase callback runs. Being static, it is
     * shared by every OneLevelAct on the back stack, and the latest call wins.
     */
    private static int static_position = 1;
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // bp stays null if onCreate never reached initBillingProcessor.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }
    // about Verify
    public void checkIAPLocalOrAppleServerData(int position)
    {
        IAPLocalVerify iapLocalVerify = new IAPLocalVerify();
        // A passing local check opens the entry at once, without a Play query.
        if (iapLocalVerify.checkIAPLocalData()) { // Local data ok

            goDoQuest(position);
        } else { // Local data not OK then IAP Servery

            checkSubOrReSubscription(position);
        }
    }
    // show IAP 续订和订阅相关
    public void showIAPVC()
    {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity, this one
        // included, and MainActivity is asked to show the fragment named in "defaultFragment".
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("defaultFragment","IAPFragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    // --- 续订相关 IAP ----
    //开启谷歌服务
    private void initBillingProcessor()
    {
        // When the service is unavailable this only logs; the processor is still created below.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Log.d(TAG, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        // Of these callbacks, only onBillingInitialized changes state; the others just log.
        bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", MERCHANT_ID, new BillingProcessor.IBillingHandler() {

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
                /*
                 * Called When BillingProcessor was initialized and it's ready to
                 * purchase
                 */

                Log.d(TAG, "onBillingInitialized");
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {

                Log.d(TAG, "onPurchaseHistoryRestored");
                // Lists the owned one-time products and subscriptions for the log.
                for (String sku : bp.listOwnedProducts()) {
                    Log.d(TAG, "Owned Managed Product: " + sku);

                }

                for (String sku : bp.listOwnedSubscriptions()) {

                    Log.d(TAG, "Owned Subscription: " + sku);

                }

            }
        });
    }


    // 赋值给 订阅项目
    public void checkSubOrReSubscription(int position)
    {
        // Saved before the asynchronous call so the success callback can open the right entry.
        static_position = position;
        // On success, a positive check records the current date through IAPLocalVerify and then
        // opens the entry; otherwise the subscription screen is shown.
        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            public void onPurchasesSuccess() {
                Log.i("OneLevelAct","=======订阅情况:loadOwnedPurchasesFromGoogleAsync");
                Log.i(TAG, "Subscriptions updated.");

                boolean isSubOrReSubscription = isSubOrReSubscription();

                if (isSubOrReSubscription == true)
                {
                    IAPLocalVerify iapLocalVerify = new IAPLocalVerify();
                    iapLocalVerify.setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());

                    // 验证完毕 跳转VC
                    goDoQuest(static_position);

                }else {
                    Log.i("OneLevelAct","=======订阅情况:loadOwnedPurchasesFromGoogleAsync调用返回false" );
                    showIAPVC();
                }
            }
            // On failure nothing is opened; the user stays on the list.
            public void onPurchasesError() {
                Log.i("OneLevelAct","=======订阅情况:loadOwnedPurchasesFromGoogleAsync" );
                Log.i(TAG, "Subscriptions update eroor.");

            }
        });
    }
    /**
     * Checks IAPConfig.productIdentifiers in order. Products with no purchase info are skipped.
     * The first product that has purchase info ends the loop with true, and the isSubscribed and
     * autoRenewing branches only choose which message to log. An empty product list returns false.
     */
    public boolean isSubOrReSubscription()
    {
        boolean isSubOrReSubscription = false;
        for (int i = 0;i < IAPConfig.productIdentifiers.size();i++)
        {
            String productId = IAPConfig.productIdentifiers.get(i);
            PurchaseInfo purchaseInfo = bp.getSubscriptionPurchaseInfo(productId);

            // Used only for the log line below.
            Boolean isSubscribed = bp.isSubscribed(productId);
            Log.i("OneLevelAct","=======" +  productId +" isSubscribed:" +isSubscribed);

            if (purchaseInfo != null)
            {
                Log.i("OneLevelAct","=======" +  productId +" purchaseState:" + purchaseInfo.purchaseData.purchaseState);
                Log.i("OneLevelAct","=======" +  productId +" autoRenewing:" + purchaseInfo.purchaseData.autoRenewing);
                Log.i("OneLevelAct","=======" +  productId +" productId:" + purchaseInfo.purchaseData.productId);
            }


            if (purchaseInfo == null)
            {
                Log.i("OneLevelAct","=======订阅情况:" +  productId + "没有任何订阅");
            }else if (purchaseInfo != null)
            {
                boolean isSub = bp.isSubscribed(productId);
                if (isSub == true )//默认还是订阅期内
                {

                    if (purchaseInfo.purchaseData.autoRenewing != true) // 没有自动续订
                    {
                        Log.i("OneLevelAct","=======订阅情况:" +  productId + "已取消自动续订，但当前订阅期内，还没有过期");
                    }else {

                        Log.i("OneLevelAct","=======订阅情况:" +  productId + "用户在订阅期内");
                    }
                }else { // 过期
                    Log.i("OneLevelAct","=======订阅情况:" +  productId + "过期且没有续订");

                }

                isSubOrReSubscription = true;
                break;
            }
        }
        return isSubOrReSubscription;
    }


    // ----续订相关IAP API END ----

}
