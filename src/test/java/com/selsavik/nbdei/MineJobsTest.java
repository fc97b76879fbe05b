/*
 * Drives the Mine tab's jobs from a launched MainActivity against the app's shipped database:
 * resetting data, the favourites, mistakes and notes lists, the info pages and store review,
 * switching exam groups, the study report charts and the group chooser's edge cases. Each test
 * starts in openMine, which launches through AppStart and clicks the Mine tab. Helpers then click
 * views and idle the main looper so posted work runs, follow each started activity with
 * AppStart.follow, and read or seed rows through the core-data classes, each opened and closed
 * around a single call. Work the app runs on its own threads is awaited by polling in waitFor.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CollectCoreData;
import com.selsavik.nbdei.datactrl.LogQuestionCoreData;
import com.selsavik.nbdei.datactrl.NoteCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.datactrl.WrongQuestionCoreData;
import com.selsavik.nbdei.models.tbmodel.CollectModel;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.models.tbmodel.LogQuestionModel;
import com.selsavik.nbdei.models.tbmodel.NoteModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.models.tbmodel.WrongQuestionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.tab.home.chooseexam.ChooseAppModelAct;
import com.selsavik.nbdei.tab.home.chooseexam.ChooseExamAct;
import com.selsavik.nbdei.tab.info.DisplayInfoAct;
import com.selsavik.nbdei.tab.mine.StudyReportAct;
import com.selsavik.nbdei.thirdparty.polyline.PolyLineView;
import com.selsavik.nbdei.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Mine tab's jobs, driven from MainActivity on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void resetDataAsksThenReloadsTheGroupFromTheAssets() throws Exception {
        MainActivity main = openMine();
        // Baseline count of the current group's questions, which the reset must bring back.
        int questions = count(main, "select s1_Id from Question where " + ConfigConst.AppMainFormat);
        QuestionModel q = firstQuestion(main);
        // A favourite is added and one question row deleted, so a reset shows up both ways: the
        // Collect row should go and the Question count should return to the baseline.
        collect(main, q);
        SQLiteDatabase db = new SQLiteDbHelper(main).getReadableDatabase();
        db.delete("Question", "s1_Id=?", new String[]{String.valueOf(q.s1_Id)});
        db.close();

        click(main, R.id.r_btn_mine_top_func1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, count(main, "select s1_Id from Collect where " + ConfigConst.AppMainFormat));
        assertEquals(questions - 1, count(main, "select s1_Id from Question where " + ConfigConst.AppMainFormat));

        click(main, R.id.r_btn_mine_top_func1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog is identified by its message text before the positive button is
        // pressed.
        assertEquals(main.getString(R.string.mine_fragment_alert_reset_message), text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The reload runs behind a ProgressDialog, and that dialog no longer showing is taken as
        // the end of the work.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(0, count(main, "select s1_Id from Collect where " + ConfigConst.AppMainFormat));
        assertEquals(questions, count(main, "select s1_Id from Question where " + ConfigConst.AppMainFormat));
    }

    @Test
    public void favouritesMistakesAndNotesToastWhenEmptyElseShowTheirQuestions() throws Exception {
        MainActivity main = openMine();
        int[] views = {R.id.text_v_collect, R.id.text_v_wrong_question, R.id.text_v_note};
        int[] toasts = {R.string.no_favorite, R.string.no_mistake, R.string.no_notes};
        // On a fresh database each of the three entries shows its own toast and starts no
        // activity.
        for (int i = 0; i < 3; i++) {
            click(main, views[i]);
            assertEquals(main.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The same first question is seeded into Collect, WrongQuestion and Note, so each list has
        // exactly that question to show.
        QuestionModel q = firstQuestion(main);
        collect(main, q);
        WrongQuestionCoreData wrong = new WrongQuestionCoreData(main);
        wrong.insertWrongQuestion(new WrongQuestionModel(0, q.s2_ExamCode, q.s3_SubExamCode, q.s1_Id, DateUtil.getCurrentStandDate()));
        wrong.closeSQLite();
        NoteCoreData note = new NoteCoreData(main);
        note.insertNote(new NoteModel(0, q.s2_ExamCode, q.s3_SubExamCode, q.s1_Id, DateUtil.getCurrentStandDate(), 0, "my note"));
        note.closeSQLite();
        for (int view : views) {
            click(main, view);
            // peekNextStartedActivity reads the intent without taking it off the queue, unlike
            // getNextStartedActivity.
            assertEquals("ShowInfoMode", shadowOf(main).peekNextStartedActivity().getStringExtra("doQuestMode"));
            DoQuestAct act = (DoQuestAct) AppStart.follow(main);
            ShadowLooper.idleMainLooper();
            ViewPager pager = act.findViewById(R.id.view_pager);
            TextView question = pager.getChildAt(0).findViewById(R.id.text_v_question);
            // contains is used, so the shown text may hold more than the question body.
            assertTrue(question.getText().toString().contains(q.s9_Question));
        }
    }

    @Test
    public void agreementHelpAndAboutOpenTheirPagesAndStoreReviewLinksTheApp() throws Exception {
        MainActivity main = openMine();
        int[] views = {R.id.text_v_s_agreement, R.id.text_v_help, R.id.text_v_about};
        int[] titles = {R.string.info_model_s_agreement_title, R.string.info_model_help_title, R.string.info_model_about_title};
        for (int i = 0; i < 3; i++) {
            click(main, views[i]);
            Activity page = AppStart.follow(main);
            assertTrue(page instanceof DisplayInfoAct);
            // Each info page is a DisplayInfoAct, told apart only by its title string.
            assertEquals(main.getString(titles[i]), text(page, R.id.text_v_title));
        }
        // The review entry must start an ACTION_VIEW intent whose data is built from
        // BuildConfig.APPLICATION_ID and which is bound to the store app's package.
        click(main, R.id.rl_mine_store_review);
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, review.getDataString());
        assertEquals("com.android.vending", review.getPackage());
    }

    @Test
    public void switchingExamLoadsTheOtherGroupOnceAndSwitchesBackWithItsData() throws Exception {
        MainActivity main = openMine();
        collect(main, firstQuestion(main));
        main = switchTo(main, "NBDE II");
        assertEquals("NBDE II", text(main, R.id.tv_navi_title));
        // The chosen exam code is persisted in the ExamModel preferences, separate from the
        // display name in the title.
        assertEquals("NBDE_II", main.getSharedPreferences("ExamModel", 0).getString("examCode", ""));
        assertEquals(main.getString(R.string.resources_topic_code), text(main, R.id.tv_ya_ti));
        // NBDE II's question count after its first load, compared again after the second switch.
        int questions = count(main, "select s1_Id from Question where " + ConfigConst.AppMainFormat);
        assertTrue(questions > 0);
        click(main, R.id.tv_ya_ti);
        Activity resources = AppStart.follow(main);
        ListView sections = resources.findViewById(R.id.list_v_dir_paper);
        assertEquals("Study Resources", text(sections.getAdapter().getView(0, null, sections), R.id.text_v_title));

        // openMine(main) clicks the Mine tab on the MainActivity returned by the last switch,
        // since switchTo needs the switch button shown.
        main = switchTo(openMine(main), "NBDE I");
        assertEquals("NBDE I", text(main, R.id.tv_navi_title));
        assertEquals(main.getString(R.string.multimedia_topic_code), text(main, R.id.tv_ya_ti));
        assertEquals(1, count(main, "select s1_Id from Collect where " + ConfigConst.AppMainFormat));

        main = switchTo(openMine(main), "NBDE II");
        // On the second switch to NBDE II the question count is unchanged and a single Exam row
        // exists, so the group's data was not loaded twice.
        assertEquals(questions, count(main, "select s1_Id from Question where " + ConfigConst.AppMainFormat));
        assertEquals(1, count(main, "select s1_Id from Exam where " + ConfigConst.AppExamCodeFormat));
    }

    @Test
    public void studyReportChartsTheAnswersLoggedInTheLastSevenDays() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.iv_study_report);
        StudyReportAct report = (StudyReportAct) AppStart.follow(main);
        // With no logged answers the question chart's y axis has eleven "0" labels and both charts
        // have seven zero points, one for each day.
        assertArrayEquals(new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"}, field(report, R.id.quest_stats_plotview, "yItem"));
        assertEquals(points(0, 0, 0, 0, 0, 0, 0), field(report, R.id.quest_stats_plotview, "data"));
        assertEquals(points(0, 0, 0, 0, 0, 0, 0), field(report, R.id.correct_rate_plotview, "data"));

        // Ten answers today, seven correct because "A" matches the correct option and three wrong,
        // then one wrong answer three days ago and one correct answer seven days ago.
        for (int i = 0; i < 10; i++) {
            log(main, DateUtil.getCurrentStandDate(), i < 7 ? "A" : "B");
        }
        log(main, DateUtil.getOldDateStr(-3) + " 10:00:00", "B");
        log(main, DateUtil.getOldDateStr(-7) + " 10:00:00", "A");
        click(main, R.id.iv_study_report);
        report = (StudyReportAct) AppStart.follow(main);
        assertArrayEquals(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, field(report, R.id.quest_stats_plotview, "yItem"));
        // Points run from oldest to newest, with index 6 as today: 10 answers today and 1 at index
        // 3 for three days ago. The answer from seven days ago falls outside the seven-point
        // window and is not charted.
        assertEquals(points(0, 0, 0, 1, 0, 0, 10), field(report, R.id.quest_stats_plotview, "data"));
        // The correct-rate axis tops out at 100%. Today's 7 of 10 correct gives 7, and the day
        // whose only answer was wrong gives 0.
        assertEquals("100%", MineJobsTest.<String[]>field(report, R.id.correct_rate_plotview, "yItem")[10]);
        assertEquals(points(0, 0, 0, 0, 0, 0, 7), field(report, R.id.correct_rate_plotview, "data"));
    }

    @Test
    public void choosingTheCurrentGroupSkipsTheReloadHeadersDoNothingAndBackingOutKeepsTheExam() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.r_btn_mine_top_func2);
        ChooseAppModelAct groups = (ChooseAppModelAct) AppStart.follow(main);
        // Picking the group already in use shows no loading dialog and goes straight to the exam
        // list.
        pick(groups, R.id.list_v_choose_app_model, "NBDE I");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(groups).peekNextStartedActivity() != null);
        ChooseExamAct exams = (ChooseExamAct) AppStart.follow(groups);
        ListView list = exams.findViewById(R.id.list_v_choose_exam);
        // Row 0 of the exam list is a header, and clicking it starts nothing.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(exams).getNextStartedActivity());

        pick(groups, R.id.list_v_choose_app_model, "NBDE II");
        // Picking NBDE II loads that group and rewrites the static ConfigConst values before the
        // exam list starts.
        waitFor(() -> shadowOf(groups).peekNextStartedActivity() != null);
        assertEquals("NBDEII", ConfigConst.CommonExamCode);
        assertEquals("NBDE_II", ConfigConst.AppModel.s2_ExamCode);
        // Backing out through the navigation image restores the previous exam's codes and finishes
        // the chooser, so the group change does not survive.
        groups.findViewById(R.id.iv_navi_img).performClick();
        assertEquals("NBDEI", ConfigConst.CommonExamCode);
        assertEquals("N_B_D_E_I", ConfigConst.AppModel.s2_ExamCode);
        assertTrue(groups.isFinishing());
    }

    /** Mine tab -> switch -> the named group (its data loads) -> its exam -> MainActivity. */
    private static MainActivity switchTo(MainActivity main, String group) throws Exception {
        // The switch button is only reachable while the Mine tab is shown, so every caller opens
        // it first.
        assertTrue(main.findViewById(R.id.r_btn_mine_top_func2).isShown());
        click(main, R.id.r_btn_mine_top_func2);
        ChooseAppModelAct groups = (ChooseAppModelAct) AppStart.follow(main);
        ListView list = groups.findViewById(R.id.list_v_choose_app_model);
        // The chooser lists one row for each entry of ConfigConst.MajorAppModelsList.
        assertEquals(ConfigConst.MajorAppModelsList.size(), list.getAdapter().getCount());
        pick(groups, R.id.list_v_choose_app_model, group);
        // Loading a new group runs off the main thread, and the chooser starts the exam list only
        // after that work ends.
        waitFor(() -> shadowOf(groups).peekNextStartedActivity() != null);
        ChooseExamAct exams = (ChooseExamAct) AppStart.follow(groups);
        // In the exam list the group's name appears on a header and on the exam row, and pick
        // takes the exam row.
        pick(exams, R.id.list_v_choose_exam, group);
        return (MainActivity) AppStart.follow(exams);
    }

    /** Clicks the list row that shows this text and is not a header (the last such row). */
    private static void pick(Activity act, int listId, String name) {
        ListView list = act.findViewById(listId);
        // Scans from the end, so a header above the exam row that shows the same name is passed
        // over.
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            if (name.equals(((ExamModel) list.getAdapter().getItem(i)).s4_ExamName)) {
                // The position is passed as both position and row id, so the list's item-click
                // listener sees row i either way.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static MainActivity openMine() throws Exception {
        return openMine(AppStart.launch());
    }

    private static MainActivity openMine(MainActivity main) {
        click(main, R.id.tv_mine);
        return main;
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        // Idling after the click runs any work the click handler posted, so the next assert sees
        // its effect.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds (work running on the app's own threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1500 tries of 20 ms each, about 30 seconds, before the final assert fails the
        // test.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int count(Activity act, String sql) {
        // countQuestions takes the whole SQL, so this helper counts rows of any table, such as
        // Collect or Exam.
        QuestionCoreData questionCoreData = new QuestionCoreData(act);
        int count = questionCoreData.countQuestions(sql);
        questionCoreData.closeSQLite();
        return count;
    }

    private static QuestionModel firstQuestion(Activity act) {
        QuestionCoreData questionCoreData = new QuestionCoreData(act);
        // Lowest s1_Id of the current group, so every test seeds the same question.
        List<QuestionModel> questions = questionCoreData.getQuestions("select * from Question where " + ConfigConst.AppMainFormat + " order by s1_Id limit 1");
        questionCoreData.closeSQLite();
        return questions.get(0);
    }

    private static void collect(Activity act, QuestionModel q) {
        CollectCoreData collectCoreData = new CollectCoreData(act);
        // insertCollect must return true, or the test stops here.
        assertTrue(collectCoreData.insertCollect(new CollectModel(0, q.s2_ExamCode, q.s3_SubExamCode, q.s1_Id, DateUtil.getCurrentStandDate(), 0)));
        collectCoreData.closeSQLite();
    }

    /** One logged answer of the current exam, correct when myOption is "A". */
    private static void log(Activity act, String date, String myOption) {
        // Only exam codes, topic, chosen and correct options, and date are set, which are the
        // fields the study report is expected to group and score by.
        LogQuestionModel logQuestion = new LogQuestionModel();
        logQuestion.s2_ExamCode = ConfigConst.AppModel.s2_ExamCode;
        logQuestion.s3_SubExamCode = ConfigConst.AppModel.s3_SubExamCode;
        logQuestion.s4_TopicCode = "Questions";
        logQuestion.s6_MyOption = myOption;
        logQuestion.s13_CorrectOption = "A";
        logQuestion.s11_CreateDate = date;
        LogQuestionCoreData logQuestionCoreData = new LogQuestionCoreData(act);
        logQuestionCoreData.insertLogQuestion(logQuestion);
        logQuestionCoreData.closeSQLite();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Activity act, int chartId, String name) throws Exception {
        // Reads a private PolyLineView field by reflection. T is inferred at each call, so a wrong
        // type fails there with ClassCastException.
        Field field = PolyLineView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(act.findViewById(chartId));
    }

    /**
     * Maps day index to value, matching the chart's data field, so assertEquals compares them as
     * maps.
     */
    private static HashMap<Integer, Integer> points(int... steps) {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < steps.length; i++) {
            map.put(i, steps[i]);
        }
        return map;
    }
}
