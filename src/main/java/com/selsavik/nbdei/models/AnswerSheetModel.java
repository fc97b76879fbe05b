/*
 * Adds an int serialNum, starting at 0, on top of every AnswerModel default.
 */
package com.selsavik.nbdei.models;

public class AnswerSheetModel extends AnswerModel{
    public int serialNum;           //题号

    public AnswerSheetModel() {
        serialNum = 0;
    }
}
