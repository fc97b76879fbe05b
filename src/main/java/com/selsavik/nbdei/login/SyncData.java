/*
 * Syncs local exam data tables with data files published on a server. A check step reads the
 * server's version list and compares it with local DataVersion rows by data flag, sequence number
 * and minimum app version, then fills the shared dataVerServerModels list. modifyDataFromServer
 * downloads each listed file, replaces or appends rows in the matching table, and stores the new
 * sequence number locally. The check has to run first on the same object, because modify only
 * walks the list the check leaves behind; both public updateDataFromServer overloads call them in
 * that order. Each table access creates its own CoreData object and closes it straight after use.
 */
package com.selsavik.nbdei.login;

import android.content.Context;
import android.database.DatabaseUtils;

import com.selsavik.nbdei.ModelsOp.DataVersionServerModelOp;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CatalogCoreData;
import com.selsavik.nbdei.datactrl.DataVersionCoreData;
import com.selsavik.nbdei.datactrl.ExamCoreData;
import com.selsavik.nbdei.datactrl.ExamPaperTypeCoreData;
import com.selsavik.nbdei.datactrl.InfoCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.models.DataVersionServerModel;
import com.selsavik.nbdei.models.tbmodel.DataVersionModel;
import com.selsavik.nbdei.util.AppInfoUtil;
import com.selsavik.nbdei.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class SyncData {
    private Context context;

    private DataVersionCoreData dataVersionCoreData;
    private ExamPaperTypeCoreData examPaperTypeCoreData;
    private ExamCoreData examCoreData;
    private InfoCoreData infoCoreData;
    private CatalogCoreData catalogCoreData;
    private QuestionCoreData questionCoreData;

    /**
     * Filled by canUpdateFromServer and read by modifyDataFromServer. Both isCanUpdateFromServer
     * overloads replace it with a new empty list first, so no entries carry over from one sync to
     * the next.
     */
    private List<DataVersionServerModel> dataVerServerModels = new ArrayList<DataVersionServerModel>();   //满足更新的设定，当要更新数据文件(.txt)

    public SyncData(Context context){
        this.context = context;
    }

    /**
     * 读客户端
     * @return
     */
    public List<DataVersionModel> readDataVersionFromClientCoreData() {
        // Picks the rows matching the app's main format condition plus those of the common exam
        // code; updateDataVersionOfDataSeqFromServer matches these same two groups.
        String sql = "select * from DataVersion where ("+ConfigConst.AppMainFormat + ") or s2_ExamCode='"+ConfigConst.CommonExamCode+"'";
        dataVersionCoreData = new DataVersionCoreData(context);
        List<DataVersionModel> dataVersionModels = dataVersionCoreData.getDataVersions(sql);
        dataVersionCoreData.closeSQLite();
        return dataVersionModels;
    }
    /**
     * 读服务器
     * @return
     */
    private List<DataVersionServerModel> readDataVersionFromServer() {
        // The server version file arrives as rows of string arrays and is turned into models; a
        // null or empty result stops canUpdateFromServer.
        String dataVersionUrlPath = ConfigConst.ServerUrl + ConfigConst.DataVersionPathFileOfServer;

        FileUtil fileUtil = new FileUtil();
        List<String[]> list = fileUtil.readUrlToList(dataVersionUrlPath);

        DataVersionServerModelOp dataVersionServerModelOp = new DataVersionServerModelOp();
        return dataVersionServerModelOp.listInOneArrToDataVersionServerModelList(list);
    }


    /**
     * 从服务器全部更新数据
     * 不需要判定条件
     * @return
     */
    public boolean updateDataFromServer(DataVersionModel dataVersionModel) {

        // Checks only the given local row against the server list, so at most one file is queued
        // and applied.
        boolean isExecute = false;
        if(this.isCanUpdateFromServer(dataVersionModel)){
            isExecute = modifyDataFromServer();
        }
        return isExecute;
    }
    /**
     * 从服务器全部更新数据
     * @return
     */
    public boolean updateDataFromServer() {

        // Checks every local row returned by readDataVersionFromClientCoreData.
        boolean isExecute = false;
        //从客户端读出版本号表


        if(this.isCanUpdateFromServer()){
            isExecute = modifyDataFromServer();
        }

        return isExecute;
    }

    /**
     * 修改数据
     * @return
     */
    private boolean modifyDataFromServer() {
        // isExecute is overwritten by each file, so the return value reflects the last file only.
        // For example, if file A succeeds and file B fails, A's rows and sequence are saved but
        // the method returns false.
        DataVersionServerModel dataVersionServerModel = new DataVersionServerModel();
        boolean isExecute = false;
        for (int i=0 ;i<dataVerServerModels.size();i++){
            dataVersionServerModel = dataVerServerModels.get(i);
            String updateType = dataVersionServerModel.DataUpdateType;

            if(updateType.equals(ConfigConst.ConverDataUpdateType)){
                isExecute = ConverDataFromServer(dataVersionServerModel);   //从服务器替换数据
            }else if(updateType.equals(ConfigConst.AppendDataUpdateType)){
                isExecute = AppendDataFromServer(dataVersionServerModel);   //从服务器追加数据
            }
            // The sequence is saved only after a successful write, so a failed file keeps its old
            // local sequence and is offered again on the next check.
            if(isExecute){
                //更新版本表中的数据顺序号(本地)
                updateDataVersionOfDataSeqFromServer(dataVersionServerModel);
            }

        }
        return isExecute;
    }

    /**
     * 更新DataVersion表中版本号(Update dataseq from server)
     * @param dataVersionServerModel
     */
    private void updateDataVersionOfDataSeqFromServer(DataVersionServerModel dataVersionServerModel) {
        // Values are escaped with sqlEscapeString. Rows of the app and of its common exam code
        // match, as readDataVersionFromClientCoreData reads both. Period and paper type narrow the
        // match only when non-empty; otherwise every such row for that dataFlag is updated.
        String sql = "("+ConfigConst.AppMainFormat+" or s2_ExamCode="+DatabaseUtils.sqlEscapeString(ConfigConst.CommonExamCode)+") AND dataFlag="+DatabaseUtils.sqlEscapeString(String.valueOf(dataVersionServerModel.dataFlag));

        String s4_ExamPeriod = dataVersionServerModel.s4_ExamPeriod;
        String s5_ExamPaperTypeCode = dataVersionServerModel.s5_ExamPaperTypeCode;
        if(s4_ExamPeriod != null && s4_ExamPeriod.length()>0){
            sql = sql +  " AND s4_ExamPeriod=" + DatabaseUtils.sqlEscapeString(s4_ExamPeriod);
        }
        if(s5_ExamPaperTypeCode != null && s5_ExamPaperTypeCode.length()>0){
            sql = sql + " AND s5_ExamPaperTypeCode=" + DatabaseUtils.sqlEscapeString(s5_ExamPaperTypeCode);
        }

        dataVersionCoreData = new DataVersionCoreData(context);
        // dataSequence is an int and is put into the SQL directly. Example: sequence 7, flag
        // "Exam", empty period, paper type "A" gives update DataVersion set DataSequence = 7 where
        // (... or s2_ExamCode=...) AND dataFlag='Exam' AND s5_ExamPaperTypeCode='A'.
        sql = "update DataVersion set DataSequence = "+dataVersionServerModel.dataSequence+" where "+sql;
        dataVersionCoreData.update(sql);
        dataVersionCoreData.closeSQLite();


    }

    /**
     * 从服务器追加数据
     * @param dataVersionServerModel
     * @return
     */
    private boolean AppendDataFromServer(DataVersionServerModel dataVersionServerModel) {

        // The URL is the server base, the sync path, "/" and the file name from the server row. A
        // null or empty download returns false, so nothing is inserted and the version stays where
        // it was.
        String dataUrlPath = ConfigConst.ServerUrl + ConfigConst.ServerSyncDataPath + "/" + dataVersionServerModel.dataFile;

        FileUtil fileUtil = new FileUtil();
        List<String[]> list = fileUtil.readUrlToList(dataUrlPath);
        if(list == null){return false;}
        if(list.size() == 0){return false;}
        return this.InsertData(dataVersionServerModel,list);
    }

    /**
     * 从服务器替换数据
     * @param dataVersionServerModel
     * @return
     */
    private boolean ConverDataFromServer(DataVersionServerModel dataVersionServerModel) {
        String dataUrlPath = ConfigConst.ServerUrl + ConfigConst.ServerSyncDataPath + "/" + dataVersionServerModel.dataFile;

        FileUtil fileUtil = new FileUtil();
        List<String[]> list = fileUtil.readUrlToList(dataUrlPath);
        if(list == null){return false;}
        // For replace, an empty download returns before any delete, so the existing rows stay in
        // place.
        if(list.size() == 0){return false;}
        //删除原版本的数据
        String sql = ConfigConst.AppExamCodeFormat + " or s2_ExamCode='"+ConfigConst.CommonExamCode+"'";
        String dataFlag = dataVersionServerModel.dataFlag;
        // Old rows are deleted before the insert. Exam, Info and Catalog share the clause built
        // from the app exam code or the common exam code; ExamPaperType deletes only the rows of
        // the current AppModel exam code. If the insert then fails, the version is not advanced,
        // so the next sync tries this file again.
        if(dataFlag.equals("ExamPaperType")){
            sql = "delete from ExamPaperType where s2_ExamCode='"+ConfigConst.AppModel.s2_ExamCode+"'";
            examPaperTypeCoreData = new ExamPaperTypeCoreData(context);
            examPaperTypeCoreData.deleteExamPaperTypesBy(sql);
            examPaperTypeCoreData.closeSQLite();
        }else if(dataFlag.equals("Exam")){
            sql = "delete from Exam where "+sql;
            examCoreData = new ExamCoreData(context);
            examCoreData.deleteExamsBy(sql);
            examCoreData.closeSQLite();
        }else if(dataFlag.equals("Info")){
            sql = "delete from Info where "+sql;
            infoCoreData = new InfoCoreData(context);
            infoCoreData.deleteInfosBy(sql);
            infoCoreData.closeSQLite();
        }else if(dataFlag.equals("Catalog")){
            sql = "delete from Catalog where "+sql;
            catalogCoreData = new CatalogCoreData(context);
            catalogCoreData.deleteCatalogsBy(sql);
            catalogCoreData.closeSQLite();
        }else{
            String s3_SubExamCode = dataVersionServerModel.s3_SubExamCode;
            // Any flag other than the four table names is question data. The delete is narrowed by
            // sub-exam code and, when present, by period, paper type and the flag itself.
            // String.valueOf turns a null sub-exam code into the text "null".
            sql = "delete from Question where "+ConfigConst.AppExamCodeFormat+" AND s3_SubExamCode="+DatabaseUtils.sqlEscapeString(String.valueOf(s3_SubExamCode));
            String s4_ExamPeriod = dataVersionServerModel.s4_ExamPeriod;
            String s5_ExamPaperTypeCode = dataVersionServerModel.s5_ExamPaperTypeCode;

            if(s4_ExamPeriod != null && s4_ExamPeriod.length()>0){
                sql = sql +  " AND s4_ExamPeriod=" + DatabaseUtils.sqlEscapeString(s4_ExamPeriod);
            }
            if(s5_ExamPaperTypeCode != null && s5_ExamPaperTypeCode.length()>0){
                sql = sql + " AND s5_ExamPaperTypeCode=" + DatabaseUtils.sqlEscapeString(s5_ExamPaperTypeCode);
            }

            if(dataFlag != null && dataFlag.length()>0){
                sql = sql + " AND dataFlag=" + DatabaseUtils.sqlEscapeString(dataFlag);
            }

            questionCoreData = new QuestionCoreData(context);

            questionCoreData.deleteQuestionsBy(sql);
            questionCoreData.closeSQLite();
        }
        //将数据更新至本地
        return this.InsertData(dataVersionServerModel,list);
    }


    /**
     * 插入数据
     * @param dataVersionServerModel
     * @param list
     */
    private boolean InsertData(DataVersionServerModel dataVersionServerModel,List<String[]> list) {
        // Uses the same dataFlag dispatch as the delete, so a file goes back into the table it was
        // cleared from, and any unknown flag goes to Question.
        Boolean isExecuted = false;

        String dataFlag = dataVersionServerModel.dataFlag;
        if(dataFlag.equals("ExamPaperType")){
            examPaperTypeCoreData = new ExamPaperTypeCoreData(context);
            isExecuted = examPaperTypeCoreData.batchInsertExamPaperTypeWithHead(list);
            examPaperTypeCoreData.closeSQLite();

        }else if(dataFlag.equals("Exam")){
            examCoreData = new ExamCoreData(context);
            isExecuted = examCoreData.batchInsertExamWithHead(list);
            examCoreData.closeSQLite();

        }else if(dataFlag.equals("Info")){
            infoCoreData = new InfoCoreData(context);
            isExecuted = infoCoreData.batchInsertInfoWithHead(list);
            infoCoreData.closeSQLite();

        }else if(dataFlag.equals("Catalog")){
            catalogCoreData = new CatalogCoreData(context);
            isExecuted = catalogCoreData.batchInsertCatalogWithHead(list);
            catalogCoreData.closeSQLite();

        }else{
            questionCoreData = new QuestionCoreData(context);
            isExecuted = questionCoreData.batchInsertQuestionWithHead(list);
            questionCoreData.closeSQLite();
        }
        return isExecuted;
    }

    /**
     * 是否能单个档案
     * @return
     */
    private boolean isCanUpdateFromServer(DataVersionModel dataVersionModel) {

        // Clears the queue and wraps the single row in a list, so the single-row check and the
        // full check share one path.
        dataVerServerModels = new ArrayList<DataVersionServerModel>();

        List<DataVersionModel> dataVersionModels = new ArrayList<DataVersionModel>();
        dataVersionModels.add(dataVersionModel);
        return this.canUpdateFromServer(dataVersionModels);
    }
    /**
     * 是否能全部档案
     * @return
     */
    private boolean isCanUpdateFromServer() {

        dataVerServerModels = new ArrayList<DataVersionServerModel>();

        List<DataVersionModel> dataVersionModels =  this.readDataVersionFromClientCoreData();
        return  this.canUpdateFromServer(dataVersionModels);
    }
    /**
     * For each local row, only the first server row with the same data flag decides the outcome.
     * It is queued when the app's version code is at least that row's MinAdaptAppVerNo and the
     * local sequence is lower; otherwise the row is dropped. Queued files are then copied into the
     * shared list until the per-run cap is passed. The method returns true if any row qualified,
     * even if the cap kept it out of the queue.
     */
    private boolean canUpdateFromServer(List<DataVersionModel> dataVersionModels) {
        boolean isExecute = false;

        List<DataVersionServerModel> dataVersionServerModels = this.readDataVersionFromServer();
        // When the server list is null or empty, the method returns false and the queue stays
        // empty.
        if(dataVersionServerModels == null){
            return false;
        }else if(dataVersionServerModels.size()==0){
            return false;
        }


        // This app's version code, compared against each server row's MinAdaptAppVerNo.
        int localAppVerNo = AppInfoUtil.packageCode(context);

        DataVersionModel localDataVersionModel = new DataVersionModel();
        DataVersionServerModel serverDataVersionModel = new DataVersionServerModel();
        List<DataVersionServerModel> dataVerModels = new ArrayList<DataVersionServerModel>();
        int dataSeqZeroTotal = 0;     //datasequence 为0的共有多少
        int updateTotal = 0;


        //取得满足条件的升级档
        for(int i =0; i<dataVersionModels.size();i++){
            localDataVersionModel = dataVersionModels.get(i);
            // The counter grows with every local row whose sequence is 0, so only the first
            // UpdateTotalOfDataSequenceZero of those rows are checked; later ones are skipped.
            if(localDataVersionModel.DataSequence == 0){
                dataSeqZeroTotal = dataSeqZeroTotal +1;
                if(dataSeqZeroTotal>ConfigConst.UpdateTotalOfDataSequenceZero){
                    continue;
                }
            }
            dataVerModels = new ArrayList<DataVersionServerModel>();

            for (int ii=0 ; ii<dataVersionServerModels.size(); ii++){

                // Example: local Exam row at sequence 3, first server Exam row at sequence 5 with
                // minimum app version 10, and local version code 12. Since 12 >= 10 and 3 < 5,
                // that server row is queued.
                serverDataVersionModel = dataVersionServerModels.get(ii);

                String localDataFlag = localDataVersionModel.DataFlag;
                String serverDataFlag = serverDataVersionModel.dataFlag;
                int localDataSeq = localDataVersionModel.DataSequence;
                int serverMinAdaptAppVerNo = serverDataVersionModel.MinAdaptAppVerNo;
                int serverDataSeq = serverDataVersionModel.dataSequence;

                //判定是第i条本地是否符合服务端第ii条
                if(!localDataFlag.equals(serverDataFlag)){
                    continue;
                }
                //不符合的去除
                if((localAppVerNo >= serverMinAdaptAppVerNo) && (localDataSeq < serverDataSeq)){
                    //服务器的datasequence 大于 客户端，并且符合当前应用版本之要求
                    if(serverDataVersionModel.DataUpdateType.equals(ConfigConst.AppendDataUpdateType)){
                        //如果是Append(则列入考虑)
                        dataVerModels.add(serverDataVersionModel);  //将满足更新的放置在list中
                    }else if(serverDataVersionModel.DataUpdateType.equals(ConfigConst.ConverDataUpdateType)){
                        // Replace starts a fresh list holding only this row. Because break follows
                        // at once, each local row queues at most one server row either way. An
                        // update type that is neither value still sets isExecute but queues
                        // nothing.
                        dataVerModels = new ArrayList<DataVersionServerModel>();
                        dataVerModels.add(serverDataVersionModel);
                    }
                    isExecute = true;
                    break;
                }else{
                    // A matching flag that fails the version test ends the scan, so later server
                    // rows with the same flag are never looked at.
                    break;
                }

            }

            //每次最多更新几个档
            for(int j=0; j<dataVerModels.size();j++){
                // updateTotal counts across all local rows in this run. If UpdateTotalOfEveryTime
                // were 2 and three rows qualified, the third would make the count 3 and would not
                // be queued.
                updateTotal = updateTotal +1;
                if(updateTotal > ConfigConst.UpdateTotalOfEveryTime){
                    break;
                }
                serverDataVersionModel = dataVerModels.get(j);
                dataVerServerModels.add(serverDataVersionModel);    //放置于满足条件档案中
            }

        }
        return isExecute;

    }
}
