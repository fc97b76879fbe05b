/*
 * Shows the papers for one topic and opens ChooseDoQuestModeAct for the tapped paper, passing an
 * InquireParamModel serialized as JSON. The papers arrive as a JSON list from the previous screen.
 * For ZhenTi papers with no stored questions, it checks the DataVersion table and, if needed,
 * downloads the questions through SyncData, then recounts them before moving on. For YaTi and
 * SimulationTest, rows past the free count need a local purchase record or, failing that,
 * purchases loaded from Google Play through BillingProcessor, and a footer row lets the user
 * generate a new paper and reload the list. The billing processor is created at the end of
 * onCreate and released in onDestroy.
 */
package com.selsavik.nbdei.tab.home.papervc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.nbdei.IAP.IAPConfig;
import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.MainActivity;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CombinedPaperCoreData;
import com.selsavik.nbdei.datactrl.DataVersionCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.login.SyncData;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.DataVersionModel;
import com.selsavik.nbdei.tab.home.ChooseDoQuestModeAct;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.NetworkUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 说明：选择试卷页面
 */

public class ChoosePaperAct extends AppCompatActivity {
    /**
     * Log tag shared by the billing and subscription messages below.
     */
    private static final String TAG = "ChoosePaperAct";
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img; // 返回上一页
    private ListView list_v_choose_paper;
    private ListVAdaptChoosePaperAct list_v_adapter;
    private InquireParamModel inquireParamModel;
    /**
     * Topic code from the intent: it picks the title, whether the add-paper footer appears, and
     * which branch a tap takes.
     */
    private String topicCode = "";//专题代码
    /**
     * Rows shown in the list, indexed by the item listener's position, and replaced when a new
     * paper is generated.
     */
    private List<PaperModel> paperModels;
    private String jsonPaperModels = "";
    private CombinedPaperCoreData combinedPaperCoreData;
    private DataVersionCoreData dataVersionCoreData;
    private QuestionCoreData questionCoreData;
    /**
     * Used by downLoadAndGotoAct to fetch one paper's questions from the server.
     */
    private SyncData syncData = new SyncData(this);
    private Context context;
    /**
     * Add-paper row appended below the papers for YaTi and SimulationTest only.
     */
    private View mFooterView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = this.getIntent();
        // Both extras are put by the caller (DirPaperAct). topicCode must not be null, because
        // loadData and the tap handler call equals and switch on it.
        topicCode = intent.getStringExtra("topicCode");
        jsonPaperModels = intent.getStringExtra("jsonPaperModels");
        Gson gson = new Gson();
        Type type = new TypeToken<List<PaperModel>>(){}.getType();
        // Gson rebuilds the PaperModel list from the JSON array, and a null extra yields a null
        // list.
        paperModels = gson.fromJson(jsonPaperModels, type);

        // An exception during window and title setup is only printed, and onCreate still goes on
        // to wire the list.
        try {
            //去掉Activity上面的标题栏
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.activity_choose_paper);
            rl_navi = (RelativeLayout) findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow, AppConst.TopicDic.get(topicCode));
            setNaviListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: loadData creates the ListView that initListener attaches to, and bp
        // exists only after initBillingProcessor, which the purchase check relies on.
        initView();
        initData();
        loadData();
        initListener();
        initBillingProcessor();
    }

    private void initData() {

    }

    private void initView() {

    }

    // 监听页面的后退按钮
    private void setNaviListener(){
        // The back arrow lives inside the navigation bar layout, so it is looked up under rl_navi.
        iv_navi_img = (ImageView) rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }

    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.iv_navi_img:
                    // 调用super方法返回到上一层窗口
                    ChoosePaperAct.super.onBackPressed();


                    break;

            }

        }
    };

    private void loadData(){

        list_v_choose_paper = (ListView) findViewById(R.id.list_v_choose_paper);
        list_v_adapter = new ListVAdaptChoosePaperAct(ChoosePaperAct.this, paperModels);
        list_v_choose_paper.setAdapter(list_v_adapter);

        // Only these two topics get the footer, whose position then equals paperModels.size().
        // With 4 papers, positions 0–3 are papers and position 4 is the footer.
        if (!topicCode.equals("YaTi") && !topicCode.equals("SimulationTest")){//只有押题和模拟题才显示新增试卷按钮
            return;
        }
        mFooterView = View.inflate(ChoosePaperAct.this,R.layout.choose_paper_footer,null);
        list_v_choose_paper.addFooterView(mFooterView);
    }

    private void initListener() {
        list_v_choose_paper.setOnItemClickListener(onItemClickListener);
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == paperModels.size()){//位于列表的最后一项是新增的标记(新增按钮)
                addOnePaperInListView();
                return;
            }
            // Each tap builds a fresh InquireParamModel for gotoAct to serialize, so every path
            // below sets paperModel before gotoAct runs.
            PaperModel paperModel = paperModels.get(position);
            inquireParamModel = new InquireParamModel();
            inquireParamModel.topicCode = topicCode;

            switch (inquireParamModel.topicCode){
                case "ZhenTi":
                    String subExamCode = paperModel.subExamCode;
                    String examPeriod = paperModel.examPeriod;
                    String paperTypeCode = paperModel.typeCode;
                    inquireParamModel.paperModel = paperModel;
                    // Question filter handed to the next screen: the app-wide condition plus the
                    // paper's sub exam code, period and type code.
                    String queryQuestionCriteria = "select * from question where " + ConfigConst.AppMainFormat +
                            " AND s3_SubExamCode='" + subExamCode + "'" +
                            " AND s4_ExamPeriod='" + examPeriod + "'" +
                            " AND s5_ExamPaperTypeCode='" + paperTypeCode + "'";
                    inquireParamModel.format = queryQuestionCriteria;

                    //判断qesions表中有没有试卷中的题目,没有就需要下载该试卷的题目
                    int questionCount = paperModel.questionCount;
                    if (questionCount != 0){
                        //进行ctrl跳转
                        gotoAct();
                    }else {
                        //判断DataVersion数据版本表中有没有该试卷的版本号
                        String queryDataVeCriteria = "select * from DataVersion where " + ConfigConst.AppMainFormat +
                                " AND s3_SubExamCode='" + subExamCode + "'" +
                                " AND s4_ExamPeriod='" + examPeriod + "'" +
                                " AND s5_ExamPaperTypeCode='" + paperTypeCode + "'" +
                                " AND DataSequence>0";
                        // A DataVersion row with DataSequence above zero counts as the questions
                        // already being local. In that case the count is recomputed from the
                        // Question table and nothing is downloaded.
                        List<DataVersionModel> dataVersionModels;
                        dataVersionCoreData = new DataVersionCoreData(context);
                        dataVersionModels = dataVersionCoreData.getDataVersions(queryDataVeCriteria);
                        dataVersionCoreData.closeSQLite();
                        if (dataVersionModels.size() >0){
                            updatePaperModels(inquireParamModel.paperModel);//更新一下试卷的题目数目
                            // The row refreshes because updatePaperModels writes into the same
                            // PaperModel object that the list holds.
                            list_v_adapter.notifyDataSetChanged();
                            gotoAct();
                            break;
                        }
                        //没有网络
                        if (NetworkUtil.isNetworkConnected(context) == false){
                            Toast.makeText(context,"网络不可用,请检查网络设置!" , Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //弹出下载提示
                        downLoadTip();
                        //延时再下载
                        new Handler().postDelayed(new Runnable() {
                            // The download runs 200 ms later on this thread's looper, after the
                            // loading toast has been queued.
                            @Override
                            public void run() {
                                //下载该试卷对应的题目
                                downLoadAndGotoAct();
                            }
                        }, 200);

                    }
                    break;
                case "YaTi":
                case "SimulationTest":
                    inquireParamModel.paperModel = paperModel;
                    // Rows below ConfigConst.SimulationTestFreeSets open directly, and later rows
                    // depend on a purchase. With a value of 2, rows 0 and 1 are free and row 2
                    // onward is checked.
                    if (position >= ConfigConst.SimulationTestFreeSets){
                        //前一部分是免费的(SimulationTestFreeSets为免费写入的数量)
                        //其余部分需要检查是不是订阅的用户,是就可以自由答题
                        checkIAPLocalOrAppleServerData(position);
                    }else {
                        gotoAct();
                    }
                    break;

            }

        }
    };

    //下载该试卷对应的题目并更新对应的试题数量,再goto到选择答题模式页面
    private void downLoadAndGotoAct() {
        // Looks up this paper's DataVersion row without the DataSequence filter and passes it to
        // SyncData. Only a true result refreshes the count and navigates, so a failed download
        // leaves the user on this screen.
        String subExamCode = inquireParamModel.paperModel.subExamCode;
        String examPeriod = inquireParamModel.paperModel.examPeriod;
        String paperTypeCode = inquireParamModel.paperModel.typeCode;
        String queryCriteria = "select * from DataVersion where " + ConfigConst.AppMainFormat +
                " AND s3_SubExamCode='" + subExamCode + "'" +
                " AND s4_ExamPeriod='" + examPeriod + "'" +
                " AND s5_ExamPaperTypeCode='" + paperTypeCode + "'" ;
        dataVersionCoreData = new DataVersionCoreData(this);
        DataVersionModel dataVersionModel = dataVersionCoreData.getDataVersionBy(queryCriteria);
        dataVersionCoreData.closeSQLite();
        Boolean result = syncData.updateDataFromServer(dataVersionModel);
        // 下载成功后更新题目数量再跳转
        if (result){
            updatePaperModels(inquireParamModel.paperModel);
            list_v_adapter.notifyDataSetChanged();
            gotoAct();
        }
    }

    //更新选择试题页面的试题数目
    private void updatePaperModels(PaperModel subPaperModel) {
        // A null paper leaves the list unchanged.
        if (subPaperModel == null){
            return;
        }
        // Matches on exam code suffix, sub exam code, period and type code. If several rows match,
        // the last one wins, and no match means nothing is counted.
        int indexOfSet = -1;
        for (int i = 0; i < paperModels.size();i ++){
            PaperModel paperModel = paperModels.get(i);
            if (paperModel.examCode.endsWith(subPaperModel.examCode) &&
                    paperModel.subExamCode.equals(subPaperModel.subExamCode) &&
                    paperModel.examPeriod.equals(subPaperModel.examPeriod) &&
                    paperModel.typeCode.equals(subPaperModel.typeCode)){
                indexOfSet = i;
            }
        }
        if (indexOfSet == -1){
            return;
        }
        // The count query reads inquireParamModel.paperModel, not the argument, so callers pass
        // that same paper.
        String queryQuestionCriteria = "select * from Question where " + ConfigConst.AppMainFormat +
                " AND s3_SubExamCode='" + inquireParamModel.paperModel.subExamCode + "'" +
                " AND s4_ExamPeriod='" + inquireParamModel.paperModel.examPeriod + "'" +
                " AND s5_ExamPaperTypeCode='" + inquireParamModel.paperModel.typeCode + "'";
        questionCoreData = new QuestionCoreData(ChoosePaperAct.this);
        int count = questionCoreData.countQuestions(queryQuestionCriteria);
        // The fresh count is stored in the list row, and gotoAct reads it as totalQuests.
        paperModels.get(indexOfSet).questionCount = count;
        questionCoreData.closeSQLite();
    }

    private void gotoAct(){
        Intent intent = new Intent(getApplicationContext(),ChooseDoQuestModeAct.class);
        // totalQuests is copied from the paper's stored count, so for downloaded papers
        // updatePaperModels must run first.
        inquireParamModel.totalQuests = inquireParamModel.paperModel.questionCount;
        String jsonInquireParamModel = new Gson().toJson(inquireParamModel);
        intent.putExtra("jsonInquireParamModel",jsonInquireParamModel);
        startActivity(intent);
    }

    //创建一套试卷
    private void createOneSetPaperData() {

        // The new paper takes the current year as its period and the topic code as its type, and
        // requests ConfigConst.CombinedPaperQuestCount questions.
        PaperModel paperModel = new PaperModel();
        paperModel.examCode = ConfigConst.AppModel.s2_ExamCode;
        paperModel.subExamCode = ConfigConst.AppModel.s3_SubExamCode;
        paperModel.examPeriod = DateUtil.getYearByDate();//年度
        paperModel.typeCode = topicCode;
        paperModel.questionCount = ConfigConst.CombinedPaperQuestCount;
        //调用创建试卷的方法
        combinedPaperCoreData = new CombinedPaperCoreData(context);
        boolean result = combinedPaperCoreData.createOneSetPaperData(paperModel);
        combinedPaperCoreData.closeSQLite();
        // On failure only the dialog is shown, and addOnePaperInListView still reloads the list
        // afterwards.
        if (result == false){
            //提示不能出卷
            alertDialog();
        }

    }

    //提示不能出卷
    private void alertDialog() {
        // Plain notice whose confirm button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.comm_tip);
        builder.setMessage(R.string.choose_paper_act_no_paper);
        builder.setPositiveButton(R.string.comm_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定的操作
            }
        });
        builder.show();
    }

    /**
     * After trying to create a paper, reloads this year's papers for the topic from CombinedPaper.
     * There is one row per paper serial number with its question count, newest period first.
     */
    private void addOnePaperInListView() {
        //更新记录
        createOneSetPaperData();
        String subExamCode = ConfigConst.AppModel.s3_SubExamCode;
        String paperTypeCode = topicCode;
        String examPeriod = DateUtil.getYearByDate();
        String queryPaperCriteria = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN" +
                ", count(s3_SubExamCode) as count from  CombinedPaper " +
                " where " + ConfigConst.AppMainFormat +
                " AND s3_SubExamCode='" + subExamCode + "'" +
                " AND s4_ExamPeriod='" + examPeriod + "'" +
                " AND s5_ExamPaperTypeCode='" + paperTypeCode + "'";
        queryPaperCriteria += " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";
        queryPaperCriteria += " Order by s4_ExamPeriod desc";

        combinedPaperCoreData = new CombinedPaperCoreData(context);
        // Replacing both paperModels and the adapter keeps the footer test in the item listener in
        // step with the new row count.
        paperModels = combinedPaperCoreData.getPapers(queryPaperCriteria);
        combinedPaperCoreData.closeSQLite();
        list_v_choose_paper.setAdapter(list_v_adapter = new ListVAdaptChoosePaperAct(this, paperModels));
    }

    //下载提示
    private void downLoadTip() {
        //弹出下载提示
        Toast.makeText(context , R.string.comm_loading , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // bp is null if onCreate never reached initBillingProcessor, and it is released before the
        // activity is torn down.
        if (bp != null){
            bp.release();
        }
        super.onDestroy();
    }


    /********************************************iap*******************************************/

    private BillingProcessor bp;
    private static final String MERCHANT_ID = null;
    /**
     * Set once the billing client reports it has initialized.
     */
    private boolean readyToPurchase = false;

    //点击列表页面的条目时,查看本地或Google Play端是否有购买信息
    public void checkIAPLocalOrAppleServerData(int position) {
        //先判断本地userdefaults中是否有购买过的信息
        IAPLocalVerify IAPLocalVerifyobj = new IAPLocalVerify();
        // A local verification record skips the Google Play query entirely.
        boolean boolIAPlocalData = IAPLocalVerifyobj.checkIAPLocalData();
        if (boolIAPlocalData){
            //本地有信息
            gotoAct();
        }else{
            //本地没有信息,向Google Play端查询
            checkSubOrReSubscription();

        }
    }

    //当点击条目时弹出订阅或充值页面
    public void showIAPVC(){
        // Asks MainActivity to show IAPFragment. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above an existing MainActivity in the task, this one included.
        Intent intent = new Intent(ChoosePaperAct.this, MainActivity.class);
        intent.putExtra("defaultFragment","IAPFragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    private void initBillingProcessor(){
        // An unavailable billing service is only logged, and the processor is still created.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Log.d(TAG, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                Log.d(TAG, "onProductPurchased: " + productId);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.d(TAG, "onPurchaseHistoryRestored");
                // After a history restore, every owned product and subscription is logged.
                for(String sku : bp.listOwnedProducts())
                    Log.d(TAG, "Owned Managed Product: " + sku);
                for(String sku : bp.listOwnedSubscriptions())
                    Log.d(TAG, "Owned Subscription: " + sku);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.d(TAG, "onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                Log.d(TAG, "onBillingInitialized");
                readyToPurchase = true;
            }
        });

    }



    /**
     * 说明：向Google Play请求用户订阅或续订信息
     *
     */
    public void checkSubOrReSubscription() {
        // The result arrives asynchronously. On success, a valid subscription stores today's date
        // through IAPLocalVerify and opens the paper, and otherwise the purchase screen is shown.
        // On error only a log line is written, so the tap has no visible effect.
        BillingProcessor.IPurchasesResponseListener ipurchasesResponseListener = new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                Log.i(TAG,"=======订阅情况:loadOwnedPurchasesFromGoogleAsync");
                Log.i(TAG, "Subscriptions updated.");

                boolean isSubOrReSubscription = isSubOrReSubscription();
                if (isSubOrReSubscription) {
                    // 维护本地记录，保存验证信息
                    IAPLocalVerify IAPLocalVerifyObj = new IAPLocalVerify();
                    String currenStandDate = DateUtil.getCurrentStandDate();
                    IAPLocalVerifyObj.setVerifyDateInUserDefaults(currenStandDate);
                    gotoAct();

                } else {

                    Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync调用返回false");
                    // 没有有效订阅的要显示充值页面
                    showIAPVC();

                }
            }

            @Override
            public void onPurchasesError() {
                Log.i(TAG,"=======订阅情况:loadOwnedPurchasesFromGoogleAsync");
                Log.i(TAG, "Subscriptions update eroor.");

            }
        };
        //更新订阅信息
        bp.loadOwnedPurchasesFromGoogleAsync(ipurchasesResponseListener);
    }

    /**
     * Walks IAPConfig.productIdentifiers in order and returns true at the first SKU that has
     * subscription purchase info. The isSubscribed and autoRenewing checks only choose which
     * message is logged. It returns false when no SKU has purchase info or the list is empty.
     */
    public boolean isSubOrReSubscription(){
        boolean isSubOrReSubscription = false;
        for (int i = 0 ;i < IAPConfig.productIdentifiers.size();i ++){
            String sku = IAPConfig.productIdentifiers.get(i);
            PurchaseInfo pi = bp.getSubscriptionPurchaseInfo(sku);
            Log.i(TAG,"=======" + sku + " isSubscribed:" + bp.isSubscribed(sku));
            if (pi != null){
                Log.i(TAG,"=======" + sku + " purchaseState:" + pi.purchaseData.purchaseState);
                Log.i(TAG,"=======" + sku + " autoRenewing:" + pi.purchaseData.autoRenewing);
                Log.i(TAG,"=======" + sku + " productId:" + pi.purchaseData.productId);
            }
            if(pi == null){
                Log.i(TAG,"=======订阅情况:" + sku + "没有任何订阅");

            } else {
                if (bp.isSubscribed(sku) == false) {
                    Log.i(TAG,"=======订阅情况:" + sku + "过期且没有续订");

                } else {
                    if (pi.purchaseData.autoRenewing == false) {

                        Log.i(TAG,"=======订阅情况:" + sku + "已取消自动续订，但当前订阅期内，还没有过期");
                    } else {

                        Log.i(TAG,"=======订阅情况:" + sku + "用户在订阅期内");
                    }

                }
                isSubOrReSubscription = true;
                break;
            }

        }

        return isSubOrReSubscription;
    }
    /********************************************iap*******************************************/

}
