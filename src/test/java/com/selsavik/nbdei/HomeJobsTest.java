/*
 * Robolectric tests for the Home tab's entries: topic tiles, score, continue, daily contest,
 * mistakes, high-frequency practice and daily practice. Each test starts the app through AppStart,
 * taps a tile or list row, follows the activity that was started, and checks its Intent extras,
 * its list rows, its loaded questions or the database. The JSON extras are decoded with Gson into
 * InquireParamModel or InqLevelParamModel. tap() and tapRow() pair a click with AppStart.follow,
 * answer() clicks options by tag on the current page, and paperQuestionIds() reads the combined
 * papers stored for the current exam.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CombinedPaperCoreData;
import com.selsavik.nbdei.datactrl.FreqQuestionCoreData;
import com.selsavik.nbdei.fragment.TopicCode.TopicCodeOp;
import com.selsavik.nbdei.models.LevelModel;
import com.selsavik.nbdei.models.parammodel.InqLevelParamModel;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.CombinedPaperModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.tab.home.ChooseDoQuestModeAct;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.tab.home.Level.OneLevelAct;
import com.selsavik.nbdei.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Home tab's jobs: score, continue, topic tiles, daily contest, mistakes/high-frequency/daily practice. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * This walks the Questions tile down three levels to the mode choice, then into quiz mode. At
     * each level it checks the section number or the rows shown.
     */
    @Test
    public void questionsTileWalksEveryLevelToQuestions() throws Exception {
        MainActivity main = AppStart.launch();
        TextView tile = main.findViewById(R.id.tv_chapter_practice);
        assertEquals("Questions", tile.getText().toString());

        Activity level1 = tap(main, tile);
        // The top level opens with section number 777771. Choosing Anatomic Sciences passes its
        // own section number, 1001, to the next level.
        assertEquals(777771, levelParam(level1).sectionNum);
        assertEquals("[Anatomic Sciences 3 sections, Biochemistry and Physiology 17 questions, Microbiology and Pathology 17 questions,"
                + " Dental Anatomy and Occlusion 2 sections, Premium Review Set 5 questions]", rows(level1).toString());
        Activity level2 = tapRow(level1, "Anatomic Sciences");
        assertEquals(1001, levelParam(level2).sectionNum);
        Activity level3 = tapRow(level2, "Head and Neck Anatomy");
        assertEquals("[Cranial Nerves 11 questions, Muscles of Mastication 9 questions]", rows(level3).toString());

        Activity mode = tapRow(level3, "Cranial Nerves");
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        // The mode screen receives the 11 questions of Cranial Nerves as totalQuests, along with
        // the section title.
        assertEquals(11, param(mode).totalQuests);
        assertEquals("Cranial Nerves", ((TextView) mode.findViewById(R.id.text_v_title)).getText().toString());

        DoQuestAct quiz = (DoQuestAct) tap(mode, mode.findViewById(R.id.text_v_quiz));
        assertEquals("QuizMode", quiz.getIntent().getStringExtra("doQuestMode"));
        // Quiz mode loads 10 of the 11 questions at first. Every loaded question belongs to
        // section 10010101.
        assertEquals(10, quiz.doQuestModels.size());
        for (QuestionModel q : quiz.doQuestModels) {
            assertEquals(10010101, q.s6_SectionNum);
        }
    }

    /**
     * The assessed score starts at "0.0 points". After three right answers, the reassess button
     * shows a toast and recomputes the score to "100.0 points".
     */
    @Test
    public void scoreIsZeroWithoutAnswersAndRisesAfterRightAnswers() throws Exception {
        MainActivity main = AppStart.launch();
        TextView score = main.findViewById(R.id.tv_ass_score);
        assertEquals("0.0 points", score.getText().toString());

        answer(openCranialNerves(main, R.id.text_v_practice), true, true, true);
        // Reassess works on the main screen itself, so no activity is followed.
        main.findViewById(R.id.tv_reassess).performClick();
        assertEquals("Estimating your score\u2026", ShadowToast.getTextOfLatestToast());
        assertEquals("100.0 points", score.getText().toString());
    }

    /**
     * With no practice record, the continue tile only shows a toast and "0/0" and starts nothing.
     * After two answers in Cranial Nerves, it shows the progress and reopens that set where it
     * stopped.
     */
    @Test
    public void continueShowsNoRecordThenReopensTheLastSet() throws Exception {
        MainActivity main = AppStart.launch();
        TextView tile = main.findViewById(R.id.tv_continue);
        tile.performClick();
        assertEquals("No practice record yet", ShadowToast.getTextOfLatestToast());
        assertEquals("0/0", tile.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        answer(openCranialNerves(main, R.id.text_v_practice), true, false);
        // The main screen is launched again so that the continue tile is built from the record the
        // two answers created.
        main = AppStart.launch();
        tile = main.findViewById(R.id.tv_continue);
        // Two of the section's 11 questions were answered, so the tile reads "Continue 2/11".
        assertEquals("Continue 2/11", tile.getText().toString());
        assertEquals("Chapter Practice", ((TextView) main.findViewById(R.id.tv_progress)).getText().toString());
        DoQuestAct again = (DoQuestAct) tap(main, tile);
        assertEquals("ContinueToDoQuest", again.getIntent().getStringExtra("CallSource"));
        assertEquals("PracticeMode", again.getIntent().getStringExtra("doQuestMode"));
        // Two questions answered means the set resumes at index 2, the third question, which is
        // still in section 10010101.
        assertEquals(2, again.curPosition);
        assertEquals(10010101, again.doQuestModels.get(again.curPosition).s6_SectionNum);
    }

    /**
     * For each Home tile, this checks its label, the topic code and section number passed to
     * OneLevelAct, the title bar and the child rows. The arrays match each other by index.
     */
    @Test
    public void eachTopicTileOpensItsOwnSection() throws Exception {
        MainActivity main = AppStart.launch();
        int[] tiles = {R.id.tv_chapter_practice, R.id.tv_daily_practice, R.id.tv_wrong_question, R.id.tv_high_test, R.id.tv_ya_ti};
        String[] codes = {"Questions", "Terminology", "Quizzes", "Mnemonics", "Multimedia"};
        int[] sections = {777771, 777772, 777773, 888888, 4059};
        String[] children = {
                "[Anatomic Sciences 3 sections, Biochemistry and Physiology 17 questions, Microbiology and Pathology 17 questions,"
                        + " Dental Anatomy and Occlusion 2 sections, Premium Review Set 5 questions]",
                "[Anatomy Terms 6 questions, Pathology Terms 6 questions]",
                "[Quick Quiz 1 8 questions, Quick Quiz 2 8 questions, Challenge Quiz 5 questions]",
                "[Nerve and Muscle Memory Aids 4 questions, Tooth Development Memory Aids 4 questions]",
                "[Video Lessons 3 questions, Image Atlas 4 questions]"};
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = main.findViewById(tiles[i]);
            assertEquals(codes[i], tile.getText().toString());
            Activity level = tap(main, tile);
            assertTrue(level instanceof OneLevelAct);
            assertEquals(codes[i], levelParam(level).topicCode);
            assertEquals(sections[i], levelParam(level).sectionNum);
            assertEquals(codes[i], ((TextView) level.findViewById(R.id.tv_navi_title)).getText().toString());
            assertEquals(children[i], rows(level).toString());
        }
    }

    /**
     * Premium Review Set shows a lock and opens the subscription fragment on MainActivity. Once a
     * purchase check date of today is stored, the same row shows a gray arrow and opens its 5
     * questions.
     */
    @Test
    public void lockedSectionRunsThePurchaseCheck() throws Exception {
        MainActivity main = AppStart.launch();
        Activity level = tap(main, main.findViewById(R.id.tv_chapter_practice));
        assertEquals(R.mipmap.lock, indicator(level, "Premium Review Set"));
        Activity subscribe = tapRow(level, "Premium Review Set");
        assertTrue(subscribe instanceof MainActivity);
        assertEquals("IAPFragment", subscribe.getIntent().getStringExtra("defaultFragment"));

        // Storing today's date through IAPLocalVerify is what unlocks the section. The tile is
        // then tapped again so the level is rebuilt.
        new IAPLocalVerify().setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());
        level = tap(main, main.findViewById(R.id.tv_chapter_practice));
        assertEquals(R.mipmap.gray_arrow, indicator(level, "Premium Review Set"));
        Activity mode = tapRow(level, "Premium Review Set");
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        assertEquals(5, param(mode).totalQuests);
    }

    /**
     * The daily contest stores a paper of CombinedDailyQuestCount questions in CombinedPaper and
     * opens it in quiz mode. A second tap, through the title this time, reuses the same paper.
     */
    @Test
    public void dailyContestBuildsTodaysPaperOnceAndOpensItInQuizMode() throws Exception {
        MainActivity main = AppStart.launch();
        DoQuestAct contest = (DoQuestAct) tap(main, main.findViewById(R.id.ll_daily_contest_banner));
        assertEquals("QuizMode", contest.getIntent().getStringExtra("doQuestMode"));
        InquireParamModel p = param(contest);
        assertEquals("DailyContest", p.topicCode);
        assertEquals(ConfigConst.CombinedDailyQuestCount, p.totalQuests);
        List<Integer> paper = paperQuestionIds("DailyContest");
        assertEquals(ConfigConst.CombinedDailyQuestCount, paper.size());
        // The contest loads the first 10 questions of the stored paper, in s1_Id order.
        assertEquals(paper.subList(0, 10), ids(contest.doQuestModels));

        DoQuestAct again = (DoQuestAct) tap(main, main.findViewById(R.id.ll_daily_contest_title));
        // Reopening leaves the stored question ids exactly as they were, so the paper is not
        // rebuilt on the same day.
        assertEquals(paper, paperQuestionIds("DailyContest"));
        assertEquals(paper.subList(0, 10), ids(again.doQuestModels));
    }

    /**
     * A paper dated an earlier day is replaced. Afterwards the table holds exactly one full paper,
     * and every row is dated today.
     */
    @Test
    public void dailyContestPaperOfAnEarlierDayIsBuiltAfresh() throws Exception {
        MainActivity main = AppStart.launch();
        tap(main, main.findViewById(R.id.ll_daily_contest_banner));
        SQLiteDatabase db = new SQLiteDbHelper(main).getReadableDatabase();
        // Every row is dated yesterday at 08:00, and five rows are removed. If the old paper were
        // kept, the table would be both short and dated the wrong day.
        db.execSQL("update CombinedPaper set s7_CreateDate=?", new Object[]{DateUtil.getOldDateStr(1) + " 08:00:00"});
        db.execSQL("delete from CombinedPaper where s1_Id in (select s1_Id from CombinedPaper limit 5)");
        db.close();

        DoQuestAct contest = (DoQuestAct) tap(main, main.findViewById(R.id.ll_daily_contest_banner));
        assertEquals(ConfigConst.CombinedDailyQuestCount, param(contest).totalQuests);
        CombinedPaperCoreData papers = new CombinedPaperCoreData(main);
        List<CombinedPaperModel> rows = papers.getCombinedPapers("select * from CombinedPaper");
        papers.closeSQLite();
        // The table holds CombinedDailyQuestCount rows in total, and none from yesterday is left.
        assertEquals(ConfigConst.CombinedDailyQuestCount, rows.size());
        for (CombinedPaperModel row : rows) {
            assertEquals(DateUtil.getYYYMMddByDate(), DateUtil.getYYYMMddByDate(row.s7_CreateDate));
        }
        assertEquals(paperQuestionIds("DailyContest").subList(0, 10), ids(contest.doQuestModels));
    }

    /**
     * The mistakes tile shows a toast until something is answered wrong. After that, it opens a
     * mode choice whose practice loads only the wrong question.
     */
    @Test
    public void mistakesPracticeShowsNoMistakeThenOpensTheWrongQuestions() throws Exception {
        MainActivity main = AppStart.launch();
        TextView tile = main.findViewById(R.id.tv_zhen_ti);
        tile.performClick();
        assertEquals("No mistakes yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        DoQuestAct quiz = openCranialNerves(main, R.id.text_v_quiz);
        int wrongId = quiz.doQuestModels.get(1).s1_Id;
        // In quiz mode, question 1 is answered wrong among three answers. It becomes the single
        // WrongPractice question.
        answer(quiz, true, false, true);
        Activity mode = tap(main, tile);
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        assertEquals("WrongPractice", param(mode).topicCode);
        assertEquals(1, param(mode).totalQuests);
        DoQuestAct practice = (DoQuestAct) tap(mode, mode.findViewById(R.id.text_v_practice));
        assertEquals("PracticeMode", practice.getIntent().getStringExtra("doQuestMode"));
        assertEquals(Collections.singletonList(wrongId), ids(practice.doQuestModels));
    }

    /**
     * High-frequency practice has no Home tile, so it is opened through comply(). Its set of ids
     * from FreqQuestion decides totalQuests and the questions loaded.
     */
    @Test
    public void highFrequencyPracticeBuildsItsSetOnceAndOpensIt() throws Exception {
        MainActivity main = AppStart.launch();
        Activity mode = comply(main, "HighTest");
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        assertEquals("High-Frequency Practice", ((TextView) mode.findViewById(R.id.text_v_title)).getText().toString());
        FreqQuestionCoreData freq = new FreqQuestionCoreData(main);
        int[] setIds = freq.getQuestionIdsOfFreqQuestions("select s2_ExamCode,s3_SubExamCode,s4_QuestionId from FreqQuestion where " + ConfigConst.AppMainFormat);
        freq.closeSQLite();
        assertEquals(setIds.length, param(mode).totalQuests);
        // The set needs more than 10 questions so that quiz mode has enough for its first 10 to be
        // compared.
        assertTrue(setIds.length > 10);
        DoQuestAct quiz = (DoQuestAct) tap(mode, mode.findViewById(R.id.text_v_quiz));
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            expected.add(setIds[i]);
        }
        assertEquals(expected, ids(quiz.doQuestModels));
        // Opening it a second time gives the same total as the stored set.
        assertEquals(setIds.length, param(comply(main, "HighTest")).totalQuests);
    }

    /**
     * Daily practice is also reached through comply(). After the mode choice, it loads the first
     * 10 questions of the DailyPractice paper stored in CombinedPaper.
     */
    @Test
    public void dailyPracticeOpensTodaysPaperAfterTheModeChoice() throws Exception {
        MainActivity main = AppStart.launch();
        Activity mode = comply(main, "DailyPractice");
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        assertEquals(ConfigConst.CombinedDailyQuestCount, param(mode).totalQuests);
        List<Integer> paper = paperQuestionIds("DailyPractice");
        assertEquals(ConfigConst.CombinedDailyQuestCount, paper.size());
        DoQuestAct practice = (DoQuestAct) tap(mode, mode.findViewById(R.id.text_v_practice));
        assertEquals("DailyPractice", param(practice).topicCode);
        assertEquals(paper.subList(0, 10), ids(practice.doQuestModels));
    }

    // ---- helpers ----

    private static Activity tap(Activity from, View view) throws Exception {
        // The caller must pass the activity that the click starts from, because follow() reads the
        // next activity that activity started.
        view.performClick();
        return AppStart.follow(from);
    }

    /** Home tile Questions -> Anatomic Sciences -> Head and Neck Anatomy -> Cranial Nerves -> the given mode. */
    private static DoQuestAct openCranialNerves(MainActivity main, int modeButton) throws Exception {
        // These are the same four taps as the Questions path, ending on the mode screen's given
        // button.
        Activity level = tapRow(tapRow(tap(main, main.findViewById(R.id.tv_chapter_practice)), "Anatomic Sciences"), "Head and Neck Anatomy");
        Activity mode = tapRow(level, "Cranial Nerves");
        return (DoQuestAct) tap(mode, mode.findViewById(modeButton));
    }

    /** Answers the questions from the current one on, right or wrong, swiping to the next after each. */
    private static void answer(DoQuestAct act, boolean... right) {
        // Each step idles first so the pager has settled, then finds the page showing the current
        // item's number. It clicks the option whose tag is the first letter of the correct answer
        // for right, or a different letter for wrong, and then moves the pager one item on.
        ViewPager pager = act.findViewById(R.id.view_pager);
        for (boolean r : right) {
            ShadowLooper.idleMainLooper();
            int pos = pager.getCurrentItem();
            View page = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                TextView count = pager.getChildAt(i).findViewById(R.id.text_v_quest_count);
                if (count.getText().toString().equals(String.valueOf(pos + 1))) {
                    page = pager.getChildAt(i);
                }
            }
            String correct = act.doQuestModels.get(pos).s18_CorrectOption;
            // With correct "AB", right picks tag "A" and wrong picks "B". With correct "C", wrong
            // picks "A".
            page.findViewWithTag(r ? correct.substring(0, 1) : correct.startsWith("A") ? "B" : "A").performClick();
            pager.setCurrentItem(pos + 1);
        }
        ShadowLooper.idleMainLooper();
    }

    /** What the Home tab does for a topic code that no NBDE I tile carries: TopicCodeOp's Item, then ComplyFunc. */
    private static Activity comply(MainActivity main, String topicCode) throws Exception {
        // The null check shows that no view on the main screen carries this topic code as its tag.
        // The item is then built from the code through TopicCodeOp and handed to ComplyFunc, which
        // starts the next activity.
        assertNull(main.getWindow().getDecorView().findViewWithTag(topicCode));
        new ComplyFunc().doComply(new TopicCodeOp().N_B_D_E_I_Sub_Item_ByTopicCode(topicCode), main);
        return AppStart.follow(main);
    }

    private static List<Integer> paperQuestionIds(String typeCode) {
        CombinedPaperCoreData papers = new CombinedPaperCoreData(RuntimeEnvironment.getApplication());
        List<Integer> ids = new ArrayList<>();
        // Rows for the current exam are read in s1_Id order and filtered by paper type here. The
        // list keeps the stored order, which tests compare with the loaded questions.
        for (CombinedPaperModel row : papers.getCombinedPapers("select * from CombinedPaper where " + ConfigConst.AppMainFormat + " order by s1_Id")) {
            if (row.s5_ExamPaperTypeCode.equals(typeCode)) {
                ids.add(row.s6_QuestionId);
            }
        }
        papers.closeSQLite();
        return ids;
    }

    private static List<Integer> ids(List<QuestionModel> questions) {
        List<Integer> ids = new ArrayList<>();
        for (QuestionModel q : questions) {
            ids.add(q.s1_Id);
        }
        return ids;
    }

    /**
     * This returns the resource id of the indicator image on the row with this title, such as
     * R.mipmap.lock or R.mipmap.gray_arrow.
     */
    private static int indicator(Activity level, String title) {
        ListView list = level.findViewById(R.id.list_v_dir_paper);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((LevelModel) list.getAdapter().getItem(i)).title.equals(title)) {
                ImageView img = list.getAdapter().getView(i, null, list).findViewById(R.id.img_v_indi);
                return shadowOf(img.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static InquireParamModel param(Activity activity) {
        // The activity's parameters travel as JSON in an Intent extra and are decoded back into
        // the model here.
        return new Gson().fromJson(activity.getIntent().getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    private static InqLevelParamModel levelParam(Activity activity) {
        return new Gson().fromJson(activity.getIntent().getStringExtra("jsonInqLevelParamModel"), InqLevelParamModel.class);
    }

    /**
     * Each row becomes "title detail", for example "Cranial Nerves 11 questions", so a level's
     * whole list can be compared as one string.
     */
    private static List<String> rows(Activity level) {
        ListView list = level.findViewById(R.id.list_v_dir_paper);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            LevelModel row = (LevelModel) list.getAdapter().getItem(i);
            rows.add(row.title + " " + row.detail);
        }
        return rows;
    }

    private static Activity tapRow(Activity level, String title) throws Exception {
        ListView list = level.findViewById(R.id.list_v_dir_paper);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((LevelModel) list.getAdapter().getItem(i)).title.equals(title)) {
                // The row is clicked by its position through the ListView's shadow. The activity
                // it starts is then followed.
                shadowOf(list).performItemClick(i);
                return AppStart.follow(level);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
