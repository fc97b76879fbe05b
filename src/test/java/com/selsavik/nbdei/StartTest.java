/*
 * Drives the app from launch through AppStart and checks the start-up and the server update
 * against the local database. The count helper opens a QuestionCoreData over the activity, counts
 * the rows matching a WHERE clause and closes it, so each count reads the database as it stands
 * after the steps before. The tests compare counts before and after a step to show that data is
 * added once and not again.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.DataVersionCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.login.Login;
import com.selsavik.nbdei.login.SyncData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher -> WelcomeActivity (database from the assets) -> MainActivity's Home tab; the server update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The clause is pasted into the SQL text as is, so callers pass quoted literals such as
     * s2_ExamCode='N_B_D_E_I'.
     */
    private static int count(MainActivity main, String where) {
        QuestionCoreData data = new QuestionCoreData(main);
        int n = data.countQuestions("select * from Question where " + where);
        // Closed after each count so no helper leaves the database open across steps.
        data.closeSQLite();
        return n;
    }

    @Test
    public void launchOpensHomeOnDatabaseFilledOnceFromAssets() throws Exception {
        MainActivity main = AppStart.launch();
        TextView title = main.findViewById(R.id.rl_main_navi).findViewById(R.id.tv_navi_title);
        assertEquals("NBDE I", title.getText().toString());
        assertEquals("Questions", ((TextView) main.findViewById(R.id.tv_chapter_practice)).getText().toString());
        assertEquals("Multimedia", ((TextView) main.findViewById(R.id.tv_ya_ti)).getText().toString());
        assertNotNull(AppConst.userInfo);
        int questions = count(main, "s2_ExamCode='N_B_D_E_I'");
        // The assets bring more than 100 questions for this exam on the first start.
        assertTrue(questions > 100);
        // Running the user and data set-up again must not copy the assets a second time, so the
        // count stays the same.
        new Login().initUserAndData(main);
        assertEquals(questions, count(main, "s2_ExamCode='N_B_D_E_I'"));
    }

    @Test
    public void updateFromServerAppliesNewerFilesOnce() throws Exception {
        MainActivity main = AppStart.launch();
        int before = count(main, "s6_SectionNum=3002");
        SyncData syncData = new SyncData(main);
        // The first update returns true, adds three questions to section 3002 and records sequence
        // 2 for the Quizzes row.
        assertTrue(syncData.updateDataFromServer());
        assertEquals(before + 3, count(main, "s6_SectionNum=3002"));
        DataVersionCoreData versions = new DataVersionCoreData(main);
        assertEquals(2, versions.getDataVersionBy("select * from DataVersion where dataFlag='Quizzes'").DataSequence);
        versions.closeSQLite();
        // The second update finds nothing newer, returns false and adds nothing.
        assertFalse(new SyncData(main).updateDataFromServer());
        assertEquals(before + 3, count(main, "s6_SectionNum=3002"));
    }

    @Test
    public void updateMarksARowOfTheCommonExamCodeAppliedToo() throws Exception {
        MainActivity main = AppStart.launch();
        DataVersionCoreData versions = new DataVersionCoreData(main);
        // Gives the Quizzes version row the common exam code, so the update must still find and
        // mark it. Otherwise the second call would apply the same files again and the count would
        // go past before + 3.
        versions.update("update DataVersion set s2_ExamCode='" + ConfigConst.CommonExamCode + "' where dataFlag='Quizzes'");
        versions.closeSQLite();
        int before = count(main, "s6_SectionNum=3002");
        assertTrue(new SyncData(main).updateDataFromServer());
        assertFalse(new SyncData(main).updateDataFromServer());
        assertEquals(before + 3, count(main, "s6_SectionNum=3002"));
    }
}
