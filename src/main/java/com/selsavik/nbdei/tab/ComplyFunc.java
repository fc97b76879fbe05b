/*
 * Routes a tapped home-screen entry to the matching activity, based on the item's topicCode
 * string. doComply is the public entry point for items. It passes every exam code to
 * doComply_CivilServant, whose switch either starts an activity directly or hands off to a goto
 * helper. The helpers build an InquireParamModel or PaperModel and send it as a Gson JSON string
 * extra. Some of them first count or generate rows through the datactrl classes, closing each
 * SQLite helper before the activity starts. Most paths overwrite the shared intent field, so it
 * holds whichever intent was built last.
 */
package com.selsavik.nbdei.tab;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CollectCoreData;
import com.selsavik.nbdei.datactrl.CombinedPaperCoreData;
import com.selsavik.nbdei.datactrl.FreqQuestionCoreData;
import com.selsavik.nbdei.datactrl.FreqQuestion_DataCtrl;
import com.selsavik.nbdei.datactrl.NoteCoreData;
import com.selsavik.nbdei.datactrl.WrongQuestionCoreData;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.models.parammodel.InqLevelParamModel;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.InfoModel;
import com.selsavik.nbdei.tab.home.ChooseDoQuestModeAct;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.tab.home.Level.OneLevelAct;
import com.selsavik.nbdei.tab.home.chapter.ChapterAct;
import com.selsavik.nbdei.tab.home.papervc.ChoosePaperAct;
import com.selsavik.nbdei.tab.home.papervc.DirPaperAct;
import com.selsavik.nbdei.tab.info.DisplayInfoAct;
import com.selsavik.nbdei.tab.info.InfoAct;
import com.selsavik.nbdei.tab.mine.StudyReportAct;
import com.selsavik.nbdei.util.DateUtil;

import java.util.List;

public class ComplyFunc {

    /**
     * Shared by most routing methods and reassigned on each navigation. gotoDisplayInfoVC declares
     * its own local intent, so that path leaves this field unchanged.
     */
    Intent intent;
    /**
     * The COCLevelOne case and the default both call doComply_CivilServant, so the exam code read
     * from ConfigConst does not change the routing.
     */
    public void doComply(Item item, Context context){
        switch (ConfigConst.AppModel.s2_ExamCode) {//得到考试模块代码

            case "COCLevelOne":
                doComply_CivilServant(item, context) ;
                break;
            default:
                doComply_CivilServant(item, context) ;

                break;

        }
    }

    //公务员模块
    private void doComply_CivilServant(Item item, Context context)	{

        // A null context or an empty item turns the tap into a no-op. The item itself must be
        // non-null, because isEmpty is called on it.
        if(context==null) return;
        if(item.isEmpty()) return;

        String topicCode = item.topicCode;

        // Switching on a String throws NullPointerException when topicCode is null. A code that
        // matches no case falls out of the switch without starting any activity.
        switch(topicCode) {
            //进入一级分类列表，item.value为空时sectionNum为-1
            case "Quality":
            case "Quizzes":
            case "FinancialManagement":
            case "Skills":
            case "Topics":
            case "Control":
            case "CheatSheets":
            case "CDLManual":
            case "ClinicalSkills":
            case "BusinessLaw":
            case "FederalTaxIssues":
            case "Practice":
            case "NetworkSecurity":
            case "Care Skills":
            case "Multimedia":
            case "Checkpoints":
            case "NetworkOperations":
            case "Knowledge":
            case "Mnemonics":
            case "Glossary":
            case "AFQTPre":
            case "Terminology":
            case "VideoIntegration":
            case "Nurse Aid":
            case "CARS":
            case "More":
            case "Tips":
            case "Resources":
            case "Audit":
            case "MoreQ":
            case "QBank":
            case "Questions":
            case "PracticeTest":
            case "Definitions":
            case "Practice Tests":
            case "NetworkArchitecture":
            case "EconomicConcepts":
            case "EBookReview":
            case "Compounding":
            case "Vocabulary":
            case "ImportantInfo":
            case "Accounting":
            case "PracticeQuestions":
            case "Passages":
            case "EthicsCompliance":
            case "Chapters":
            case "AccessControl":
            case "CorporateGovernance":
            case "Transactions":
                InqLevelParamModel inqLevelParamModel = new InqLevelParamModel();
                inqLevelParamModel.topicCode = topicCode;
                // A null or blank value becomes -1. Otherwise the text must be a plain integer,
                // because Integer.parseInt throws NumberFormatException on text such as "3a". For
                // example, "5" gives sectionNum 5 and "" gives -1.
                inqLevelParamModel.sectionNum = Integer.parseInt(item.value != null && !item.value.trim().isEmpty() ? item.value : "-1");
                intent = new Intent(context, OneLevelAct.class);
                // OneLevelAct receives only this JSON string under the key jsonInqLevelParamModel.
                // The key and the model's field names therefore have to match on both sides.
                intent.putExtra("jsonInqLevelParamModel",new Gson().toJson(inqLevelParamModel));
                context.startActivity(intent);
                break;

            // Past papers are browsed by directory, and only the raw topicCode is passed, with no
            // JSON model.
            case "ZhenTi" :
                intent = new Intent(context, DirPaperAct.class);
                intent.putExtra("topicCode",topicCode);
                context.startActivity(intent);
                break;

            case "KSDG" :
                gotoInfoListVC(topicCode, context);//考试大纲
                break;

            // Each of these codes also appears in gotoInfoListVC's switch. A code added here but
            // not there would open nothing, because that switch has no default.
            case "BKGG" ://备考攻略：BKGG，备考攻略：BKTJ
            case "BKTJ" :

            case "KSBM"://考试报名
            case "KSZL"://考试资料：KSZL

            case "KSJY" :
            case "RCAP" ://RCAP
            case "CJCX" ://CJCX
            case "KSSJ" ://考试时间

            case "FORUM" ://论坛

                gotoInfoListVC(topicCode, context) ;
                break;


            // Title, detail and content for these pages come from string resources chosen in
            // gotoDisplayInfoVC, not from the database.
            case "ABOUT" :
            case "SAgreement" :
            case "HELP" :
            case "HELP_AI" ://请教专家
            case "Term" :
            case "PrivacyPolicy" :
                gotoDisplayInfoVC(topicCode, context);
                break;

            // Collect, WrongQuestion and Note open only when stored rows exist. Intelligent opens
            // directly in quiz mode.
            case "Collect" :
            case "WrongQuestion" :
            case "Note" :
            case "Intelligent" ://智能攻克

                gotoDoQuestVC(topicCode, context) ;
                break;

            //COC一级

            case "SimulationContest" ://COC模拟考试
            // Both go through gotoDoQuestVC, which reuses today's combined paper or regenerates it
            // before opening the quiz.
            case "DailyContest" :
                gotoDoQuestVC(topicCode, context);
                break;

            //COC一级：押题，模拟试卷
            case "YaTi" :
            // Both list papers through ChoosePaperAct. Six sets are generated the first time none
            // exist for the current year.
            case "SimulationTest" :
                gotoChoosePaperAct(topicCode, context);
                break;

            //MARK: COC一级：重点突破，每日练习，错题
            case "HighTest"://重点突破
            // DailyPractice is passed back to gotoDoQuestVC to fetch the day's paper. That paper
            // then opens ChooseDoQuestModeAct rather than DoQuestAct.
            case "DailyPractice"://COC每日练习
            case "WrongPractice"://刷错题
                gotoChooseDoQuestModeVC(topicCode, context);
                break;

            // Opens the chapter list with no extras attached.
            case "ChapterPractice"://章节练习
                intent = new Intent(context, ChapterAct.class);
                context.startActivity(intent);
                break;

            // Only topicCode is set; every other InquireParamModel field is serialized with its
            // default value.
            case "StudyReport" :
                InquireParamModel inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = topicCode;
                intent = new Intent(context, StudyReportAct.class);
                intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
                context.startActivity(intent);
                break;
        }
    }

    //COC显示详细信息页，如ABOUT
    private void gotoDisplayInfoVC(String topicCode, Context context) {

        // Only topicCode is set here, and the page text travels separately in infoModel.
        InquireParamModel inquireParamModel = new InquireParamModel();
        inquireParamModel.topicCode = topicCode;

        InfoModel infoModel = new InfoModel();

        // S3_Func is set only for HELP_AI, PrivacyPolicy and Term. HELP, ABOUT and SAgreement
        // leave it at InfoModel's default, and any other code sends an InfoModel with no fields
        // set.
        switch(topicCode) {
            case "HELP_AI" ://请教专家
                infoModel.setS3_Func("HELP_AI");
                infoModel.setS4_Title(context.getString(R.string.info_model_expert_help_title));
                infoModel.setS5_Detail(context.getString(R.string.info_model_expert_help_detail));
                infoModel.setS6_Content(context.getString(R.string.info_model_expert_help_content));
                break;

            case "HELP"://帮助
                infoModel.setS4_Title(context.getString(R.string.info_model_help_title));
                infoModel.setS5_Detail(context.getString(R.string.info_model_help_detail));
                infoModel.setS6_Content(context.getString(R.string.info_model_help_content));
                break;

            case "ABOUT" ://关于
                infoModel.setS4_Title(context.getString(R.string.info_model_about_title));
                infoModel.setS5_Detail(context.getString(R.string.info_model_about_detail));
                infoModel.setS6_Content(context.getString(R.string.info_model_about_content));
                break;

            case "SAgreement" ://用户协议
                infoModel.setS4_Title(context.getString(R.string.info_model_s_agreement_title));
                infoModel.setS5_Detail(context.getString(R.string.info_model_s_agreement_detail));
                infoModel.setS6_Content(context.getString(R.string.info_model_s_agreement_content));
                break;
            case "PrivacyPolicy" ://隐私政策
                infoModel.setS3_Func("PrivacyPolicy");
                infoModel.setS4_Title(context.getString(R.string.title_privacy_policy));
                infoModel.setS5_Detail(context.getString(R.string.detail_privacy_policy));
                infoModel.setS6_Content(context.getString(R.string.content_privacy_policy));
                break;
            case "Term" ://使用条款
                infoModel.setS3_Func("Term");
                infoModel.setS4_Title(context.getString(R.string.title_terms_of_use));
                infoModel.setS5_Detail(context.getString(R.string.detail_terms_of_use));
                infoModel.setS6_Content(context.getString(R.string.content_terms_of_use));
                break;
        }//switch(topicCode)

        // This local Intent shadows the field, so this path leaves the shared intent untouched.
        Intent intent = new Intent(context, DisplayInfoAct.class);
        intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
        intent.putExtra("jsonInfoModel",new Gson().toJson(infoModel));
        context.startActivity(intent);
    }



    //CIS，COC显示子类列表，如KSDG,RCAP,KSSJ
    private void gotoInfoListVC(String topicCode, Context context) {
        // Every listed code opens the same InfoAct with only topicCode set. Codes that are not
        // listed start nothing.
        switch(topicCode) {
            case "BKGG" ://备考攻略：BKGG，备考攻略：BKTJ
            case "BKTJ" :

            case "KSSJ"://考试时间
            case "KSZL"://考试资料：KSZL


            case "RCAP" :
            case "CJCX" ://成绩查询

            case "KSBM"://考试报名
            case "KSDG" ://考试大纲
            case "KSJY" :
            case "FORUM" ://论坛

                InquireParamModel inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = topicCode;
                intent = new Intent(context, InfoAct.class);
                intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
                context.startActivity(intent);
                break;

        }//switch(topicCode)
    }


    //按给定的查询参数进入做题模式选择页
    public void gotoChooseDoQuestModeVCBy(InquireParamModel inquireParamModel, Context context){

        // Unlike the private helpers, this takes a model built by the caller and serializes it
        // without adding or changing any field.
        intent = new Intent(context, ChooseDoQuestModeAct.class);
        intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
        context.startActivity(intent);
    }

    //收藏，错题，笔记以浏览模式进入做题页；智能攻克以答题模式进入；模拟考试，每日竞赛，每日练习先取当天组好的试卷
    private void gotoDoQuestVC(String topicCode, Context context) {
        // For codes without a counting case, such as Intelligent or the contest codes, totalQuests
        // stays 0 and message stays empty. Only the Collect, WrongQuestion and Note branch below
        // reads them.
        int totalQuests = 0;
        String message = "";
        switch(topicCode) {

            case "Collect" :
                CollectCoreData collectCoreData = new CollectCoreData(context);
                // ConfigConst.AppMainFormat supplies the WHERE condition that limits rows to the
                // current app. Each CoreData helper is closed right after counting, before any
                // activity starts.
                totalQuests = collectCoreData.countCollects("select s2_ExamCode,s3_SubExamCode from Collect where "+ ConfigConst.AppMainFormat);
                collectCoreData.closeSQLite();
                message = context.getString(R.string.no_favorite);

                break;
            case "WrongQuestion" :
                WrongQuestionCoreData wrongQuestionCoreData = new WrongQuestionCoreData(context);
                totalQuests = wrongQuestionCoreData.countWrongQuestions("select s2_ExamCode,s3_SubExamCode from WrongQuestion where "+ ConfigConst.AppMainFormat);
                wrongQuestionCoreData.closeSQLite();
                message = context.getString(R.string.no_mistake);

                break;
            case "Note" :
                NoteCoreData noteCoreData = new NoteCoreData(context);
                totalQuests = noteCoreData.countNotes("select s2_ExamCode,s3_SubExamCode from Note where "+ ConfigConst.AppMainFormat);
                noteCoreData.closeSQLite();
                message = context.getString(R.string.no_notes);
                break;
        }//switch(topicCode) {

        if("Collect".equals(topicCode)
                || "Note".equals(topicCode)
                || "WrongQuestion".equals(topicCode)
        ) {
            // An empty list shows a short toast and stays on the current screen. For example, zero
            // notes shows the no_notes text.
            if(totalQuests == 0) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            InquireParamModel inquireParamModel = new InquireParamModel();
            inquireParamModel.topicCode = topicCode;
            inquireParamModel.totalQuests = totalQuests;
            intent = new Intent(context, DoQuestAct.class);
            intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
            // This is the browsing mode for stored questions, as opposed to the QuizMode used for
            // Intelligent and the contests.
            intent.putExtra("doQuestMode", "ShowInfoMode");
            context.startActivity(intent);
        }
        else if("Intelligent".equals(topicCode)) {

            // No totalQuests is set, so it is serialized with InquireParamModel's default value.
            InquireParamModel inquireParamModel = new InquireParamModel();
            inquireParamModel.topicCode = topicCode;

            intent = new Intent(context, DoQuestAct.class);
            intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
            intent.putExtra("doQuestMode", "QuizMode");
            context.startActivity(intent);

        }
        else if("SimulationContest".equals(topicCode)
                || "DailyContest".equals(topicCode)
                || "DailyPractice".equals(topicCode)
        ) {

            PaperModel paperModel = new PaperModel();
            paperModel.examCode = ConfigConst.AppModel.s2_ExamCode;
            paperModel.subExamCode = ConfigConst.AppModel.s3_SubExamCode;
            paperModel.examPeriod = DateUtil.getYearByDate();
            paperModel.typeCode = topicCode;
            // SimulationContest uses CombinedPaperQuestCount, while DailyContest and DailyPractice
            // use CombinedDailyQuestCount.
            paperModel.questionCount = "SimulationContest".equals(topicCode) ? ConfigConst.CombinedPaperQuestCount : ConfigConst.CombinedDailyQuestCount;

            CombinedPaperCoreData combinedPaperCoreData = new CombinedPaperCoreData(context);

            // The same filter (app scope, sub-exam, current year and type) is used for the select
            // and for the delete below. The delete therefore removes exactly the paper sets that
            // the select lists.
            String strWhere = ConfigConst.AppMainFormat + " AND s3_SubExamCode='" + paperModel.subExamCode
                    + "' AND s4_ExamPeriod='" + paperModel.examPeriod
                    + "' AND s5_ExamPaperTypeCode='" + paperModel.typeCode + "'";

            // Grouping by s9_PaperSN gives one row per generated set, and count holds that set's
            // number of question rows.
            String strSQL = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count  from  CombinedPaper  where " + strWhere;
            strSQL += " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";
            strSQL += " Order by s4_ExamPeriod desc";

            List<PaperModel> paperModels = combinedPaperCoreData.getPapers(strSQL);

            // With no paper for this year and type, or only one from an earlier day, one set is
            // generated and the query rerun so the list holds it.
            if(paperModels.size()==0){
                // createOneSetPaperData takes the template paperModel. The query is rerun so the
                // stored set is read back with its serial number and createDate.
                combinedPaperCoreData.createOneSetPaperData(paperModel);
                paperModels = combinedPaperCoreData.getPapers(strSQL);
            }
            else if(!DateUtil.getYYYMMddByDate().equals(DateUtil.getYYYMMddByDate(paperModels.get(0).createDate))) {
                //试卷不是今天生成的，删除后重新生成
                combinedPaperCoreData.deleteCombinedPapersBy("delete from CombinedPaper  where " + strWhere);
                combinedPaperCoreData.createOneSetPaperData(paperModel);
                paperModels = combinedPaperCoreData.getPapers(strSQL);
            }
            // The helper is closed before paperModel is replaced and before the activity starts,
            // so nothing below touches the database.
            combinedPaperCoreData.closeSQLite();

            // If the query still returns nothing, the locally built paperModel is sent as it is;
            // otherwise the first returned group replaces it. For example, an empty table on the
            // first DailyContest tap creates one set, the rerun returns one group, and that group
            // is sent.
            if(paperModels.size() > 0) {
                paperModel = paperModels.get(0);
            }

            InquireParamModel inquireParamModel = new InquireParamModel();
            inquireParamModel.topicCode = topicCode;
            inquireParamModel.paperModel = paperModel;
            // totalQuests is copied from the chosen paper's questionCount, so it reflects the
            // stored group whenever one was found.
            inquireParamModel.totalQuests = paperModel.questionCount;

            // DailyPractice lets the user pick a mode first, while the two contests go straight
            // into QuizMode.
            if("DailyPractice".equals(topicCode)) {
                intent = new Intent(context, ChooseDoQuestModeAct.class);
            }
            else {
                intent = new Intent(context, DoQuestAct.class);
                intent.putExtra("doQuestMode", "QuizMode");
            }
            intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
            context.startActivity(intent);
        }

    }

    //重点突破，每日练习，刷错题进入做题模式选择页
    private void gotoChooseDoQuestModeVC(String topicCode, Context context) {

        // Each case either opens ChooseDoQuestModeAct itself or defers to gotoDoQuestVC. An
        // unlisted code does nothing.
        switch(topicCode) {
            case "HighTest"://重点突破
                FreqQuestionCoreData freqQuestionCoreData = new FreqQuestionCoreData(context);
                int totalQuests = freqQuestionCoreData.countFreqQuestions("select s2_ExamCode,s3_SubExamCode from FreqQuestion where "+ConfigConst.AppMainFormat);
                // On the first visit with an empty FreqQuestion table, the set is built through
                // FreqQuestion_DataCtrl and then recounted with the same still-open helper. If
                // generation adds no rows, the mode page opens with totalQuests 0.
                if(totalQuests == 0){
                    FreqQuestion_DataCtrl freqQuestion_dataCtrl = new FreqQuestion_DataCtrl(context);
                    freqQuestion_dataCtrl.createFreqQuestions();
                    totalQuests = freqQuestionCoreData.countFreqQuestions("select s2_ExamCode,s3_SubExamCode from FreqQuestion where "+ConfigConst.AppMainFormat);
                }
                freqQuestionCoreData.closeSQLite();

                InquireParamModel inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = "HighTest";
                inquireParamModel.totalQuests = totalQuests;

                intent = new Intent(context, ChooseDoQuestModeAct.class);
                intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
                context.startActivity(intent);

                break;

            case "DailyPractice":
                this.gotoDoQuestVC("DailyPractice", context);
                break;

            // totalQuests and inquireParamModel are declared in the HighTest case. Java's
            // switch-block scope makes them visible here, so this case only assigns them and does
            // not redeclare them.
            case "WrongPractice":
                WrongQuestionCoreData wrongQuestionCoreData = new WrongQuestionCoreData(context);
                String strSQL = "select s2_ExamCode,s3_SubExamCode from WrongQuestion where "+ ConfigConst.AppMainFormat;
                totalQuests = wrongQuestionCoreData.countWrongQuestions(strSQL);
                wrongQuestionCoreData.closeSQLite();
                // Unlike HighTest, an empty wrong-question table is not regenerated. The toast is
                // shown and nothing opens.
                if(totalQuests == 0) {
                    Toast.makeText(context, context.getString(R.string.no_mistake), Toast.LENGTH_SHORT).show();
                    return;
                }
                inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = "WrongPractice";
                inquireParamModel.totalQuests = totalQuests;

                intent = new Intent(context, ChooseDoQuestModeAct.class);
                intent.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
                context.startActivity(intent);
                break;
        }//switch(topicCode)
    }

    /**
     * Lists the current year's stored paper sets for YaTi or SimulationTest, seeding six sets when
     * none exist. Unlike gotoDoQuestVC, existing sets are kept whatever their creation date.
     */
    private void gotoChoosePaperAct(String typeCode, Context context) {

        switch (typeCode) {

            case "YaTi":
            case "SimulationTest" :
                //创建的是CombinedPaper里面的PaperModel模型，而不是Paper里面的

                PaperModel paperModel = new PaperModel();
                paperModel.examCode = ConfigConst.AppModel.s2_ExamCode;
                paperModel.subExamCode = ConfigConst.AppModel.s3_SubExamCode;
                paperModel.examPeriod = DateUtil.getYearByDate();//考试期数格式：2010
                paperModel.typeCode = typeCode;
                paperModel.questionCount = ConfigConst.CombinedPaperQuestCount;

                CombinedPaperCoreData combinedPaperCoreData = new CombinedPaperCoreData(context);

                String strSQL = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count "
                        + "from  CombinedPaper  where " + ConfigConst.AppMainFormat;

                // Each value is wrapped in single quotes across these appends, and the lone quote
                // on the last append closes the type code before GROUP BY is added.
                strSQL += " AND s3_SubExamCode='" + paperModel.subExamCode;
                strSQL += "' AND s4_ExamPeriod='" + paperModel.examPeriod;
                strSQL += "' AND s5_ExamPaperTypeCode='" + paperModel.typeCode;
                strSQL += "'";

                strSQL += " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";


                strSQL += " Order by s4_ExamPeriod desc";

                List<PaperModel> paperModels = combinedPaperCoreData.getPapers(strSQL);

                //paperModels未存放任何元组时，就自动生成试卷
                if(paperModels.size()==0){
                    // Six calls to createOneSetPaperData store six sets built from the same
                    // template, and the query is then rerun to read them back.
                    for (int i = 0; i < 6; i++) {
                        combinedPaperCoreData.createOneSetPaperData(paperModel);
                    }

                    paperModels = combinedPaperCoreData.getPapers(strSQL);
                }


                combinedPaperCoreData.closeSQLite();

                // ChoosePaperAct receives the whole list as JSON, and an empty list is still sent
                // if generation stored nothing.
                intent = new Intent(context, ChoosePaperAct.class);
                intent.putExtra("topicCode", typeCode);
                intent.putExtra("jsonPaperModels",new Gson().toJson(paperModels));
                context.startActivity(intent);
                break;
        }
    }



}
