package com.selsavik.nbdei.appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.util.MiUtil;

import java.util.ArrayList;
import java.util.List;

// ========================================================================================
// 全局配置
// ========================================================================================

public class ConfigConst {
    /**
     * Assigned by the constructor. setExamByUserDefaults and both getAppModelByUserDefaults
     * overloads open the "ExamModel" preferences through it, so an instance must exist before any
     * of them is called.
     */
    public static Context myContext;

    //region : 加 密 Constants

    private static MiUtil miUtil = new MiUtil();
    /**
     * Computed when the class loads, through miUtil declared just above. Java runs static
     * initializers in textual order, so moving this line above miUtil would make the call run on a
     * field that is still null. It takes the same argument string as ServerUrl1 but, unlike it, is
     * not final.
     */
    public static String ServerUrl = miUtil.getJieMiString("0WfjYDSKPXjcwMHYTDCbDim7tRigZHSs");



    /**
     * Final field that takes the same argument string as ServerUrl. ServerUrl2 below passes a
     * longer string to the same method.
     */
    public static final String ServerUrl1 = miUtil.getJieMiString("0WfjYDSKPXjcwMHYTDCbDim7tRigZHSs");
    public static final String ServerUrl2 = miUtil.getJieMiString("0WfjYDSKPXhsKUKKPWgwRg+mbdTljkSS3vLgnVgXcPyfyUbZS3vLVuuWwsxwQT/I");

    //endregion

    //region : 循环选择器 Constants

    public static final ExamModel AppModel_CivilServant = new ExamModel(8, "CivilServant", "NationalCivil", "公务员考试", "国家公务员");
    /**
     * Members of the pharmacy group, gathered in AppModels_Phar. setMajorAppModel has a case label
     * equal to each model's second constructor argument, so a saved Pharmacy, ChinesePharmacy or
     * PharmacyPub model routes to setPhar.
     */
    public static final ExamModel AppModel_Pharmacy = new ExamModel(8, "Pharmacy", "PharmacyProKOne", "药学", "药学专业知识一");
    public static final ExamModel AppModel_ChinesePharmacy = new ExamModel(9, "ChinesePharmacy", "ChPharmacyProKOne", "中药学", "中药学专业知识一");
    /**
     * Third pharmacy member. Because it is in AppModels_Phar, a stored PharmacyPub choice is kept
     * when setPhar runs, instead of falling back to AppModel_Pharmacy.
     */
    public static final ExamModel AppModel_PharmacyPub = new ExamModel(10, "PharmacyPub", "PharmacyManagReg", "(中)药学公共科", "药事管理与法规");

    /**
     * Members of the teacher group. When nothing from this group is stored, setTeacher falls back
     * to AppModel_PrimaryTeacher, the middle entry, not to this first one.
     */
    public static final ExamModel AppModel_PreschoolTeacher = new ExamModel(4, "PreschoolTeacher", "PreschoolZonghe", "幼儿教师资格", "幼儿综合素质");
    public static final ExamModel AppModel_PrimaryTeacher = new ExamModel(5, "PrimaryTeacher", "PrimaryZonghe", "小学教师资格", "小学综合素质");
    /**
     * A stored MiddleTeacher choice survives setTeacher, because its exam code matches the third
     * entry of AppModels_Teacher.
     */
    public static final ExamModel AppModel_MiddleTeacher = new ExamModel(6, "MiddleTeacher", "MiddleZonghe", "中学教师资格", "中学综合素质");

    //初级会计考试
    public static final ExamModel AppModel_JuniorAccountant = new ExamModel(2, "JuniorAccountant", "JuniorPracticeAcct", "初级会计职称", "初级会计实务");
    //中级会计考试
    public static final ExamModel AppModel_MediumAccountant = new ExamModel(3, "MediumAccountant", "MediumPracticeAcct", "中级会计职称", "中级会计实务");

    /**
     * The two COC models. setCOC falls back to COCLevelOne when no stored COC choice is found.
     */
    public static final ExamModel AppModel_COCLevelOne = new ExamModel(6, "COCLevelOne", "EcCOCOne", "一级建造师", "工程经济");
    /**
     * Its exam code "COCLevelTwo" is one of the three labels in setMajorAppModel that lead to
     * setCOC.
     */
    public static final ExamModel AppModel_COCLevelTwo = new ExamModel(7, "COCLevelTwo", "ShiGongCOCTwo", "二级建造师", "施工管理");

    //大学英语四级
    public static final ExamModel AppModel_CET = new ExamModel(8, "CET", "CET4", "大学英语", "大学英语四级");

    /**
     * From this line on, each model is the only member of its group. Its sub code is its exam code
     * followed by "_SubAid", and both of its names are the same display string.
     */
    public static final ExamModel AppModel_NCLEX_RN = new ExamModel(9, "NCLEX_RN", "NCLEX_RN_SubAid", "NCLEX RN", "NCLEX RN");
    public static final ExamModel AppModel_NCLEX_PN = new ExamModel(10, "NCLEX_PN", "NCLEX_PN_SubAid", "NCLEX PN", "NCLEX PN");
    public static final ExamModel AppModel_F_N_P = new ExamModel(11, "F_N_P", "F_N_P_SubAid", "FNP", "FNP");
    /**
     * The fallback model the constructor passes when nothing is stored yet, so a first launch ends
     * up in setNBDEI.
     */
    public static final ExamModel AppModel_N_B_D_E_I = new ExamModel(9, "N_B_D_E_I", "N_B_D_E_I_SubAid", "NBDE I", "NBDE I");
    public static final ExamModel AppModel_NBDE_II = new ExamModel(13, "NBDE_II", "NBDE_II_SubAid", "NBDE II", "NBDE II");
    public static final ExamModel AppModel_USMLE_1 = new ExamModel(13, "USMLE_1", "USMLE_1_SubAid", "USMLE 1", "USMLE 1");
    /**
     * The codes are spelled P_T_C_B while both display names read "PTCE". Routing in
     * setMajorAppModel uses only the code.
     */
    public static final ExamModel AppModel_P_T_C_B = new ExamModel(9, "P_T_C_B", "P_T_C_B_SubAid", "PTCE", "PTCE");
    public static final ExamModel AppModel_Real_Estate = new ExamModel(9, "Real_Estate", "Real_Estate_SubAid", "Real Estate", "Real Estate");
    /**
     * Exam code "AS_VAB" sends setMajorAppModel to setASVAB. The NAVY model below has a different
     * code and belongs to its own group.
     */
    public static final ExamModel AppModel_AS_VAB = new ExamModel(9, "AS_VAB", "AS_VAB_SubAid", "ASVAB", "ASVAB");
    public static final ExamModel AppModel_Pre_Medical = new ExamModel(9, "Pre_Medical", "Pre_Medical_SubAid", "Pre Medical", "Pre Medical");
    public static final ExamModel AppModel_M_C_A_T = new ExamModel(9, "M_C_A_T", "M_C_A_T_SubAid", "MCAT", "MCAT");
    public static final ExamModel AppModel_Air_Force = new ExamModel(9, "Air_Force", "Air_Force_SubAid", "Air Force", "Air Force");
    public static final ExamModel AppModel_C_M_A = new ExamModel(9, "C_M_A", "C_M_A_SubAid", "CMA", "CMA");
    public static final ExamModel AppModel_C_N_A = new ExamModel(9, "C_N_A", "C_N_A_SubAid", "CNA", "CNA");
    public static final ExamModel AppModel_E_M_T = new ExamModel(9, "E_M_T", "E_M_T_SubAid", "EMT", "EMT");
    public static final ExamModel AppModel_A_C_L_S = new ExamModel(9, "A_C_L_S", "A_C_L_S_SubAid", "ACLS", "ACLS");
    public static final ExamModel AppModel_CompTIA_APuls = new ExamModel(9, "CompTIA_APuls", "CompTIA_APuls_SubAid", "CompTIA A+", "CompTIA A+");
    public static final ExamModel AppModel_C_D_L = new ExamModel(9, "C_D_L", "C_D_L_SubAid", "CDL", "CDL");
    /**
     * First of four CPA models, each with a separate one-member group and a separate setter.
     */
    public static final ExamModel AppModel_CPA_FAR = new ExamModel(9, "CPA_FAR", "CPA_FAR_SubAid", "CPA FAR", "CPA FAR");
    public static final ExamModel AppModel_CPA_AUD = new ExamModel(9, "CPA_AUD", "CPA_AUD_SubAid", "CPA AUD", "CPA AUD");
    public static final ExamModel AppModel_CPA_BEC = new ExamModel(9, "CPA_BEC", "CPA_BEC_SubAid", "CPA BEC", "CPA BEC");
    public static final ExamModel AppModel_CPA_REG = new ExamModel(9, "CPA_REG", "CPA_REG_SubAid", "CPA REG", "CPA REG");
    public static final ExamModel AppModel_CompTIA_Security = new ExamModel(9, "CompTIA_Security", "CompTIA_Security_SubAid", "CompTIA Security+", "CompTIA Security+");
    public static final ExamModel AppModel_CompTIA_Network = new ExamModel(9, "CompTIA_Network", "CompTIA_Network_SubAid", "CompTIA Network+", "CompTIA Network+");
    public static final ExamModel AppModel_USMLE_2 = new ExamModel(9, "USMLE_2", "USMLE_2_SubAid", "USMLE 2", "USMLE 2");
    public static final ExamModel AppModel_P_M_P = new ExamModel(9, "P_M_P", "P_M_P_SubAid", "PMP", "PMP");
    public static final ExamModel AppModel_T_E_A_S = new ExamModel(9, "T_E_A_S", "T_E_A_S_SubAid", "TEAS", "TEAS");
    public static final ExamModel AppModel_H_E_S_I = new ExamModel(9, "H_E_S_I", "H_E_S_I_SubAid", "HESI A2", "HESI A2");
    /**
     * Reaches setNAVY under either "N_A_V_Y", its own exam code, or the group code "NAVY".
     */
    public static final ExamModel AppModel_N_A_V_Y = new ExamModel(9, "N_A_V_Y", "N_A_V_Y_SubAid", "ASVAB Navy", "ASVAB Navy");

    /**
     * One member array per group. getAppModelByUserDefaults(ExamModel) scans whichever array is in
     * AppModels and keeps a stored choice only when its exam code equals a member's. A model that
     * is not listed in a group's array is never restored while that group is active.
     */
    static final ExamModel[] AppModels_PublicServant = {AppModel_CivilServant};//公务员考试
    /**
     * Only four groups have more than one member: this one (three), AppModels_Teacher (three),
     * AppModels_Accountant (two) and AppModels_COC (two).
     */
    static final ExamModel[] AppModels_Phar = {AppModel_Pharmacy, AppModel_ChinesePharmacy, AppModel_PharmacyPub};
    static final ExamModel[] AppModels_Teacher = {AppModel_PreschoolTeacher, AppModel_PrimaryTeacher, AppModel_MiddleTeacher};
    static final ExamModel[] AppModels_Accountant = {AppModel_JuniorAccountant, AppModel_MediumAccountant};
    static final ExamModel[] AppModels_COC = {AppModel_COCLevelOne, AppModel_COCLevelTwo};
    /**
     * Single-member array. A stored choice is kept for CollegeET only if its exam code is "CET".
     */
    static final ExamModel[] AppModels_CollegeET = {AppModel_CET};//大学英语 四级考试
    static final ExamModel[] AppModels_NCLEXRN = {AppModel_NCLEX_RN};
    static final ExamModel[] AppModels_NCLEXPN = {AppModel_NCLEX_PN};
    static final ExamModel[] AppModels_FNP = {AppModel_F_N_P};
    /**
     * The array setNBDEI installs. The constructor's fallback model is its only member, so on a
     * first launch that stored default is found again in this array.
     */
    static final ExamModel[] AppModels_NBDEI = {AppModel_N_B_D_E_I};
    static final ExamModel[] AppModels_NBDEII = {AppModel_NBDE_II};
    static final ExamModel[] AppModels_USMLE1 = {AppModel_USMLE_1};
    static final ExamModel[] AppModels_PTCB = {AppModel_P_T_C_B};
    static final ExamModel[] AppModels_RealEstate = {AppModel_Real_Estate};
    /**
     * Holds only AS_VAB, so a stored NAVY choice is not kept when setASVAB runs.
     */
    static final ExamModel[] AppModels_ASVAB = {AppModel_AS_VAB};
    static final ExamModel[] AppModels_PreMedical = {AppModel_Pre_Medical};
    static final ExamModel[] AppModels_MCAT = {AppModel_M_C_A_T};
    static final ExamModel[] AppModels_AirForce = {AppModel_Air_Force};
    static final ExamModel[] AppModels_CMA = {AppModel_C_M_A};
    static final ExamModel[] AppModels_CNA = {AppModel_C_N_A};
    static final ExamModel[] AppModels_EMT = {AppModel_E_M_T};
    static final ExamModel[] AppModels_ACLS = {AppModel_A_C_L_S};
    static final ExamModel[] AppModels_CompTIAAPuls = {AppModel_CompTIA_APuls};
    static final ExamModel[] AppModels_CDL = {AppModel_C_D_L};
    /**
     * Each CPA section has its own single-member array, so a stored choice from one section falls
     * back to the default when another section's setter runs.
     */
    static final ExamModel[] AppModels_CPAFAR = {AppModel_CPA_FAR};
    static final ExamModel[] AppModels_CPAAUD = {AppModel_CPA_AUD};
    static final ExamModel[] AppModels_CPABEC = {AppModel_CPA_BEC};
    static final ExamModel[] AppModels_CPAREG = {AppModel_CPA_REG};
    static final ExamModel[] AppModels_CompTIASecurity = {AppModel_CompTIA_Security};
    static final ExamModel[] AppModels_CompTIANetwork = {AppModel_CompTIA_Network};
    static final ExamModel[] AppModels_USMLE2 = {AppModel_USMLE_2};
    static final ExamModel[] AppModels_PMP = {AppModel_P_M_P};
    static final ExamModel[] AppModels_TEAS = {AppModel_T_E_A_S};
    static final ExamModel[] AppModels_HESI = {AppModel_H_E_S_I};
    /**
     * Last of the 35 member arrays, one for each group setter.
     */
    static final ExamModel[] AppModels_NAVY = {AppModel_N_A_V_Y};

    /**
     * Group codes that the matching setter copies into CommonExamCode. Each value equals the
     * second string of a MajorAppModelsList entry and a case label in setMajorAppModel.
     */
    static final String CommonExamCode_PublicServant = "PublicServant";
    static final String CommonExamCode_Phar = "Phar";
    static final String CommonExamCode_Teacher = "Teacher";
    static final String CommonExamCode_Accountant = "Accountant";
    static final String CommonExamCode_COC = "COC";
    static final String CommonExamCode_CollegeET = "CollegeET";
    static final String CommonExamCode_NCLEXRN = "NCLEXRN";
    static final String CommonExamCode_NCLEXPN = "NCLEXPN";
    static final String CommonExamCode_FNP = "FNP";
    static final String CommonExamCode_NBDEI = "NBDEI";
    static final String CommonExamCode_NBDEII = "NBDEII";
    static final String CommonExamCode_USMLE1 = "USMLE1";
    static final String CommonExamCode_PTCB = "PTCB";
    static final String CommonExamCode_RealEstate = "RealEstate";
    static final String CommonExamCode_ASVAB = "ASVAB";
    static final String CommonExamCode_PreMedical = "PreMedical";
    static final String CommonExamCode_MCAT = "MCAT";
    static final String CommonExamCode_AirForce = "AirForce";
    static final String CommonExamCode_CMA = "CMA";
    static final String CommonExamCode_CNA = "CNA";
    static final String CommonExamCode_EMT = "EMT";
    static final String CommonExamCode_ACLS = "ACLS";
    static final String CommonExamCode_CompTIAAPuls = "CompTIAAPuls";
    static final String CommonExamCode_CDL = "CDL";
    static final String CommonExamCode_CPAFAR = "CPAFAR";
    static final String CommonExamCode_CPAAUD = "CPAAUD";
    static final String CommonExamCode_CPABEC = "CPABEC";
    static final String CommonExamCode_CPAREG = "CPAREG";
    static final String CommonExamCode_CompTIASecurity = "CompTIASecurity";
    static final String CommonExamCode_CompTIANetwork = "CompTIANetwork";
    static final String CommonExamCode_USMLE2 = "USMLE2";
    static final String CommonExamCode_PMP = "PMP";
    static final String CommonExamCode_TEAS = "TEAS";
    static final String CommonExamCode_HESI = "HESI";
    /**
     * The last of 35 group codes, in the same order as the entries of getMajorAppModelsList.
     */
    static final String CommonExamCode_NAVY = "NAVY";

    // 选择 App的参数
    public static boolean isDebug = true;
    public static String App = "13";
    /**
     * Empty until a group setter runs. After that it holds one of the CommonExamCode_* values.
     */
    public static String CommonExamCode = "";//公共科代码

    /**
     * Empty at first. Each setter replaces it, mostly with its group code; PublicServant writes
     * "CivilServant" and CollegeET writes "CET" instead.
     */
    public static String AssetsDataRoot = "";//资源文件根目录
    /**
     * Path under "/Res/<name>Res/". Every setter writes it in the same block as
     * ServerSyncDataPath.
     */
    public static String ServerVerifyFile = "";//服务端校验文件
    /**
     * Must be set before DataVersionPathFileOfServer in each setter, because that path is built by
     * appending to this one.
     */
    public static String ServerSyncDataPath = "";//网络版题目同步目录

    /**
     * 0 until a setter runs. Then 130 for PublicServant, 120 for Phar, 56 for CollegeET, 33 for
     * Teacher and COC, and 60 for every other group.
     */
    public static int CombinedPaperQuestCount = 0;   //每次组合套卷的总问题数
    /**
     * Set to 50 by setPhar and to 25 by every other setter.
     */
    public static int CombinedDailyQuestCount = 0;   //每次组合每日一练的总问题数
    /**
     * No setter changes ZhenTiFreeSets, YaTiFreeSets or SimulationTestFreeSets, so these start
     * values stay whichever group is active.
     */
    public static int ZhenTiFreeSets = 3;          //默认每题库分类的(真题)试卷免费的套数
    public static int YaTiFreeSets = 0;          //默认每题库分类的(押题)试卷免费的套数
    public static int SimulationTestFreeSets = 0; //默认每题库分类的(模拟考试)试卷免费的套数

    /**
     * Every setter raises this from 0 to 3. The 0 lasts only until the first group is applied.
     */
    public static int UpdateTotalOfDataSequenceZero = 0;//同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
    /**
     * Not written by any setter, so switching groups leaves it at its start value.
     */
    public static int UpdateTotalOfEveryTime = 2;//每次同步所取的数量

    /**
     * Empty until the first setter. Every setter writes the same value, so a later group switch
     * does not change it.
     */
    public static String StoreReviewURL = "";

    /**
     * Every setter writes "Questions.txt". Only the version file names differ from group to group.
     */
    public static String QuestionsFileOfLocal = "";//新的试卷数据的文件名
    /**
     * Set per group. PublicServant uses the name with no group suffix, and NAVY spells its suffix
     * "Navy" while its server file uses "NAVY".
     */
    public static String InitDataVersionFileOfLocal = "";//试卷数据的初始版本号文件名

    /**
     * Rebuilt by every setter by appending a group-specific file name to the ServerSyncDataPath it
     * has just set.
     */
    public static String DataVersionPathFileOfServer = "";//获取 Server的最新数据版本号(包括路径)

    public static final boolean IsShowTotalQuestionsInChapterTree = false;    //模拟考试/精做技巧 的答题情况章节树, 是否要显示总题数
    /**
     * Starts true. setPhar and setCOC set it to true and every other setter sets it to false, so
     * after any setter the value depends only on the last group chosen.
     */
    public static boolean isHiddenChapterPractice = true;    //精做技巧模块，是否要隐藏所有章节（只显示题型）

    /**
     * Set to true by the NCLEX RN, NCLEX PN, FNP, NBDE I, NBDE II, USMLE 1 and NAVY setters.
     * setMajorAppModel resets it to false before each group switch.
     */
    public static boolean isLocalLoadImg = false;                //本地(本app工程)加载图片(包括动图)
    /**
     * Nothing in this class changes isLocalLoadMultimedia or isBrowserLoadMultimedia after they
     * are initialized.
     */
    public static boolean isLocalLoadMultimedia = false;         //本地(本app工程)加载多媒体文件(音频等)
    public static boolean isBrowserLoadMultimedia = false;       //WebView(网页浏览器)加载多媒体文件(音频等)

    /**
     * The two report-page values below add a suffix to the base value, so each of the six values
     * is a different string.
     */
    public static final String CallSource = "CallSource";                                                                      //VC通讯时的本字段 String 类型 Key
    public static final String Normal_CallSource = "Normal";
    public static final String ContinueToDoQuest_CallSource = "ContinueToDoQuest";
    public static final String AnswerReportVC_CallSource = "AnswerReportVC";                      //答题报告页
    public static final String AnswerReportVC_ErrorQuest_CallSource = "AnswerReportVC_ErrorQuest";//答题报告页 的 错题
    public static final String AnswerReportVC_FullQuest_CallSource = "AnswerReportVC_FullQuest";  //答题报告页 的 满分答题
    public static final String AnswerSheetVC_CallSource = "AnswerSheetVC";               //答题答题卡页

    public static final String AppendDataUpdateType = "Append";                            //增量更新
    public static final String ConverDataUpdateType = "Conver";                            //覆盖更新

    //目前只用这3种模式
    public static final String ShowInfo_DoQuestMode = "ShowInfoMode"; //展示题目解析模式模式
    public static final String Quiz_DoQuestMode = "QuizMode";         //考试做题模式
    public static final String Practice_DoQuestMode = "PracticeMode"; //精做技巧

    /**
     * null until the first setter or renewSetPubParam builds it from AppModel.
     */
    public static String AppExamCodeFormat;    //eg: " s2_ExamCode='1'"
    /**
     * Gains the sub-code condition only when AppModel has a non-empty sub code. See
     * getAppMainFormat.
     */
    public static String AppMainFormat;        //eg: " s2_ExamCode='1' AND s3_SubExamCode='2'"
    /**
     * The active model. A setter stores either the group's default constant or a new instance read
     * from preferences, so compare it by its codes rather than by identity.
     */
    public static ExamModel AppModel = null;
    /**
     * The active group's member array. It stays null until a setter runs, and the constructor sets
     * it back to null before restoring a choice.
     */
    public static ExamModel[]  AppModels = null;

    //endregion

    public static final int intervalDaysConnectServer = 7;    //连接服务端的间隔天数

    public static final int FetchLimit = 10;
    public static final int FetchBatchSize = 100;
    public static final int ContinueBookInDays = 5;    //断开续做间隔天数

    /**
     * Sets up the whole static configuration; the instance itself holds no fields. The Context is
     * stored first because the preference lookup on the next steps reads through it.
     */
    public ConfigConst(Context context) {
        myContext = context;

        //目前选择的 App标识
        // No group is set yet, so the stored selection wins over one left from an earlier pick.
        AppModels = null;
        AppModel = getAppModelByUserDefaults(AppModel_N_B_D_E_I);
        // If the restored exam code has no case in setMajorAppModel, no setter runs. AppModels
        // then stays null and both filter strings keep their earlier values, which are null on the
        // first construction.
        setMajorAppModel(AppModel);
    }

    //region -------------加载MajorAppModels -------------------------------------
    public static List<ExamModel> MajorAppModelsList = getMajorAppModelsList();
    /**
     * Runs once at class load through the MajorAppModelsList initializer and returns a new mutable
     * ArrayList. Each of the 35 entries carries only a group code and a display name, with 0 and
     * empty strings elsewhere. Passing an entry to setMajorAppModel selects its group, because
     * every code here is a case label there.
     */
    private static List<ExamModel> getMajorAppModelsList() {
        List<ExamModel> cycleList = new ArrayList<>();
        // The entry's sub code is empty. Were such an entry passed to renewSetPubParam, the empty
        // sub code would be saved, and the next restore would treat it as nothing stored and write
        // the setter's default instead.
        cycleList.add(new ExamModel(0, "PublicServant", "", "公务员考试", ""));
        cycleList.add(new ExamModel(0, "Phar", "", "执业药师", ""));
        cycleList.add(new ExamModel(0, "Teacher", "", "教师资格", ""));
        cycleList.add(new ExamModel(0, "Accountant", "", "会计职称", ""));
        cycleList.add(new ExamModel(0, "COC", "", "建造师", ""));
        cycleList.add(new ExamModel(0, "CollegeET", "", "大学英语四六级", ""));
        cycleList.add(new ExamModel(0, "NCLEXRN", "", "NCLEX RN", ""));
        cycleList.add(new ExamModel(0, "NCLEXPN", "", "NCLEX PN", ""));
        cycleList.add(new ExamModel(0, "FNP", "", "FNP", ""));
        cycleList.add(new ExamModel(0, "NBDEI", "", "NBDE I", ""));
        cycleList.add(new ExamModel(0, "NBDEII", "", "NBDE II", ""));
        cycleList.add(new ExamModel(0, "USMLE1", "", "USMLE 1", ""));
        cycleList.add(new ExamModel(0, "PTCB", "", "PTCE", ""));
        cycleList.add(new ExamModel(0, "RealEstate", "", "Real Estate", ""));
        cycleList.add(new ExamModel(0, "ASVAB", "", "ASVAB", ""));
        cycleList.add(new ExamModel(0, "PreMedical", "", "Pre Medical", ""));
        cycleList.add(new ExamModel(0, "MCAT", "", "MCAT", ""));
        // The display name "AirForce" differs from the model's "Air Force". Routing reads only the
        // code "AirForce".
        cycleList.add(new ExamModel(0, "AirForce", "", "AirForce", ""));
        cycleList.add(new ExamModel(0, "CMA", "", "CMA", ""));
        cycleList.add(new ExamModel(0, "CNA", "", "CNA", ""));
        cycleList.add(new ExamModel(0, "EMT", "", "EMT", ""));
        cycleList.add(new ExamModel(0, "ACLS", "", "ACLS", ""));
        cycleList.add(new ExamModel(0, "CompTIAAPuls", "", "CompTIA A+", ""));
        cycleList.add(new ExamModel(0, "CDL", "", "CDL", ""));
        cycleList.add(new ExamModel(0, "CPAFAR", "", "CPA FAR", ""));
        cycleList.add(new ExamModel(0, "CPAAUD", "", "CPA AUD", ""));
        cycleList.add(new ExamModel(0, "CPABEC", "", "CPA BEC", ""));
        cycleList.add(new ExamModel(0, "CPAREG", "", "CPA REG", ""));
        cycleList.add(new ExamModel(0, "CompTIASecurity", "", "CompTIA Security+", ""));
        cycleList.add(new ExamModel(0, "CompTIANetwork", "", "CompTIA Network+", ""));
        cycleList.add(new ExamModel(0, "USMLE2", "", "USMLE 2", ""));
        cycleList.add(new ExamModel(0, "PMP", "", "PMP", ""));
        cycleList.add(new ExamModel(0, "TEAS", "", "TEAS", ""));
        cycleList.add(new ExamModel(0, "HESI", "", "HESI A2", ""));
        cycleList.add(new ExamModel(0, "NAVY", "", "ASVAB Navy", ""));

        // The list keeps the same order as the CommonExamCode constants and the group arrays.
        return cycleList;
    }
    //endregion

    //region -------------加载各模式---------------------------------------------
    public static void setMajorAppModel(ExamModel appModel) {
        // Routes a single model or a group entry to its group setter. A null model, or one whose
        // exam code is empty, returns here before isLocalLoadImg is reset, so all flags from the
        // last group stay. The exam code itself must not be null, since equals is called on it.
        if (appModel == null) {
            return;
        }
        if (appModel.s2_ExamCode.equals("")) {
            return;
        }
        // Each group accepts both its group code and every model code in it, so a
        // MajorAppModelsList entry and a stored concrete model reach the same setter. A code with
        // no case here leaves the other static settings from the previous group in place.
        // Only the groups that load their pictures locally set isLocalLoadImg again.
        isLocalLoadImg = false;
        // The string switch matches exactly, so case and underscores count: "NBDEI" and
        // "N_B_D_E_I" both reach setNBDEI, while "Nbdei" matches no case and changes nothing after
        // the flag reset.
        switch (appModel.s2_ExamCode) {
            case "PublicServant":
            case "CivilServant":
                setPublicServant();
                break;
            case "Phar":
            case "Pharmacy":
            case "ChinesePharmacy":
            case "PharmacyPub":
                setPhar();
                break;
            case "Teacher":
            case "PreschoolTeacher":
            case "PrimaryTeacher":
            case "MiddleTeacher":
                setTeacher();
                break;
            case "Accountant":
            case "JuniorAccountant":
            case "MediumAccountant":
                setAccountant();
                break;
            case "COC":
            case "COCLevelOne":
            case "COCLevelTwo":
                setCOC();
                break;
            case "CollegeET":
            case "CET":
                setCollegeET();
                break;
            case "NCLEXRN":
            case "NCLEX_RN":
                setNCLEXRN();
                break;
            case "NCLEXPN":
            case "NCLEX_PN":
                setNCLEXPN();
                break;
            case "FNP":
            case "F_N_P":
                setFNP();
                break;
            case "NBDEI":
            case "N_B_D_E_I":
                setNBDEI();
                break;
            case "NBDEII":
            case "NBDE_II":
                setNBDEII();
                break;
            case "USMLE1":
            case "USMLE_1":
                setUSMLE1();
                break;
            case "PTCB":
            case "P_T_C_B":
                setPTCB();
                break;
            case "RealEstate":
            case "Real_Estate":
                setRealEstate();
                break;
            case "ASVAB":
            case "AS_VAB":
                setASVAB();
                break;
            case "PreMedical":
            case "Pre_Medical":
                setPreMedical();
                break;
            case "MCAT":
            case "M_C_A_T":
                setMCAT();
                break;
            case "AirForce":
            case "Air_Force":
                setAirForce();
                break;
            case "CMA":
            case "C_M_A":
                setCMA();
                break;
            case "CNA":
            case "C_N_A":
                setCNA();
                break;
            case "EMT":
            case "E_M_T":
                setEMT();
                break;
            case "ACLS":
            case "A_C_L_S":
                setACLS();
                break;
            case "CompTIAAPuls":
            case "CompTIA_APuls":
                setCompTIAAPuls();
                break;
            case "CDL":
            case "C_D_L":
                setCDL();
                break;
            case "CPAFAR":
            case "CPA_FAR":
                setCPAFAR();
                break;
            case "CPAAUD":
            case "CPA_AUD":
                setCPAAUD();
                break;
            case "CPABEC":
            case "CPA_BEC":
                setCPABEC();
                break;
            case "CPAREG":
            case "CPA_REG":
                setCPAREG();
                break;
            case "CompTIASecurity":
            case "CompTIA_Security":
                setCompTIASecurity();
                break;
            case "CompTIANetwork":
            case "CompTIA_Network":
                setCompTIANetwork();
                break;
            case "USMLE2":
            case "USMLE_2":
                setUSMLE2();
                break;
            case "PMP":
            case "P_M_P":
                setPMP();
                break;
            case "TEAS":
            case "T_E_A_S":
                setTEAS();
                break;
            case "HESI":
            case "H_E_S_I":
                setHESI();
                break;
            // Here the model code comes before the group code, unlike the other cases. The order
            // of labels within a case makes no difference.
            case "N_A_V_Y":
            case "NAVY":
                setNAVY();
                break;
        }
    }

    /**
     * Applies the PublicServant group, whose only member is CivilServant. The extra nested blocks
     * only group statements and change nothing when the code runs. AppModels is assigned first
     * because getAppModelByUserDefaults reads it to decide whether the stored choice belongs to
     * this group.
     */
    public static void setPublicServant() {
        AppModels = AppModels_PublicServant;
        {
            CommonExamCode = CommonExamCode_PublicServant;//公共科代码
            {
                // The asset root is "CivilServant" while CommonExamCode is "PublicServant". The
                // server paths below also use "CivilServantRes".
                AssetsDataRoot = "CivilServant";
                {
                    ServerVerifyFile = "/Res/CivilServantRes/ServerVerifyFile.html";
                    ServerSyncDataPath = "/Res/CivilServantRes/Data/SyncData";
                }
                {
                    // 130 questions per combined paper, the largest of any group. The daily drill
                    // is the common 25.
                    CombinedPaperQuestCount = 130;//默认每次组合套卷的总问题数，默认为 130
                    CombinedDailyQuestCount = 25;//默认每次组合每日一练的总问题数，默认为 25
                }
                {
                    UpdateTotalOfDataSequenceZero = 3;
                }
                {
                    StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
                }
                {
                    QuestionsFileOfLocal = "Questions.txt";
                    InitDataVersionFileOfLocal = "InitDataVersion.txt";//Assets内初始数据文件标识
                }
                {
                    // Built from the ServerSyncDataPath set a few lines up, giving
                    // "/Res/CivilServantRes/Data/SyncData/DataVersionServer.txt". Moved above that
                    // assignment, it would join the previous group's sync path.
                    DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServer.txt";
                }
                {
                    // PublicServant shows chapter practice. The field's start value of true is
                    // replaced here.
                    isHiddenChapterPractice = false;
                }

            }

            // Must come after the AppModels assignment, and the two format lines must come after
            // it, because both read AppModel.
            AppModel = getAppModelByUserDefaults(AppModel_CivilServant);//得目前选择的 App标识
            AppMainFormat = getAppMainFormat();                            //MainSql语句模块
            AppExamCodeFormat = getAppExamCodeFormat();                   //MainSql语句模块
        }
    }

    /**
     * Three-member group. A stored Pharmacy, ChinesePharmacy or PharmacyPub choice survives the
     * switch; anything else falls back to AppModel_Pharmacy. It is one of the two groups that hide
     * chapter practice.
     */
    public static void setPhar() {
        AppModels = AppModels_Phar;
        CommonExamCode = CommonExamCode_Phar;                               //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "Phar";
            {
                ServerVerifyFile = "/Res/PharRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/PharRes/Data/SyncData";
            }
            {
                // 120-question papers, and the only group whose daily drill is 50 rather than 25.
                CombinedPaperQuestCount = 120;                             //默认每次组合套卷的总问题数，默认为 120
                CombinedDailyQuestCount = 50;                              //默认每次组合每日一练的总问题数，默认为 50
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionPhar.txt"; //试卷数据的初始版本号文件名
            }
            {
                // Result: "/Res/PharRes/Data/SyncData/DataVersionServerPhar.txt".
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerPhar.txt";
            }
            {
                isHiddenChapterPractice = true;
            }
        }

        // Example: with ChinesePharmacy/ChPharmacyProKOne stored, the second member matches, so
        // AppMainFormat becomes " s2_ExamCode='ChinesePharmacy' AND
        // s3_SubExamCode='ChPharmacyProKOne'" and AppExamCodeFormat "
        // s2_ExamCode='ChinesePharmacy'".
        AppModel = getAppModelByUserDefaults(AppModel_Pharmacy);//得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                            //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                   //MainSql语句模块
    }

    /**
     * Three-member group with 33-question papers. Its fallback is AppModel_PrimaryTeacher, the
     * middle entry of AppModels_Teacher.
     */
    public static void setTeacher() {
        AppModels = AppModels_Teacher;
        CommonExamCode = CommonExamCode_Teacher;                            //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "Teacher";
            {
                ServerVerifyFile = "/Res/TeacherRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/TeacherRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 33;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionTeacher.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerTeacher.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }
        // Example: with an Accountant model stored, no Teacher member matches, so
        // AppModel_PrimaryTeacher becomes active. The preferences keep the Accountant model until
        // renewSetPubParam saves a new choice.
        AppModel = getAppModelByUserDefaults(AppModel_PrimaryTeacher);//得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                            //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                   //MainSql语句模块
    }

    /**
     * Two-member group with 60-question papers, falling back to MediumAccountant, the second
     * entry. A stored JuniorAccountant choice is kept because it is the first member.
     */
    public static void setAccountant() {
        AppModels = AppModels_Accountant;
        CommonExamCode = CommonExamCode_Accountant;                         //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "Accountant";
            {
                ServerVerifyFile = "/Res/AccountantRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/AccountantRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //默认每次组合套卷的总问题数，默认为 60
                CombinedDailyQuestCount = 25;                              //默认每次组合每日一练的总问题数，默认为 25
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionAccountant.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerAccountant.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }
        // With nothing stored at all, this writes the MediumAccountant model, so the next restore
        // keeps it.
        AppModel = getAppModelByUserDefaults(AppModel_MediumAccountant);//得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                            //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                   //MainSql语句模块
    }

    /**
     * Two-member group. Its papers have 33 questions like Teacher, and like Phar it hides chapter
     * practice.
     */
    public static void setCOC() {
        AppModels = AppModels_COC;
        CommonExamCode = CommonExamCode_COC;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "COC";
            {
                ServerVerifyFile = "/Res/COCRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/COCRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 33;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCOC.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCOC.txt";
            }
            {
                // One of only two setters that write true here; setPhar is the other.
                isHiddenChapterPractice = true;
            }
        }

        // A stored COCLevelTwo choice matches the second member and is kept; any other choice
        // falls back to COCLevelOne.
        AppModel = getAppModelByUserDefaults(AppModel_COCLevelOne);//得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                            //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                   //MainSql语句模块
    }

    /**
     * Single-member group holding the CET model. Papers have 56 questions.
     */
    public static void setCollegeET() {
        AppModels = AppModels_CollegeET;
        CommonExamCode = CommonExamCode_CollegeET;                            //公共科代码
        {                                                                  //单独分科目录
            // The asset root uses the model's code "CET", while the server paths below use the
            // group code "CollegeETRes".
            AssetsDataRoot = "CET";
            {
                ServerVerifyFile = "/Res/CollegeETRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CollegeETRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 56;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCollegeET.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCollegeET.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // With CET/CET4 stored, the filter is " s2_ExamCode='CET' AND s3_SubExamCode='CET4'".
        AppModel = getAppModelByUserDefaults(AppModel_CET);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Also sets isLocalLoadImg to true. setMajorAppModel sets it back to false before each setter.
     */
    public static void setNCLEXRN() {
        // Assigned before the image flag and the lookup, because the lookup at the end of the
        // method scans this array.
        AppModels = AppModels_NCLEXRN;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_NCLEXRN;                            //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "NCLEXRN";
            {
                ServerVerifyFile = "/Res/NCLEXRNRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/NCLEXRNRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionNCLEXRN.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerNCLEXRN.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // With nothing stored, this writes NCLEX_RN/NCLEX_RN_SubAid and the filter becomes "
        // s2_ExamCode='NCLEX_RN' AND s3_SubExamCode='NCLEX_RN_SubAid'".
        AppModel = getAppModelByUserDefaults(AppModel_NCLEX_RN);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies NCLEXPN, with the same counts and flags as setNCLEXRN. It is one of seven setters
     * that turn isLocalLoadImg back on after setMajorAppModel clears it.
     */
    public static void setNCLEXPN() {
        AppModels = AppModels_NCLEXPN;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_NCLEXPN;                             //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "NCLEXPN";
            {
                ServerVerifyFile = "/Res/NCLEXPNRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/NCLEXPNRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionNCLEXPN.txt"; //试卷数据的初始版本号文件名
            }
            {
                // Result: "/Res/NCLEXPNRes/Data/SyncData/DataVersionServerNCLEXPN.txt".
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerNCLEXPN.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_NCLEX_PN);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Single-member group, so only a stored F_N_P choice is kept; any other falls back to
     * AppModel_F_N_P. Pictures load locally.
     */
    public static void setFNP() {
        AppModels = AppModels_FNP;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_FNP;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "FNP";
            {
                ServerVerifyFile = "/Res/FNPRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/FNPRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionFNP.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerFNP.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // Both names of this model are "FNP", matching the display name of its MajorAppModelsList
        // entry.
        AppModel = getAppModelByUserDefaults(AppModel_F_N_P);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * The group of the constructor's fallback model. On first launch the constructor saves
     * AppModel_N_B_D_E_I and routes here, and the lookup below then finds that stored model in
     * AppModels_NBDEI.
     */
    public static void setNBDEI() {
        AppModels = AppModels_NBDEI;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_NBDEI;                               //公共科代码
        {                                                                  //单独分科目录
            // The asset root "NBDEI" is the group code, not the model code "N_B_D_E_I".
            AssetsDataRoot = "NBDEI";
            {
                ServerVerifyFile = "/Res/NBDEIRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/NBDEIRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionNBDEI.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerNBDEI.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // The filter for the default is " s2_ExamCode='N_B_D_E_I' AND
        // s3_SubExamCode='N_B_D_E_I_SubAid'".
        AppModel = getAppModelByUserDefaults(AppModel_N_B_D_E_I);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies NBDEII. Its only model has sub code NBDE_II_SubAid; with nothing stored, that pair
     * becomes the saved choice and the two-condition filter.
     */
    public static void setNBDEII() {
        AppModels = AppModels_NBDEII;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_NBDEII;                              //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "NBDEII";
            {
                ServerVerifyFile = "/Res/NBDEIIRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/NBDEIIRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionNBDEII.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerNBDEII.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_NBDE_II);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies USMLE1 and turns on local pictures. setUSMLE2 further down does not, so the two
     * USMLE groups differ in isLocalLoadImg.
     */
    public static void setUSMLE1() {
        AppModels = AppModels_USMLE1;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_USMLE1;                             //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "USMLE1";
            {
                ServerVerifyFile = "/Res/USMLE1Res/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/USMLE1Res/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionUSMLE1.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerUSMLE1.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // With nothing stored, this writes USMLE_1/USMLE_1_SubAid.
        AppModel = getAppModelByUserDefaults(AppModel_USMLE_1);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Unlike the nursing and medical-board groups above, this setter leaves isLocalLoadImg
     * false, and so do the groups below it except NAVY.
     */
    public static void setPTCB() {
        // The group code is "PTCB" while the model's exam code is "P_T_C_B". setMajorAppModel
        // accepts both, and this array holds only the latter.
        AppModels = AppModels_PTCB;
        CommonExamCode = CommonExamCode_PTCB;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "PTCB";
            {
                ServerVerifyFile = "/Res/PTCBRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/PTCBRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionPTCB.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerPTCB.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // The sub code is P_T_C_B_SubAid, so the main filter always carries both conditions for
        // this group's default.
        AppModel = getAppModelByUserDefaults(AppModel_P_T_C_B);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies RealEstate with the common 60/25 counts and chapter practice shown.
     */
    public static void setRealEstate() {
        AppModels = AppModels_RealEstate;
        CommonExamCode = CommonExamCode_RealEstate;                               //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "RealEstate";
            {
                ServerVerifyFile = "/Res/RealEstateRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/RealEstateRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionRealEstate.txt"; //试卷数据的初始版本号文件名
            }
            {
                // Result: "/Res/RealEstateRes/Data/SyncData/DataVersionServerRealEstate.txt".
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerRealEstate.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_Real_Estate);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies ASVAB. A stored N_A_V_Y choice does not match AppModels_ASVAB, so this setter falls
     * back to AppModel_AS_VAB.
     */
    public static void setASVAB() {
        AppModels = AppModels_ASVAB;
        CommonExamCode = CommonExamCode_ASVAB;                               //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "ASVAB";
            {
                ServerVerifyFile = "/Res/ASVABRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/ASVABRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionASVAB.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerASVAB.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // The filter for the default is " s2_ExamCode='AS_VAB' AND
        // s3_SubExamCode='AS_VAB_SubAid'".
        AppModel = getAppModelByUserDefaults(AppModel_AS_VAB);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies PreMedical, a single-member group; only a stored Pre_Medical choice survives the
     * switch.
     */
    public static void setPreMedical() {
        AppModels = AppModels_PreMedical;
        CommonExamCode = CommonExamCode_PreMedical;                          //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "PreMedical";
            {
                ServerVerifyFile = "/Res/PreMedicalRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/PreMedicalRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionPreMedical.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerPreMedical.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_Pre_Medical);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies MCAT with the common counts. Pictures are not loaded locally, because
     * setMajorAppModel cleared the flag and this setter leaves it false.
     */
    public static void setMCAT() {
        AppModels = AppModels_MCAT;
        CommonExamCode = CommonExamCode_MCAT;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "MCAT";
            {
                ServerVerifyFile = "/Res/MCATRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/MCATRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionMCAT.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerMCAT.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // With nothing stored, this writes M_C_A_T/M_C_A_T_SubAid.
        AppModel = getAppModelByUserDefaults(AppModel_M_C_A_T);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies AirForce. Both "AirForce" and "Air_Force" lead here from setMajorAppModel.
     */
    public static void setAirForce() {
        AppModels = AppModels_AirForce;
        CommonExamCode = CommonExamCode_AirForce;                            //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "AirForce";
            {
                ServerVerifyFile = "/Res/AirForceRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/AirForceRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionAirForce.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerAirForce.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_Air_Force);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CMA, a single-member group that uses the shared 60-question paper and 25-question
     * daily drill.
     */
    public static void setCMA() {
        AppModels = AppModels_CMA;
        CommonExamCode = CommonExamCode_CMA;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CMA";
            {
                ServerVerifyFile = "/Res/CMARes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CMARes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCMA.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCMA.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // A stored C_M_A choice is kept; any other stored exam code falls back to this constant.
        AppModel = getAppModelByUserDefaults(AppModel_C_M_A);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CNA. Apart from names and paths, its settings are the same as setCMA's.
     */
    public static void setCNA() {
        AppModels = AppModels_CNA;
        CommonExamCode = CommonExamCode_CNA;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CNA";
            {
                ServerVerifyFile = "/Res/CNARes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CNARes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCNA.txt"; //试卷数据的初始版本号文件名
            }
            {
                // Result: "/Res/CNARes/Data/SyncData/DataVersionServerCNA.txt".
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCNA.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_C_N_A);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies EMT, a single-member group with chapter practice shown.
     */
    public static void setEMT() {
        AppModels = AppModels_EMT;
        CommonExamCode = CommonExamCode_EMT;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "EMT";
            {
                ServerVerifyFile = "/Res/EMTRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/EMTRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionEMT.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerEMT.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // The filter for the default is " s2_ExamCode='E_M_T' AND s3_SubExamCode='E_M_T_SubAid'".
        AppModel = getAppModelByUserDefaults(AppModel_E_M_T);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies ACLS. Both "ACLS" and "A_C_L_S" reach this setter.
     */
    public static void setACLS() {
        AppModels = AppModels_ACLS;
        CommonExamCode = CommonExamCode_ACLS;                                  //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "ACLS";
            {
                ServerVerifyFile = "/Res/ACLSRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/ACLSRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionACLS.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerACLS.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_A_C_L_S);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CompTIAAPuls. Its codes keep the "APuls" spelling, and the switch, the group entry
     * and this array all use it, so they still match one another.
     */
    public static void setCompTIAAPuls() {
        AppModels = AppModels_CompTIAAPuls;
        CommonExamCode = CommonExamCode_CompTIAAPuls;                              //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CompTIAAPuls";
            {
                ServerVerifyFile = "/Res/CompTIAAPulsRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CompTIAAPulsRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCompTIAAPuls.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCompTIAAPuls.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // With nothing stored, this writes CompTIA_APuls/CompTIA_APuls_SubAid.
        AppModel = getAppModelByUserDefaults(AppModel_CompTIA_APuls);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CDL, a single-member group with the shared counts.
     */
    public static void setCDL() {
        AppModels = AppModels_CDL;
        CommonExamCode = CommonExamCode_CDL;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CDL";
            {
                ServerVerifyFile = "/Res/CDLRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CDLRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCDL.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCDL.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_C_D_L);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CPAFAR. Each of the four CPA sections is a separate group, so a stored CPA_AUD
     * choice is not kept here and AppModel_CPA_FAR is used.
     */
    public static void setCPAFAR() {
        AppModels = AppModels_CPAFAR;
        CommonExamCode = CommonExamCode_CPAFAR;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CPAFAR";
            {
                ServerVerifyFile = "/Res/CPAFARRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CPAFARRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCPAFAR.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCPAFAR.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_CPA_FAR);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CPAAUD. Switching from CPA FAR lands on AppModel_CPA_AUD, because AppModels_CPAAUD
     * does not contain CPA_FAR.
     */
    public static void setCPAAUD() {
        AppModels = AppModels_CPAAUD;
        CommonExamCode = CommonExamCode_CPAAUD;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CPAAUD";
            {
                ServerVerifyFile = "/Res/CPAAUDRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CPAAUDRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCPAAUD.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCPAAUD.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_CPA_AUD);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CPABEC, the third single-member CPA group.
     */
    public static void setCPABEC() {
        AppModels = AppModels_CPABEC;
        CommonExamCode = CommonExamCode_CPABEC;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CPABEC";
            {
                ServerVerifyFile = "/Res/CPABECRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CPABECRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCPABEC.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCPABEC.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // The filter for the default is " s2_ExamCode='CPA_BEC' AND
        // s3_SubExamCode='CPA_BEC_SubAid'".
        AppModel = getAppModelByUserDefaults(AppModel_CPA_BEC);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CPAREG, the last CPA group. Its paths follow the same "/Res/CPAREGRes" pattern.
     */
    public static void setCPAREG() {
        AppModels = AppModels_CPAREG;
        CommonExamCode = CommonExamCode_CPAREG;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CPAREG";
            {
                ServerVerifyFile = "/Res/CPAREGRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CPAREGRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCPAREG.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCPAREG.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_CPA_REG);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CompTIASecurity. It is separate from the other CompTIA groups, so stored choices do
     * not carry over between them.
     */
    public static void setCompTIASecurity() {
        AppModels = AppModels_CompTIASecurity;
        CommonExamCode = CommonExamCode_CompTIASecurity;                        //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CompTIASecurity";
            {
                ServerVerifyFile = "/Res/CompTIASecurityRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CompTIASecurityRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCompTIASecurity.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCompTIASecurity.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_CompTIA_Security);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies CompTIANetwork with the shared counts and chapter practice shown.
     */
    public static void setCompTIANetwork() {
        AppModels = AppModels_CompTIANetwork;
        CommonExamCode = CommonExamCode_CompTIANetwork;                           //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "CompTIANetwork";
            {
                ServerVerifyFile = "/Res/CompTIANetworkRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/CompTIANetworkRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionCompTIANetwork.txt"; //试卷数据的初始版本号文件名
            }
            {
                // Result:
                // "/Res/CompTIANetworkRes/Data/SyncData/DataVersionServerCompTIANetwork.txt".
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerCompTIANetwork.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_CompTIA_Network);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies USMLE2. Unlike setUSMLE1 it does not set isLocalLoadImg, so the flag stays false
     * after the reset in setMajorAppModel.
     */
    public static void setUSMLE2() {
        AppModels = AppModels_USMLE2;
        CommonExamCode = CommonExamCode_USMLE2;                                   //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "USMLE2";
            {
                ServerVerifyFile = "/Res/USMLE2Res/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/USMLE2Res/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionUSMLE2.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerUSMLE2.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // A stored USMLE_1 choice does not match this array, so switching here starts on USMLE_2.
        AppModel = getAppModelByUserDefaults(AppModel_USMLE_2);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies PMP, a single-member group using the shared counts.
     */
    public static void setPMP() {
        AppModels = AppModels_PMP;
        CommonExamCode = CommonExamCode_PMP;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "PMP";
            {
                ServerVerifyFile = "/Res/PMPRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/PMPRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionPMP.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerPMP.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_P_M_P);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies TEAS. Both "TEAS" and "T_E_A_S" lead here.
     */
    public static void setTEAS() {
        AppModels = AppModels_TEAS;
        CommonExamCode = CommonExamCode_TEAS;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "TEAS";
            {
                ServerVerifyFile = "/Res/TEASRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/TEASRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionTEAS.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerTEAS.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // With nothing stored, this writes T_E_A_S/T_E_A_S_SubAid.
        AppModel = getAppModelByUserDefaults(AppModel_T_E_A_S);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies HESI. The group entry and the model both display "HESI A2", while the codes are
     * "HESI" and "H_E_S_I".
     */
    public static void setHESI() {
        AppModels = AppModels_HESI;
        CommonExamCode = CommonExamCode_HESI;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "HESI";
            {
                ServerVerifyFile = "/Res/HESIRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/HESIRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                InitDataVersionFileOfLocal = "InitDataVersionHESI.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerHESI.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        AppModel = getAppModelByUserDefaults(AppModel_H_E_S_I);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }

    /**
     * Applies NAVY, the last of the seven setters that turn on local pictures.
     */
    public static void setNAVY() {
        AppModels = AppModels_NAVY;
        isLocalLoadImg = true;
        CommonExamCode = CommonExamCode_NAVY;                                 //公共科代码
        {                                                                  //单独分科目录
            AssetsDataRoot = "NAVY";
            {
                ServerVerifyFile = "/Res/NAVYRes/ServerVerifyFile.html";
                ServerSyncDataPath = "/Res/NAVYRes/Data/SyncData";
            }
            {
                CombinedPaperQuestCount = 60;                              //每次组合套卷的总问题数
                CombinedDailyQuestCount = 25;                              //每次组合每日一练的总问题数
            }
            {
                UpdateTotalOfDataSequenceZero = 3;                         //同步数据时 nQuestSequence <= UpdateTotalOfDataSequenceZero 模型数据, 默认为0
            }
            {
                StoreReviewURL = "itms-apps://itunes.apple.com/cn/app/idAPP_STORE_ID?action=write-review";
            }
            {
                QuestionsFileOfLocal = "Questions.txt";
                // The suffix is spelled "Navy" here and "NAVY" in the server file name below.
                InitDataVersionFileOfLocal = "InitDataVersionNavy.txt"; //试卷数据的初始版本号文件名
            }
            {
                DataVersionPathFileOfServer = ServerSyncDataPath + "/DataVersionServerNAVY.txt";
            }
            {
                isHiddenChapterPractice = false;
            }
        }

        // The filter for the default is " s2_ExamCode='N_A_V_Y' AND
        // s3_SubExamCode='N_A_V_Y_SubAid'".
        AppModel = getAppModelByUserDefaults(AppModel_N_A_V_Y);                //得目前选择的 App标识
        AppMainFormat = getAppMainFormat();                             //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
    }
    //endregion

    public static String getAppMainFormat() {
        // Uses one condition or two depending on whether AppModel has a sub code. Example:
        // AppModel_CET gives " s2_ExamCode='CET' AND s3_SubExamCode='CET4'", while a
        // MajorAppModelsList entry with an empty sub code gives only the exam-code condition.
        // AppModel must not be null when this runs.
        return "".equals(AppModel.s3_SubExamCode)
                ?
                " s2_ExamCode='" + AppModel.s2_ExamCode + "'"
                :
                " s2_ExamCode='" + AppModel.s2_ExamCode + "' AND s3_SubExamCode='" + AppModel.s3_SubExamCode + "'";
    }

    public static String getAppExamCodeFormat() {
        // Exam code only, so every model sharing that code matches. For example, AppModel_USMLE_2
        // gives " s2_ExamCode='USMLE_2'".
        return " s2_ExamCode='" + AppModel.s2_ExamCode + "'";    //eg: " s2_ExamCode='1'"
    }

    /**
     * Changes the active model and saves it, without calling a group setter, so AppModels, paths,
     * counts and flags stay as the last setter left them. appModel must not be null, and the
     * constructor must already have stored the Context. Example: saving ChinesePharmacy while Phar
     * is active means the next setPhar keeps it.
     */
    public static void renewSetPubParam(ExamModel appModel) {    //更新当前状态的固有公共参数
        AppModel = appModel;
        AppMainFormat = getAppMainFormat();                            //MainSql语句模块
        AppExamCodeFormat = getAppExamCodeFormat();                    //MainSql语句模块
        // Saved after both filters are rebuilt. A later restore reads these four values back, and
        // because the exam code is saved, setMajorAppModel can route to the right group.
        setExamByUserDefaults(AppModel.s2_ExamCode, AppModel.s3_SubExamCode, AppModel.s4_ExamName, AppModel.s5_SubExamName);
    }

    //region --------------(存储/获取)用户默认偏好 [UserDefaults]--------------------------

    public static void setExamByUserDefaults(String examCode, String subExamCode, String examName, String subExamName) {
        // Same file name and keys that getAppModelByUserDefaults() reads back.
        SharedPreferences settings = myContext.getSharedPreferences("ExamModel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("examCode", examCode);
        editor.putString("subExamCode", subExamCode);
        editor.putString("examName", examName);
        editor.putString("subExamName", subExamName);
        // commit() writes synchronously before returning, so an immediate restore sees the new
        // values. Its boolean result is not checked.
        editor.commit();
    }

    public static ExamModel getAppModelByUserDefaults() {
        // Returns a new instance on every call, so callers compare its codes, not its identity.
        // The number the constants take as their first constructor argument is not saved, so the
        // restored model holds whatever ExamModel() leaves there.
        ExamModel ret = new ExamModel();
        String examCode = "";
        String subExamCode = "";
        String examName = "";
        String subExamName = "";

        SharedPreferences settings = myContext.getSharedPreferences("ExamModel", Context.MODE_PRIVATE);
        if (settings != null) {
            // A missing key reads as an empty string, which the overload below treats as nothing
            // stored.
            examCode = settings.getString("examCode", "");
            subExamCode = settings.getString("subExamCode", "");
            examName = settings.getString("examName", "");
            subExamName = settings.getString("subExamName", "");
        }
        ret.setS2_ExamCode(examCode);
        ret.setS3_SubExamCode(subExamCode);
        ret.setS4_ExamName(examName);
        ret.setS5_SubExamName(subExamName);
        return ret;
    }

    /**
     * Returns the stored model only when both its exam code and sub code are non-empty and it
     * belongs to the group set in AppModels (or none is set). With empty codes it stores
     * acquiesceModel and returns it; with another group's model it returns acquiesceModel.
     */
    private static ExamModel getAppModelByUserDefaults(ExamModel acquiesceModel) {
        ExamModel ret;

        ExamModel storedModel = getAppModelByUserDefaults();
        if ("".equals(storedModel.s2_ExamCode) || "".equals(storedModel.s3_SubExamCode)) {//若是没数据则存入默认考试

            // Saving the default here means the next restore finds it and no longer takes this
            // branch.
            setExamByUserDefaults(acquiesceModel.s2_ExamCode, acquiesceModel.s3_SubExamCode, acquiesceModel.s4_ExamName, acquiesceModel.s5_SubExamName);
            return acquiesceModel;
        } else {
            // The stored selection wins while no group is set, or when it belongs to this group.
            // A pick of another group starts on the caller's default and leaves the stored
            // selection as it was.
            ret = AppModels == null ? storedModel : acquiesceModel;
            // Compares exam codes only, not sub codes, and keeps scanning after a match; every
            // match assigns the same storedModel, so the result is the same. Example: in setPhar
            // with CET stored, none of the three members matches and AppModel_Pharmacy stays in
            // ret. With AppModels null, the loop body never runs.
            for (int i = 0; AppModels != null && i < AppModels.length; i++) {
                if (AppModels[i].s2_ExamCode.equals(storedModel.s2_ExamCode)) {
                    ret = storedModel;
                }
            }
        }

        return ret;
    }

    //endregion
}
