/*
 * Bundles query parameters with a PaperModel; the defaults are empty strings, zero counts and
 * sectionNum -1.
 */
package com.selsavik.nbdei.models.parammodel;

import com.selsavik.nbdei.models.PaperModel;

public class InquireParamModel {
    //集中练习、历年真题、模拟真题
    //第一级联（类型：集中练习、历年真题、模拟真题）第二级联（科目）第三级联（格式）
    public String topicCode;
    public int sectionNum;
    public String format;
    public int numOfTotalQuests;
    public int totalQuests;
    public PaperModel paperModel;
    
    public InquireParamModel(){
        topicCode = "";
        sectionNum = -1;
        format = "";
        numOfTotalQuests = 0;
        totalQuests = 0;
        // A new PaperModel is made here, so paperModel is non-null unless a caller replaces it.
        paperModel = new PaperModel();
    }
}
