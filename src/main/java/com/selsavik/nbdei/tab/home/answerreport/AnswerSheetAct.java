/*
 * Shows an answer sheet while a paper is in progress: a summary line with total, answered and
 * unanswered counts, and a grid of question cells. The three JSON extras are decoded and set up in
 * the same fixed order as the report screen, where each step needs the fields set before it.
 * Tapping a cell sends its position back to the caller with CallSource "AnswerSheetVC". The submit
 * button passes the parameters, the answers and a trimmed copy of the questions to
 * AnswerReportAct, leaving this screen on the back stack.
 */
package com.selsavik.nbdei.tab.home.answerreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.models.AnswerModel;
import com.selsavik.nbdei.models.PartQuestModel2;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.util.BarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAct extends AppCompatActivity{

    private Context mContext;
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;

    private String jsonInquireParamModel = "";
    private String jsonAnswerModels = "";
    private String jsonDoQuestModels = "";

    private InquireParamModel inquireParamModel;
    private List<AnswerModel> answerModels;
    private List<QuestionModel> doQuestModels;//读取要做的题目记录表

    private int realQuestCount = 0;
    private int hasChoosedQuestCount = 0;
    private int noChoosedQuestCount = 0;

    private TextView text_v_title;
    private TextView text_v_tong_ji;
    private TextView text_v_submit_paper;
    private GridView gridView;
    private GridVAdaptAnswerSheetAct gridVAdapt;

    private List<AnswerModel> listAnswerModel;//数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        jsonInquireParamModel = this.getIntent().getStringExtra("jsonInquireParamModel");
        jsonAnswerModels = this.getIntent().getStringExtra("jsonAnswerModels");
        jsonDoQuestModels = this.getIntent().getStringExtra("jsonDoQuestModels");

        inquireParamModel = new Gson().fromJson(jsonInquireParamModel, InquireParamModel.class);
        Type typeOfTargetAnswers = new TypeToken<List<AnswerModel>>() {}.getType();
        answerModels = new Gson().fromJson(jsonAnswerModels, typeOfTargetAnswers);
        Type typeOfTargetQuests = new TypeToken<List<QuestionModel>>() {}.getType();
        doQuestModels = new Gson().fromJson(jsonDoQuestModels, typeOfTargetQuests);

        // supportRequestWindowFeature has to precede setContentView; failures are printed and
        // setup carries on.
        try {
            //无标题
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.act_answer_sheet);
            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow, "答题表");
            setNaviListener();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setVaryValue();
        initView();
        initData();
        loadData();

        initListener();
    }

    /**
     * The back arrow acts the same as the system back action.
     */
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.iv_navi_img) {
                onBackPressed();
            }
        }

    };
    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }

    /**
     * This runs before initData. For "Intelligent" papers initData counts noChoosedQuestCount
     * again from the overridden total that the summary line shows.
     */
    private void setVaryValue(){
        realQuestCount = doQuestModels.size();

        // Every decoded answer entry counts as answered, whether or not its id is among the served
        // questions.
        hasChoosedQuestCount = answerModels.size() ;
        noChoosedQuestCount = inquireParamModel.totalQuests - hasChoosedQuestCount;

    }

    private void initView() {

        text_v_title = (TextView) findViewById(R.id.text_v_title);
        text_v_tong_ji = (TextView) findViewById(R.id.text_v_tong_ji);
        text_v_submit_paper = (TextView) findViewById(R.id.text_v_submit_paper);
    }

    private void initData() {
        realQuestCount = doQuestModels.size();

        // Uses the served count as the total for "Intelligent" papers, so the summary and the grid
        // size agree with what was served.
        if("Intelligent".equals(inquireParamModel.topicCode)){
            inquireParamModel.totalQuests = realQuestCount;
            noChoosedQuestCount = inquireParamModel.totalQuests - hasChoosedQuestCount;
        }
        initDataGridView();

    }

    private void loadData() {

        text_v_title.setText(AppConst.TopicDic.get(inquireParamModel.topicCode));
        // Example: a total of 10 with 6 answered gives 共10题，已答6题，未答4题.
        String Str_tong_ji = "共" + inquireParamModel.totalQuests +"题，" + "已答"+ hasChoosedQuestCount + "题" + "，未答" + noChoosedQuestCount + "题";
        text_v_tong_ji.setText(Str_tong_ji);

        // The grid is set up last here, and gridView must exist before initListener runs.
        loadDataToGridView();


    }

    private void initListener() {
        gridView.setOnItemClickListener(onItemClickListener);
        text_v_submit_paper.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.text_v_submit_paper) {
                goAnswerReportAct();
            }
        }
    };




    private void loadDataToGridView() {
        gridView = (GridView) findViewById(R.id.grid_v_paper_questnums);

        gridVAdapt = new GridVAdaptAnswerSheetAct(this, listAnswerModel);
        gridView.setAdapter(gridVAdapt);
    }
    /**
     * Uses the same cell rules as the report screen: served questions in order, with a given
     * answer copied by id or blank fields otherwise, and id 0 placeholders past the served count.
     */
    private void initDataGridView() {


        //默认生成全部空选项数据
        listAnswerModel = new ArrayList<AnswerModel>();

        int totalQuests = inquireParamModel.totalQuests;

        for (int i = 0; i < totalQuests; i++) {
            AnswerModel answerModel = new AnswerModel();

            if (i < realQuestCount) {
                QuestionModel questionModel = doQuestModels.get(i);

                boolean found = false;
                for (int index = 0; index < answerModels.size(); index++) {
                    if (questionModel.s1_Id == answerModels.get(index).id) {

                        AnswerModel givenAnswer = answerModels.get(index);
                        answerModel.id = givenAnswer.id;
                        answerModel.myOption = givenAnswer.myOption;
                        answerModel.correctOption = givenAnswer.correctOption;
                        answerModel.questionTypeCode = givenAnswer.questionTypeCode;
                        answerModel.replyContent = givenAnswer.replyContent;

                        found = true;
                        break;
                    }
                }

                //没找到
                if (!found) {
                    answerModel.id = questionModel.s1_Id;
                    answerModel.myOption = "";
                    answerModel.correctOption = questionModel.s18_CorrectOption;
                    answerModel.questionTypeCode = questionModel.s8_QuestionTypeCode;
                    answerModel.replyContent = "";
                }

                listAnswerModel.add(answerModel);

            } else {
                answerModel.id = 0;
                answerModel.myOption = "";
                answerModel.correctOption = "";
                answerModel.questionTypeCode = "";
                answerModel.replyContent = "";
                listAnswerModel.add(answerModel);
            }

        }
    }


    /**
     * Returns the tapped position to whichever activity started this one for a result, then
     * closes.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intentData = new Intent();
            intentData.putExtra("CallSource", "AnswerSheetVC");
            intentData.putExtra("position", position);
            //设置返回数据
            setResult(RESULT_OK, intentData);
            //关闭Activity
            AnswerSheetAct.super.finish();
        }
    };

    Intent intentAnswerReportAct;
    /**
     * Copies only the id, type code and correct option of each question into PartQuestModel2 for
     * the report. AnswerReportAct decodes this JSON as List<QuestionModel>, and Gson matches
     * fields by name, so these names must stay the same as in QuestionModel. The parameter model
     * sent along already carries any "Intelligent" total override.
     */
    private void goAnswerReportAct() {
        List<PartQuestModel2> listPartQuestModel2 = new ArrayList<PartQuestModel2>();
        for(int i = 0; i < doQuestModels.size(); i++){
            PartQuestModel2 partQuestModel2 = new PartQuestModel2();
            partQuestModel2.s1_Id = doQuestModels.get(i).s1_Id;
            partQuestModel2.s8_QuestionTypeCode = doQuestModels.get(i).s8_QuestionTypeCode;
            partQuestModel2.s18_CorrectOption = doQuestModels.get(i).s18_CorrectOption;
            listPartQuestModel2.add(partQuestModel2);
        }

        intentAnswerReportAct = new Intent(this, AnswerReportAct.class);
        intentAnswerReportAct.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
        intentAnswerReportAct.putExtra("jsonAnswerModels", new Gson().toJson(answerModels));
        intentAnswerReportAct.putExtra("jsonDoQuestModels", new Gson().toJson(listPartQuestModel2));
        startActivity(intentAnswerReportAct);

    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
