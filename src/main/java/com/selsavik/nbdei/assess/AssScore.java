/*
 * Computes an assessment score from the LogQuestion rows selected by ConfigConst.AppMainFormat. It
 * combines the overall correct rate, today's correct rate, and the correct rates over the latest
 * 100, 20 and 10 answers. The weighted sum is scaled to a percentage and rounded to one decimal.
 * The count queries judge correctness in SQL by comparing s6_MyOption with s13_CorrectOption. The
 * recent-answer loop judges it with StringUtil.isEqualAnswer instead.
 */
package com.selsavik.nbdei.assess;

import android.content.Context;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.LogQuestionCoreData;
import com.selsavik.nbdei.models.tbmodel.LogQuestionModel;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

//AssScore:
////评估指数效验类
public class AssScore {
    LogQuestionCoreData logQuestionCoreData;

    //计算“评估指数”
    public double calculateAssScore(Context context){
        logQuestionCoreData=new LogQuestionCoreData(context);

        //正确率*0.8 + 今日正确率*0.08 + （结尾100题的正确率）*0.05+（结尾20题的正确率）*0.04+（结尾10题的正确率）*0.03
        // 今日没有做对的题时：如果结尾10题的正确率>=结尾20题的正确率，今日正确率取 0.1+结尾100题的正确率

        //1总数：
        String whereExp=ConfigConst.AppMainFormat;
        String sqlTotal = "select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + whereExp;
        int allCount = logQuestionCoreData.countLogQuestions(sqlTotal);

        //2做对总数：
        String whereExpCorrect = whereExp + " AND s6_MyOption=s13_CorrectOption";
        String sqlCorrectTotal = "select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + whereExpCorrect;
        int correctAllCount = logQuestionCoreData.countLogQuestions(sqlCorrectTotal);

        // Returning here when there are no answers avoids dividing by allCount later.
        if (allCount == 0) {
            return 0;
        }

        //3今天做了的总数：i.e. 每当日期大于今天00:00的时候，会重新计算。
        String dateCondition = DateUtil.getYYYMMddByDate() + " 00:00:00";
        String sqlTodayTotal = "select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion where " + whereExp +
                "  AND s11_CreateDate >= '" + dateCondition + "'";
        int todayCountTotal = logQuestionCoreData.countLogQuestions(sqlTodayTotal);

        String sqlTodayCorrectTotal = "select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion  where " + whereExp +
                " AND s6_MyOption=s13_CorrectOption  AND s11_CreateDate >= '" + dateCondition + "'";
        int todayCorrectCountTotal = logQuestionCoreData.countLogQuestions(sqlTodayCorrectTotal);

        //4最近做了的100题：
        String sqlRecent100 = "select * from LogQuestion where " + whereExp + " order by s1_Id desc limit 100 ";
        // Rows come newest first because of s1_Id desc, so index 0 is the latest answer, and there
        // are at most 100 rows.
        List<LogQuestionModel> logQuestionList = logQuestionCoreData.getLogQuestions(sqlRecent100);
        logQuestionCoreData.closeSQLite();

        int correct100 = 0;
        int correct20 = 0;
        int correct10 = 0;
        int all100 = 0;
        int all20 = 0;
        int all10 = 0;
        // The allN counters become min(size, N). For example, with 15 rows, all10 = 10, all20 = 15
        // and all100 = 15.
        for (int i = 0; i < logQuestionList.size(); i++) {
            boolean isEqualCorrect = StringUtil.isEqualAnswer(logQuestionList.get(i).s6_MyOption, logQuestionList.get(i).s13_CorrectOption);
            if (isEqualCorrect) {
                if (i < 10) {
                    correct10++;
                }
                if (i < 20) {
                    correct20++;
                }
                if (i < 100) {
                    correct100++;
                }
            }
            if (i < 10) {
                all10++;
            }
            if (i < 20) {
                all20++;
            }
            if (i < 100) {
                all100++;
            }
        }

        double rate = 0.0000;
        if (correctAllCount > 0) {
            rate = (double) correctAllCount / (double) allCount;
        }

        double rate100 = 0.0000;
        // Each rate is computed only when its numerator is positive. A window with no correct
        // answers therefore scores 0.
        if (correct100 > 0) {
            rate100 = (double) correct100 / (double) all100;
        }

        double rate20 = 0.0000;
        if (correct20 > 0) {
            rate20 = (double) correct20 / (double) all20;
        }

        double rate10 = 0.0000;
        if (correct10 > 0) {
            rate10 = (double) correct10 / (double) all10;
        }

        double rateRecent = 0.0000;
        if (todayCorrectCountTotal > 0) {
            rateRecent = (double) todayCorrectCountTotal / (double) todayCountTotal;
        } else {
            // This is the fallback when nothing was answered correctly today. If rate10 ≥ rate20,
            // today's rate becomes 0.1 + rate100, so rate100 = 0.6 gives 0.7. Otherwise it stays
            // 0.
            if (rate10 >= rate20) {
                rateRecent = 0.1000 + rate100;
            }
        }

        // The weights add up to 1.00. Example: 0.7, 0.5, 0.6, 0.5 and 0.4 give 0.56 + 0.04 + 0.03
        // + 0.02 + 0.012 = 0.662, which becomes 66.2 after scaling.
        rate = (rate * 0.80) + (rateRecent * 0.08) + (rate100 * 0.05) + (rate20 * 0.04) + (rate10 * 0.03);

        rate = rate * 100.00;

        // new BigDecimal(double) keeps the exact binary value. HALF_UP then rounds to one decimal,
        // so 66.25 becomes 66.3.
        BigDecimal bd = new BigDecimal(rate);

        // bd保留小数点后1位，RoundingMode.HALF_UP表示四舍五入。
        BigDecimal bd2 = bd.setScale(1, RoundingMode.HALF_UP);

        return bd2.doubleValue();
    }
}
