/*
 * Holds query parameters; sectionNum starts at -1 rather than 0, which sets it apart from any
 * non-negative section number.
 */
package com.selsavik.nbdei.models.parammodel;

public class InqLevelParamModel {
    //集中练习、历年真题、模拟真题
    //第一级联（类型：集中练习、历年真题、模拟真题）第二级联（科目）
    public String topicCode;
    public int sectionNum;
    
    public InqLevelParamModel(){
        topicCode = "";
        sectionNum = -1;
    }
}
