/*
 * Runs the home dashboard of a question-practice screen, where every clickable tile carries a
 * string tag and one shared listener turns that tag into an Item and hands it to ComplyFunc. The
 * Item comes from TopicCodeOp, chosen by matching both the exam code and the sub-exam code of
 * ConfigConst.AppModel. On every resume, five tiles are retagged and relabelled for the configured
 * exam, and the "continue" text is refreshed from the newest LogTopic and LogQuestion records in
 * SQLite. Tapping "continue" rebuilds an InquireParamModel from the newest LogQuestion row and
 * launches DoQuestAct. A BillingProcessor lives from onCreate to onDestroy and gates locked items:
 * a local check first, otherwise an asynchronous reload of owned purchases. That reload either
 * opens the item or routes to the subscription screen.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.gson.Gson;
import com.selsavik.nbdei.IAP.IAPConfig;
import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.MainActivity;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.assess.AssScore;
import com.selsavik.nbdei.datactrl.LogQuestionCoreData;
import com.selsavik.nbdei.datactrl.LogTopicCoreData;
import com.selsavik.nbdei.fragment.TopicCode.TopicCodeOp;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.LogQuestionModel;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.StringUtil;

import java.util.List;

/**
 * Lifecycle order matters: onCreate sets mContext and billing, onCreateView binds views and
 * default tags, onActivityCreated writes the score, and onResume overrides tile tags, so no view
 * field may be touched before onCreateView has run.
 */
public class HomeFragment extends Fragment {
    //topic code 主题码

    //均锁
    private int daily_contest_lock=0;
    /**
     * These lock flags start at 0; on click, gating is decided by the lock value of the Item built
     * for the tapped tag, not by these fields.
     */
    private int chapter_practice_lock=0;
    private int daily_practice_lock=0;
    private int wrong_question_lock=0;
    private int high_test_lock=0;
    private int simulation_contest_lock=0;
    private int zhen_ti_lock=0;
    private int simulation_test_lock=0;
    private int ya_ti_lock=0;

    private int questions_lock=0;
    private int terminology_lock=0;
    private int quizzes_lock=0;
    private int mnemonics_lock=0;
    private int skills_lock=0;
    private int multimedia_lock=0;


    //用户上下文
    private Context mContext;

    /**
     * Shared between the click listener and the billing path: it is replaced on every click and
     * read later, possibly from an asynchronous purchase callback, so a second tap before that
     * callback arrives changes which item gets opened.
     */
    Item item=new Item();
    /**
     * One ComplyFunc instance opens every item, whichever tile was tapped.
     */
    ComplyFunc complyFunc=new ComplyFunc();
    /**
     * The score text is written by reassess(); tv_continue and tv_progress are rewritten on every
     * resume.
     */
    private TextView tv_ass_score;
    private TextView tv_reassess;
    private TextView tv_continue;
    private TextView tv_progress;
    /**
     * These five tiles are the ones setFun retags per exam model; tv_simulation_test and
     * tv_zhen_ti keep the tags set in onCreateView.
     */
    private TextView tv_chapter_practice;
    private TextView tv_daily_practice;
    private TextView tv_wrong_question;
    private TextView tv_high_test;
    private TextView tv_simulation_test;
    private TextView tv_zhen_ti;
    private TextView tv_ya_ti;

    /**
     * Title and banner rows of each contest share one tag, so tapping either behaves identically.
     */
    private LinearLayout ll_daily_contest_title;
    private LinearLayout ll_daily_contest_banner;
    private LinearLayout ll_simulation_contest_title;
    private LinearLayout ll_simulation_contest_banner;

    private static final String TAG = "HomeFragment";

    //add billing function
    private BillingProcessor bp;
    // Google merchant id, not used
    private static final String MERCHANT_ID = null;
    /**
     * Starts false and flips to true only in onBillingInitialized.
     */
    private boolean readyToPurchase = false;

    /**
     * mContext is captured here, before any view exists, so the billing processor and every later
     * database helper and Intent are built with the hosting activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
        //add billing function
        initBillingProcessor();

    }
    /**
     * Runs after onCreateView, so tv_ass_score is already bound when reassess() writes the score
     * into it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        reassess();
    }
    /**
     * Re-run on each return to the fragment, so progress from a session just finished in
     * DoQuestAct shows up; setFun runs after onCreateView, which lets its tags replace the
     * defaults.
     */
    @Override
    public void onResume() {
        super.onResume();

        set_tv_continue_value();
        setFun();
    }
    private LinearLayout ll_fragment_home_top;
    private LinearLayout ll_fragment_home_mid;
    private LinearLayout ll_fragment_home_bottom;
    /**
     * Binds each clickable view, gives it a tag string and attaches the shared listener; the tag
     * is the only thing the listener uses to decide what a tap does, so every view here must get a
     * tag before it is clicked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //把布局文件fragment_home.xml转换成view
        View rootView=inflater.inflate(R.layout.fragment_home, null);

        // Child views are looked up inside their section layout, so each id only has to be found
        // within that section.
        ll_fragment_home_top=(LinearLayout)rootView.findViewById(R.id.ll_fragment_home_top);
        tv_ass_score=ll_fragment_home_top.findViewById(R.id.tv_ass_score);

        tv_reassess=ll_fragment_home_top.findViewById(R.id.tv_reassess);
        // This tag hits the "reassess" case, which recomputes the score instead of opening an
        // Item.
        tv_reassess.setTag("reassess");
        tv_reassess.setOnClickListener(funcModelListener);

        tv_progress=ll_fragment_home_top.findViewById(R.id.tv_progress);
        tv_continue=ll_fragment_home_top.findViewById(R.id.tv_continue);
        // Handled by continueToDoQuest(), which resumes from the newest logged question rather
        // than from a looked-up Item.
        tv_continue.setTag("ContinueToDoQuest");
        tv_continue.setOnClickListener(funcModelListener);

        ll_fragment_home_mid=(LinearLayout)rootView.findViewById(R.id.ll_fragment_home_mid);
        ll_daily_contest_title=ll_fragment_home_mid.findViewById(R.id.ll_daily_contest_title);
        // The contest title and banner both use "DailyContest", which falls into the general case
        // that opens the looked-up Item with no lock check.
        ll_daily_contest_title.setTag("DailyContest");
        ll_daily_contest_title.setOnClickListener(funcModelListener);

        ll_daily_contest_banner=ll_fragment_home_mid.findViewById(R.id.ll_daily_contest_banner);
        ll_daily_contest_banner.setTag("DailyContest");
        ll_daily_contest_banner.setOnClickListener(funcModelListener);

        tv_chapter_practice=ll_fragment_home_mid.findViewById(R.id.tv_chapter_practice);
        // "Mnemonics" is only the default; when setFun matches an exam model it replaces this tag
        // and the label.
        tv_chapter_practice.setTag("Mnemonics");
        tv_chapter_practice.setOnClickListener(funcModelListener);
        // Hiding only removes the tile from the layout; its tag and listener stay in place.
        if(ConfigConst.isHiddenChapterPractice) {
            tv_chapter_practice.setVisibility(View.GONE);
        }

        // Default tags on the middle row; each one maps to a case in the listener's general
        // branch.
        tv_daily_practice=ll_fragment_home_mid.findViewById(R.id.tv_daily_practice);
        tv_daily_practice.setTag("DailyPractice");
        tv_daily_practice.setOnClickListener(funcModelListener);

        tv_wrong_question=ll_fragment_home_mid.findViewById(R.id.tv_wrong_question);
        tv_wrong_question.setTag("WrongPractice");
        tv_wrong_question.setOnClickListener(funcModelListener);

        tv_high_test=ll_fragment_home_mid.findViewById(R.id.tv_high_test);
        tv_high_test.setTag("HighTest");
        tv_high_test.setOnClickListener(funcModelListener);

        ll_fragment_home_bottom=(LinearLayout)rootView.findViewById(R.id.ll_fragment_home_bottom);
        ll_simulation_contest_title=ll_fragment_home_bottom.findViewById(R.id.ll_simulation_contest_title);
        // Only "SimulationContest" checks item.lock before opening, so these two views are the
        // purchase-gated entry.
        ll_simulation_contest_title.setTag("SimulationContest");
        ll_simulation_contest_title.setOnClickListener(funcModelListener);

        ll_simulation_contest_banner=ll_fragment_home_bottom.findViewById(R.id.ll_simulation_contest_banner);
        ll_simulation_contest_banner.setTag("SimulationContest");
        ll_simulation_contest_banner.setOnClickListener(funcModelListener);

        tv_simulation_test=ll_fragment_home_bottom.findViewById(R.id.tv_simulation_test);
        // "SimulationTest" opens directly with mContext and has no lock check.
        tv_simulation_test.setTag("SimulationTest");
        tv_simulation_test.setOnClickListener(funcModelListener);

        tv_zhen_ti=ll_fragment_home_bottom.findViewById(R.id.tv_zhen_ti);
        // This tile shares the "WrongPractice" tag with tv_wrong_question, so both look up and
        // open the same Item unless setFun retags tv_wrong_question.
        tv_zhen_ti.setTag("WrongPractice");
        tv_zhen_ti.setOnClickListener(funcModelListener);

        tv_ya_ti=ll_fragment_home_bottom.findViewById(R.id.tv_ya_ti);
        // "YaTi" is also the tag most exam setters assign here, while the label they set varies.
        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setOnClickListener(funcModelListener);
        // The returned view is attached by the fragment manager.
        return rootView;//返回view布局数据
    }

    /**
     * Tests both the exam code and the sub-exam code of ConfigConst.AppModel against each known
     * model, in order; only the first match runs, and if none matches, the tiles keep the tags and
     * labels from onCreateView.
     */
    private void setFun() {

        // Exam code alone is not enough: a model only matches when its sub-exam code is equal too.
        if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_NCLEX_RN.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_NCLEX_RN.s3_SubExamCode)) {
            setFunNCLEX_RN_SubAid();
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_NCLEX_PN.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_NCLEX_PN.s3_SubExamCode)) {
            setFunNCLEX_PN_SubAid();
        }else  if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_F_N_P.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_F_N_P.s3_SubExamCode)) {
            setFunF_N_P_SubAid();
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_N_B_D_E_I.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_N_B_D_E_I.s3_SubExamCode)) {
            setFunN_B_D_E_I_SubAid();
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_NBDE_II.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_NBDE_II.s3_SubExamCode)) {
            setFunNBDE_II_SubAid();
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_USMLE_1.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_USMLE_1.s3_SubExamCode)) {
            setFunUSMLE_1_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_P_T_C_B.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_P_T_C_B.s3_SubExamCode)) {
            setFunP_T_C_B_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_Real_Estate.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_Real_Estate.s3_SubExamCode)) {
            setFunReal_Estate_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_AS_VAB.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_AS_VAB.s3_SubExamCode)) {
            setFunAS_VAB_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_Pre_Medical.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_Pre_Medical.s3_SubExamCode)) {
            setFunPre_Medical_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_M_C_A_T.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_M_C_A_T.s3_SubExamCode)) {
            setFunM_C_A_T_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_Air_Force.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_Air_Force.s3_SubExamCode)) {
            setFunAir_Force_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_C_M_A.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_C_M_A.s3_SubExamCode)) {
            setFunC_M_A_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_C_N_A.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_C_N_A.s3_SubExamCode)) {
            setFunC_N_A_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_E_M_T.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_E_M_T.s3_SubExamCode)) {
            setFunE_M_T_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_A_C_L_S.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_A_C_L_S.s3_SubExamCode)) {
            setFunA_C_L_S_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CompTIA_APuls.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CompTIA_APuls.s3_SubExamCode)) {
            setFunCompTIA_APuls_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_C_D_L.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_C_D_L.s3_SubExamCode)) {
            setFunC_D_L_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_FAR.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_FAR.s3_SubExamCode)) {
            setFunCPA_FAR_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_AUD.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_AUD.s3_SubExamCode)) {
            setFunCPA_AUD_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_BEC.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_BEC.s3_SubExamCode)) {
            setFunCPA_BEC_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_REG.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_REG.s3_SubExamCode)) {
            setFunCPA_REG_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CompTIA_Security.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CompTIA_Security.s3_SubExamCode)) {
            setFunCompTIA_Security_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CompTIA_Network.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CompTIA_Network.s3_SubExamCode)) {
            setFunCompTIA_Network_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_USMLE_2.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_USMLE_2.s3_SubExamCode)) {
            setFunUSMLE_2_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_P_M_P.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_P_M_P.s3_SubExamCode)) {
            setFunP_M_P_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_T_E_A_S.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_T_E_A_S.s3_SubExamCode)) {
            setFunT_E_A_S_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_H_E_S_I.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_H_E_S_I.s3_SubExamCode)) {
            setFunH_E_S_I_SubAid();
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_N_A_V_Y.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_N_A_V_Y.s3_SubExamCode)) {
            setFunN_A_V_Y_SubAid();
        }

    }
    /**
     * Tag and label change together, but only the tag matters for behaviour: it is the key for
     * getItemByAppModelAndTopicCode and for the listener's switch, while the string resource is
     * only the visible text.
     */
    private void setFunNCLEX_RN_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Skills");
        tv_ya_ti.setText(R.string.skills_topic_code);
    }
    /**
     * Same layout as the previous model except the last tile, which becomes "Multimedia".
     */
    private void setFunNCLEX_PN_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }

    private void setFunF_N_P_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }
    /**
     * Identical tag set to the previous method; both routes still pass through their own
     * TopicCodeOp lookup, so the same tag can yield different Items per model.
     */
    private void setFunN_B_D_E_I_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }
    /**
     * Differs from the preceding sets only in the last tile, which is tagged "Resources".
     */
    private void setFunNBDE_II_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Resources");
        tv_ya_ti.setText(R.string.resources_topic_code);
    }
    /**
     * The daily tile becomes "QBank" and the wrong-question tile "Multimedia"; both tags are
     * listed in the listener's general case.
     */
    private void setFunUSMLE_1_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("QBank");
        tv_daily_practice.setText(R.string.qbank_topic_code);

        tv_wrong_question.setTag("Multimedia");
        tv_wrong_question.setText(R.string.multimedia_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Resources");
        tv_ya_ti.setText(R.string.resources_topic_code);
    }
    /**
     * Here "Quizzes" moves to the high-test tile, and two tags unique to this model, "Compounding"
     * and "Quality", take the middle slots.
     */
    private void setFunP_T_C_B_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Compounding");
        tv_daily_practice.setText(R.string.compounding_topic_code);

        tv_wrong_question.setTag("Quality");
        tv_wrong_question.setText(R.string.quality_topic_code);

        tv_high_test.setTag("Quizzes");
        tv_high_test.setText(R.string.quizzes_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }
    /**
     * Every tag set here ("Topics", "Vocabulary", "CheatSheets", "ImportantInfo") has its own case
     * in the listener; a new tag without a case would make the tile do nothing.
     */
    private void setFunReal_Estate_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Topics");
        tv_daily_practice.setText(R.string.topics_topic_code);

        tv_wrong_question.setTag("Vocabulary");
        tv_wrong_question.setText(R.string.vocabulary_topic_code);

        tv_high_test.setTag("CheatSheets");
        tv_high_test.setText(R.string.cheatsheets_topic_code);

        tv_ya_ti.setTag("ImportantInfo");
        tv_ya_ti.setText(R.string.importantinfo_topic_code);
    }

    /**
     * "AFQTPre" and "EBookReview" are tags used only by a few models, looked up through this
     * model's TopicCodeOp method.
     */
    private void setFunAS_VAB_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("AFQTPre");
        tv_daily_practice.setText(R.string.afqt_pre_topic_code);

        tv_wrong_question.setTag("Vocabulary");
        tv_wrong_question.setText(R.string.vocabulary_topic_code);

        tv_high_test.setTag("EBookReview");
        tv_high_test.setText(R.string.ebook_review_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }
    private void setFunPre_Medical_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Resources");
        tv_ya_ti.setText(R.string.resources_topic_code);
    }
    /**
     * "Terminology" sits on the high-test tile here instead of the daily tile, so tile position
     * and tag are independent.
     */
    private void setFunM_C_A_T_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Passages");
        tv_daily_practice.setText(R.string.passages_topic_code);

        tv_wrong_question.setTag("CARS");
        tv_wrong_question.setText(R.string.cars_topic_code);

        tv_high_test.setTag("Terminology");
        tv_high_test.setText(R.string.terminology_topic_code);

        tv_ya_ti.setTag("Mnemonics");
        tv_ya_ti.setText(R.string.mnemonics_topic_code);
    }
    private void setFunAir_Force_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("AFQTPre");
        tv_daily_practice.setText(R.string.afqt_pre_topic_code);

        tv_wrong_question.setTag("Vocabulary");
        tv_wrong_question.setText(R.string.vocabulary_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }
    /**
     * "PracticeTest" (no space) is a different switch case from "Practice Tests" used by another
     * model; the spelling must match exactly.
     */
    private void setFunC_M_A_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);
        tv_daily_practice.setTag("Quizzes");
        tv_daily_practice.setText(R.string.quizzes_topic_code);

        tv_wrong_question.setTag("PracticeTest");
        tv_wrong_question.setText(R.string.practice_test_topic_code);

        tv_high_test.setTag("Resources");
        tv_high_test.setText(R.string.resources_topic_code);

        tv_ya_ti.setTag("ClinicalSkills");
        tv_ya_ti.setText(R.string.clinical_skills_topic_code);

    }
    /**
     * Tags with spaces such as "Nurse Aid" and "Care Skills" are matched literally by the switch,
     * spaces included.
     */
    private void setFunC_N_A_SubAid() {
        tv_chapter_practice.setTag("Knowledge");
        tv_chapter_practice.setText(R.string.knowledge_topic_code);

        tv_daily_practice.setTag("Nurse Aid");
        tv_daily_practice.setText(R.string.nurse_aid_topic_code);

        tv_wrong_question.setTag("Care Skills");
        tv_wrong_question.setText(R.string.care_skills_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Glossary");
        tv_ya_ti.setText(R.string.glossary_topic_code);
    }
    private void setFunE_M_T_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Practice");
        tv_daily_practice.setText(R.string.practice_topic_code);

        tv_wrong_question.setTag("Multimedia");
        tv_wrong_question.setText(R.string.multimedia_topic_code);

        tv_high_test.setTag("Topics");
        tv_high_test.setText(R.string.topics_topic_code);

        tv_ya_ti.setTag("Tips");
        tv_ya_ti.setText(R.string.tips_topic_code);
    }
    private void setFunA_C_L_S_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Terminology");
        tv_daily_practice.setText(R.string.terminology_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("Mnemonics");
        tv_high_test.setText(R.string.mnemonics_topic_code);

        tv_ya_ti.setTag("Multimedia");
        tv_ya_ti.setText(R.string.multimedia_topic_code);
    }
    /**
     * From this model on, the last tile is tagged "YaTi" but labelled with the quizzes string; the
     * tag, not the text, picks the Item.
     */
    private void setFunCompTIA_APuls_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Glossary");
        tv_daily_practice.setText(R.string.glossary_topic_code);

        tv_wrong_question.setTag("Checkpoints");
        tv_wrong_question.setText(R.string.checkpoints_topic_code);

        tv_high_test.setTag("VideoIntegration");
        tv_high_test.setText(R.string.video_integration_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunC_D_L_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("CDLManual");
        tv_daily_practice.setText(R.string.cdl_manual_topic_code);

        tv_wrong_question.setTag("Definitions");
        tv_wrong_question.setText(R.string.definitions_topic_code);

        tv_high_test.setTag("Resources");
        tv_high_test.setText(R.string.resources_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunCPA_FAR_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Transactions");
        tv_daily_practice.setText(R.string.transactions_topic_code);

        tv_wrong_question.setTag("Accounting");
        tv_wrong_question.setText(R.string.accounting_topic_code);

        tv_high_test.setTag("Definitions");
        tv_high_test.setText(R.string.definitions_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    /**
     * "MoreQ" and "More" are separate tags, each with its own case, and both are looked up through
     * the matching TopicCodeOp method.
     */
    private void setFunCPA_AUD_SubAid() {
        tv_chapter_practice.setTag("Audit");
        tv_chapter_practice.setText(R.string.audit_topic_code);

        tv_daily_practice.setTag("Control");
        tv_daily_practice.setText(R.string.control_topic_code);

        tv_wrong_question.setTag("Definitions");
        tv_wrong_question.setText(R.string.definitions_topic_code);

        tv_high_test.setTag("MoreQ");
        tv_high_test.setText(R.string.more_q_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    /**
     * None of the five tiles here uses "Questions"; all of them carry model-specific tags.
     */
    private void setFunCPA_BEC_SubAid() {
        tv_chapter_practice.setTag("CorporateGovernance");
        tv_chapter_practice.setText(R.string.corporate_governance_topic_code);

        tv_daily_practice.setTag("EconomicConcepts");
        tv_daily_practice.setText(R.string.economic_concepts_topic_code);

        tv_wrong_question.setTag("FinancialManagement");
        tv_wrong_question.setText(R.string.financial_management_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunCPA_REG_SubAid() {
        tv_chapter_practice.setTag("EthicsCompliance");
        tv_chapter_practice.setText(R.string.ethics_compliance_topic_code);

        tv_daily_practice.setTag("BusinessLaw");
        tv_daily_practice.setText(R.string.business_law_topic_code);

        tv_wrong_question.setTag("FederalTaxIssues");
        tv_wrong_question.setText(R.string.federal_tax_issues_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    /**
     * "NetworkSecurity" is also used by the next model; each resolves it through its own
     * TopicCodeOp method.
     */
    private void setFunCompTIA_Security_SubAid() {
        tv_chapter_practice.setTag("PracticeQuestions");
        tv_chapter_practice.setText(R.string.practice_questions_topic_code);

        tv_daily_practice.setTag("AccessControl");
        tv_daily_practice.setText(R.string.access_control_topic_code);

        tv_wrong_question.setTag("NetworkSecurity");
        tv_wrong_question.setText(R.string.network_security_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunCompTIA_Network_SubAid() {
        tv_chapter_practice.setTag("NetworkArchitecture");
        tv_chapter_practice.setText(R.string.network_architecture_topic_code);

        tv_daily_practice.setTag("NetworkOperations");
        tv_daily_practice.setText(R.string.network_operations_topic_code);

        tv_wrong_question.setTag("NetworkSecurity");
        tv_wrong_question.setText(R.string.network_security_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunUSMLE_2_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Multimedia");
        tv_daily_practice.setText(R.string.multimedia_topic_code);

        tv_wrong_question.setTag("Mnemonics");
        tv_wrong_question.setText(R.string.mnemonics_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunP_M_P_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Multimedia");
        tv_daily_practice.setText(R.string.multimedia_topic_code);

        tv_wrong_question.setTag("Chapters");
        tv_wrong_question.setText(R.string.chapters_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    /**
     * "Practice Tests" contains a space and has its own case in the listener.
     */
    private void setFunT_E_A_S_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Practice Tests");
        tv_daily_practice.setText(R.string.practice_tests_topic_code);

        tv_wrong_question.setTag("Multimedia");
        tv_wrong_question.setText(R.string.multimedia_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }
    private void setFunH_E_S_I_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Multimedia");
        tv_daily_practice.setText(R.string.multimedia_topic_code);

        tv_wrong_question.setTag("Quizzes");
        tv_wrong_question.setText(R.string.quizzes_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }

    /**
     * The last branch of setFun; a model matching none of the branches keeps the defaults.
     */
    private void setFunN_A_V_Y_SubAid() {
        tv_chapter_practice.setTag("Questions");
        tv_chapter_practice.setText(R.string.questions_topic_code);

        tv_daily_practice.setTag("Multimedia");
        tv_daily_practice.setText(R.string.multimedia_topic_code);

        tv_wrong_question.setTag("AFQTPre");
        tv_wrong_question.setText(R.string.afqt_pre_topic_code);

        tv_high_test.setTag("More");
        tv_high_test.setText(R.string.more_topic_code);

        tv_ya_ti.setTag("YaTi");
        tv_ya_ti.setText(R.string.quizzes_topic_code);
    }

    /**
     * Builds a fallback Item whose topicCode is the tag after StringUtil.getRidOfNull; if an exam
     * model matches (same order as setFun), the whole Item is replaced by the TopicCodeOp result
     * for the same tag. For example, with no model matching, a "Questions" tap yields a bare Item
     * whose topicCode is "Questions" and whose other fields keep their Item defaults.
     */
    private Item getItemByAppModelAndTopicCode(String tagStr) {
        Item tmpItem=new Item();
        // The fallback keeps a topicCode, which the billing path later checks for emptiness before
        // opening.
        tmpItem.topicCode=StringUtil.getRidOfNull(tagStr);
        // A fresh TopicCodeOp is made on every lookup; no state carries over between clicks.
        TopicCodeOp topicCodeOp=new TopicCodeOp();

        // Each branch passes the raw tagStr, not the cleaned topicCode, to TopicCodeOp.
        if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_NCLEX_RN.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_NCLEX_RN.s3_SubExamCode)) {
            tmpItem=topicCodeOp.NCLEX_RN_Sub_Item_ByTopicCode(tagStr);
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_NCLEX_PN.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_NCLEX_PN.s3_SubExamCode)) {
            tmpItem=topicCodeOp.NCLEX_PN_Sub_Item_ByTopicCode(tagStr);
        }else  if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_F_N_P.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_F_N_P.s3_SubExamCode)) {
            tmpItem=topicCodeOp.F_N_P_Sub_Item_ByTopicCode(tagStr);
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_N_B_D_E_I.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_N_B_D_E_I.s3_SubExamCode)) {
            tmpItem=topicCodeOp.N_B_D_E_I_Sub_Item_ByTopicCode(tagStr);
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_NBDE_II.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_NBDE_II.s3_SubExamCode)) {
            tmpItem=topicCodeOp.NBDE_II_Sub_Item_ByTopicCode(tagStr);
        } else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_USMLE_1.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_USMLE_1.s3_SubExamCode)) {
            tmpItem=topicCodeOp.USMLE_1_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_P_T_C_B.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_P_T_C_B.s3_SubExamCode)) {
            tmpItem=topicCodeOp.P_T_C_B_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_Real_Estate.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_Real_Estate.s3_SubExamCode)) {
            tmpItem=topicCodeOp.Real_Estate_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_AS_VAB.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_AS_VAB.s3_SubExamCode)) {
            tmpItem=topicCodeOp.AS_VAB_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_Pre_Medical.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_Pre_Medical.s3_SubExamCode)) {
            tmpItem=topicCodeOp.Pre_Medical_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_M_C_A_T.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_M_C_A_T.s3_SubExamCode)) {
            tmpItem=topicCodeOp.M_C_A_T_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_Air_Force.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_Air_Force.s3_SubExamCode)) {
            tmpItem=topicCodeOp.Air_Force_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_C_M_A.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_C_M_A.s3_SubExamCode)) {
            tmpItem=topicCodeOp.C_M_A_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_C_N_A.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_C_N_A.s3_SubExamCode)) {
            tmpItem=topicCodeOp.C_N_A_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_E_M_T.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_E_M_T.s3_SubExamCode)) {
            tmpItem=topicCodeOp.E_M_T_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_A_C_L_S.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_A_C_L_S.s3_SubExamCode)) {
            tmpItem=topicCodeOp.A_C_L_S_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CompTIA_APuls.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CompTIA_APuls.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CompTIA_APuls_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_C_D_L.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_C_D_L.s3_SubExamCode)) {
            tmpItem=topicCodeOp.C_D_L_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_FAR.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_FAR.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CPA_FAR_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_AUD.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_AUD.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CPA_AUD_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_BEC.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_BEC.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CPA_BEC_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CPA_REG.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CPA_REG.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CPA_REG_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CompTIA_Security.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CompTIA_Security.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CompTIA_Security_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_CompTIA_Network.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_CompTIA_Network.s3_SubExamCode)) {
            tmpItem=topicCodeOp.CompTIA_Network_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_USMLE_2.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_USMLE_2.s3_SubExamCode)) {
            tmpItem=topicCodeOp.USMLE_2_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_P_M_P.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_P_M_P.s3_SubExamCode)) {
            tmpItem=topicCodeOp.P_M_P_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_T_E_A_S.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_T_E_A_S.s3_SubExamCode)) {
            tmpItem=topicCodeOp.T_E_A_S_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_H_E_S_I.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_H_E_S_I.s3_SubExamCode)) {
            tmpItem=topicCodeOp.H_E_S_I_Sub_Item_ByTopicCode(tagStr);
        }else if(ConfigConst.AppModel.s2_ExamCode.equals(ConfigConst.AppModel_N_A_V_Y.s2_ExamCode)
                &&ConfigConst.AppModel.s3_SubExamCode.equals(ConfigConst.AppModel_N_A_V_Y.s3_SubExamCode)) {
            tmpItem=topicCodeOp.N_A_V_Y_Sub_Item_ByTopicCode(tagStr);
        }

        // The result is never reused across clicks: the listener stores it in the shared item
        // field and each tap overwrites it.
        return tmpItem;
    }

    /**
     * Every view wired to this listener must carry a tag, because getTag().toString() is called
     * without a check.
     */
    private View.OnClickListener funcModelListener = new View.OnClickListener() {
        public void onClick(View v) {

            //获取tag数据，可以区分访问课程的页面
            String tagStr = v.getTag().toString();
            item = new Item();
            // The lookup runs for every tag, including "reassess" and "ContinueToDoQuest", whose
            // branches ignore the result; the Item is kept in a field because the billing path
            // reads it later.
            item=getItemByAppModelAndTopicCode(tagStr);

            // The switch uses the raw tag, not the looked-up Item; there is no default branch, so
            // a tag without a case does nothing.
            switch (tagStr) {
                case "reassess":
                    reassessEvent();
                    break;
                // The only purchase-gated case: lock equal to 1 goes through the subscription
                // checks, and any other value opens at once.
                case "SimulationContest":

                    if(item.lock ==1) {
                        // Uses the shared item field; the open may happen later, inside an
                        // asynchronous purchase callback.
                        checkIAPLocalOrAppleServerData();
                    } else {
                        complyFunc.doComply(item, mContext);
                    }
                    break;
                // Does not use the looked-up Item; it resumes from the database log.
                case "ContinueToDoQuest":
                    continueToDoQuest();
                    break;
                // All the cases from here down fall through to one call that opens the looked-up
                // Item with getActivity() as context and no lock check.
                case "DailyContest":
                case "HighTest":
                case "ZhenTi":
                case "Control":
                case "CDLManual":
                case "Definitions":

                case "CARS":
                case "Compounding":
                case "Terminology":
                case "Quality":
                case "ClinicalSkills":
                case "YaTi":
                case "More":
                case "MoreQ":
                case "Practice Tests":

                case "Quizzes":
                case "Skills":
                case "Passages":
                case "Knowledge":
                case "Care Skills":
                case "Nurse Aid":

                case "Questions":
                case "Accounting":
                case "Transactions":
                case "Audit":
                case "CorporateGovernance":
                case "EconomicConcepts":
                case "FinancialManagement":

                case "Tips":
                case "Topics":
                case "NetworkOperations":
                case "NetworkArchitecture":
                case "NetworkSecurity":
                case "ImportantInfo":

                case "PracticeQuestions":
                case "AccessControl":
                case "Glossary":
                case "VideoIntegration":
                case "Chapters":
                case "EBookReview":

                case "Vocabulary":
                case "AFQTPre":
                case "QBank":
                case "Multimedia":
                case "Checkpoints":
                case "Practice":
                case "Mnemonics":

                case "Resources":
                case "CheatSheets":
                case "ChapterPractice":
                case "BusinessLaw":
                case "PracticeTest":
                case "DailyPractice":
                case "WrongPractice":

                case "EthicsCompliance":
                case "FederalTaxIssues":
                    // Placed after the last fall-through label, this call serves every case listed
                    // above it.
                    complyFunc.doComply(item, getActivity());
                    break;

                // Same call as the general case, but with the Context captured in onCreate.
                case "SimulationTest":
                    complyFunc.doComply(item, mContext);
                    break;
            }
        }

    };

    /**
     * Finds the largest LogTopic id for the current app, loads that topic's LogQuestion rows
     * newest first, and rebuilds the query model DoQuestAct needs to resume. For example, if the
     * max id is 42, the second query reads rows with s7_TopicRecordId=42 ordered by s1_Id
     * descending, and row 0 is the most recent entry.
     */
    private void continueToDoQuest()
    {
        LogTopicCoreData logTopic=new LogTopicCoreData(mContext);
        // The filter ConfigConst.AppMainFormat is spliced into the SQL text, so it must be a
        // complete WHERE condition.
        String concatFormatMaxLogTopicId="select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "+ ConfigConst.AppMainFormat+" limit 1";
        int maxLogTopicId=logTopic.getMaxId(concatFormatMaxLogTopicId);
        // Each helper is closed right after its query, before the next helper opens.
        logTopic.closeSQLite();

        LogQuestionCoreData logQuestionCoreData=new LogQuestionCoreData(mContext);
        String concatFormat="select * from LogQuestion where "+ ConfigConst.AppMainFormat +" AND s7_TopicRecordId=" +String.valueOf(maxLogTopicId) +  " order by s1_Id desc ";
        List<LogQuestionModel> logQuestionModelList=logQuestionCoreData.getLogQuestions(concatFormat);
        logQuestionCoreData.closeSQLite();
        // A max id of 0 or an empty question list both count as nothing to resume, and the user
        // only gets a toast.
        if(maxLogTopicId==0||logQuestionModelList.size()==0)
        {
            Toast.makeText(mContext,R.string.no_record,Toast.LENGTH_SHORT).show();
            return;
        }
        // Index 0 is the row with the highest s1_Id because of the descending order.
        LogQuestionModel logQuestionModel=logQuestionModelList.get(0);

        //分析用户继续的逻辑
        //获取UncompletedPaperModel
        PaperModel paperModel=new PaperModel();

        // The paper identity is copied field by field from the logged row, so the resumed session
        // targets the same exam, sub-exam, period and paper type.
        paperModel.examCode=logQuestionModel.s2_ExamCode;
        paperModel.subExamCode=logQuestionModel.s3_SubExamCode;
        paperModel.examPeriod=logQuestionModel.s16_ExamPeriod;
        paperModel.typeCode=logQuestionModel.s17_ExamPaperTypeCode;
        // questionCount and totalQuests below both take s15_TotalQuests.
        paperModel.questionCount=logQuestionModel.s15_TotalQuests;
        paperModel.paperSN=logQuestionModel.s9_PaperSN;

        //获取inquireParamModel
        InquireParamModel inquireParamModel=new InquireParamModel();
        // Topic code and section number come from the log so DoQuestAct can return to the same
        // place.
        inquireParamModel.topicCode=logQuestionModel.s4_TopicCode;
        inquireParamModel.sectionNum=logQuestionModel.s8_SectionNum;
        inquireParamModel.paperModel=paperModel;
        inquireParamModel.numOfTotalQuests=logQuestionModel.s14_NumOfTotalQuests;
        inquireParamModel.totalQuests=logQuestionModel.s15_TotalQuests;

        // Logged values are placed inside single quotes in the SQL text; the query selects every
        // question of that sub-exam, period and paper type.
        String concatFormatNew="select * from Question where "+ ConfigConst.AppExamCodeFormat +" AND s3_SubExamCode='" +logQuestionModel.s3_SubExamCode  +"' AND s4_ExamPeriod='" +logQuestionModel.s16_ExamPeriod+"' AND s5_ExamPaperTypeCode='" +logQuestionModel.s17_ExamPaperTypeCode+"'";
        inquireParamModel.format=concatFormatNew;

        // An "Intelligent" topic drops the paper filter and queries every Question row matching
        // the app's main filter.
        if(inquireParamModel.topicCode.equals("Intelligent"))
        {
            inquireParamModel.format="select * from Question where "+ ConfigConst.AppMainFormat;
        }

        //把jsonInquireParamModel传给DoQuestAct
        String jsonInquireParamModel=new Gson().toJson(inquireParamModel);

        //doQuestMode // QuizMode,PracticeMode
        String doQuestMode=logQuestionModel.s10_DoQuestMode.equals("PracticeMode")?"PracticeMode":"QuizMode";

        // The InquireParamModel goes as Gson JSON; any logged mode other than "PracticeMode"
        // becomes "QuizMode", and CallSource tells DoQuestAct that this is a resume.
        Intent intent=new Intent(mContext, DoQuestAct.class);

        intent.putExtra("jsonInquireParamModel",jsonInquireParamModel);
        intent.putExtra("doQuestMode",doQuestMode);
        intent.putExtra("CallSource","ContinueToDoQuest");

        // Started from mContext, the activity captured in onCreate.
        mContext.startActivity(intent);
    }

    /**
     * AssScore computes the score from the context, and the double is joined with the unit string,
     * so a score of 72.0 prints as "72.0" followed by the unit text.
     */
    private void reassess() {
        AssScore assScore=new AssScore();
        double score=assScore.calculateAssScore(mContext);
        tv_ass_score.setText(score + getString(R.string.tv_ass_score_unit));
    }

    /**
     * The toast appears first; the recalculation then runs on the calling thread before the text
     * changes.
     */
    private void reassessEvent() {
        Toast.makeText(mContext, R.string.tv_estimating,Toast.LENGTH_SHORT).show();
        reassess();
    }

    /**
     * Repeats the two queries of continueToDoQuest to show "label s14/s15" for the newest logged
     * question, or "0/0" when there is nothing. For example, s14 of 7 and s15 of 20 show the
     * label, a space, then "7/20".
     */
    private void set_tv_continue_value()
    {
        //最近最后一次记录
        LogTopicCoreData logTopic=new LogTopicCoreData(mContext);
        // Same max-id query as continueToDoQuest, so the shown progress and the resumed session
        // always refer to the same topic record.
        String concatFormatMaxLogTopicId="select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "+ ConfigConst.AppMainFormat+" limit 1";
        int maxLogTopicId=logTopic.getMaxId(concatFormatMaxLogTopicId);

        logTopic.closeSQLite();

        LogQuestionCoreData logQuestionCoreData=new LogQuestionCoreData(mContext);
        String concatFormat="select * from LogQuestion where "+ ConfigConst.AppMainFormat +" AND s7_TopicRecordId=" +String.valueOf(maxLogTopicId) +  " order by s1_Id desc ";
        List<LogQuestionModel> logQuestionModelList=logQuestionCoreData.getLogQuestions(concatFormat);
        logQuestionCoreData.closeSQLite();
        // The empty case leaves tv_progress as it was and only resets the counter text.
        if(maxLogTopicId==0||logQuestionModelList.size()==0)
        {
            tv_continue.setText("0/0");
            return;
        }
        LogQuestionModel logQuestionModel=logQuestionModelList.get(0);


        // The text is built in steps, each reading back the previous value: first the label plus a
        // space, then s14, then "/", then s15.
        tv_continue.setText(getString(R.string.tv_continue)+' ') ;
        tv_continue.setText(tv_continue.getText() +String.valueOf(logQuestionModel.getS14_NumOfTotalQuests()));
        tv_continue.setText(tv_continue.getText()+"/");
        tv_continue.setText(tv_continue.getText()+ String.valueOf(logQuestionModel.getS15_TotalQuests()));
        // The progress line shows the AppConst.TopicDic entry for the logged topic code.
        tv_progress.setText(AppConst.TopicDic.get(logQuestionModel.getS4_TopicCode()));
    }

    //add billing function
    @Override
    public void onDestroy() {
        // The processor is released before super.onDestroy while the fragment still holds it; the
        // null check covers a processor that was never created.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }
    /**
     * The local check comes first and needs no network; only when it fails does the asynchronous
     * reload from the store run. Either path opens the shared item only if its topicCode is not
     * empty.
     */
    public void checkIAPLocalOrAppleServerData()
    {
        IAPLocalVerify iapLocalVerify=new IAPLocalVerify();
        boolean isCheckIAPLocalDataTrue=iapLocalVerify.checkIAPLocalData();
        if(isCheckIAPLocalDataTrue) {
            // An empty topicCode means the tap produced no usable Item, so nothing opens.
            if (!item.topicCode.equals("")) {
                complyFunc.doComply(item, getActivity());
            }
        } else //(这里需要去用户账号订阅界面确认订阅情况)
        {
            // The result arrives later in a callback; this method returns at once.
            checkSubOrReSubscription();
        }
    }

    /**
     * Restarts MainActivity with "IAPFragment" as the requested fragment; FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above an existing MainActivity in the task.
     */
    public void showIAPVC() {
        //去到subscribe界面，拉出订阅框
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("defaultFragment","IAPFragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The availability check only logs; the processor is built either way, with callbacks that log
     * and, on initialization, set readyToPurchase.
     */
    private void initBillingProcessor(){

        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Log.d(TAG,"In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // Callbacks receive results from the billing library; onPurchaseHistoryRestored reads bp,
        // which is assigned by the time callbacks arrive.
        bp = new BillingProcessor(mContext, "YOUR_PLAY_LICENSE_KEY", MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                Log.d(TAG,"onProductPurchased: " + productId);
            }
            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.d(TAG,"onBillingError: " + Integer.toString(errorCode));
            }
            @Override
            public void onBillingInitialized() {
                Log.d(TAG,"onBillingInitialized");
                // The only state change among these callbacks.
                readyToPurchase = true;
            }
            @Override
            public void onPurchaseHistoryRestored() {
                Log.d(TAG,"onPurchaseHistoryRestored");
                // Logs the owned one-time products, then the owned subscriptions.
                for(String sku : bp.listOwnedProducts())
                    Log.d(TAG,"Owned Managed Product: " + sku);
                for(String sku : bp.listOwnedSubscriptions())
                    Log.d(TAG,"Owned Subscription: " + sku);
            }
        });
    }

    /**
     * Reloads owned purchases asynchronously; on success, a subscription found by
     * isSubOrReSubscription stores today's standard date through IAPLocalVerify and opens the
     * shared item, otherwise the subscription screen opens. An error is only logged and the user
     * sees no response.
     */
    public void checkSubOrReSubscription()
    {
        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync");

                Log.i(TAG, "Subscriptions updated.");

                // Runs on fresh purchase data, since it is only called after the reload succeeds.
                boolean isSubOrReSubscription=isSubOrReSubscription();
                if(isSubOrReSubscription)
                {
                    IAPLocalVerify iapLocalVerify=new IAPLocalVerify();
                    String currentStandDate= DateUtil.getCurrentStandDate();
                    // The date is saved before the item opens, so later checks through
                    // IAPLocalVerify can use it.
                    iapLocalVerify.setVerifyDateInUserDefaults(currentStandDate);
                    // Reads the item field as it is when the callback runs, not when the tap
                    // happened.
                    if (!item.topicCode.equals("")) {
                        complyFunc.doComply(item, getActivity());
                    }
                } else //(这里需要去用户账号订阅界面确认订阅情况)
                {
                    Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync调用返回false");
                    // Without a subscription, the user is sent to the subscription screen instead
                    // of the item.
                    showIAPVC();
                }
            }

            // Failure only logs; no retry, message or navigation follows.
            @Override
            public void onPurchasesError() {
                Log.i(TAG, "=======订阅情况:loadOwnedPurchasesFromGoogleAsync");

                Log.i(TAG, "Subscriptions update eroor.");
            }

        });
    }

    /**
     * Walks IAPConfig.productIdentifiers in order and returns true at the first product with any
     * subscription PurchaseInfo; isSubscribed and autoRenewing only choose which message is
     * logged. For example, with [A, B] where A has no info and B has info, it logs A as having
     * none and returns true at B.
     */
    public boolean isSubOrReSubscription()
    {
        boolean isOneSubUser=false;

        for(int i=0;i<IAPConfig.productIdentifiers.size();i++)
        {
            String productIdentifier=IAPConfig.productIdentifiers.get(i);

            // A null result means the processor has no subscription record for this product.
            PurchaseInfo purchaseInfo = bp.getSubscriptionPurchaseInfo(productIdentifier);

            Log.i(TAG, "=======" + productIdentifier + " isSubscribed:" + bp.isSubscribed(productIdentifier));
            // Purchase details are logged only when info exists, so the field reads never run on
            // null.
            if(purchaseInfo!=null) {
                Log.i(TAG, "=======" + productIdentifier  + " purchaseState:"  + purchaseInfo.purchaseData.purchaseState);
                Log.i(TAG, "=======" + productIdentifier  + " autoRenewing:"   + purchaseInfo.purchaseData.autoRenewing);
                Log.i(TAG,"=======" + productIdentifier + " productId:" + purchaseInfo.purchaseData.productId);
            }
            if(purchaseInfo==null)
            {

                Log.i(TAG, "=======订阅情况:"+productIdentifier+"没有任何订阅");

            } else if(purchaseInfo!=null)
            {
                // Only the log message depends on this check; both outcomes reach the return-true
                // step below.
                if(!bp.isSubscribed(productIdentifier))
                {
                    Log.i(TAG,"=======订阅情况:"+productIdentifier+"过期且没有续订");
                } else
                {
                    if(!purchaseInfo.purchaseData.autoRenewing)
                    {
                        Log.i(TAG,"=======订阅情况:"+productIdentifier+"已取消自动续订，但当前订阅期内，还没有过期");
                    } else {
                        Log.i(TAG,"=======订阅情况:"+productIdentifier+"用户在订阅期内");
                    }
                }
                // The first product with purchase info decides the result; later products are not
                // inspected.
                isOneSubUser=true;
                break;

            }
        }
        // An empty product list, or no product with info, gives false.
        return isOneSubUser;
    }
}
