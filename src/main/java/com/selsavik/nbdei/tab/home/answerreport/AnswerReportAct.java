/*
 * Shows a score report for a finished paper, built from three JSON extras: the query parameters,
 * the answers given and the questions that were served. onCreate decodes them and sets up the
 * title bar. It then runs setVaryValue, initView, initData, loadData and initListener in that
 * order, because each step reads fields the earlier ones fill: the counts, the views, the grid
 * list and gridView. The screen shows the correct count, two percentages, a rank line sized by
 * ContestCount and a numbered grid of questions. Tapping a cell returns its position to the
 * caller, and the two analysis buttons open DoQuestAct to review questions.
 */
package com.selsavik.nbdei.tab.home.answerreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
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
import com.selsavik.nbdei.MainActivity;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.models.AnswerModel;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AnswerReportAct extends AppCompatActivity {

    private Context mContext;
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;

    private String jsonInquireParamModel = "";
    private String jsonAnswerModels = "";
    private String jsonDoQuestModels = "";

    private InquireParamModel inquireParamModel;
    private List<AnswerModel> answerModels;
    private List<QuestionModel> doQuestModels;

    /**
     * realQuestCount is the number of served questions, which can be lower than
     * inquireParamModel.totalQuests. The other counters are filled by setVaryValue and getRank.
     */
    private int realQuestCount = 0;
    private int hasChoosedQuestCount = 0;
    private int noChoosedQuestCount = 0;
    private int correctAnswerCount = 0;
    private int totalPeoples = 0;
    private int overstepPeoples = 0;

    private TextView text_v_title;
    private TextView text_v_report_time;
    private TextView text_v_rank;
    private TextView text_v_correct_quest_count;
    private TextView text_v_total_quest;
    private TextView text_v_score_desc;
    private TextView text_v_wrong_analysis;
    private TextView text_v_all_analysis;

    private GridView gridView;
    private GridVAdaptAnswerReportAct gridVAdapt;

    /**
     * Holds one entry per grid cell; initDataGridView gives it inquireParamModel.totalQuests
     * entries.
     */
    private List<AnswerModel> listAnswerModel;//数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jsonInquireParamModel = this.getIntent().getStringExtra("jsonInquireParamModel");
        jsonAnswerModels = this.getIntent().getStringExtra("jsonAnswerModels");
        jsonDoQuestModels = this.getIntent().getStringExtra("jsonDoQuestModels");

        // Gson returns null for a null string, so the setup steps below expect all three extras to
        // be present.
        inquireParamModel = new Gson().fromJson(jsonInquireParamModel, InquireParamModel.class);
        Type typeOfTargetAnswers = new TypeToken<List<AnswerModel>>() {
        }.getType();
        answerModels = new Gson().fromJson(jsonAnswerModels, typeOfTargetAnswers);
        Type typeOfTargetQuests = new TypeToken<List<QuestionModel>>() {
        }.getType();
        doQuestModels = new Gson().fromJson(jsonDoQuestModels, typeOfTargetQuests);

        mContext = this;

        // supportRequestWindowFeature has to come before setContentView. Any exception here is
        // printed and swallowed, so the report still tries to fill itself in.
        try {
            //无标题
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

            BarUtil.setStatusBarColor(AnswerReportAct.this, R.color.colorMain);
            setContentView(R.layout.act_answer_report);
            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow, R.string.study_report_topic_code);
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
     * The back arrow goes to MainActivity through goHomeAct instead of returning to the previous
     * screen.
     */
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_navi_img) {
                goHomeAct();
            }
        }
    };

    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }


    /**
     * Counts every answer entry as answered, and takes the unanswered count from the total before
     * initData can change it. An answer counts as correct when isEqualAnswer matches its own
     * correctOption and myOption. Example: total 10 with 6 answers, 4 of them matching, gives
     * noChoosed 4 and correct 4.
     */
    private void setVaryValue() {
        realQuestCount = doQuestModels.size();

        hasChoosedQuestCount = answerModels.size();
        noChoosedQuestCount = inquireParamModel.totalQuests - hasChoosedQuestCount;
        correctAnswerCount = 0;
        for (int i = 0; i < answerModels.size(); i++) {
            if (StringUtil.isEqualAnswer(answerModels.get(i).correctOption, answerModels.get(i).myOption)) {
                correctAnswerCount += 1;
            }
        }
    }

    private void initView() {

        text_v_title = (TextView) findViewById(R.id.text_v_title);
        text_v_report_time = (TextView) findViewById(R.id.text_v_report_time);
        text_v_rank = (TextView) findViewById(R.id.text_v_rank);
        text_v_correct_quest_count = (TextView) findViewById(R.id.text_v_correct_quest_count);
        text_v_total_quest = (TextView) findViewById(R.id.text_v_total_quest);
        text_v_score_desc = (TextView) findViewById(R.id.text_v_score_desc);
        text_v_wrong_analysis = (TextView) findViewById(R.id.text_v_wrong_analysis);
        text_v_all_analysis = (TextView) findViewById(R.id.text_v_all_analysis);


    }

    private void initData() {
        realQuestCount = doQuestModels.size();
        // For "Intelligent" papers, the number of served questions becomes the total that the
        // grid, percentages and rank use.
        if ("Intelligent".equals(inquireParamModel.topicCode)) {
            inquireParamModel.totalQuests = realQuestCount;
        }
        initDataGridView();
    }

    private void loadData() {
        loadDataToGridView();

        text_v_title.setText(AppConst.TopicDic.get(inquireParamModel.topicCode));
        text_v_report_time.setText(DateUtil.getCurrentStandDate());
        text_v_rank.setText(getRank());//第一个Span
        text_v_correct_quest_count.setText(correctAnswerCount + this.getString(R.string.answer_report_act_circel_view_unit));

        text_v_total_quest.setText(this.getString(R.string.answer_report_act_right_of_topview_1)
                + inquireParamModel.totalQuests +
                this.getString(R.string.answer_report_act_right_of_topview_2));

        //分析
        int part1 = 0;
        // part1 is the accuracy over answered questions, with zero answered handled apart.
        // Example: 4 correct of 6 answered gives (4/6f)*100 = 66.66, which truncates to 66.
        if (hasChoosedQuestCount == 0) {
            part1 = 0;
        } else {
            part1 = (int) ((correctAnswerCount / (float) hasChoosedQuestCount) * 100);
        }
        // part2 is the accuracy over the whole paper: 4 of 10 gives 40. With a total of 0, the
        // float division gives NaN when nothing is correct, and the int cast turns that into 0.
        int part2 = (int) ((correctAnswerCount / (float) inquireParamModel.totalQuests) * 100);
        text_v_score_desc.setText(this.getString(R.string.answer_report_act_lab_of_bottomview_1) + part1 +
                this.getString(R.string.answer_report_act_lab_of_bottomview_2) + part2 +
                this.getString(R.string.answer_report_act_lab_of_bottomview_3));
    }

    /**
     * Builds the string prefix, beaten count, middle text, total count, suffix, and styles the two
     * numbers. The beaten count scales the ContestCount total by the correct fraction: 500 people
     * with 4 of 10 correct gives 200.
     */
    private SpannableString getRank() {

        ContestCount contestCount = new ContestCount();
        //得到总参与人数
        totalPeoples = contestCount.getTotalPeople();
        //得到比赢多少人, 这里不考虑是否同一套题集,简化算法
        overstepPeoples = (int) (totalPeoples * ((double) correctAnswerCount / inquireParamModel.totalQuests));


        String final_str = this.getString(R.string.answer_report_act_rank_view_1)
                + overstepPeoples + this.getString(R.string.answer_report_act_rank_view_2)
                + totalPeoples + this.getString(R.string.answer_report_act_rank_view_3);

        // The offsets come from the same resource strings and numbers that build final_str, so the
        // spans land exactly on the two numbers.
        int start_1 = this.getString(R.string.answer_report_act_rank_view_1).length();
        int end_1 = start_1 + String.valueOf(overstepPeoples).length();
        int start_2 = end_1 + this.getString(R.string.answer_report_act_rank_view_2).length();
        int end_2 = start_2 + String.valueOf(totalPeoples).length();


        SpannableString spanStr = new SpannableString(final_str);
        //设置文字已经大小
        spanStr.setSpan(new ForegroundColorSpan(Color.GREEN), start_1, end_1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both numbers are green, but only the beaten count is drawn at double size.
        spanStr.setSpan(new RelativeSizeSpan(2.0f), start_1, end_1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.GREEN), start_2, end_2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanStr;
    }


    private void initListener() {
        gridView.setOnItemClickListener(onItemClickListener);
        text_v_wrong_analysis.setOnClickListener(clickListener);
        text_v_all_analysis.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons open DoQuestAct in "ShowInfoMode" with the parameter model. Only the
            // wrong-answer button adds jsonErrorQuests, and CallSource tells the two apart.
            Intent intentDoQuestAct = new Intent(mContext, DoQuestAct.class);
            intentDoQuestAct.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
            intentDoQuestAct.putExtra("doQuestMode", "ShowInfoMode");

            if (v.getId() == R.id.text_v_wrong_analysis) {
                intentDoQuestAct.putExtra("jsonErrorQuests", new Gson().toJson(getErrorQuests()));
                intentDoQuestAct.putExtra("CallSource", "AnswerReportVC_ErrorQuest");
                startActivity(intentDoQuestAct);

            } else if (v.getId() == R.id.text_v_all_analysis) {
                intentDoQuestAct.putExtra("CallSource", "AnswerReportVC_FullQuest");
                startActivity(intentDoQuestAct);
            }
        }
    };

    /**
     * Walks the answers, not the questions, so unanswered questions never appear in the list. For
     * each answer it looks for the served question with the same id. It adds that question when
     * myOption differs from the question's own correct option, then stops searching for that
     * answer.
     */
    private List<QuestionModel> getErrorQuests() {
        List<QuestionModel> listErrorQuestionModels = new ArrayList<>();
        for (int i = 0; i < answerModels.size(); i++) {
            AnswerModel answerModel = answerModels.get(i);

            for (int j = 0; j < doQuestModels.size(); j++) {
                if (answerModel.getId() == doQuestModels.get(j).getS1_Id()) {

                    if (!StringUtil.isEqualAnswer(answerModel.myOption, doQuestModels.get(j).getS18_CorrectOption())) {
                        listErrorQuestionModels.add(doQuestModels.get(j));
                        break;
                    }
                }
            }
        }
        return listErrorQuestionModels;
    }


    //==========================================================================================
    private void loadDataToGridView() {
        // gridView is first looked up here, so loadData has to run before initListener attaches
        // the item listener.
        gridView = (GridView) findViewById(R.id.grid_v_paper_questnums);

        gridVAdapt = new GridVAdaptAnswerReportAct(this, listAnswerModel);
        gridView.setAdapter(gridVAdapt);
    }

    /**
     * Makes one cell per totalQuests. The first realQuestCount cells follow the served questions
     * in order and copy the matching answer by id. When no answer matches, the cell gets an empty
     * choice plus the question's correct option and type. Cells past realQuestCount are
     * placeholders with id 0. Example: total 10, 8 served, 5 answered gives 5 filled, 3 blank and
     * 2 placeholder cells.
     */
    private void initDataGridView() {

        //默认生成全部空选项数据
        listAnswerModel = new ArrayList<>();

        int totalQuests = inquireParamModel.totalQuests;

        for (int i = 0; i < totalQuests; i++) {
            AnswerModel answerModel = new AnswerModel();

            if (i < realQuestCount) {
                QuestionModel questionModel = doQuestModels.get(i);

                boolean found = false;
                for (int index = 0; index < answerModels.size(); index++) {
                    // The first answer with a matching id is used.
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
                    // These stay empty strings rather than null, because the grid adapter calls
                    // length() and equals() on them.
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

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Sends the tapped cell's position back with CallSource "AnswerReportVC", so the
            // caller can tell which screen answered, and then finishes this screen.
            Log.i("AnswerReportAct", "========================item click" + position);

            Intent intentData = new Intent();
            intentData.putExtra("CallSource", "AnswerReportVC");
            intentData.putExtra("position", position);
            //设置返回数据
            setResult(RESULT_OK, intentData);
            //关闭Activity
            AnswerReportAct.super.finish();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks the MainActivity tab from topicCode. topicCode must be non-null, because a switch on a
     * null String throws NullPointerException.
     */
    public void goHomeAct() {

        Intent intentMainAct = new Intent(this, MainActivity.class);

        switch (inquireParamModel.topicCode) {
            case "Collect":
            case "Note":
            case "WrongQuestion":
                intentMainAct.putExtra("defaultFragment", "MineFragment");
                break;
            case "Intelligent":
                intentMainAct.putExtra("defaultFragment", "AIFragment");
                break;
            default:
                intentMainAct.putExtra("defaultFragment", "HomeFragment");
                break;

        }

        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and removes
        // the activities above it, including this one.
        intentMainAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentMainAct);
    }
}
