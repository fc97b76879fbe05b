/*
 * Carries query parameters as public fields, defaulting to empty strings and a zero question
 * count.
 */
package com.selsavik.nbdei.models.parammodel;

public class InqInfoParamModel {
    //集中练习、历年真题、模拟真题
    public String topicCode;
    public String format;
    public int totalQuests;
    
    public InqInfoParamModel(){
        topicCode = "";
        format = "";
        totalQuests = 0;
    }
}
