/*
 * Turns rows of string fields, one String[] per row, into DataVersionServerModel objects. The list
 * method calls the single-row converter once for each row after the first and collects the results
 * in order.
 */
package com.selsavik.nbdei.ModelsOp;

import com.selsavik.nbdei.models.DataVersionServerModel;

import java.util.ArrayList;
import java.util.List;

/**
*	DataVersionServerModel 处理类
*/
public class DataVersionServerModelOp {


    /**
    *	将一维数组DataVersion转化为DataVersionServerModel类对象
    */
    public DataVersionServerModel oneDimeArrToDataVersionServerModel(String[] strArr) {
        DataVersionServerModel dataVersionServerModel = new DataVersionServerModel();
        // A null or wrongly sized row still yields a default-constructed model rather than null,
        // so callers always get an object back.
        if(strArr == null) {
            return dataVersionServerModel;
        }
        if(strArr.length != 9) {
            return dataVersionServerModel;
        }
        dataVersionServerModel.dataFlag = strArr[0];
        dataVersionServerModel.dataFile = strArr[1];
        // Fields 2 and 3 must be integer text. Otherwise Integer.parseInt throws
        // NumberFormatException, and that propagates out of both methods.
        dataVersionServerModel.dataSequence = Integer.parseInt(strArr[2]);
        dataVersionServerModel.MinAdaptAppVerNo = Integer.parseInt(strArr[3]);
        dataVersionServerModel.DataUpdateType = strArr[4];
        dataVersionServerModel.s2_ExamCode = strArr[5];
        dataVersionServerModel.s3_SubExamCode = strArr[6];
        dataVersionServerModel.s4_ExamPeriod = strArr[7];
        dataVersionServerModel.s5_ExamPaperTypeCode = strArr[8];
        return dataVersionServerModel;
    }
    /**
    *	将list<DataVersion>转化为List<DataVersionServerModel>
    */
    public List<DataVersionServerModel> listInOneArrToDataVersionServerModelList(List<String[]> inputArraysArr) {
        List<DataVersionServerModel> listModels = new ArrayList<DataVersionServerModel>();
        if(inputArraysArr == null) {
            return listModels;
        }
        if(inputArraysArr.size() == 0) {
            return listModels;
        }
        // Starting at 1 skips element 0. The output therefore has size − 1 entries, and a one-row
        // input gives an empty list.
        for(int i=1;i<inputArraysArr.size();i++) {
            DataVersionServerModel model = oneDimeArrToDataVersionServerModel(inputArraysArr.get(i));
            listModels.add(model);
        }
        return listModels;
    }
}
