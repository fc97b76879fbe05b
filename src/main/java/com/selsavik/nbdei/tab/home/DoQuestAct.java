/*
 * Runs one question session: it reads the search parameters and mode from the launching Intent,
 * fills doQuestModels from the local database, and shows one question per page in a ViewPager
 * through CustomPagerAdapter. Answers passed in through the public add, remove and insert methods
 * are kept in answerModels and written to the LogTopic and LogQuestion tables, while wrong answers
 * and favourites go to their own tables. When the last loaded page is reached, more questions are
 * pulled, first from the local data control and, for chapter practice, from a server sync of the
 * section. The isJumpLoadMoreData flag stops a jump from loading twice. The answer sheet and
 * report screens receive the questions and answers as JSON and can send back a position to jump
 * to.
 */
package com.selsavik.nbdei.tab.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.adapter.CustomPagerAdapter;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CollectCoreData;
import com.selsavik.nbdei.datactrl.DoQuestVC_DataCtrl;
import com.selsavik.nbdei.datactrl.LogQuestionCoreData;
import com.selsavik.nbdei.datactrl.LogTopicCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.login.SyncData;
import com.selsavik.nbdei.models.AnswerModel;
import com.selsavik.nbdei.models.PartQuestModel2;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.CollectModel;
import com.selsavik.nbdei.models.tbmodel.DataVersionModel;
import com.selsavik.nbdei.models.tbmodel.LogQuestionModel;
import com.selsavik.nbdei.models.tbmodel.LogTopicModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.models.tbmodel.WrongQuestionModel;
import com.selsavik.nbdei.tab.home.answerreport.AnswerReportAct;
import com.selsavik.nbdei.tab.home.answerreport.AnswerSheetAct;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.ServerUtil;

import java.util.ArrayList;
import java.util.List;

//做试卷、写答案、交卷
public class DoQuestAct extends AppCompatActivity {
    /**
     * Parsed from the "jsonInquireParamModel" extra in onCreate. Its topicCode picks the title and
     * the loading path, and its question counters are raised as server questions are appended.
     */
    private InquireParamModel inquireParamModel;//传入的参数模型
    private Context mContext;
    private String jsonInquireParamModel = "";
    /**
     * Replaced in onCreate by the "doQuestMode" extra, which may leave it null. The values checked
     * are PracticeMode, QuizMode and ShowInfoMode.
     */
    private String doQuestMode = "PracticeMode";//做题的模式
    /**
     * Falls back to "Normal" when the extra is missing. ContinueToDoQuest and the AnswerReportVC_
     * values change which buttons show, how questions load and how logs are written.
     */
    private String callSource = "Normal";//调用来源

    ViewPager view_pager;
    //底部按钮
    private TextView text_v_left_arrow, text_v_answer, text_v_submit_paper, text_v_collect, text_v_right_arrow;

    //适配器
    CustomPagerAdapter customPagerAdapter;
    /**
     * Subjective answers keep one entry per question id. Other answers are appended on each add,
     * so one id can appear more than once.
     */
    private List<AnswerModel> answerModels = new ArrayList<>();//填答题目存储模型
    private DoQuestVC_DataCtrl doQuestVC_DataCtrl = new DoQuestVC_DataCtrl(this);
    /**
     * The pager adapter is built over this same list object, so appends here show up after
     * notifyDataSetChanged.
     */
    public List<QuestionModel> doQuestModels = new ArrayList<>(); //做题列表的数据源
    Intent intentAnswerSheetAct;//答题卡模块的Intent
    Intent intentAnswerReportAct;//答题报告模块的Intent
    /**
     * Zero-based index of the page on screen. onPageSelected keeps it current, and the arrows and
     * the favourite button read it.
     */
    public int curPosition = 0;//当前显示的题号

    //顶部控件
    private RelativeLayout rl_navi;//标题栏
    private ImageView iv_navi_img;//导航栏返回按钮

    //点击监听
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaves the screen through the inherited back handling, the same way as the system
            // back key.
            if (v.getId() == R.id.iv_navi_img) {
                DoQuestAct.super.onBackPressed();
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {//按钮的响应

        @Override
        public void onClick(View v) {
            // Each bottom button maps to one action. Buttons hidden by showOperateBtn keep this
            // listener but cannot be tapped while gone.
            switch (v.getId()) {
                case R.id.text_v_answer:
                    // The answer sheet opens; a tapped number comes back through onActivityResult.
                    goAnswerSheetAct();
                    break;
                case R.id.text_v_collect:
                    insertCollect();
                    break;
                case R.id.text_v_right_arrow:
                    nextQuestion();
                    break;
                case R.id.text_v_left_arrow:
                    previousQuestion();
                    break;
                case R.id.text_v_submit_paper:
                    goAnswerReportAct();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;//实例化
        ServerUtil.checkServerNetAsync(this);

        // The parameter model must be parsed before the title and the data loading below, since
        // both read its topicCode.
        jsonInquireParamModel = getIntent().getStringExtra("jsonInquireParamModel");
        Gson gson = new Gson();
        inquireParamModel = gson.fromJson(jsonInquireParamModel, InquireParamModel.class);

        //初始化变量
        doQuestMode = getIntent().getStringExtra("doQuestMode");
        callSource = getIntent().getStringExtra("CallSource");
        if (callSource == null) {
            callSource = "Normal";
        }

        // Window setup and the title bar run inside a try. A failure here is only printed, and the
        // screen still goes on to build its buttons and pager.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.act_do_quest);
            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow,
                    AppConst.TopicDic.get(inquireParamModel.topicCode));
            setNaviListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化控件
        initView();//加载底部按钮
        initData();//getVPDatas()

        loadData();
        initListener();//底部按鈕的监听
        set_VP_Adapter();//設定ViewPage適配器（加載初始化數據）

        // On resume, numOfTotalQuests is used directly as a zero-based page index. A value of 12
        // jumps to page 12, the thirteenth question, and then loads questions through index 14.
        if (callSource.equals("ContinueToDoQuest")) {
            int firstLoadNumOfQuests = inquireParamModel.numOfTotalQuests;
            scrollToCell(firstLoadNumOfQuests, "Left");
            loadMoreDatas(firstLoadNumOfQuests + 2);

        }

        updateDataFromServerEveryNDay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//从答题卡或答题报告返回后，跳转到指定题目
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result set with RESULT_OK moves the pager; a cancel keeps the current page.
        if (resultCode != RESULT_OK) {
            return;
        }
        String callSourceValue = "";
        // A null data Intent throws here and is caught, which ends the handling with no jump.
        try {
            callSourceValue = data.getStringExtra("CallSource");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            return;
        }
        switch (callSourceValue) {
            case "AnswerReportVC":
            case "AnswerSheetVC":
                // Both screens send back a zero-based position, which defaults to 0 when missing.
                // Questions up to two past it are loaded so the pages after the target exist.
                int position = data.getIntExtra("position", 0);
                scrollToCell(position, "Left");
                loadMoreDatas(position + 2);
                break;
        }
    }

    private void setNaviListener() {//导航栏添加返回监听
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);//添加返回监听
        iv_navi_img.setOnClickListener(naviClickListener);
    }

    //functionName:
    //   1) initView() 底部的按钮根据不同模式显示不同按钮
    private void initView() {
        text_v_left_arrow = findViewById(R.id.text_v_left_arrow);
        text_v_answer = findViewById(R.id.text_v_answer);
        text_v_submit_paper = findViewById(R.id.text_v_submit_paper);
        text_v_collect = findViewById(R.id.text_v_collect);
        text_v_right_arrow = findViewById(R.id.text_v_right_arrow);

        showOperateBtn(callSource, doQuestMode);//根据不同模型，显示按钮
    }

    /**
     * All five buttons are hidden first, then only the set for this source or mode is shown, so an
     * unknown mode leaves none visible. With a null source or mode the method returns early and
     * the layout's own visibility stays.
     */
    private void showOperateBtn(String callSource, String doQuestMode) {
        if (callSource == null || doQuestMode == null) {
            return;
        }

        text_v_left_arrow.setVisibility(View.GONE);
        text_v_answer.setVisibility(View.GONE);
        text_v_submit_paper.setVisibility(View.GONE);
        text_v_collect.setVisibility(View.GONE);
        text_v_right_arrow.setVisibility(View.GONE);

        // When reviewing from the answer report, only the arrows and the favourite button show;
        // there is no submit.
        if (callSource.equals("AnswerReportVC_ErrorQuest") || callSource.equals("AnswerReportVC_FullQuest")) {
            text_v_left_arrow.setVisibility(View.VISIBLE);
            text_v_collect.setVisibility(View.VISIBLE);
            text_v_right_arrow.setVisibility(View.VISIBLE);
        } else {
            if (doQuestMode.equals("PracticeMode")) {//做题模式显示全部
                text_v_left_arrow.setVisibility(View.VISIBLE);
                text_v_submit_paper.setVisibility(View.VISIBLE);
                text_v_collect.setVisibility(View.VISIBLE);
                text_v_right_arrow.setVisibility(View.VISIBLE);
            } else if (doQuestMode.equals("QuizMode")) {//考试模式显示
                text_v_answer.setVisibility(View.VISIBLE);
                text_v_submit_paper.setVisibility(View.VISIBLE);
                text_v_collect.setVisibility(View.VISIBLE);
            } else if (doQuestMode.equals("ShowInfoMode")) {//浏览模式显示
                text_v_left_arrow.setVisibility(View.VISIBLE);
                text_v_collect.setVisibility(View.VISIBLE);
                text_v_right_arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadData() {//加载页面数据
        //do nothing.
    }

    private void initData() {
        getVPDatas();//返回相应题型（全部获取）
    }

    /**
     * Appends whatever the data control returns for the current parameters to doQuestModels. The
     * load-more paths call it again and judge success by comparing the list size before and after.
     */
    private void getVPDatas() {//加载题目数据
        List<QuestionModel> questionModels = new ArrayList<>();
        // For the report's error list, the ids arrive as JSON and are reloaded from the database.
        // The result replaces doQuestModels instead of being appended.
        if (callSource.equals("AnswerReportVC_ErrorQuest")) {
            String jsonErrorQuests = getIntent().getStringExtra("jsonErrorQuests");
            Gson gson = new Gson();
            doQuestModels = gson.fromJson(jsonErrorQuests, new TypeToken<List<QuestionModel>>() {
            }.getType());
            doQuestModels = getDoQuestModelsByIDs(doQuestModels);//按Id重新查询题目
            return;
        }
        // Every listed topic makes the same call and skips a null or empty result. An unlisted
        // topicCode adds nothing.
        switch (inquireParamModel.topicCode) {//相应专题的所有习题（返回值是Questions）
            case "ZhenTi":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                break;
            case "ChapterPractice":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                break;
            case "Collect":
            case "Note":
            case "WrongQuestion":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                break;
            case "WrongPractice":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                break;
            case "Intelligent":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                // For Intelligent, the total is set to the number of questions loaded so far, and
                // insertLogQuestion later records this value.
                inquireParamModel.totalQuests = doQuestModels.size();
                break;
            case "HighTest":
            case "SimulationContest":
            case "DailyContest":
            case "YaTi":
            case "SimulationTest":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                break;
            case "DailyPractice":
                questionModels = doQuestVC_DataCtrl.getDoQuestModels(inquireParamModel);//返回题目
                if (questionModels != null && questionModels.size() > 0) {
                    doQuestModels.addAll(questionModels);
                }
                break;
        }
    }

    //作用：按题目Id从数据库重新读取题目
    private List<QuestionModel> getDoQuestModelsByIDs(List<QuestionModel> questionModels) {
        // Runs one query per id and keeps a question only when exactly one row matches, so missing
        // or duplicated ids drop out, and input order is kept. For example, three ids with one
        // deleted row give two questions.
        List<QuestionModel> resultModels = new ArrayList<>();
        if (questionModels == null || questionModels.size() == 0) {
            return resultModels;
        }
        QuestionCoreData questionCoreData = new QuestionCoreData(this);
        String sql = "select * from Question where " + ConfigConst.AppMainFormat;
        for (int i = 0; i < questionModels.size(); i++) {//添加SQL搜索条件
            String sqlString = sql + " And s1_Id=" + questionModels.get(i).getS1_Id();
            List<QuestionModel> list = questionCoreData.getQuestions(sqlString);
            if (list.size() == 1) {
                resultModels.add(list.get(0));
            }
        }
        questionCoreData.closeSQLite();
        return resultModels;
    }

    private void initListener() {//底部按钮的监听
        text_v_left_arrow.setOnClickListener(clickListener);
        text_v_answer.setOnClickListener(clickListener);
        text_v_collect.setOnClickListener(clickListener);
        text_v_right_arrow.setOnClickListener(clickListener);
        text_v_submit_paper.setOnClickListener(clickListener);
    }

    /**
     * Compares today with the stored login date. When the gap reaches the configured interval, a
     * full server update runs on a new thread, and the login date is set to today at once without
     * waiting for that thread.
     */
    private void updateDataFromServerEveryNDay() {
        String todayDate = DateUtil.getCurrentStandDate();
        String standardLoginDate = AppConst.userInfo.getS8_LoginDate();
        long days = DateUtil.intervalDaysByString(todayDate, standardLoginDate);
        if (days >= ConfigConst.intervalDaysConnectServer) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SyncData syncData = new SyncData(mContext);
                        syncData.updateDataFromServer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
            AppConst.userInfo.setS8_LoginDate(DateUtil.getCurrentStandDate());
        }
    }

    private ViewPager.OnPageChangeListener vpOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int newPosition) {
            // Only a forward move calls the adapter's doAnswerOnSwipeNextPage; going back does
            // not.
            if (curPosition < newPosition) {
                customPagerAdapter.doAnswerOnSwipeNextPage();
            }
            // curPosition is updated before loading, so the arrows and the favourite button
            // already use the new page.
            curPosition = newPosition;
            loadNextDatas(newPosition);//滑动到最后一题时，加载更多题目
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Must run after initData, because the adapter is built over the doQuestModels list object as
     * it stands at this point.
     */
    private void set_VP_Adapter() {
        view_pager = findViewById(R.id.view_pager);
        customPagerAdapter = new CustomPagerAdapter(this, doQuestModels);//初始化适配器

        customPagerAdapter.topicCode = inquireParamModel.topicCode;
        customPagerAdapter.doQuestMode = doQuestMode;

        view_pager.setAdapter(customPagerAdapter);
        view_pager.addOnPageChangeListener(vpOnPageChangeListener);
    }

    //functionName:
    //   1) addAnswerModel() 添加或修改数据到本地列表
    //   2) removeAnswerModel() 刪除本地列表的数据
    //   3) scrollToNextCell() 跳转到下一个题,实现点击按钮换页
    //   4) scrollToPreviousCell() 跳转到前一个题,实现点击按钮换页
    public void addAnswerModel(AnswerModel answerModel) {//添加或修改
        // An id of 0 is ignored by both add and remove.
        if (answerModel.id == 0) {
            return;
        }
        // A subjective answer replaces the earlier entry with the same id. Other types are
        // appended even if the id is already present, and each removeAnswerModel call takes off
        // one entry.
        if (AppConst.isSubjectiveQuestionType(answerModel.questionTypeCode)) {//如果是主观题,移除之前的作答
            for (int i = 0; i < answerModels.size(); i++) {//循环遍历
                if (answerModel.id == answerModels.get(i).id) {
                    answerModels.remove(i);
                    break;
                }
            }
        }
        answerModels.add(answerModel);
    }

    public void removeAnswerModel(AnswerModel answerModel) {//刪除
        if (answerModel.id == 0) {
            return;
        }
        // Only the first entry with a matching id is removed.
        for (int i = 0; i < answerModels.size(); i++) {//循环遍历
            if (answerModel.id == answerModels.get(i).id) {
                answerModels.remove(i);
                break;
            }
        }
    }

    /**
     * Loads ahead first, so that when position is the last loaded page, new questions may exist
     * before the move. Only "Left" moves forward.
     */
    public void scrollToNextCell(int position, String direction) {//下一题
        loadNextDatas(position);
        int count = doQuestModels.size();
        // The count is read after loading. With 20 questions and position 19, count - 1 is 19 and
        // the pager stays put, unless the loading above grew the list.
        if (direction == "Left" && position != count - 1) {
            view_pager.setCurrentItem(position + 1, true);
        }
    }

    /**
     * Loads more only when position is the last loaded page: with 20 questions, position 19 gives
     * newCount 20, which triggers loading. The first call after a jump by loadMoreDatas is skipped
     * and the flag cleared, because the jump has already loaded.
     */
    public void loadNextDatas(int position) {
        int count = doQuestModels.size();//本地已加载的题目数
        int newCount = position + 1;//用于判断是否为最后一题
        if (isJumpLoadMoreData) {
            isJumpLoadMoreData = false;//关闭加载更多
        } else if (!isJumpLoadMoreData && newCount == count) {//已到最后一题
            // Before any chapter download, the local data control is tried first, and the server
            // path is used only if it added nothing. After a chapter download, each end-of-list
            // call goes straight to the server path.
            if (hasDownLoadPaperOfDataSequenceZero == false) {
                getVPDatas();//加载更多题目
                if (count == doQuestModels.size()) {//本地无下一题，请求服务器端
                    downLoadPaperOfDataSequenceZero();//加载更多，从服务器下载
                }
            } else {
                downLoadPaperOfDataSequenceZero();//从服务器下载
            }
            // The adapter is refreshed only when the list actually grew.
            if (count != doQuestModels.size()) {//本地更新
                customPagerAdapter.notifyDataSetChanged();//更新或显示
            }
        }
    }

    private void scrollToPreviousCell(int position, String direction) {//跳转到上一个题,实现点击按钮换页
        // Only "Right" moves back, and page 0 has no previous page.
        if (direction == "Right" && position != 0) {
            view_pager.setCurrentItem(position - 1, true);//跳转到上一页
        }
    }

    /**
     * Loads up to the target first. If the list still does not reach the position, the pager is
     * left where it is.
     */
    private void scrollToCell(int position, String direction) {//跳转到指定题
        loadMoreDatas(position);
        if (position >= doQuestModels.size()) {
            return;
        }
        if (direction == "Left") {
            view_pager.setCurrentItem(position, true);
        }
    }

    /**
     * Set true by the first chapter-practice server download, and false whenever that download
     * runs for any other topic.
     */
    private boolean hasDownLoadPaperOfDataSequenceZero = false;
    /**
     * Set by loadMoreDatas so that the page change caused by a jump does not make loadNextDatas
     * load again; loadNextDatas clears it.
     */
    private boolean isJumpLoadMoreData = false;

    private void loadMoreDatas(int position) {//加载更多数据doQuestModels
        // Set even when nothing needs loading, so the next loadNextDatas call is skipped in every
        // case.
        isJumpLoadMoreData = true;
        int startCount = doQuestModels.size();
        if (position < startCount) {
            return;
        }
        if (hasDownLoadPaperOfDataSequenceZero == false) {
            // The division is integer, so the local loader runs (position - startCount) / 10 + 1
            // times. For example, a target of 25 with 10 loaded gives 15 / 10 = 1, so the loader
            // runs twice.
            int qu = (int) Math.ceil((position - startCount) / 10);
            for (int i = 0; i < qu + 1; i++) {
                getVPDatas();//加载更多数据
            }
        }

        boolean isNeedCumulationDoneChapterPracticeQuest = false;

        // For chapter practice, when the target is the last question the section has locally (the
        // count equals position + 1), the server download is forced even if local loading added
        // questions.
        if ("ChapterPractice".equals(inquireParamModel.topicCode)) {
            int num = 0;
            String strNum = "select * from Question where " + ConfigConst.AppMainFormat + " AND s6_SectionNum=" +
                    String.valueOf(inquireParamModel.sectionNum);
            num = doQuestVC_DataCtrl.countQuestions(strNum);
            if (num == position + 1) {
                isNeedCumulationDoneChapterPracticeQuest = true;
            }
        }
        // If nothing new came from local loading, or in the forced case above, control falls
        // through to the server path, which does nothing for topics other than ChapterPractice.
        if (startCount == doQuestModels.size() || isNeedCumulationDoneChapterPracticeQuest == true) {//如果遍历到尽头了
            downLoadPaperOfDataSequenceZero();//加载更多数据
        }

        if (startCount != doQuestModels.size()) {//如果有新加载数据
            customPagerAdapter.notifyDataSetChanged();//更新或显示
        }
    }

    /**
     * Builds a wrong-question row from the answer's exam codes and question id, then hands it to
     * the data control.
     */
    public void insertWrongQuestion(AnswerModel anAnswerModel) {//插入错误题目
        WrongQuestionModel wrongQuestionModel = new WrongQuestionModel();
        wrongQuestionModel.s2_ExamCode = anAnswerModel.examCode;
        wrongQuestionModel.s3_SubExamCode = anAnswerModel.subExamCode;
        wrongQuestionModel.s4_QuestionId = anAnswerModel.id;
        doQuestVC_DataCtrl.insertWrongQuestion(wrongQuestionModel);
    }

    /**
     * Id of the LogTopic row that each LogQuestion row points to. It stays 0 until a row is
     * written or, on resume, read back.
     */
    int topicRecordId = 0;

    //functionName:
    //   1) insertLog() 判断什么时候记录logtopic数据，并插入到本地SQL
    public void insertLog(AnswerModel anAnswerModel, int numberOfAllFinishedQuestions) {//记录
        //1.如果是第一题
        if ((answerModels.size() == 1 && !callSource.equals("ContinueToDoQuest") && !callSource.equals("AnswerReportVC_ErrorQuest") && !callSource.equals("AnswerReportVC_FullQuest"))) {
            // A topic row is made only when answerModels holds exactly one entry and the session
            // is neither a resume nor a report review. The largest LogTopic id is then taken as
            // this session's record id.
            insertLogTopic();
            LogTopicCoreData logTopicCoreData = new LogTopicCoreData(this);
            String strMaxLogTopicRecordId = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic" +
                    " where " + ConfigConst.AppMainFormat + " limit 1";
            topicRecordId = logTopicCoreData.getMaxId(strMaxLogTopicRecordId);//获得最新一条专题记录的id
            logTopicCoreData.closeSQLite();
        }
        // A resumed session makes no new topic row. It reads the largest id again on every answer,
        // so its questions attach to the latest topic record.
        if (callSource.equals("ContinueToDoQuest")) {
            LogTopicCoreData logTopicCoreData = new LogTopicCoreData(this);
            String strMaxLogTopicRecordId = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic" +
                    " where " + ConfigConst.AppMainFormat + " limit 1";
            topicRecordId = logTopicCoreData.getMaxId(strMaxLogTopicRecordId);
            logTopicCoreData.closeSQLite();
        }
        // The question row is written on every call, including report reviews, where topicRecordId
        // can stay 0.
        insertLogQuestion(anAnswerModel, numberOfAllFinishedQuestions);
    }

    private void insertLogTopic() {//插入主题
        LogTopicModel logTopicModel = new LogTopicModel();
        logTopicModel.s2_ExamCode = ConfigConst.AppModel.s2_ExamCode;
        logTopicModel.s3_SubExamCode = ConfigConst.AppModel.s3_SubExamCode;
        logTopicModel.s4_TopicCode = inquireParamModel.topicCode;
        LogTopicCoreData logTopic = new LogTopicCoreData(this);
        logTopic.insertLogTopic(logTopicModel);
        logTopic.closeSQLite();
    }

    private void insertLogQuestion(AnswerModel anAnswerModel, int numberOfAllFinishedQuestions) {
        // A value of -1 from the caller means no count is available: nothing is saved, and only an
        // error is logged.
        if (numberOfAllFinishedQuestions == -1) {
            Log.e("DoQuestAct", "insertLogQuestion() indexNum=-1,保存失败");
            return;
        }
        LogQuestionModel logQuestionModel = new LogQuestionModel();
        logQuestionModel.s2_ExamCode = ConfigConst.AppModel.s2_ExamCode;
        logQuestionModel.s3_SubExamCode = anAnswerModel.subExamCode;
        logQuestionModel.s4_TopicCode = anAnswerModel.topicCode;
        logQuestionModel.s5_QuestionId = anAnswerModel.id;
        logQuestionModel.s6_MyOption = anAnswerModel.myOption;
        logQuestionModel.s7_TopicRecordId = topicRecordId;//专题记录Id
        logQuestionModel.s8_SectionNum = anAnswerModel.sectionNum;
        // paperModel must be set in the parameters, because its serial number, period and type
        // code are copied here.
        logQuestionModel.s9_PaperSN = inquireParamModel.paperModel.paperSN;//试卷流水号
        logQuestionModel.s10_DoQuestMode = doQuestMode;//由模式插入到logQuestion数据库
        logQuestionModel.s11_CreateDate = anAnswerModel.startTime;
        logQuestionModel.s12_EndTime = anAnswerModel.endTime;
        logQuestionModel.s13_CorrectOption = anAnswerModel.correctOption;
        logQuestionModel.s14_NumOfTotalQuests = numberOfAllFinishedQuestions;
        logQuestionModel.s15_TotalQuests = inquireParamModel.totalQuests;
        logQuestionModel.s16_ExamPeriod = inquireParamModel.paperModel.examPeriod;
        logQuestionModel.s17_ExamPaperTypeCode = inquireParamModel.paperModel.typeCode;

        LogQuestionCoreData logQuestionCoreData = new LogQuestionCoreData(this);
        logQuestionCoreData.insertLogQuestion(logQuestionModel);
        logQuestionCoreData.closeSQLite();
    }

    /**
     * Only for ChapterPractice: finds the first local data version for the current sub exam with
     * data sequence 0 and updates it from the server. It then re-reads that version's questions
     * for this section and appends those not yet loaded. Any other topic clears the download flag
     * and returns.
     */
    private void downLoadPaperOfDataSequenceZero() {
        boolean isChapterPractice = inquireParamModel.topicCode.equals("ChapterPractice");
        if (isChapterPractice) {
            hasDownLoadPaperOfDataSequenceZero = true;
        } else {
            hasDownLoadPaperOfDataSequenceZero = false;
            return;
        }

        QuestionCoreData questionCoreData = new QuestionCoreData(DoQuestAct.this);
        SyncData syncData = new SyncData(DoQuestAct.this);

        List<DataVersionModel> newDataVersionModelListFromClientCore = syncData.readDataVersionFromClientCoreData();

        // The break below stops the loop after the first matching version. If no version matches,
        // nothing is added, but the flag stays set.
        for (DataVersionModel dataVersionModel : newDataVersionModelListFromClientCore) {
            if (!dataVersionModel.getS3_SubExamCode().equals(ConfigConst.AppModel.s3_SubExamCode)) {
                continue;
            }
            if (dataVersionModel.getDataSequence() != 0) {
                continue;
            }

            syncData.updateDataFromServer(dataVersionModel);
            String strQuestion = "select * from Question where" + ConfigConst.AppMainFormat + " AND s3_SubExamCode='" + dataVersionModel.s3_SubExamCode + "' AND s4_ExamPeriod='" + dataVersionModel.s4_ExamPeriod + "' AND s5_ExamPaperTypeCode='" + dataVersionModel.s5_ExamPaperTypeCode + "' AND s6_SectionNum=" + inquireParamModel.sectionNum;
            List<QuestionModel> newQuestionModelList = questionCoreData.getQuestions(strQuestion);
            Log.i("DoQuestAct", "========服务器下载：" + newQuestionModelList.size());
            // A question of the section that is loaded already is not appended again.
            List<Integer> loadedIds = new ArrayList<>();
            for (QuestionModel loaded : doQuestModels) {
                loadedIds.add(loaded.s1_Id);
            }
            // The size before appending is kept so that both counters below grow only by what was
            // added.
            int loadedCount = doQuestModels.size();
            for (int i = 0; i < newQuestionModelList.size(); i++) {//获取server试卷数据
                if (!loadedIds.contains(newQuestionModelList.get(i).s1_Id)) {
                    doQuestModels.add(newQuestionModelList.get(i));
                }
            }

            // For example, 30 loaded questions and 35 returned, with 30 already present, appends 5
            // and adds 5 to each counter.
            inquireParamModel.numOfTotalQuests += doQuestModels.size() - loadedCount;
            inquireParamModel.totalQuests += doQuestModels.size() - loadedCount;
            break;//更新一条数据版本就退出
        }
        questionCoreData.closeSQLite();
    }

    /**
     * Takes the same path as the right arrow, starting from the page on screen.
     */
    public void nextQuestion() {
        scrollToNextCell(curPosition, "Left");
    }

    private void previousQuestion() {
        scrollToPreviousCell(curPosition, "Right");
    }

    /**
     * Adds the current question to Collect if no row with its id exists; an existing row counts as
     * success. An out-of-range curPosition returns false with no toast; otherwise a toast shows
     * the outcome.
     */
    private boolean insertCollect() {//插入收藏
        boolean result = true;
        String message = getString(R.string.comm_success);
        if (doQuestModels.size() <= curPosition) {
            return false;
        }
        CollectCoreData collectCoreData = new CollectCoreData(this);//操作数据库
        QuestionModel questionModel = doQuestModels.get(curPosition);

        String strCollect = " SELECT s1_Id,s2_ExamCode,s3_SubExamCode,s4_QuestionId,s5_CreateDate,s6_HasPracticed from Collect where  " + ConfigConst.getAppMainFormat() + " And s4_QuestionId=" + questionModel.getS1_Id();
        List<CollectModel> collectModels = collectCoreData.getCollects(strCollect);
        if (collectModels.size() == 0) {
            CollectModel collectModel = new CollectModel();
            collectModel.setS2_ExamCode(questionModel.s2_ExamCode);
            collectModel.setS3_SubExamCode(questionModel.s3_SubExamCode);
            collectModel.setS4_QuestionId(questionModel.getS1_Id());
            collectModel.setS5_CreateDate(DateUtil.getCurrentStandDate());
            // New favourites are stored with today's date and the practised flag set to 1.
            collectModel.setS6_HasPracticed(1);

            result = collectCoreData.insertCollect(collectModel);
            if (!result) {
                message = getString(R.string.comm_failure);
            }
        } else {
            message = getString(R.string.comm_success);//已收藏
        }
        collectCoreData.closeSQLite();
        Toast.makeText(DoQuestAct.this, message, Toast.LENGTH_SHORT).show();
        return result;
    }

    /**
     * Sends a reduced copy of each question (id, type and correct option), plus the parameters and
     * answers, all as JSON. A position chosen on the sheet comes back through onActivityResult.
     */
    private void goAnswerSheetAct() {
        List<PartQuestModel2> partQuestModels = new ArrayList<>();
        for (int index = 0; index < doQuestModels.size(); index++) {
            PartQuestModel2 partQuestModel = new PartQuestModel2();
            partQuestModel.s1_Id = doQuestModels.get(index).s1_Id;
            partQuestModel.s8_QuestionTypeCode = doQuestModels.get(index).s8_QuestionTypeCode;
            partQuestModel.s18_CorrectOption = doQuestModels.get(index).s18_CorrectOption;
            partQuestModels.add(partQuestModel);
        }
        intentAnswerSheetAct = new Intent(this, AnswerSheetAct.class);

        Gson gson = new Gson();
        String jsonInquireParamModel = gson.toJson(inquireParamModel);
        intentAnswerSheetAct.putExtra("jsonInquireParamModel", jsonInquireParamModel);

        String jsonAnswerModels = gson.toJson(answerModels);
        intentAnswerSheetAct.putExtra("jsonAnswerModels", jsonAnswerModels);
        String jsonDoQuestModels = gson.toJson(partQuestModels);
        intentAnswerSheetAct.putExtra("jsonDoQuestModels", jsonDoQuestModels);

        // The report screen uses the same request code 1, so onActivityResult tells the two apart
        // by the CallSource extra, not by the code.
        startActivityForResult(intentAnswerSheetAct, 1);
    }

    /**
     * Builds the same payload as the answer sheet, sent to the report screen instead.
     */
    private void goAnswerReportAct() {
        List<PartQuestModel2> partQuestModels = new ArrayList<>();
        for (int index = 0; index < doQuestModels.size(); index++) {
            PartQuestModel2 partQuestModel = new PartQuestModel2();
            partQuestModel.s1_Id = doQuestModels.get(index).s1_Id;
            partQuestModel.s8_QuestionTypeCode = doQuestModels.get(index).s8_QuestionTypeCode;
            partQuestModel.s18_CorrectOption = doQuestModels.get(index).s18_CorrectOption;
            partQuestModels.add(partQuestModel);
        }
        intentAnswerReportAct = new Intent(this, AnswerReportAct.class);

        Gson gson = new Gson();
        String jsonInquireParamModel = gson.toJson(inquireParamModel);
        intentAnswerReportAct.putExtra("jsonInquireParamModel", jsonInquireParamModel);
        String jsonAnswerModels = gson.toJson(answerModels);
        intentAnswerReportAct.putExtra("jsonAnswerModels", jsonAnswerModels);
        String jsonDoQuestModels = gson.toJson(partQuestModels);
        intentAnswerReportAct.putExtra("jsonDoQuestModels", jsonDoQuestModels);

        startActivityForResult(intentAnswerReportAct, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
