/*
 * Static lookup tables that turn codes into on-screen text: TopicDic gives a screen title per
 * topic code and QuestionTypeDic a label per question-type code. Both maps are filled once by
 * static blocks when the class loads, and callers only read them. isSubjectiveQuestionType uses a
 * third, private list to tell which type codes need a typed reply. All lookups match the code
 * exactly, case and spaces included, and a code absent from a map gets null from get.
 */
package com.selsavik.nbdei.appconfig;

import com.selsavik.nbdei.models.tbmodel.UserInfoModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// ========================================================================================
// 全局常量
// ========================================================================================

public class AppConst {

    /**
     * The UserInfo row in memory. Login.initUserAndData fills it; it stays null until then.
     */
    public static UserInfoModel userInfo;

    /**
     * Text colour of a correct option (a wrong one is Color.RED).
     */
    public static final int CorrectAnswerColor = 0xFF1E9E45;

    //region : 主题标题 topicCode -> screen title

    public static final Map<String, String> TopicDic = new HashMap<>();

    static {
        // The home tiles, whose titles match their tile labels (R.string.*_topic_code)
        TopicDic.put("Questions", "Questions");
        // Keys are compared exactly, so "Practice", "PracticeTest", "Practice Tests" and
        // "PracticeQuestions" are four separate entries with four separate titles. Because a put
        // with an existing key replaces the earlier title, each code must appear once across all
        // the static blocks; no key here repeats.
        TopicDic.put("Quizzes", "Quizzes");
        TopicDic.put("Quality", "Quality");
        TopicDic.put("FinancialManagement", "Financial Management");
        TopicDic.put("Skills", "Skills");
        TopicDic.put("Topics", "Topics");
        TopicDic.put("Control", "Internal Control");
        TopicDic.put("CheatSheets", "Cheat Sheets");
        TopicDic.put("CDLManual", "CDL Manual");
        TopicDic.put("ClinicalSkills", "Clinical Skills");
        TopicDic.put("BusinessLaw", "Business Law");
        TopicDic.put("FederalTaxIssues", "Federal Tax Issues");
        TopicDic.put("Practice", "Practice");
        TopicDic.put("NetworkSecurity", "Network Security");
        TopicDic.put("Care Skills", "Care Skills");
        TopicDic.put("Multimedia", "Multimedia");
        TopicDic.put("Checkpoints", "Checkpoints");
        TopicDic.put("NetworkOperations", "Network Operations");
        TopicDic.put("Knowledge", "Knowledge");
        TopicDic.put("Mnemonics", "Mnemonics");
        TopicDic.put("Glossary", "Glossary");
        TopicDic.put("AFQTPre", "AFQT Prep");
        TopicDic.put("Terminology", "Terminology");
        TopicDic.put("VideoIntegration", "Video Integration");
        TopicDic.put("Nurse Aid", "Nurse Aide");
        TopicDic.put("CARS", "CARS");
        TopicDic.put("More", "More");
        TopicDic.put("Tips", "Tips");
        TopicDic.put("Resources", "Resources");
        TopicDic.put("Audit", "Audit");
        // The key and the title differ here ("MoreQ" shows as "More Questions"), so a screen must
        // look up the title by code and not reuse the code as text.
        TopicDic.put("MoreQ", "More Questions");
        TopicDic.put("QBank", "QBank");
        TopicDic.put("PracticeTest", "Practice Test");
        TopicDic.put("Definitions", "Definitions");
        TopicDic.put("Practice Tests", "Practice Tests");
        TopicDic.put("NetworkArchitecture", "Network Architecture");
        TopicDic.put("EconomicConcepts", "Economic Concepts");
        TopicDic.put("EBookReview", "eBook Review");
        TopicDic.put("Compounding", "Compounding");
        TopicDic.put("Vocabulary", "Vocabulary");
        TopicDic.put("ImportantInfo", "Important Info");
        TopicDic.put("Accounting", "Accounting");
        TopicDic.put("PracticeQuestions", "Practice Questions");
        TopicDic.put("Passages", "Passages");
        TopicDic.put("EthicsCompliance", "Ethics & Compliance");
        TopicDic.put("Chapters", "Chapters");
        TopicDic.put("AccessControl", "Access Control");
        TopicDic.put("CorporateGovernance", "Corporate Governance");
        TopicDic.put("Transactions", "Transactions");

        // 做题 practice and papers
        TopicDic.put("Collect", "Favorites");
        // Practice-mode codes share the map with the home tiles, so a new mode code must not
        // collide with any tile code above.
        TopicDic.put("WrongQuestion", "Mistakes");
        TopicDic.put("Note", "Notes");
        TopicDic.put("Intelligent", "Intelligent Practice");
        TopicDic.put("SimulationContest", "Simulation Contest");
        TopicDic.put("DailyContest", "Daily Contest");
        TopicDic.put("DailyPractice", "Daily Practice");
        TopicDic.put("HighTest", "High-Frequency Practice");
        TopicDic.put("WrongPractice", "Wrong-Question Practice");
        TopicDic.put("ChapterPractice", "Chapter Practice");
        TopicDic.put("ZhenTi", "Past Papers");
        // The YaTi tile is labelled with R.string.quizzes_topic_code
        TopicDic.put("YaTi", "Quizzes");
        // Two codes may share a title, as YaTi and Quizzes do; the title alone cannot tell which
        // code opened the screen.
        TopicDic.put("SimulationTest", "Simulation Test");
        TopicDic.put("StudyReport", "Study Report");

        // 资讯 info lists
        TopicDic.put("BKGG", "Study Guide");
        // The info-list codes are upper-case abbreviations kept as they stand; since matching is
        // case-sensitive, a lower-case "bkgg" finds no title.
        TopicDic.put("BKTJ", "Study Tips");
        TopicDic.put("KSBM", "Registration");
        TopicDic.put("KSZL", "Exam Materials");
        TopicDic.put("KSJY", "Exam Experience");
        TopicDic.put("RCAP", "Schedule");
        TopicDic.put("CJCX", "Score Check");
        TopicDic.put("KSSJ", "Exam Dates");
        TopicDic.put("FORUM", "Forum");
        TopicDic.put("KSDG", "Exam Outline");

        // 详细信息页 detail pages
        TopicDic.put("ABOUT", "About");
        // "HELP" and "HELP_AI" are distinct keys with distinct titles, so a lookup must pass the
        // full code, suffix included.
        TopicDic.put("SAgreement", "User Agreement");
        TopicDic.put("HELP", "Help");
        TopicDic.put("HELP_AI", "Ask an Expert");
        TopicDic.put("Term", "Terms of Use");
        TopicDic.put("PrivacyPolicy", "Privacy Policy");
    }

    //endregion

    //region : 题型 questionTypeCode -> label

    public static final Map<String, String> QuestionTypeDic = new HashMap<>();

    static {
        // Single, FiveSingle and NSingle all map to "Single Choice", so the label cannot tell
        // these types apart; logic that depends on the exact type must branch on the code, not on
        // the label.
        QuestionTypeDic.put("Single", "Single Choice");
        QuestionTypeDic.put("FiveSingle", "Single Choice");
        QuestionTypeDic.put("NSingle", "Single Choice");
        QuestionTypeDic.put("Judge", "True or False");
        QuestionTypeDic.put("Multiple", "Multiple Choice");
        QuestionTypeDic.put("FiveMultiple", "Multiple Choice");
        QuestionTypeDic.put("Indefinite", "Select All That Apply");
        QuestionTypeDic.put("FiveIndefinite", "Select All That Apply");
        // CalculateQA through TranslationQA, plus Cloze below, are exactly the twelve codes in
        // SubjectiveQuestionTypes, so each subjective type also has a label here.
        QuestionTypeDic.put("CalculateQA", "Calculation");
        QuestionTypeDic.put("ZongheQA", "Comprehensive");
        QuestionTypeDic.put("JiandaQA", "Short Answer");
        QuestionTypeDic.put("AnalysisQA", "Case Analysis");
        QuestionTypeDic.put("WritingQA", "Writing");
        QuestionTypeDic.put("DiscussionQA", "Discussion");
        QuestionTypeDic.put("ActivityDesignQA", "Activity Design");
        QuestionTypeDic.put("DesignQA", "Design");
        QuestionTypeDic.put("BianxiQA", "Discriminate and Analyze");
        QuestionTypeDic.put("ListeningQA", "Listening");
        QuestionTypeDic.put("TranslationQA", "Translation");
        QuestionTypeDic.put("Cloze", "Cloze");
        // FlipCard and InfoShow have labels but are not in the subjective list, so they get no
        // reply panel.
        QuestionTypeDic.put("FlipCard", "Flash Card");
        QuestionTypeDic.put("InfoShow", "Information");
    }

    //endregion

    /**
     * 主观题: the types answered with a typed reply (the set CustomPagerAdapter shows the reply
     * panel for). Null or "" is not subjective.
     */
    private static final List<String> SubjectiveQuestionTypes = Arrays.asList(
            "CalculateQA", "ZongheQA", "JiandaQA", "AnalysisQA", "WritingQA", "DiscussionQA",
            "ActivityDesignQA", "DesignQA", "BianxiQA", "ListeningQA", "TranslationQA", "Cloze");

    /**
     * A linear equals scan over the twelve codes: "Cloze" is subjective while "cloze" or "Cloze "
     * is not, since no trimming or case folding is done.
     */
    public static boolean isSubjectiveQuestionType(String questionTypeCode) {
        return SubjectiveQuestionTypes.contains(questionTypeCode);
    }
}
