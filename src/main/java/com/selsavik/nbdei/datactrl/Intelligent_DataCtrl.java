/*
 * Builds a list of 20 randomly chosen questions for the format string carried by
 * InquireParamModel. That string is passed directly to QuestionCoreData both to count rows and to
 * load them. A fresh QuestionCoreData is opened and closed for each of the two steps.
 */
package com.selsavik.nbdei.datactrl;

import android.content.Context;

import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.util.RandomUtil2;

import java.util.ArrayList;
import java.util.List;

public class Intelligent_DataCtrl {

    private Context mContext;

    QuestionCoreData questionCoreData;

    public Intelligent_DataCtrl(Context context){
        this.mContext = context;
    }

    public List<QuestionModel> getQuestions(InquireParamModel mParam){
        List<QuestionModel> questionModels = new ArrayList<>();
        // A null parameter gives an empty list rather than an exception.
        if(mParam == null){
            return questionModels;
        }
        String format = mParam.format;
        return getRandomQuestions(format);
    }

    private List<QuestionModel> getRandomQuestions(String format){
        List<Integer> randomList;
        int count = 0;
        questionCoreData = new QuestionCoreData(mContext);
        count = questionCoreData.countQuestions(format);
        questionCoreData.closeSQLite();
        // Fewer than 20 matching rows gives an empty list instead of a short one.
        if(count < 20){
            return new ArrayList<>();
        }else{
            randomList = RandomUtil2.getIntRandoms(0,count-1,20);
            return getQuestionsByIds(randomList,format);
        }
    }

    private List<QuestionModel> getQuestionsByIds(List<Integer> randomList, String format) {
        List<QuestionModel> questionModels = new ArrayList<>();
        if(randomList.size() == 0){
            return new ArrayList<>();
        }
        questionCoreData = new QuestionCoreData(mContext);
        List<QuestionModel> questions = questionCoreData.getQuestions(format);
        // If the reloaded list holds fewer rows than indices were drawn, an empty list is
        // returned.
        if(randomList.size() > questions.size()){
            questionCoreData.closeSQLite();
            return new ArrayList<>();
        }
        for(int i = 0; i < randomList.size(); i++){
            // Each drawn index picks a row by its position in the reloaded list, keeping draw
            // order.
            questionModels.add(questions.get(randomList.get(i)));
        }
        questionCoreData.closeSQLite();
        return questionModels;
    }

}
