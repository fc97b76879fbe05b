/*
 * Robolectric tests that drive the question screens with the same taps a user makes. Each test
 * starts the app through AppStart, walks Home tiles and section rows with level() and quest(),
 * then clicks options, arrows and buttons on DoQuestAct pages. It checks view visibility, text
 * colours, the activities that get started and row counts in the app's database. Every helper
 * click idles the main looper so that posted work has run before an assertion reads state. page()
 * finds a pager page by the question number it shows. The update tests use the server address that
 * AppStart.serverUrl() supplies and call awaitBackground() before they count the rows that the
 * app's own threads write.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.span.ClickImgSpan;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Doing questions (DoQuestAct), the answer sheet and report, and the data update from the server. */
@RunWith(RobolectricTestRunner.class)
public class DoQuestJobsTest {

    /**
     * In practice mode each question kind is marked the moment it is answered. The test covers
     * single choice, true/false, multiple choice and the spinner-based X kind. The database checks
     * at the end then count what that marking logged.
     */
    @Test
    public void practiceModeMarksEachKindAtOnceAndLogsIt() throws Exception {
        // Questions tile, then Anatomic Sciences, Head and Neck Anatomy and Cranial Nerves, then
        // the practice button, so the set is the 11-question Cranial Nerves section.
        DoQuestAct act = quest(level(R.id.tv_chapter_practice), R.id.text_v_practice,
                "Anatomic Sciences", "Head and Neck Anatomy", "Cranial Nerves");
        View single = page(act, 0);
        assertEquals(View.GONE, single.findViewById(R.id.r_layout_analysis).getVisibility());
        // A wrong pick is made on purpose. Before it the analysis was hidden, and after it the
        // pick, the analysis and both colours must already show without any submit.
        click(single.findViewById(R.id.r_layout_option_b)); // A is right
        assertEquals("B", text(single, R.id.text_v_my_answer_option));
        assertEquals(View.VISIBLE, single.findViewById(R.id.r_layout_analysis).getVisibility());
        // The wrongly chosen option turns red, while the right option gets
        // AppConst.CorrectAnswerColor, so both a wrong pick and the right answer are visible at
        // once.
        assertEquals(Color.RED, color(single, R.id.text_v_option_b_desc));
        assertEquals(AppConst.CorrectAnswerColor, color(single, R.id.text_v_option_a_desc));

        // Starting from index 0, eight taps on the right arrow reach index 8 and one tap on the
        // left arrow brings it back to 7. The check on curPosition therefore shows that each arrow
        // moves exactly one page.
        for (int i = 0; i < 8; i++) {
            click(act.findViewById(R.id.text_v_right_arrow));
        }
        click(act.findViewById(R.id.text_v_left_arrow));
        assertEquals(7, act.curPosition);
        // The right and left moves have built the page for index 7, so page() can find it among
        // the pager's children.
        View judge = page(act, 7);
        click(judge.findViewById(R.id.r_layout_option_a));
        assertEquals(AppConst.CorrectAnswerColor, color(judge, R.id.text_v_option_a_desc));

        click(act.findViewById(R.id.text_v_right_arrow));
        View multiple = page(act, 8); // AB is right, tapped in the other order
        click(multiple.findViewById(R.id.r_layout_option_b));
        // A multiple-choice question stays unmarked after one pick. Only the second pick, which
        // completes the set of two, reveals the analysis.
        assertEquals(View.GONE, multiple.findViewById(R.id.r_layout_analysis).getVisibility());
        click(multiple.findViewById(R.id.r_layout_option_a));
        // The answer text keeps the picks in the order they were tapped ("BA"), yet it is still
        // judged right against "AB".
        assertEquals("BA", text(multiple, R.id.text_v_my_answer_option));
        assertEquals(View.VISIBLE, multiple.findViewById(R.id.r_layout_analysis).getVisibility());

        click(act.findViewById(R.id.text_v_right_arrow));
        View x = page(act, 9);
        ((Spinner) x.findViewById(R.id.spinner_option_x_desc)).setSelection(3, false);
        ShadowLooper.idleMainLooper();
        assertEquals("Mandibular (V3)", text(x, R.id.text_v_my_answer_option));
        assertEquals(View.VISIBLE, x.findViewById(R.id.r_layout_analysis).getVisibility());

        // Question 0 is the only wrong answer in this run, so the table holds exactly one
        // WrongQuestion row, and that row is its own.
        int wrongId = act.doQuestModels.get(0).s1_Id;
        assertEquals(1, rows("WrongQuestion", ""));
        assertEquals(1, rows("WrongQuestion", " AND s4_QuestionId=" + wrongId));
        assertEquals(1, rows("LogTopic", " AND s4_TopicCode='ChapterPractice'"));
        // Four answers were given (single, true/false, multiple and X), so four practice-mode
        // LogQuestion rows exist. Only the row for question 0 records the wrong option B.
        assertEquals(4, rows("LogQuestion", " AND s10_DoQuestMode='PracticeMode'"));
        assertEquals(1, rows("LogQuestion", " AND s5_QuestionId=" + wrongId + " AND s6_MyOption='B'"));
    }

    /**
     * Quiz mode records answers but hides all marking until the paper is submitted. The report
     * then works out its figures from the two answers given.
     */
    @Test
    public void quizModeMarksOnSubmitInTheReport() throws Exception {
        DoQuestAct act = quiz();
        // quiz() answered two questions and the pager moved past each of them, so the activity now
        // stands at index 2. The right arrow is hidden in this mode.
        assertEquals(2, act.curPosition);
        assertEquals(View.GONE, act.findViewById(R.id.text_v_right_arrow).getVisibility());
        assertEquals(View.GONE, page(act, 1).findViewById(R.id.r_layout_analysis).getVisibility());
        // Even though nothing is shown on the page, the wrong answer on question 1 is already
        // saved as a WrongQuestion row.
        assertEquals(1, rows("WrongQuestion", " AND s4_QuestionId=" + act.doQuestModels.get(1).s1_Id));

        click(act.findViewById(R.id.text_v_submit_paper));
        Activity report = AppStart.follow(act);
        // Only the first ten characters, the date part of the report time, are compared with
        // today.
        assertEquals(DateUtil.getYYYMMddByDate(), text(report, R.id.text_v_report_time).substring(0, 10));
        assertTrue(text(report, R.id.text_v_rank).startsWith("You did better than "));
        assertEquals("1 correct", text(report, R.id.text_v_correct_quest_count));
        // With 1 right out of 2 answered and 8 in the paper, accuracy is 1/2 = 50%, and the
        // whole-paper score is 1/8 = 12.5%, which is shown as 12%.
        assertEquals("out of 8 questions", text(report, R.id.text_v_total_quest));
        assertEquals("Accuracy on answered questions: 50%. Score on the whole paper: 12%.",
                text(report, R.id.text_v_score_desc));
    }

    /**
     * The answer sheet shows one cell per question: a right, wrong or empty mark. Tapping a cell
     * returns to that question, and the sheet's own submit leads to the same report.
     */
    @Test
    public void answerSheetShowsStatesAndGoesBackToAQuestion() throws Exception {
        DoQuestAct act = quiz();
        click(act.findViewById(R.id.text_v_answer));
        Activity sheet = AppStart.follow(act);
        GridView grid = sheet.findViewById(R.id.grid_v_paper_questnums);
        assertEquals(8, grid.getAdapter().getCount());
        // cellImage gives the resource a cell's drawable came from. Cell 0 was answered right,
        // cell 1 wrong, and cell 2 was not answered, so it has no drawable and gives 0.
        assertEquals(R.mipmap.correct_option_bg, cellImage(grid, 0));
        assertEquals(R.mipmap.error_option_bg, cellImage(grid, 1));
        assertEquals(0, cellImage(grid, 2));

        // Tapping cell 5 must close the sheet and hand index 5 back to the question screen.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertTrue(sheet.isFinishing());
        // Robolectric does not send a finished activity's result back to its caller by itself.
        // receiveResult passes the sheet's result code and Intent to DoQuestAct, and the idle that
        // follows lets it move the pager before curPosition is read.
        shadowOf(act).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(5, act.curPosition);

        click(act.findViewById(R.id.text_v_answer));
        sheet = AppStart.follow(act);
        // Submitting from the sheet rather than from the question screen still produces the report
        // for the two answers quiz() gave.
        click(sheet.findViewById(R.id.text_v_submit_paper));
        assertEquals("1 correct", text(AppStart.follow(sheet), R.id.text_v_correct_quest_count));
    }

    /**
     * Both analysis buttons on the report reopen DoQuestAct in a read-only mode that shows answers
     * and analyses. "Wrong" holds only the missed questions, and "all" holds the whole paper.
     */
    @Test
    public void reportAnalysesReopenQuestionsInShowInfoMode() throws Exception {
        DoQuestAct act = quiz();
        click(act.findViewById(R.id.text_v_submit_paper));
        Activity report = AppStart.follow(act);

        click(report.findViewById(R.id.text_v_wrong_analysis));
        DoQuestAct wrong = (DoQuestAct) AppStart.follow(report);
        // The list holds one question: question 1, the only wrong answer. Its correct option, C,
        // is shown, and the submit button is hidden.
        assertEquals(1, wrong.doQuestModels.size());
        assertEquals(act.doQuestModels.get(1).s1_Id, wrong.doQuestModels.get(0).s1_Id);
        View shown = page(wrong, 0);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.r_layout_answer).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.r_layout_analysis).getVisibility());
        assertEquals("C", text(shown, R.id.text_v_correct_answer_option));
        assertEquals(View.GONE, wrong.findViewById(R.id.text_v_submit_paper).getVisibility());

        click(report.findViewById(R.id.text_v_all_analysis));
        DoQuestAct all = (DoQuestAct) AppStart.follow(report);
        assertEquals(8, all.doQuestModels.size());
        assertEquals(View.VISIBLE, page(all, 0).findViewById(R.id.r_layout_analysis).getVisibility());
        // A pick on page 0 in this mode is made to check that it does not change a page built
        // later.
        click(page(all, 0).findViewById(R.id.r_layout_option_a)); // B is right
        click(all.findViewById(R.id.text_v_right_arrow)); // builds page 2, which this pick is not for
        // Page 1 was built without any pick for it, so its option colours serve as the baseline.
        // The newly built page 2 must match them for both options A and B.
        assertEquals(color(page(all, 1), R.id.text_v_option_a_desc), color(page(all, 2), R.id.text_v_option_a_desc));
        assertEquals(color(page(all, 1), R.id.text_v_option_b_desc), color(page(all, 2), R.id.text_v_option_b_desc));
    }

    /**
     * This test covers a subjective question at index 6 of the Occlusion section: its reply, its
     * note and its collect mark. It then checks that the next question is answered and logged by
     * itself.
     */
    @Test
    public void replyNoteAndCollectAreSaved() throws Exception {
        DoQuestAct act = quest(level(R.id.tv_chapter_practice), R.id.text_v_practice,
                "Dental Anatomy and Occlusion", "Occlusion");
        // Six right-arrow taps from index 0 reach index 6, the subjective question. That question
        // has no option rows.
        for (int i = 0; i < 6; i++) {
            click(act.findViewById(R.id.text_v_right_arrow));
        }
        View subjective = page(act, 6);
        int id = act.doQuestModels.get(6).s1_Id;
        assertEquals(View.GONE, subjective.findViewById(R.id.r_layout_option_a).getVisibility());
        click(subjective.findViewById(R.id.btn_reply));
        // enter() fills the dialog that the reply button opened and confirms it. The reply is
        // saved as a Reply row and also logged as an answer in LogQuestion.
        enter("Overjet is horizontal.");
        assertEquals(1, rows("Reply", " AND s4_QuestionId=" + id + " AND s7_Content='Overjet is horizontal.'"));
        assertEquals(1, rows("LogQuestion", " AND s5_QuestionId=" + id));

        click(subjective.findViewById(R.id.btn_answer));
        assertEquals(View.VISIBLE, subjective.findViewById(R.id.r_layout_note).getVisibility());
        // The note area only appears after the answer button is pressed. The note entered then
        // shows on the page and is stored as a Note row.
        click(subjective.findViewById(R.id.text_v_write_note));
        enter("Check the incisors.");
        assertEquals("Check the incisors.", text(subjective, R.id.text_v_note_desc));
        assertEquals(1, rows("Note", " AND s4_QuestionId=" + id + " AND s7_Content='Check the incisors.'"));

        // Collect is tapped twice. The table still ends with a single Collect row, and it belongs
        // to this question.
        click(act.findViewById(R.id.text_v_collect));
        click(act.findViewById(R.id.text_v_collect));
        assertEquals(act.getString(R.string.comm_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("Collect", ""));
        assertEquals(1, rows("Collect", " AND s4_QuestionId=" + id));

        // Question 7 is answered right with C. No WrongQuestion row appears, and its log row
        // records C, so the reply and note on question 6 did not carry over.
        click(act.findViewById(R.id.text_v_right_arrow)); // the next question starts its own answer
        View next = page(act, 7);
        click(next.findViewById(R.id.r_layout_option_c));
        assertEquals(AppConst.CorrectAnswerColor, color(next, R.id.text_v_option_c_desc));
        assertEquals(0, rows("WrongQuestion", ""));
        assertEquals(1, rows("LogQuestion", " AND s5_QuestionId=" + act.doQuestModels.get(7).s1_Id + " AND s6_MyOption='C'"));
    }

    /**
     * Multimedia questions show an image span in the question text. In Video Lessons, tapping that
     * span opens an in-page video player for a clip on the server. In Image Atlas, the picture
     * comes from the app's assets, and clicking it starts a view Intent for the image's address.
     */
    @Test
    public void pictureShowsFromAssetsAndClipPlaysInThePage() throws Exception {
        Activity multimedia = level(R.id.tv_ya_ti);
        DoQuestAct videos = quest(multimedia, R.id.text_v_practice, "Video Lessons");
        View page = page(videos, 0);
        TextView question = page.findViewById(R.id.text_v_question);
        assertEquals(View.GONE, page.findViewById(R.id.l_layer_video_view).getVisibility());
        // A width above 0 shows that the span's drawable has been loaded and sized.
        assertTrue(span(question).getDrawable().getBounds().width() > 0);
        // The tap falls one pixel inside the text's padding, which is where the test expects the
        // image span at the start of the question.
        touch(question, question.getTotalPaddingLeft() + 1, question.getTotalPaddingTop() + 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.l_layer_video_view).getVisibility());
        VideoView video = page.findViewById(R.id.video_view);
        // The clip's address is built from ConfigConst.ServerUrl, which AppStart.launch() set,
        // followed by the clip's path on the server.
        assertEquals(ConfigConst.ServerUrl + "/Res/NBDEIRes/Video/nbdei_clip1.mp4", shadowOf(video).getVideoURIString());

        DoQuestAct atlas = quest(multimedia, R.id.text_v_practice, "Image Atlas");
        question = page(atlas, 0).findViewById(R.id.text_v_question);
        Bitmap shown = ((BitmapDrawable) span(question).getDrawable()).getBitmap();
        Bitmap asset = BitmapFactory.decodeStream(atlas.getAssets().open("NBDEI/nbdei_skull.png"));
        // The bitmap that is shown must match, pixel for pixel, the asset decoded straight from
        // assets/NBDEI.
        assertTrue(shown.sameAs(asset));
        span(question).onClick(question);
        Intent view = shadowOf(atlas).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/Image/nbdei_skull.png"));
    }

    /**
     * A login date more than N days old makes opening questions start a background update from the
     * server. A second run with nothing newer changes nothing.
     */
    @Test
    public void everyNDaysUpdateTakesNewerServerFilesOnce() throws Exception {
        Activity quizzes = level(R.id.tv_wrong_question);
        // Moving the stored login date eight days back is what triggers the update when the
        // questions are opened.
        AppConst.userInfo.setS8_LoginDate(daysAgo(8));
        quest(quizzes, R.id.text_v_practice, "Quick Quiz 2");
        awaitBackground();
        // Section 3002 (Quick Quiz 2) goes from 8 to 11 questions. Ten 2023 rows arrive, and the
        // Quizzes version moves to sequence 2.
        assertEquals(11, rows("Question", " AND s6_SectionNum=3002"));
        assertEquals(10, rows("Question", " AND s4_ExamPeriod='2023'"));
        assertEquals(1, rows("DataVersion", " AND DataFlag='Quizzes' AND DataSequence=2"));
        // The update resets the login date to now, so intervalDays gives 0.
        assertEquals(0, DateUtil.intervalDays(AppConst.userInfo.getS8_LoginDate()));

        // The date is moved back again so that the update runs a second time. The counts that
        // follow must stay at 11 and 10.
        AppConst.userInfo.setS8_LoginDate(daysAgo(8)); // the server now lists nothing newer
        quest(quizzes, R.id.text_v_practice, "Quick Quiz 2");
        awaitBackground();
        assertEquals(11, rows("Question", " AND s6_SectionNum=3002"));
        assertEquals(10, rows("Question", " AND s4_ExamPeriod='2023'"));
    }

    /**
     * At the end of a section in practice mode, the app downloads a newer paper and appends its
     * question to the loaded list.
     */
    @Test
    public void paperUpdateAppendsDownloadedQuestionsAtTheEndOfASection() throws Exception {
        DoQuestAct act = quest(level(R.id.tv_chapter_practice), R.id.text_v_practice,
                "Anatomic Sciences", "Head and Neck Anatomy", "Cranial Nerves");
        for (int i = 0; i < 9; i++) {
            click(act.findViewById(R.id.text_v_right_arrow));
        }
        // After nine taps, the 11 local questions of Cranial Nerves are loaded, and no 2023
        // questions are stored yet.
        assertEquals(11, act.doQuestModels.size()); // the section's 11th local question
        assertEquals(0, rows("Question", " AND s4_ExamPeriod='2023'"));

        click(act.findViewById(R.id.text_v_right_arrow)); // on the last: the paper at sequence 0
        // Going on from the last local question fetches the 2023 paper. The list grows from 11 to
        // 12, and question 11 is from 2023. Ten 2023 rows are stored, and the ZhenTi2023 version
        // moves to sequence 1.
        assertEquals(12, act.doQuestModels.size());
        assertEquals("2023", act.doQuestModels.get(11).s4_ExamPeriod);
        assertEquals(10, rows("Question", " AND s4_ExamPeriod='2023'"));
        assertEquals(1, rows("DataVersion", " AND DataFlag='ZhenTi2023' AND DataSequence=1"));

        // Now that the version is current, a further tap finds nothing newer. The position stops
        // at index 11, and the list stays at 12.
        click(act.findViewById(R.id.text_v_right_arrow)); // on the last again: nothing newer
        assertEquals(11, act.curPosition);
        assertEquals(12, act.doQuestModels.size());
    }

    /**
     * A DataVersion row that shares the paper's exam period and paper type is set back to sequence
     * 0. Twelve taps then leave 11 questions loaded with the position on their last index, 10, so
     * no already-loaded question is appended again.
     */
    @Test
    public void sectionEndAppendsNoLoadedQuestionAgainForAVersionAwaitingDownload() throws Exception {
        Activity questions = level(R.id.tv_chapter_practice);
        // The change is written through a separate helper, and that handle is closed before the
        // questions are opened, so the app reads the changed row.
        SQLiteDatabase db = new SQLiteDbHelper(questions).getReadableDatabase();
        db.execSQL("update DataVersion set DataSequence=0 where DataFlag='Mnemonics'"); // same period and paper type
        db.close();
        DoQuestAct act = quest(questions, R.id.text_v_practice, "Anatomic Sciences", "Head and Neck Anatomy", "Cranial Nerves");
        for (int i = 0; i < 12; i++) {
            click(act.findViewById(R.id.text_v_right_arrow));
        }
        assertEquals(11, act.doQuestModels.size());
        assertEquals(10, act.curPosition);
    }

    /**
     * With the server address pointing at a closed port, neither the periodic update nor the
     * section-end paper download changes any data.
     */
    @Test
    public void updatesChangeNothingWhenTheServerCannotBeReached() throws Exception {
        Activity questions = level(R.id.tv_chapter_practice);
        // Binding port 0 gets a free port from the system. Closing the socket right away leaves a
        // port where connections are refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();
        try {
            // level() has already run AppStart.launch(), which writes ServerUrl. Setting the
            // address after it means this closed port is the one the questions screen uses.
            ConfigConst.ServerUrl = "http://127.0.0.1:" + closedPort;
            AppConst.userInfo.setS8_LoginDate(daysAgo(8));
            DoQuestAct act = quest(questions, R.id.text_v_practice, "Anatomic Sciences", "Head and Neck Anatomy", "Cranial Nerves");
            for (int i = 0; i < 10; i++) {
                click(act.findViewById(R.id.text_v_right_arrow));
            }
            // At the section end the download fails, so the list stays at the 11 local questions.
            assertEquals(11, act.doQuestModels.size());
            awaitBackground();
            // After the failed update, section 3002 still has its 8 questions, no 2023 rows exist,
            // and the Quizzes version is still 1.
            assertEquals(8, rows("Question", " AND s6_SectionNum=3002"));
            assertEquals(0, rows("Question", " AND s4_ExamPeriod='2023'"));
            assertEquals(1, rows("DataVersion", " AND DataFlag='Quizzes' AND DataSequence=1"));
        } finally {
            // In the finally block, background threads are waited for before the address is
            // restored. This keeps a late update from running against the restored server and
            // altering what later tests see.
            awaitBackground();
            ConfigConst.ServerUrl = AppStart.serverUrl();
        }
    }

    /** Quick Quiz 2 in quiz mode, its first question answered right and its second wrong. */
    private static DoQuestAct quiz() throws Exception {
        DoQuestAct act = quest(level(R.id.tv_wrong_question), R.id.text_v_quiz, "Quick Quiz 2");
        click(page(act, 0).findViewById(R.id.r_layout_option_b));
        // Page 1 is found by the number it shows. The pick of A is wrong because C is right.
        click(page(act, 1).findViewById(R.id.r_layout_option_a)); // C is right
        return act;
    }

    /** Starts the app and taps a Home tile, which opens its sections (OneLevelAct). */
    private static Activity level(int tile) throws Exception {
        // Each call starts the app again through AppStart.launch(), which also sets
        // ConfigConst.ServerUrl.
        MainActivity main = AppStart.launch();
        click(main.findViewById(tile));
        return AppStart.follow(main);
    }

    /** Taps the named sections down from a level, then a mode of ChooseDoQuestModeAct. */
    private static DoQuestAct quest(Activity act, int mode, String... sections) throws Exception {
        // Each name is searched by row title at the current level. The tap then replaces act with
        // the activity it started, so the next name is searched one level deeper, and the mode
        // button is pressed on the last activity reached.
        for (String section : sections) {
            ListView list = act.findViewById(R.id.list_v_dir_paper);
            int i = 0;
            while (!text(list.getAdapter().getView(i, null, list), R.id.text_v_title).equals(section)) {
                i++;
            }
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            act = AppStart.follow(act);
        }
        click(act.findViewById(mode));
        return (DoQuestAct) AppStart.follow(act);
    }

    /** The pager page that shows question number index + 1. */
    private static View page(DoQuestAct act, int index) {
        // The pager keeps only a few pages as children, and a child's index does not match its
        // question index. Pages are therefore matched by their shown number, 1 higher than the
        // index. A page that has not been built yet gives an AssertionError.
        ViewPager pager = act.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.text_v_quest_count).equals("" + (index + 1))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static void click(View view) {
        // performClick runs the listener at once, and the idle then runs anything the listener
        // posted to the main looper, before the caller asserts.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the entry dialog that is showing and confirms it. */
    private static void enter(String entry) {
        // The dialog is the latest one ShadowDialog has seen, so this must be called right after
        // the button that opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_entry)).setText(entry);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A tap at (x, y) on the text, given to its movement method as Android's TextView does. */
    private static void touch(TextView text, float x, float y) {
        // The movement method is given a down and then an up at the same point, the pair a tap
        // produces. Each obtained event is recycled after use, and the idle runs what the span
        // posted.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            text.getMovementMethod().onTouchEvent(text, (Spannable) text.getText(), event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    private static ClickImgSpan span(TextView text) {
        // This gives the first ClickImgSpan in the whole text.
        return ((Spanned) text.getText()).getSpans(0, text.length(), ClickImgSpan.class)[0];
    }

    private static String text(Object from, int id) {
        // The same lookup serves both an Activity and a View, such as a pager page or a list row.
        View view = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static int color(View page, int id) {
        return ((TextView) page.findViewById(id)).getCurrentTextColor();
    }

    private static int cellImage(GridView grid, int position) {
        ImageView image = grid.getAdapter().getView(position, null, grid).findViewById(R.id.img_v_grid_item);
        // The result is 0 when the cell has no drawable. Otherwise it is the resource id the
        // drawable was created from, which tests compare with R.mipmap ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Rows of a table for the current exam that meet the extra condition. */
    private static int rows(String table, String condition) {
        QuestionCoreData data = new QuestionCoreData(RuntimeEnvironment.getApplication());
        // The query is the table, then ConfigConst.AppMainFormat, then the caller's condition,
        // which starts with " AND" or is empty. For example, rows("Collect", "") counts all
        // Collect rows for the current exam.
        int count = data.countQuestions("select * from " + table + " where " + ConfigConst.AppMainFormat + condition);
        data.closeSQLite();
        return count;
    }

    private static String daysAgo(int days) {
        // One day is 86,400,000 ms. The long literal keeps days * 86400000 from overflowing int,
        // which would happen from 25 days on. The format matches the one the tests pass to
        // setS8_LoginDate.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** Waits for the app's own background threads (data update, server check) to end. */
    private static void awaitBackground() throws InterruptedException {
        // The sleep gives the app's threads time to start. Every other thread with a frame in the
        // app package is then joined for up to 30 s. The break stops at the first such frame, so
        // each thread is joined once.
        Thread.sleep(500);
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.selsavik.nbdei.")) {
                    thread.getKey().join(30000);
                    break;
                }
            }
        }
    }
}
