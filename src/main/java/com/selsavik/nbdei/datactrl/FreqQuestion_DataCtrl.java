/*
 * Picks Question rows at random from those matching ConfigConst.AppMainFormat and records each
 * chosen one as a new FreqQuestion row. The same query runs twice: once to count rows, which sets
 * the index range, and once to load them. The positions drawn by RandomUtil2 then select rows by
 * their place in the loaded list. Both data helpers are opened inside createFreqQuestions and
 * closed at its end.
 */
package com.selsavik.nbdei.datactrl;

import android.content.Context;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.FreqQuestionModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.RandomUtil2;

import java.util.List;

public class FreqQuestion_DataCtrl{

    private Context mContext;

    private QuestionCoreData questionCoreData;
    private FreqQuestionCoreData freqQuestionCoreData;


    public FreqQuestion_DataCtrl(Context mContext){
        this.mContext = mContext;
    }

    public void createFreqQuestions(){
        questionCoreData = new QuestionCoreData(mContext);
        freqQuestionCoreData = new FreqQuestionCoreData(mContext);
        String sql = "select * from Question where "+ ConfigConst.AppMainFormat;
        // Indices are asked for in 0..count-1, 60 of them; with 200 matching rows every drawn
        // position falls in 0..199.
        List<Integer> randomList = RandomUtil2.getIntRandoms(0, questionCoreData.countQuestions(sql) - 1, 60);
        List<QuestionModel> questions = questionCoreData.getQuestions(sql);
        FreqQuestionModel freqQuestionModel;
        for (int i = 0; i < questions.size(); i++) {
            // Rows are chosen by their position in the loaded list, not by Question Id.
            if(randomList.contains(i)) {
                freqQuestionModel = new FreqQuestionModel();
                freqQuestionModel.s2_ExamCode = questions.get(i).s2_ExamCode;
                freqQuestionModel.s3_SubExamCode = questions.get(i).s3_SubExamCode;
                freqQuestionModel.s4_QuestionId = questions.get(i).s1_Id;
                freqQuestionModel.s5_CreateDate = DateUtil.getCurrentStandDate();
                // Each new entry starts with HasPracticed 0 and Rate 1 and is dated with the
                // current standard date.
                freqQuestionModel.s6_HasPracticed = 0;
                freqQuestionModel.s7_Rate = 1;
                freqQuestionCoreData.insertFreqQuestion(freqQuestionModel);
                Log.i("FreqQuest", "============成功插入一条数据" + freqQuestionModel.s4_QuestionId);
            }
        }
        freqQuestionCoreData.closeSQLite();
        questionCoreData.closeSQLite();
    }

}
