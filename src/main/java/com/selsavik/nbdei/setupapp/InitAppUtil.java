/*
 * Builds and fills the app's local SQLite database from bundled asset files. initDB creates every
 * table in one transaction, resets the user record, reloads the DataVersion table from a
 * version-list file, and then uses each DataVersion row to load exam, paper-type, info, catalog or
 * question rows. switchMajorAppInitData is gentler: it fills DataVersion and the data tables only
 * when no rows exist yet for the configured exam codes. All reads and writes go through per-table
 * helper objects that share the one database handle given to the constructor. Every filter covers
 * ConfigConst.CommonExamCode plus each code in ConfigConst.AppModels.
 */
package com.selsavik.nbdei.setupapp;

import android.database.sqlite.SQLiteDatabase;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CatalogCoreData;
import com.selsavik.nbdei.datactrl.CollectCoreData;
import com.selsavik.nbdei.datactrl.CombinedPaperCoreData;
import com.selsavik.nbdei.datactrl.DataVersionCoreData;
import com.selsavik.nbdei.datactrl.ExamCoreData;
import com.selsavik.nbdei.datactrl.ExamPaperTypeCoreData;
import com.selsavik.nbdei.datactrl.FreqQuestionCoreData;
import com.selsavik.nbdei.datactrl.InfoCoreData;
import com.selsavik.nbdei.datactrl.LogQuestionCoreData;
import com.selsavik.nbdei.datactrl.LogTopicCoreData;
import com.selsavik.nbdei.datactrl.NoteCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.datactrl.ReplyCoreData;
import com.selsavik.nbdei.datactrl.UserInfoCoreData;
import com.selsavik.nbdei.datactrl.WrongQuestionCoreData;
import com.selsavik.nbdei.models.tbmodel.DataVersionModel;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.MiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InitAppUtil {
    /**
     * Turns an asset path into a List<String[]> of rows, and every file load in this class goes
     * through this one instance.
     */
    MiUtil miUtil = new MiUtil();
    private SQLiteDatabase db;
    private UserInfoCoreData userInfoCoreData;
    private DataVersionCoreData dataVersionCoreData;
    private QuestionCoreData questionCoreData;
    private InfoCoreData infoCoreData;
    private CatalogCoreData catalogCoreData;
    private ExamPaperTypeCoreData examPaperTypeCoreData;
    private ExamCoreData examCoreData;
    private CombinedPaperCoreData combinedPaperCoreData;
    private CollectCoreData collectCoreData;
    private WrongQuestionCoreData wrongQuestionCoreData;
    private ReplyCoreData replyCoreData;
    private NoteCoreData noteCoreData;
    private FreqQuestionCoreData freqQuestionCoreData;
    private LogQuestionCoreData logQuestionCoreData;
    private LogTopicCoreData logTopicCoreData;

    /**
     * Every helper receives the same db, so the deletes and inserts issued through different
     * helpers all land in one database.
     */
    public InitAppUtil(SQLiteDatabase db) {
        this.db = db;
        this.userInfoCoreData = new UserInfoCoreData(this.db);
        this.dataVersionCoreData = new DataVersionCoreData(this.db);
        this.questionCoreData = new QuestionCoreData(this.db);
        this.infoCoreData = new InfoCoreData(this.db);
        this.catalogCoreData = new CatalogCoreData(this.db);
        this.examPaperTypeCoreData = new ExamPaperTypeCoreData(this.db);
        this.examCoreData = new ExamCoreData(this.db);
        this.combinedPaperCoreData = new CombinedPaperCoreData(this.db);
        this.collectCoreData = new CollectCoreData(this.db);
        this.wrongQuestionCoreData = new WrongQuestionCoreData(this.db);
        this.replyCoreData = new ReplyCoreData(this.db);
        this.noteCoreData = new NoteCoreData(this.db);
        this.freqQuestionCoreData = new FreqQuestionCoreData(this.db);
        this.logQuestionCoreData = new LogQuestionCoreData(this.db);
        this.logTopicCoreData = new LogTopicCoreData(this.db);
    }

    //初始化本地数据库文件
    public void initDB() {
        // Tables come first because every later step reads or writes them. CREATE TABLE without IF
        // NOT EXISTS fails when the table already exists, so initDB expects a database that has
        // none of these tables.
        this.initCreateTblDefine();
        // Earlier user rows are removed before initUserInfo runs with the current date string from
        // DateUtil.
        this.userInfoCoreData.deleteAllUserInfos();
        this.userInfoCoreData.initUserInfo(DateUtil.getFullStringByDate());
        // Must run before initData, because initData decides what to load only from the
        // DataVersion rows written here.
        this.initDataVersion();
        this.initData();
    }

    public void initDataVersion() {
        // Replaces the constructor's helper with a new one that wraps the same db.
        this.dataVersionCoreData = new DataVersionCoreData(this.db);

        // The filter is an OR chain over all configured codes. For example, with common code
        // "Common" and two app models "CET" and "Law", it becomes " s2_ExamCode='Common' or
        // s2_ExamCode='CET' or s2_ExamCode='Law'".
        String stringWhere = " s2_ExamCode='" + ConfigConst.CommonExamCode + "'";

        for (int i = 0; i < ConfigConst.AppModels.length; i++) {
            stringWhere = stringWhere + " or s2_ExamCode='" + ConfigConst.AppModels[i].s2_ExamCode + "'";
        }

        // read file
        List<String[]> listDataVersion = miUtil.getListJieMi(ConfigConst.AssetsDataRoot + "/" + ConfigConst.InitDataVersionFileOfLocal);
        // Old version rows are deleted only when the file yields at least one row, so an empty
        // read keeps the existing ones. The batch insert below still runs in both cases.
        if (listDataVersion.size() > 0) {
            String strSql = "delete from DataVersion where " + stringWhere;
            this.dataVersionCoreData.deleteDataVersionsBy(strSql);
        }
        // write data version table
        this.dataVersionCoreData.batchInsertDataVersionWithHead(listDataVersion);
    }

    public void initData() {
        String stringWhere = " s2_ExamCode='" + ConfigConst.CommonExamCode + "'";

        for (int i = 0; i < ConfigConst.AppModels.length; i++) {
            stringWhere = stringWhere + " or s2_ExamCode='" + ConfigConst.AppModels[i].s2_ExamCode + "'";
        }

        String strSql;
        //read all data version
        strSql = "select * from DataVersion where " + stringWhere;
        // These rows drive both the clearing below and the loading loop at the end of the method.
        List<DataVersionModel> listDataVersionModel = this.dataVersionCoreData.getDataVersions(strSql);

        // With no version rows nothing is deleted and the loop below does nothing, so existing
        // data stays as it was. With rows, the user tables (Collect, WrongQuestion, Reply, Note,
        // FreqQuestion, LogQuestion, LogTopic) are cleared along with the content tables, so a
        // reload discards the saved and logged items for these exam codes.
        if (listDataVersionModel.size() > 0) { //  have data
            //delete the existing rows of all data tables for these exam codes
            strSql = "delete from ExamPaperType where " + stringWhere;
            this.examPaperTypeCoreData.deleteExamPaperTypesBy(strSql);
            strSql = "delete from Exam where " + stringWhere;
            this.examCoreData.deleteExamsBy(strSql);
            strSql = "delete from Info where " + stringWhere;
            this.infoCoreData.deleteInfosBy(strSql);
            strSql = "delete from Catalog where " + stringWhere;
            this.catalogCoreData.deleteCatalogsBy(strSql);

            strSql = "delete from Question where " + stringWhere;
            this.questionCoreData.deleteQuestionsBy(strSql);

            strSql = "delete from CombinedPaper where " + stringWhere;
            this.combinedPaperCoreData.deleteCombinedPapersBy(strSql);

            strSql = "delete from Collect where " + stringWhere;
            this.collectCoreData.deleteCollectsBy(strSql);

            strSql = "delete from WrongQuestion where " + stringWhere;
            this.wrongQuestionCoreData.deleteWrongQuestionsBy(strSql);

            strSql = "delete from Reply where " + stringWhere;
            this.replyCoreData.deleteReplysBy(strSql);

            strSql = "delete from Note where " + stringWhere;
            this.noteCoreData.deleteNotesBy(strSql);

            strSql = "delete from FreqQuestion where " + stringWhere;
            this.freqQuestionCoreData.deleteFreqQuestionsBy(strSql);

            strSql = "delete from LogQuestion where " + stringWhere;
            this.logQuestionCoreData.deleteLogQuestionsBy(strSql);

            strSql = "delete from LogTopic where " + stringWhere;
            this.logTopicCoreData.deleteLogTopicsBy(strSql);
        }

        //insert data to table
        DataVersionModel dataVersionModel = new DataVersionModel();
        // Each version row loads at most one file, in the order the query returned them.
        // InsertData's boolean result is ignored, so an empty row does not stop the rows after it.
        for (int i = 0; i < listDataVersionModel.size(); i++) {
            dataVersionModel = listDataVersionModel.get(i);
            this.InsertData(dataVersionModel);
        }
    }

    //切换拓展软件初始数据
    public void switchMajorAppInitData() {
        // The version step runs first so that switchInitData has DataVersion rows to read.
        this.switchInitDataVersion();
        this.switchInitData();
    }

    private void switchInitDataVersion() {
        this.dataVersionCoreData = new DataVersionCoreData(this.db);

        String stringWhere = " s2_ExamCode='" + ConfigConst.CommonExamCode + "'";

        for (int i = 0; i < ConfigConst.AppModels.length; i++) {
            stringWhere = stringWhere + " or s2_ExamCode='" + ConfigConst.AppModels[i].s2_ExamCode + "'";
        }

        String strSql = "select * from DataVersion where " + stringWhere;
        List<DataVersionModel> listDataVersionModel = this.dataVersionCoreData.getDataVersions(strSql);
        // Only fills the version table when none of the configured codes has rows. Unlike
        // initDataVersion, existing version rows are left untouched.
        if (listDataVersionModel.size() == 0) {
            // read file
            List<String[]> listDataVersion = miUtil.getListJieMi(ConfigConst.AssetsDataRoot + "/" + ConfigConst.InitDataVersionFileOfLocal);
            // write data version table
            this.dataVersionCoreData.batchInsertDataVersionWithHead(listDataVersion);
        }
    }

    private void switchInitData() {
        String stringWhere = " s2_ExamCode='" + ConfigConst.CommonExamCode + "'";

        for (int i = 0; i < ConfigConst.AppModels.length; i++) {
            stringWhere = stringWhere + " or s2_ExamCode='" + ConfigConst.AppModels[i].s2_ExamCode + "'";
        }

        String strSql;
        //read all exams
        strSql = "select * from Exam where " + stringWhere;
        List<?> listExamModel = this.examCoreData.getExams(strSql);

        // The Exam table serves as the marker that data was loaded. Any Exam row for these codes
        // makes switchInitData skip all loading, so rows are not inserted a second time.
        if (listExamModel.size() == 0) { //  no have data

            //read all data version
            strSql = "select * from DataVersion where " + stringWhere;
            List<DataVersionModel> listDataVersionModel = this.dataVersionCoreData.getDataVersions(strSql);

            //insert data to table
            DataVersionModel dataVersionModel = new DataVersionModel();
            for (int i = 0; i < listDataVersionModel.size(); i++) {
                dataVersionModel = listDataVersionModel.get(i);
                this.InsertData(dataVersionModel);
            }
        }
    }


    //根据数据版本记录初始化数据表数据
    private boolean InsertData(DataVersionModel dataVersionModel) {
        List<String[]> listdatas;

        // An empty model yields false and loads nothing. A model with DataSequence 0 yields true
        // without reading any file, so such a version row is counted as done but adds no data.
        if (dataVersionModel.isEmpty()) {
            return false;
        } else {
            if (dataVersionModel.getDataSequence() == 0) {
                return true;
            }
        }
        // read file
        switch (dataVersionModel.getDataFlag()) {
            case "Exam":
                listdatas = miUtil.getListJieMi(ConfigConst.AssetsDataRoot + "/" + dataVersionModel.getDataFile());
                this.examCoreData.batchInsertExamWithHead(listdatas);
                break;
            case "ExamPaperType":
                listdatas = miUtil.getListJieMi(ConfigConst.AssetsDataRoot + "/" + dataVersionModel.getDataFile());
                this.examPaperTypeCoreData.batchInsertExamPaperTypeWithHead(listdatas);
                break;
            case "Info":
                listdatas = miUtil.getListJieMi(ConfigConst.AssetsDataRoot + "/" + dataVersionModel.getDataFile());
                this.infoCoreData.batchInsertInfoWithHead(listdatas);
                break;
            case "Catalog":
                listdatas = miUtil.getListJieMi(ConfigConst.AssetsDataRoot + "/" + dataVersionModel.getDataFile());
                this.catalogCoreData.batchInsertCatalogWithHead(listdatas);
                break;
            default:
                // Question files sit in exam-code and sub-exam-code folders. For example, codes
                // "CET" and "Band4" with file "q1" give AssetsDataRoot + "/CET/Band4/q1".
                String resName = dataVersionModel.s2_ExamCode + "/" + dataVersionModel.s3_SubExamCode + "/" + dataVersionModel.dataFile;
                resName = ConfigConst.AssetsDataRoot + "/" + resName;
                // single-exam CET / CivilServant apps keep question files outside the data root
                if (ConfigConst.AppModels.length == 1)
                {
                    // Applies only when exactly one app model is configured, and the code is
                    // compared ignoring case. The substring cuts off the root and its slash, so
                    // with a root of "data", "data/CET/Band4/q1" becomes "CET/Band4/q1".
                    if (ConfigConst.AppModels[0].s2_ExamCode.equalsIgnoreCase("CET") || ConfigConst.AppModels[0].s2_ExamCode.equalsIgnoreCase("CivilServant")) {
                        resName = resName.substring(ConfigConst.AssetsDataRoot.length() + 1);
                    }
                }

                listdatas = miUtil.getListJieMi(resName);
                // Appends a column that fills the Question table's dataFlag column with this
                // version row's flag.
                listdatas = this.SetDataFlagAtQuestions(dataVersionModel.getDataFlag(), listdatas);
                this.questionCoreData.batchInsertQuestionWithHead(listdatas);
                break;
        }
        return true;
    }

    //数据赋值字段
    private List<String[]> SetDataFlagAtQuestions(String strDataFlag, List<String[]> listAllOfFile) {
        // A null list is returned unchanged as null.
        if (listAllOfFile == null) {
            return null;
        }
        List<String[]> listDatas = new ArrayList<String[]>();
        int lengthfieldlist = 0;
        if (listAllOfFile.size() > 0) {
            // The first row is taken as the header, and its width sets the width of every output
            // row. An empty input gives an empty result.
            lengthfieldlist = listAllOfFile.get(0).length;
        }
        for (int i = 0; i < listAllOfFile.size(); i++) {
            // Arrays.copyOf truncates longer rows and pads shorter ones with null before the flag.
            // With a two-field header ["a","b"] and flag "Q", the header becomes
            // ["a","b","dataFlag"], ["1","2"] becomes ["1","2","Q"], and ["1"] becomes
            // ["1",null,"Q"].
            String[] fields = Arrays.copyOf(listAllOfFile.get(i), lengthfieldlist + 1);
            if (i == 0) //标题
            {
                fields[fields.length - 1] = "dataFlag";
            } else {
                fields[fields.length - 1] = strDataFlag;
            }
            listDatas.add(fields);
        }
        return listDatas;
    }


    //数据库表定义
    public void initCreateTblDefine() {

        // Every CREATE TABLE below runs in this one transaction, and it is committed only after
        // the last statement has succeeded.
        this.db.beginTransaction();//----使用事务处理

        //---表Exam
        String strSql = "CREATE TABLE Exam ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamName TEXT, s5_SubExamName TEXT)";
        this.db.execSQL(strSql);
        strSql = "CREATE TABLE BookIn ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_CreateDate TEXT)";
        this.db.execSQL(strSql);
        //---表Catalog
        strSql = "CREATE TABLE Catalog (s1_Id INTEGER PRIMARY KEY AUTOINCREMENT,s2_ExamCode TEXT,s3_SubExamCode TEXT,s4_SectionNum INTEGER,s5_ParentSectionNum INTEGER,s6_SectionName TEXT,s7_Lock INTEGER DEFAULT 0)";
        // s7_Lock defaults to 0 when an insert leaves it out.
        this.db.execSQL(strSql);
        //---表Collect
        strSql = "CREATE TABLE  Collect  (  s1_Id  INTEGER PRIMARY KEY AUTOINCREMENT,  s2_ExamCode  TEXT,  s3_SubExamCode  TEXT,  s4_QuestionId  INTEGER,  s5_CreateDate  TEXT,  s6_HasPracticed  INTEGER)";
        this.db.execSQL(strSql);
        //---表CombinedPaper
        strSql = "CREATE TABLE CombinedPaper ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT, s6_QuestionId INTEGER, s7_CreateDate TEXT, s8_HasPracticed INTEGER, s9_PaperSN INTEGER)";
        this.db.execSQL(strSql);
        //---表DataVersion
        strSql = "CREATE TABLE DataVersion ( DataFlag TEXT, dataFile TEXT, DataSequence INTEGER, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT)";
        // This table has no id column. Its columns are the ones InsertData reads: DataFlag picks
        // the target table, dataFile names the asset, DataSequence 0 means skip, and the exam and
        // sub-exam codes build question file paths.
        this.db.execSQL(strSql);
        //---ExamPaperType
        strSql = "CREATE TABLE ExamPaperType ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s4_typeCode TEXT, s5_typeName TEXT)";
        this.db.execSQL(strSql);
        //---FreqQuestion
        strSql = "CREATE TABLE FreqQuestion ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Rate INTEGER)";
        this.db.execSQL(strSql);
        //---Info
        strSql = "CREATE TABLE Info ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_CellType TEXT, s3_Func TEXT, s4_Title TEXT, s5_Detail TEXT, s6_Content TEXT, s7_Url TEXT, s8_Image1 TEXT, s9_Image2 TEXT, s10_Image3 TEXT, s11_Date TEXT, s12_Visit INTEGER, s2_ExamCode TEXT, s3_SubExamCode TEXT)";
        // The exam-code columns come after s12 here, and initData's deletes find them by name, not
        // by position.
        this.db.execSQL(strSql);
        //---LogQuestion
        strSql = "CREATE TABLE LogQuestion ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_TopicCode TEXT, s5_QuestionId INTEGER, s6_MyOption TEXT, s7_TopicRecordId INTEGER, s8_SectionNum INTEGER, s9_PaperSN INTEGER, s10_DoQuestMode TEXT, s11_CreateDate TEXT, s12_EndTime TEXT, s13_CorrectOption TEXT, s14_NumOfTotalQuests INTEGER, s15_TotalQuests INTEGER, s16_ExamPeriod TEXT, s17_ExamPaperTypeCode TEXT)";
        this.db.execSQL(strSql);
        //---LogTopic
        strSql = "CREATE TABLE LogTopic ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_TopicCode TEXT, s5_CreateDate TEXT)";
        this.db.execSQL(strSql);
        //---Note
        strSql = "CREATE TABLE Note ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Content TEXT)";
        this.db.execSQL(strSql);
        //---Property
        strSql = "CREATE TABLE Property ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_propKey TEXT, s5_propValue TEXT)";
        this.db.execSQL(strSql);
        //---Question
        strSql = "CREATE TABLE Question ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, dataFlag TEXT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT, s6_SectionNum INTEGER, s7_QuestionNum INTEGER, s8_QuestionTypeCode TEXT, s9_Question TEXT, s10_OptionA TEXT, s11_OptionA_Desc TEXT, s12_OptionB TEXT, s13_OptionB_Desc TEXT, s14_OptionC TEXT, s15_OptionC_Desc TEXT, s16_OptionD TEXT, s17_OptionD_Desc TEXT, s18_CorrectOption TEXT, s19_Analysis TEXT, s20_OptionE TEXT, s21_OptionE_Desc TEXT, s22_Note TEXT DEFAULT '', s23_OptionX TEXT DEFAULT '', s24_OptionX_Desc TEXT DEFAULT '')";
        // dataFlag holds the value that SetDataFlagAtQuestions appends. s22 to s24 default to
        // empty strings when an insert leaves them out.
        this.db.execSQL(strSql);
        //---Reply
        strSql = "CREATE TABLE Reply ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Content TEXT)";
        this.db.execSQL(strSql);
        //---UserInfo
        strSql = "CREATE TABLE UserInfo ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_UserCode TEXT, s3_Phone TEXT, s4_UserName TEXT, s5_Password TEXT, s6_Email TEXT, s7_RegisterDate TEXT, s8_LoginDate TEXT)";
        this.db.execSQL(strSql);
        //---WrongQuestion
        strSql = "CREATE TABLE WrongQuestion ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_OperateDate TEXT);";
        this.db.execSQL(strSql);

        // Comes after the last CREATE, so that a failure in any earlier statement skips the
        // success mark.
        this.db.setTransactionSuccessful();   //---调用底层，不然的话，事务失败而回滚
        this.db.endTransaction();   //---提交事务
    }
}
