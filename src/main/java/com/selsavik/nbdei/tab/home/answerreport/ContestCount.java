/*
 * Produces a participant count shown on the report, worked out only from the current month, day
 * and hour through three fixed tables. No quiz data enters the count.
 */
package com.selsavik.nbdei.tab.home.answerreport;

import com.selsavik.nbdei.util.DateUtil;

import java.util.Date;

public class ContestCount {

    private double[] monthBaseArr = new double[]{0.91, 0.99, 0.93, 0.98, 0.94, 0.96, 0.90, 0.91, 0.95, 0.92, 0.98, 0.96};
    private double[] dayBaseArr = new double[]{0.92, 0.84, 0.88, 0.89, 0.86, 0.89, 0.97, 0.82, 0.82, 0.94, 0.96, 0.87,
            0.93, 0.89, 0.91, 0.88, 0.99, 0.83, 0.91, 0.81,
            0.79, 0.82, 0.87, 0.94, 0.82, 0.86, 0.79, 0.93, 0.93, 0.86, 0.87};
    private int[] hourBaseArr = new int[]{323, 200, 325, 260, 293, 350, 423, 428, 473, 600, 323, 534, 342, 456, 264, 567, 623,
            323, 541, 498, 456, 300, 430, 323, 389, 349, 423, 367, 429, 507, 323};


    //获取到当天为止的总人数,这里用同一套题集的总人数,为简化算法,不考虑题集的不同
    public int getTotalPeople() {
        int totalPeoples = 0;
        // Month and day are shifted down by one to index their tables, while the hour indexes
        // hourBaseArr directly.
        int int_month = Integer.parseInt(DateUtil.getMonthByDate(new Date()));
        int int_day = Integer.parseInt(DateUtil.getDayByDate(new Date()));
        int int_hour = Integer.parseInt(DateUtil.getHourByDate(new Date()));


        // The indices do not depend on i, so the result is int_hour times the truncated product.
        // At hour 3 that is three equal additions, and at hour 0 the result is 0.
        for (int i = 0; i < int_hour; i++) {

            totalPeoples += (int) (monthBaseArr[int_month - 1] * dayBaseArr[int_day - 1] * hourBaseArr[int_hour]);
        }

        return totalPeoples;

    }
}
