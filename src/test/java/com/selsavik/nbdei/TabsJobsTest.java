/*
 * Walks the bottom tabs of the launched MainActivity and the pages they open, using
 * AppStart.launch for the activity and AppStart.follow for whatever a click starts. The helpers
 * click a view and then run the main looper, so fragment transactions and main-thread callbacks,
 * such as the billing answers posted to the main handler, finish before the test looks. shown then
 * picks the single visible fragment, text reads a TextView, and rename drives the name dialog.
 * Paid state is set by writing a verify date through IAPLocalVerify. The billing client in use
 * connects but lists no products, owns no purchases and refuses every purchase.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.InfoCoreData;
import com.selsavik.nbdei.datactrl.UserInfoCoreData;
import com.selsavik.nbdei.fragment.AIFragment;
import com.selsavik.nbdei.fragment.HomeFragment;
import com.selsavik.nbdei.fragment.IAPFragment;
import com.selsavik.nbdei.fragment.InfoFragment;
import com.selsavik.nbdei.fragment.MineFragment;
import com.selsavik.nbdei.models.tbmodel.InfoModel;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.tab.info.DisplayInfoAct;
import com.selsavik.nbdei.tab.info.InfoAct;
import com.selsavik.nbdei.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The bottom tabs of MainActivity (Home, AI, Info, Subscribe, Mine) on the shipped NBDE I data. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

    @Test
    public void eachTabShowsItsFragmentAndTitleAndKeepsItsState() throws Exception {
        MainActivity main = AppStart.launch();
        // Each row holds the tab view id, the fragment class it should show and the navigation
        // title; the AI tab shows an empty title.
        Object[][] tabs = {{R.id.tv_ai, AIFragment.class, ""}, {R.id.tv_info, InfoFragment.class, "Info"},
                {R.id.tv_iap, IAPFragment.class, "Subscribe"}, {R.id.tv_mine, MineFragment.class, "Me"},
                {R.id.tv_home, HomeFragment.class, "NBDE I"}};
        for (Object[] tab : tabs) {
            click(main, (Integer) tab[0]);
            assertEquals(tab[1], shown(main).getClass());
            assertEquals(tab[2], text(main, R.id.tv_navi_title));
            // Only the tab just clicked is selected, and every other tab view reports false.
            for (Object[] other : tabs) {
                assertEquals(other == tab, main.findViewById((Integer) other[0]).isSelected());
            }
        }
        // Leaving Info and coming back must give the same fragment object and the same view, so
        // the fragment is kept rather than recreated and its screen state survives.
        click(main, R.id.tv_info);
        Fragment info = shown(main);
        View infoView = info.getView();
        click(main, R.id.tv_mine);
        click(main, R.id.tv_info);
        assertSame(info, shown(main));
        assertSame(infoView, shown(main).getView());
    }

    @Test
    public void aiStartIsLockedUntilPaidAndAskAnExpertOpensItsPage() throws Exception {
        MainActivity main = AppStart.launch();
        click(main, R.id.tv_ai);
        // With no verify date stored, Start opens MainActivity again on the Subscribe tab instead
        // of a quiz.
        main.findViewById(R.id.tv_start).performClick();
        MainActivity subscribe = (MainActivity) AppStart.follow(main);
        assertTrue(shown(subscribe) instanceof IAPFragment);
        assertEquals("Subscribe", text(subscribe, R.id.tv_navi_title));
        assertTrue(subscribe.findViewById(R.id.tv_iap).isSelected());

        // Storing the current date as the last verify date makes the app treat the user as paid.
        new IAPLocalVerify().setVerifyDateInUserDefaults(DateUtil.getCurrentStandDate());
        main.findViewById(R.id.tv_start).performClick();
        // Start now opens DoQuestAct in QuizMode with 20 questions and the answer view visible.
        DoQuestAct quiz = (DoQuestAct) AppStart.follow(main);
        assertEquals("QuizMode", quiz.getIntent().getStringExtra("doQuestMode"));
        assertEquals("Intelligent Practice", text(quiz, R.id.tv_navi_title));
        assertEquals(20, quiz.doQuestModels.size());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.text_v_answer).getVisibility());

        main.findViewById(R.id.tv_help_ai_operate).performClick();
        Activity expert = AppStart.follow(main);
        assertEquals("Ask an Expert", text(expert, R.id.tv_navi_title));
        assertEquals("Ask an Expert", text(expert, R.id.text_v_title));
        assertTrue(text(expert, R.id.text_v_content).startsWith("Intelligent practice picks questions"));
    }

    @Test
    public void infoTabListsLatestInfosAndEachCategoryOpensItsRows() throws Exception {
        MainActivity main = AppStart.launch();
        click(main, R.id.tv_info);
        ListView list = main.findViewById(R.id.list_v_info);
        // The list shows five rows, and row 0 is the exam outline.
        assertEquals(5, list.getAdapter().getCount());
        Activity page = openRow(main, list, 0);
        assertEquals("Exam Outline", text(page, R.id.tv_navi_title));
        assertEquals("Exam outline", text(page, R.id.text_v_title));
        assertTrue(text(page, R.id.text_v_content).startsWith("The outline lists the subject areas"));

        // Each pair holds a category tag on the top bar and the title of that category's last row
        // in the shipped data.
        String[][] categories = {{"BKGG", "How to plan your review"}, {"KSBM", "Registering for the exam"},
                {"RCAP", "Sample study schedule"}, {"CJCX", "Getting your results"}, {"KSDG", "Exam outline"},
                {"KSJY", "Advice from past candidates"}, {"KSZL", "Study materials"},
                {"BKTJ", "Recommended study order"}};
        View top = main.findViewById(R.id.include_fragment_info_top);
        for (String[] category : categories) {
            top.findViewWithTag(category[0]).performClick();
            InfoAct infoAct = (InfoAct) AppStart.follow(main);
            ListView rows = infoAct.findViewById(R.id.list_v_info);
            int count = rows.getAdapter().getCount();
            // The tag serves as the failure message. BKGG holds two rows, and every other category
            // holds one.
            assertEquals(category[0], "BKGG".equals(category[0]) ? 2 : 1, count);
            // count - 1 opens the last row, whose page title is then checked.
            assertEquals(category[1], text(openRow(infoAct, rows, count - 1), R.id.text_v_title));
        }
    }

    @Test
    public void subscribeTabStaysUnpaidWithTheBillingStandIn() throws Exception {
        MainActivity main = AppStart.launch();
        click(main, R.id.tv_iap);
        // The billing client returns an empty product list, which the fragment reports with this
        // toast, yet the three plan titles still show.
        assertEquals("Failed to load SKU details", ShadowToast.getTextOfLatestToast());
        assertEquals("Monthly", text(main, R.id.tv_fragment_iap_mid_buy1_Title));
        assertEquals("Every 3 months", text(main, R.id.tv_fragment_iap_mid_buy2_Title));
        assertEquals("Yearly", text(main, R.id.tv_fragment_iap_mid_buy3_Title));

        // Each buy tap logs a BuyProduct line under the IAPFragment tag, three in all.
        // launchBillingFlow answers that billing is unavailable, so no local paid record appears.
        for (int buy : new int[]{R.id.rl_fragment_iap_mid_buy1, R.id.rl_fragment_iap_mid_buy2, R.id.rl_fragment_iap_mid_buy3}) {
            click(main, buy);
        }
        assertEquals(3, ShadowLog.getLogsForTag("IAPFragment").stream()
                .filter(log -> log.msg.contains("BuyProduct")).count());
        assertFalse(new IAPLocalVerify().checkIAPLocalData());

        // Restore gets an empty purchase list and shows this toast, leaving the app unpaid.
        click(main, R.id.tv_fragment_iap_top_restore_iap);
        assertEquals("No purchase is restored", ShadowToast.getTextOfLatestToast());
        assertFalse(new IAPLocalVerify().checkIAPLocalData());

        // Both links open a page whose title names the document.
        main.findViewById(R.id.tv_fragment_iap_btm_info_policy).performClick();
        assertEquals("Privacy Policy", text(AppStart.follow(main), R.id.text_v_title));
        main.findViewById(R.id.tv_fragment_iap_btm_info_term).performClick();
        assertEquals("Terms of Use", text(AppStart.follow(main), R.id.text_v_title));
    }

    @Test
    public void mineTabShowsUserAndVersionAndSavesANewName() throws Exception {
        MainActivity main = AppStart.launch();
        click(main, R.id.tv_mine);
        // A new user starts with an empty name.
        assertEquals("", text(main, R.id.tv_mine_top_user_name));
        assertEquals("1.5", text(main, R.id.tv_mine_version_content));

        // Saving from the avatar updates the header and the UserInfo row, and shows a Saved toast.
        rename(main, R.id.r_iv_user_icon, "Dr. Lee", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Dr. Lee", text(main, R.id.tv_mine_top_user_name));
        assertEquals("Dr. Lee", storedUserName(main));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The dialog opened from the name row offers the saved name. Saving an empty name is
        // accepted and clears both the header and the stored value.
        assertEquals("Dr. Lee", rename(main, R.id.rl_mine_update_username, "", DialogInterface.BUTTON_POSITIVE));
        assertEquals("", text(main, R.id.tv_mine_top_user_name));
        assertEquals("", storedUserName(main));
    }

    @Test
    public void renameDialogStartsWithTheNameAndCancelKeepsIt() throws Exception {
        MainActivity main = AppStart.launch();
        click(main, R.id.tv_mine);
        // The header button opens the same dialog. The negative button discards the typed text, so
        // the screen and the database keep the earlier name.
        rename(main, R.id.r_btn_mine_top_user_func, "Dr. Lee", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Dr. Lee", rename(main, R.id.rl_mine_update_username, "Someone else", DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Dr. Lee", text(main, R.id.tv_mine_top_user_name));
        assertEquals("Dr. Lee", storedUserName(main));
    }

    /** The paid state lasts ConnectAppleIntervalDays (4) days after the last check, then Start is locked again. */
    @Test
    public void aStalePurchaseCheckLocksStartAgain() throws Exception {
        MainActivity main = AppStart.launch();
        click(main, R.id.tv_ai);
        // A verify date five days back is past the limit, so Start goes to Subscribe, while four
        // days back still unlocks the quiz.
        new IAPLocalVerify().setVerifyDateInUserDefaults(now(-5));
        main.findViewById(R.id.tv_start).performClick();
        assertTrue(shown((MainActivity) AppStart.follow(main)) instanceof IAPFragment);
        new IAPLocalVerify().setVerifyDateInUserDefaults(now(-4));
        main.findViewById(R.id.tv_start).performClick();
        assertTrue(AppStart.follow(main) instanceof DoQuestAct);
    }

    /** The Info tab lists the five newest rows of the current exam and of its group, and no other exam's. */
    @Test
    public void infoListTakesTheExamAndItsGroupOnly() throws Exception {
        MainActivity main = AppStart.launch();
        InfoCoreData infoCoreData = new InfoCoreData(main);
        // Adds one row of the common exam code and one of another exam, both after the shipped
        // rows.
        infoCoreData.insertInfo(info("Group news", ConfigConst.CommonExamCode));
        infoCoreData.insertInfo(info("Other exam news", "NBDE_II"));
        infoCoreData.closeSQLite();
        click(main, R.id.tv_info);
        ListView list = main.findViewById(R.id.list_v_info);
        // The list stays at five. The group row, inserted last, comes first and pushes the shipped
        // outline row to second.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Group news", ((InfoModel) list.getAdapter().getItem(0)).getS4_Title());
        assertEquals("Exam outline", ((InfoModel) list.getAdapter().getItem(1)).getS4_Title());
    }

    /**
     * Builds a BKGG row with the given title and exam code; its sub exam code is the exam code
     * with "_Sub" added.
     */
    private static InfoModel info(String title, String examCode) {
        InfoModel info = new InfoModel();
        info.setS3_Func("BKGG");
        info.setS4_Title(title);
        info.setS2_ExamCode(examCode);
        info.setS3_SubExamCode(examCode + "_Sub");
        return info;
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs pending main-looper work so the tab switch, or the billing answer posted after the
        // click, has happened before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    /** The one fragment on screen in main_container. */
    private static Fragment shown(MainActivity main) {
        // Idles first so pending transactions settle. Fails if two fragments are visible, and
        // returns null when none is.
        ShadowLooper.idleMainLooper();
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row's real view through getView and passes it with the position as the id, so the
     * item click handler gets a view rather than null; follow then hands back the activity the tap
     * opened.
     */
    private static Activity openRow(Activity activity, ListView list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return AppStart.follow(activity);
    }

    /** Opens the name dialog from this view, types the name and presses the button; returns the name it offered. */
    private static String rename(MainActivity main, int opener, String name, int button) {
        click(main, opener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.edit_text_entry);
        // Captures the prefilled text before replacing it, so callers can check which name the
        // dialog offered.
        String offered = entry.getText().toString();
        entry.setText(name);
        dialog.getButton(button).performClick();
        // Runs posted work after the button press so the saved name reaches the header before the
        // caller reads it.
        ShadowLooper.idleMainLooper();
        return offered;
    }

    private static String storedUserName(Activity activity) {
        UserInfoCoreData userInfoCoreData = new UserInfoCoreData(activity);
        // Reads the first UserInfo row, so at least one row must exist, since get(0) throws on an
        // empty list.
        String name = userInfoCoreData.getUserInfos("select * from UserInfo").get(0).getS4_UserName();
        userInfoCoreData.closeSQLite();
        return name;
    }

    /** Now plus this many days, as IAPLocalVerify stores its date. */
    private static String now(int days) {
        // days is widened to long by 86400000L, so -5 gives -432,000,000 ms without int overflow.
        // The date is formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }
}
