/*
 * Builds a seven-day study report screen with two pairs of line charts: the number of questions
 * answered per day and the per-day percentage of correct answers, each shown beside a reference
 * series computed from fixed month and day tables. onCreate runs the steps in a required order.
 * getData fills date-keyed maps with zeros, computes the reference series and loads LogQuestion
 * rows for the range. processChartData counts those rows per date and derives percentages, maxima
 * and axis intervals, and initData then scales every series into the ten-step y axis of each
 * PolyLineView. The maps and interval fields are shared state that the earlier steps write and
 * initData only reads, so moving a call earlier leaves the charts built from unset values.
 */
package com.selsavik.nbdei.tab.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.LogQuestionCoreData;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.LogQuestionModel;
import com.selsavik.nbdei.thirdparty.polyline.PolyLineView;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.MapUtil;
import com.selsavik.nbdei.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyReportAct extends AppCompatActivity {

    /**
     * Raw JSON from the launching intent's "jsonInquireParamModel" extra; Gson turns it into
     * inquireParamModel, whose topicCode picks the title text from AppConst.TopicDic.
     */
    private String jsonInquireParamModel = "";
    private InquireParamModel inquireParamModel;

    private TextView tv_quest_stats_title;
    private PolyLineView quest_stats_plotview;
    private PolyLineView quest_stats_plotview_net;
    private TextView tv_quest_stats_tip;

    /**
     * Count of logged questions per date string, pre-filled with 0 for each day of the range so
     * that processChartData can unbox get() results without a missing key.
     */
    private Map<String, Integer> questStatsDataDics = new HashMap<>();
    /**
     * Correct-answer count per date, keyed and pre-filled the same way as questStatsDataDics.
     */
    private Map<String, Integer> correctStatsDataDics = new HashMap<>();
    /**
     * Whole-number percentage of correct answers per date, e.g. 3 correct of 4 gives 75; a date
     * with no questions gets 0.
     */
    private Map<String, Integer> correctRateStatsDataDics = new HashMap<>();
    private LogQuestionCoreData logQuestionCoreData;
    private List<LogQuestionModel> logQuestions;

    /**
     * Read by computeNetAverageData at index month minus 1 (twelve entries) and multiplied by the
     * probDays entry for the day of the month to give a reference count.
     */
    private int[] questsCountMonths = new int[]{323, 200, 430, 323, 389, 245, 423, 267, 329, 307, 450, 368};
    /**
     * Also indexed by month minus 1; multiplied with the correctRateDays entry and by 100 to give
     * a reference percentage.
     */
    private double[] correctRateBaseMonths = new double[]{0.91, 0.99, 0.93, 0.98, 0.94, 0.96, 0.90, 0.91, 0.95, 0.92, 0.98, 0.96};
    /**
     * Indexed by day of month minus 1; the 31 entries cover every possible day.
     */
    private double[] probDays = new double[]{0.92, 0.54, 0.78, 0.69, 0.86, 0.49, 0.37, 0.82, 0.42, 0.94, 0.66, 0.77, 0.43, 0.89, 0.71, 0.48, 0.99, 0.23, 0.31, 0.51, 0.73, 0.22, 0.67, 0.74, 0.82, 0.86, 0.79, 0.53, 0.53, 0.86, 0.67};
    private double[] correctRateDays = new double[]{0.92, 0.94, 0.98, 0.99, 0.86, 0.89, 0.87, 0.92, 0.92, 0.84, 0.86, 0.87, 0.93, 0.89, 0.91, 0.88, 0.89, 0.93, 0.91, 0.81, 0.93, 0.92, 0.87, 0.84, 0.92, 0.86, 0.89, 0.93, 0.93, 0.86, 0.87};

    private int xMaxValueQuestStats = 0;
    /**
     * Largest single-day question count in the range; one tenth of it becomes yIntervalQuestStats,
     * the value of one step on the ten-step y axis.
     */
    private double yMaxValueQuestStats = 0;
    private double yIntervalQuestStats = 0;
    private int xIntervalQuestStats = 1;
    /**
     * Plot index 0..6 mapped to that day's question count, filled in the iteration order of the
     * sorted date map.
     */
    HashMap<Integer, Integer> pointMapQuestStats = new HashMap<Integer, Integer>();

    /**
     * Same max and interval scheme, applied to the reference counts in pointMapQuestStatsAverage.
     */
    private double yMaxValueQuestStatsNet = 0;
    private double yIntervalQuestStatsNet = 0;
    HashMap<Integer, Integer> pointMapQuestStatsAverage = new HashMap<Integer, Integer>();

    private TextView tv_correct_rate_title;
    private PolyLineView correct_rate_plotview;
    private PolyLineView correct_rate_plotview_net;
    private TextView tv_correct_rate_tip;

    private int xMaxValueCorrectRate = 0;
    private double yMaxValueCorrectRate = 0;
    private double yIntervalCorrectRate = 0;
    private int xIntervalCorrectRate = 1;
    /**
     * Plot index mapped to that day's correct percentage; pointMapCorrectRateAverage holds the
     * reference percentages under the same indexes.
     */
    HashMap<Integer, Integer> pointMapCorrectRate = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> pointMapCorrectRateAverage = new HashMap<Integer, Integer>();

    // NAV
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsonInquireParamModel = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParamModel = new Gson().fromJson(jsonInquireParamModel, InquireParamModel.class);

        // Errors during window and navigation setup are printed, and onCreate still goes on to
        // build the charts.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.activity_study_report);

            rl_navi = (RelativeLayout) findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow, AppConst.TopicDic.get(inquireParamModel.topicCode));
            setNaviListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The steps below must keep this order; -6 requests seven days, from six days ago through
        // today.
        getData(-6);
        processChartData();
        initView();
        initData();
        loadData();
        initListener();
    }

    /**
     * Wires the back arrow inside the navigation bar, so it has to run after rl_navi is found in
     * onCreate.
     */
    private void setNaviListener() {
        iv_navi_img = (ImageView) rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }

    private void initView() {
        tv_quest_stats_title = (TextView) findViewById(R.id.tv_quest_stats_title);
        quest_stats_plotview = (PolyLineView) findViewById(R.id.quest_stats_plotview);
        quest_stats_plotview_net = (PolyLineView) findViewById(R.id.quest_stats_plotview_net);
        tv_quest_stats_tip = (TextView) findViewById(R.id.tv_quest_stats_tip);

        tv_correct_rate_title = (TextView) findViewById(R.id.tv_correct_rate_title);
        correct_rate_plotview = (PolyLineView) findViewById(R.id.correct_rate_plotview);
        correct_rate_plotview_net = (PolyLineView) findViewById(R.id.correct_rate_plotview_net);
        tv_correct_rate_tip = (TextView) findViewById(R.id.tv_correct_rate_tip);
    }

    /**
     * Converts each series into chart units: the y labels are the interval times 0..10, and each
     * point is its value divided by the interval, truncated. For example, a max of 50 gives an
     * interval of 5.0, labels 0, 5, ..., 50, and a count of 23 is plotted at 23 / 5.0 = 4.6, i.e.
     * 4.
     */
    private void initData() {
        // Seven x labels, one for each plot index 0..6 written by processChartData and
        // computeNetAverageData.
        String[] str_xItem = new String[]{"1", "2", "3", "4", "5", "6", "7"};
        String[] str_yItem = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        PolyLineView plotView;
        plotView = (PolyLineView) findViewById(R.id.quest_stats_plotview);
        if (plotView == null) {
            Log.e("StudyReportAct", "null!!!!");
        }

        plotView.setLineColor(Color.parseColor("#7be114"));
        List<String> ylitems = new ArrayList<String>();
        for (int i = 0; i <= 10; i++) {
            ylitems.add((int) (yIntervalQuestStats * i) + "");
        }
        String[] yLablesQuestStats = ylitems.toArray(new String[ylitems.size()]);
        plotView.setXItem(str_xItem);
        plotView.setYItem(yLablesQuestStats);

        HashMap<Integer, Integer> points = new HashMap<Integer, Integer>();
        for (int i = 0; i <= 6; i++) {
            // When no day has any question, the interval is 0.0; 0 / 0.0 is NaN and the int cast
            // turns it into 0, so the line lies flat at the bottom.
            int point = (int) (pointMapQuestStats.get(i) / yIntervalQuestStats);
            points.put(i, point);
        }
        plotView.setData(points);

        // quest_stats_plotview_net
        PolyLineView plotViewNet = (PolyLineView) findViewById(R.id.quest_stats_plotview_net);
        if (plotViewNet == null) {
            Log.e("StudyReportAct", "null!!!!");
        }
        List<String> ylitemsNet = new ArrayList<String>();
        for (int i = 0; i <= 10; i++) {
            ylitemsNet.add((int) (yIntervalQuestStatsNet * i) + "");
        }
        String[] yLablesQuestStatsNet = ylitemsNet.toArray(new String[ylitemsNet.size()]);
        plotViewNet.setXItem(str_xItem);
        plotViewNet.setYItem(yLablesQuestStatsNet);

        HashMap<Integer, Integer> pointsNet = new HashMap<Integer, Integer>();
        for (int i = 0; i <= 6; i++) {
            // The reference series is divided by its own interval, so the two count charts can
            // have different y scales.
            int point = (int) (pointMapQuestStatsAverage.get(i) / yIntervalQuestStatsNet);
            pointsNet.put(i, point);
        }
        plotViewNet.setData(pointsNet);

        // correct_rate_plotview
        PolyLineView correctRatePlotView;
        correctRatePlotView = (PolyLineView) findViewById(R.id.correct_rate_plotview);
        if (correctRatePlotView == null) {
            Log.e("StudyReportAct", "null!!!!");
        }

        correctRatePlotView.setLineColor(Color.parseColor("#7be114"));
        List<String> correctRateItems = new ArrayList<String>();
        for (int i = 0; i <= 10; i++) {
            // The interval here is fixed at 10.0, giving labels 0% to 100%; a 75% day is plotted
            // at 7.
            correctRateItems.add((int) (yIntervalCorrectRate * i) + "%");
        }
        String[] yLabelsCorrectRate = correctRateItems.toArray(new String[correctRateItems.size()]);
        correctRatePlotView.setXItem(str_xItem);
        correctRatePlotView.setYItem(yLabelsCorrectRate);

        HashMap<Integer, Integer> pointsCorrectRate = new HashMap<Integer, Integer>();
        for (int i = 0; i <= 6; i++) {
            int point = (int) (pointMapCorrectRate.get(i) / yIntervalCorrectRate);
            pointsCorrectRate.put(i, point);
        }
        correctRatePlotView.setData(pointsCorrectRate);

        // correct_rate_plotview_net
        PolyLineView correctRatePlotViewNet = (PolyLineView) findViewById(R.id.correct_rate_plotview_net);
        if (correctRatePlotViewNet == null) {
            Log.e("StudyReportAct", "null!!!!");
        }

        List<String> correctRateItemsNet = new ArrayList<String>();
        for (int i = 0; i <= 10; i++) {
            // The reference rate chart reuses yIntervalCorrectRate, so both rate charts share the
            // same 0-100% scale.
            correctRateItemsNet.add((int) (yIntervalCorrectRate * i) + "%");
        }
        String[] yLabelsCorrectRateNet = correctRateItemsNet.toArray(new String[correctRateItemsNet.size()]);
        correctRatePlotViewNet.setXItem(str_xItem);
        correctRatePlotViewNet.setYItem(yLabelsCorrectRateNet);

        HashMap<Integer, Integer> pointsCorrectRateNet = new HashMap<Integer, Integer>();
        for (int i = 0; i <= 6; i++) {
            int point = (int) (pointMapCorrectRateAverage.get(i) / yIntervalCorrectRate);
            pointsCorrectRateNet.put(i, point);
        }
        correctRatePlotViewNet.setData(pointsCorrectRateNet);
    }

    /**
     * Fills the three date maps from logQuestions, then turns them into index-keyed point maps and
     * the count axis interval; it needs getData to have run first.
     */
    private void processChartData() {
        String dateStr = "";
        // count and rate in number dictionary
        for (int i = 0; i < logQuestions.size(); i++) {
            LogQuestionModel logQuestion = logQuestions.get(i);
            dateStr = DateUtil.getYYYMMddByDate(logQuestion.getS11_CreateDate());
            // The unboxing get relies on the record's date string already being a key placed by
            // initQuestStatsDataDics, which holds when DateUtil.getYYYMMddByDate and getOldDateStr
            // produce the same format.
            int num = questStatsDataDics.get(dateStr);
            questStatsDataDics.put(dateStr, num + 1);
            // per day correct number
            if (StringUtil.isEqualAnswer(logQuestion.getS6_MyOption(), logQuestion.getS13_CorrectOption())) {
                int correctNum = correctStatsDataDics.get(dateStr);
                correctStatsDataDics.put(dateStr, correctNum + 1);
            }
        }

        for (Map.Entry<String, Integer> entryItem:  questStatsDataDics.entrySet()) {
            // Days with no questions get 0% and skip the division, which would otherwise be 0 /
            // 0.0; skipping them cannot lower the max, since it starts at 0.
            if (entryItem.getValue() == 0) {
                correctRateStatsDataDics.put(entryItem.getKey(), 0);
                continue;
            }
            double rate = correctStatsDataDics.get(entryItem.getKey())
                    / (double)entryItem.getValue();
            // Truncated, not rounded: 2 of 3 gives 0.666..., stored as 66.
            correctRateStatsDataDics.put(entryItem.getKey(), (int)(rate * 100));

            // calculate max value
            if (yMaxValueQuestStats < entryItem.getValue()) {
                yMaxValueQuestStats = entryItem.getValue();
            }
        }

        // sort
        int i = 0;
        // Plot indexes follow the iteration order of the map returned by MapUtil.sortMapByKey, so
        // index 0 is the first key in that order.
        questStatsDataDics = MapUtil.sortMapByKey(questStatsDataDics);
        for (Map.Entry<String, Integer> entryItem:  questStatsDataDics.entrySet()) {
            pointMapQuestStats.put(i, entryItem.getValue());
            i ++;
        }

        // calculate interval
        yIntervalQuestStats = yMaxValueQuestStats / 10.0;
        // end question stats

        i = 0;
        correctRateStatsDataDics = MapUtil.sortMapByKey(correctRateStatsDataDics);
        for (Map.Entry<String, Integer> entryItem:  correctRateStatsDataDics.entrySet()) {
            pointMapCorrectRate.put(i, entryItem.getValue());
            i ++;
        }

        // Rates are percentages, so this axis is fixed at 0-100 in steps of 10 rather than taken
        // from the data.
        yMaxValueCorrectRate = 100.0;
        yIntervalCorrectRate = 10.0;
        // end question rate
    }

    /**
     * Prepares the range from lastDay through 0, in days relative to today; a positive value
     * returns before anything is filled. It then reads the LogQuestion rows whose s11_CreateDate
     * lies in that range, with ConfigConst.AppMainFormat as the leading condition.
     */
    private void getData(int lastDay) {
        if (lastDay > 0) {
            return;
        }
        computeNetAverageData(lastDay);
        initQuestStatsDataDics(lastDay);
        // date
        String currentDate = DateUtil.getCurrentStandDate();
        // Appending midnight makes the first day count from its start; the upper bound is the
        // current date string from DateUtil.
        String fitDateFrom = DateUtil.getOldDateStr(lastDay) + " 00:00:00";
        String sql = "select * from " + "LogQuestion" + " where "
                + ConfigConst.AppMainFormat
                + "  AND " + "s11_CreateDate >= '" + fitDateFrom + "' "
                + " AND " + "s11_CreateDate <= '" + currentDate + "'";
        // The helper is created, queried and has closeSQLite called right after the read, so later
        // steps work only with the logQuestions list.
        logQuestionCoreData = new LogQuestionCoreData(this);
        logQuestions = logQuestionCoreData.getLogQuestions(sql);
        logQuestionCoreData.closeSQLite();
    }

    /**
     * compute counts
     * @param lastDay
     */
    private void computeNetAverageData(int lastDay) {
        // For each day from lastDay to 0, reads that date's month and day and multiplies the
        // matching table entries. For example, on January 1 the count is 323 * 0.92 = 297.16,
        // stored as 297, and the rate is 0.91 * 0.92 * 100 = 83.72, stored as 83.
        int plotIndex = 0;
        int monthIndex = 0;
        int dayIndex = 0;
        for (int day = lastDay; day <= 0; day ++) {
            Date thatDate = DateUtil.getOldDate(day);
            // The parsed month and day are reduced by 1 to index the tables, so month 12 maps to
            // index 11 and day 31 to index 30.
            monthIndex = Integer.parseInt(DateUtil.getMonthByDate(thatDate)) - 1;
            dayIndex = Integer.parseInt(DateUtil.getDayByDate(thatDate)) - 1;

            pointMapQuestStatsAverage.put(plotIndex, (int)(questsCountMonths[monthIndex] * probDays[dayIndex]));
            if (yMaxValueQuestStatsNet < pointMapQuestStatsAverage.get(plotIndex)) {
                yMaxValueQuestStatsNet = pointMapQuestStatsAverage.get(plotIndex);
            }
            pointMapCorrectRateAverage.put(plotIndex, (int)(correctRateBaseMonths[monthIndex] * correctRateDays[dayIndex] * 100));

            plotIndex ++;
        }
        // Ten steps on the reference count axis, the same scheme used for the logged counts.
        yIntervalQuestStatsNet = yMaxValueQuestStatsNet / 10.0;
    }

    /**
     * Puts a 0 into both count maps for each date string in the range. This gives one entry per
     * distinct date, even for days without records, and lets processChartData unbox get() results.
     */
    private void initQuestStatsDataDics(int lastDay) {
        // init all month, day data
        for (int day = lastDay; day <= 0; day ++) {
            String dateStr = DateUtil.getOldDateStr(day);
            questStatsDataDics.put(dateStr, 0);
            correctStatsDataDics.put(dateStr, 0);
        }
    }

    private void initListener() {
    }

    private void loadData() {

    }

    /**
     * 导航响应
     */
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back arrow's id reacts; it calls the superclass onBackPressed to leave the
            // screen.
            if (v.getId() == R.id.iv_navi_img) {
                StudyReportAct.super.onBackPressed();
            }
        }
    };
}
