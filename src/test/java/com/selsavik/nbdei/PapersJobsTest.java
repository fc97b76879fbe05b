/*
 * Drives the home tab's paper features from a launched MainActivity: the simulation contest,
 * generated simulation test papers, the chapter practice tree and past papers, including fetching
 * a missing past paper with the network on and off. Screens are reached by clicking views or by
 * calling ComplyFunc.doComply with a topic code, and each started activity is opened with
 * AppStart.follow and checked for its class. List rows are compared as joined texts, and the
 * opened activity's settings are read back from its JSON InquireParamModel extra. Paid state is
 * set by storing today's date as the local purchase verify date.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.DataVersionCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.google.gson.Gson;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.tab.home.ChooseDoQuestModeAct;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.tab.home.chapter.ChapterAct;
import com.selsavik.nbdei.tab.home.papervc.ChoosePaperAct;
import com.selsavik.nbdei.tab.home.papervc.DirPaperAct;
import com.selsavik.nbdei.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Simulation contest, simulation test papers, chapter practice and past papers. */
@RunWith(RobolectricTestRunner.class)
public class PapersJobsTest {
    private static final String ZHENTI_2023 = " s2_ExamCode='N_B_D_E_I' AND s3_SubExamCode='N_B_D_E_I_SubAid'"
            + " AND s4_ExamPeriod='2023' AND s5_ExamPaperTypeCode='ZhenTi'";

    private static Intent started(Activity from) {
        // Idles first so work posted by a click can start its activity, then takes the next
        // started intent, or null when none was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(from).getNextStartedActivity();
    }

    private static Activity open(Activity from, Class<?> expected) throws Exception {
        Activity next = AppStart.follow(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    /**
     * Only the topic code is set on the Item, which is enough for doComply to pick the screen.
     * from is returned so the call chains into open.
     */
    private static Activity comply(Activity from, String topicCode) {
        Item item = new Item();
        item.setTopicCode(topicCode);
        new ComplyFunc().doComply(item, from);
        return from;
    }

    private static void setPaid() {
        new IAPLocalVerify().setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());
    }

    /** Each row's texts, joined by " | " (the footer row included). */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String texts(android.view.View view) {
        // A TextView gives its own text, a group joins its children's non-empty texts, and any
        // other view gives an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) sb.append(sb.length() == 0 ? "" : " | ").append(text);
            }
        }
        return sb.toString();
    }

    private static int icon(ListView list, int position) {
        ImageView indicator = list.getAdapter().getView(position, null, list).findViewById(R.id.img_v_indi);
        // getCreatedFromResId tells which drawable resource the row's indicator was made from,
        // such as the lock or the gray arrow.
        return shadowOf(indicator.getDrawable()).getCreatedFromResId();
    }

    private static InquireParamModel param(Activity activity) {
        return new Gson().fromJson(activity.getIntent().getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.rl_navi).findViewById(R.id.tv_navi_title)).getText().toString();
    }

    private static int dataSequence2023() {
        DataVersionCoreData data = new DataVersionCoreData(RuntimeEnvironment.getApplication());
        // DataSequence of the 2023 paper's DataVersion row: 0 before the download and 1 after it.
        int sequence = data.getDataVersionBy("select * from DataVersion where" + ZHENTI_2023).DataSequence;
        data.closeSQLite();
        return sequence;
    }

    private static int questions2023() {
        QuestionCoreData data = new QuestionCoreData(RuntimeEnvironment.getApplication());
        int count = data.countQuestions("select * from Question where" + ZHENTI_2023);
        data.closeSQLite();
        return count;
    }

    /** Past papers -> the NBDE I row -> ChoosePaperAct with the 2022 and 2023 papers. */
    private static ChoosePaperAct pastPapers(MainActivity main) throws Exception {
        Activity dir = open(comply(main, "ZhenTi"), DirPaperAct.class);
        assertEquals("Past Papers", title(dir));
        ListView list = dir.findViewById(R.id.list_v_dir_paper);
        assertEquals(List.of("NBDE I | 2 sets"), rows(list));
        // A null view is enough, because the list's listener is driven by the position.
        list.performItemClick(null, 0, 0);
        return (ChoosePaperAct) open(dir, ChoosePaperAct.class);
    }

    @Test
    public void simulationContestAsksForSubscriptionUntilPaidThenOpensTheContestPaper() throws Exception {
        MainActivity main = AppStart.launch();
        // While unpaid, the contest title opens MainActivity on the subscription tab instead of
        // the paper.
        main.findViewById(R.id.ll_simulation_contest_title).performClick();
        MainActivity subscribe = (MainActivity) open(main, MainActivity.class);
        assertTrue(subscribe.findViewById(R.id.tv_iap).isSelected());
        assertNotNull(subscribe.findViewById(R.id.rl_fragment_iap_mid_buy1));

        setPaid();
        // Once paid, the banner opens the contest as a 60-question paper in quiz mode.
        main.findViewById(R.id.ll_simulation_contest_banner).performClick();
        Activity contest = open(main, DoQuestAct.class);
        assertEquals("Simulation Contest", title(contest));
        assertEquals("SimulationContest", param(contest).paperModel.typeCode);
        assertEquals(60, param(contest).paperModel.questionCount);
        assertEquals("QuizMode", contest.getIntent().getStringExtra("doQuestMode"));
    }

    @Test
    public void simulationTestListsTheYearsPapersAddsOneAndLocksEverySetUntilPaid() throws Exception {
        MainActivity main = AppStart.launch();
        ConfigConst.CombinedPaperQuestCount = 15; // a smaller paper, so the shipped questions make more than six
        String year = DateUtil.getYearByDate();
        main.findViewById(R.id.tv_simulation_test).performClick();
        ChoosePaperAct papers = (ChoosePaperAct) open(main, ChoosePaperAct.class);
        assertEquals("Simulation Test", title(papers));
        ListView list = papers.findViewById(R.id.list_v_choose_paper);
        List<String> rows = rows(list);
        // Six generated papers plus the "+ New Paper" footer.
        assertEquals(7, rows.size());
        assertEquals(year + " NBDE I Simulation Test1 | 15 questions", rows.get(0));
        assertEquals(year + " NBDE I Simulation Test6 | 15 questions", rows.get(5));
        assertEquals("+ New Paper", rows.get(6));
        assertEquals(R.mipmap.lock, icon(list, 0));

        // Clicking the footer at position 6 adds Test7 above the footer.
        list.performItemClick(null, 6, 0);
        rows = rows(list);
        assertEquals(8, rows.size());
        assertEquals(year + " NBDE I Simulation Test7 | 15 questions", rows.get(6));

        // While unpaid, a paper row starts MainActivity with the IAPFragment as its default
        // fragment.
        list.performItemClick(null, 0, 0);
        Intent subscribe = started(papers);
        assertEquals(MainActivity.class.getName(), subscribe.getComponent().getClassName());
        assertEquals("IAPFragment", subscribe.getStringExtra("defaultFragment"));

        setPaid();
        main.findViewById(R.id.tv_simulation_test).performClick();
        papers = (ChoosePaperAct) open(main, ChoosePaperAct.class);
        list = papers.findViewById(R.id.list_v_choose_paper);
        // The added paper is still there when the list is reopened: eight rows.
        assertEquals(8, list.getAdapter().getCount());
        // Paid rows show the arrow in place of the lock.
        assertEquals(R.mipmap.gray_arrow, icon(list, 0));
        // Position 1 is the second paper, so its paperSN is 2 and it holds the 15 questions set
        // above.
        list.performItemClick(null, 1, 0);
        Activity mode = open(papers, ChooseDoQuestModeAct.class);
        mode.findViewById(R.id.text_v_quiz).performClick();
        Activity quiz = open(mode, DoQuestAct.class);
        assertEquals("Simulation Test", title(quiz));
        assertEquals(2, param(quiz).paperModel.paperSN);
        assertEquals(15, param(quiz).totalQuests);
    }

    @Test
    public void simulationTestMakesOnlyAsManyPapersAsUnusedQuestionsAllow() throws Exception {
        MainActivity main = AppStart.launch();
        main.findViewById(R.id.tv_simulation_test).performClick();
        ChoosePaperAct papers = (ChoosePaperAct) open(main, ChoosePaperAct.class);
        ListView list = papers.findViewById(R.id.list_v_choose_paper);
        String year = DateUtil.getYearByDate();
        // With the default paper size, only two 60-question papers fit in the unused questions.
        List<String> expected = List.of(year + " NBDE I Simulation Test1 | 60 questions",
                year + " NBDE I Simulation Test2 | 60 questions", "+ New Paper");
        assertEquals(expected, rows(list));

        // The footer now shows the no-paper dialog and adds no row.
        list.performItemClick(null, 2, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(papers.getString(R.string.choose_paper_act_no_paper), message.getText().toString());
        assertEquals(expected, rows(list));
    }

    @Test
    public void chapterPracticeShowsTheCatalogTreeAndALeafOpensItsSection() throws Exception {
        MainActivity main = AppStart.launch();
        Activity chapter = open(comply(main, "ChapterPractice"), ChapterAct.class);
        ListView tree = chapter.findViewById(R.id.lv);
        // The top-level nodes start collapsed, each marked with a plus sign.
        assertEquals(List.of("+ Question Bank", "+ Terminology", "+ Quizzes", "+ Mnemonics", "+ Multimedia"), rows(tree));

        // Expanding the first node lists its sections under it and marks the node with a minus
        // sign.
        tree.performItemClick(null, 0, 0);
        assertEquals(List.of("- Question Bank", "Anatomic Sciences:", "Biochemistry and Physiology:",
                "Microbiology and Pathology:", "Dental Anatomy and Occlusion:", "Premium Review Set:",
                "+ Terminology", "+ Quizzes", "+ Mnemonics", "+ Multimedia"), rows(tree));
        tree.performItemClick(null, 1, 0); // no question sits directly in this section: nothing opens
        assertNull(started(chapter));

        // A section that holds questions opens the mode chooser, which carries its name, the
        // practice type and sectionNum 1002.
        tree.performItemClick(null, 2, 0);
        Activity mode = open(chapter, ChooseDoQuestModeAct.class);
        assertEquals("Biochemistry and Physiology", ((TextView) mode.findViewById(R.id.text_v_title)).getText().toString());
        assertEquals("Chapter Practice", ((TextView) mode.findViewById(R.id.text_v_type_value)).getText().toString());
        assertEquals(1002, param(mode).sectionNum);
    }

    @Test
    public void pastPapersOpenALocalPaperAtOnceAndDownloadAMissingOne() throws Exception {
        MainActivity main = AppStart.launch();
        ChoosePaperAct papers = pastPapers(main);
        ListView list = papers.findViewById(R.id.list_v_choose_paper);
        // The 2022 paper is already in the local data with 12 questions. The 2023 paper is not, so
        // it shows a prompt instead of a count.
        assertEquals(List.of("2022 NBDE I Past Paper | 12 questions", "2023 NBDE I Past Paper | Tap to get this paper"), rows(list));

        list.performItemClick(null, 0, 0);
        Activity local = open(papers, ChooseDoQuestModeAct.class);
        assertEquals("2022", param(local).paperModel.examPeriod);
        assertEquals(12, param(local).totalQuests);

        // The 2023 paper has no data yet.
        assertEquals(0, dataSequence2023());
        list.performItemClick(null, 1, 0);
        assertEquals(papers.getString(R.string.comm_loading), ShadowToast.getTextOfLatestToast());
        // Advancing the main looper's clock by 300 ms lets the download's completion run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Activity downloaded = open(papers, ChooseDoQuestModeAct.class);
        assertEquals("2023", param(downloaded).paperModel.examPeriod);
        assertEquals(10, param(downloaded).totalQuests);
        // The download stores 10 questions, raises DataSequence to 1, and the row now shows the
        // count.
        assertEquals(10, questions2023());
        assertEquals(1, dataSequence2023());
        assertEquals("2023 NBDE I Past Paper | 10 questions", rows(list).get(1));
    }

    @Test
    public void pastPaperDownloadWithTheNetworkOffShowsOnlyTheNetworkToast() throws Exception {
        MainActivity main = AppStart.launch();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as disconnected Wi-Fi, so the app's connectivity check
        // fails.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ChoosePaperAct papers = pastPapers(main);
        ListView list = papers.findViewById(R.id.list_v_choose_paper);

        list.performItemClick(null, 1, 0);
        // The app's own network-unavailable message is compared as exact text.
        assertEquals("网络不可用,请检查网络设置!", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Exactly one toast was shown, so the loading toast never appears while offline.
        assertEquals(1, ShadowToast.shownToastCount());
        // Nothing starts, nothing is stored and the row keeps its prompt.
        assertNull(started(papers));
        assertEquals(0, questions2023());
        assertEquals(0, dataSequence2023());
        assertEquals("2023 NBDE I Past Paper | Tap to get this paper", rows(list).get(1));
    }
}
