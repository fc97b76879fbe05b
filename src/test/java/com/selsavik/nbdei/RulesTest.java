/*
 * Checks rules in the helper and model classes under Robolectric: answer comparison and null
 * handling in StringUtil, emptiness tests on models, the tree adapter's expand and collapse on
 * taps, the online check against the app's server, and a download that stops waiting on a slow
 * server. Each test builds its own objects, and the download test runs its own local HTTP server.
 */
package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selsavik.nbdei.fragment.TopicCode.TopicCodeOp;
import com.selsavik.nbdei.models.AnswerModel;
import com.selsavik.nbdei.models.FontAttrItem;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.thirdparty.treeview.adapter.SimpleTreeListViewAdapter;
import com.selsavik.nbdei.thirdparty.treeview.bean.FileBean;
import com.selsavik.nbdei.thirdparty.treeview.utils.Node;
import com.selsavik.nbdei.util.FileUtil;
import com.selsavik.nbdei.util.NetworkUtil;
import com.selsavik.nbdei.util.StringUtil;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Rules that the jobs rest on, in the app's helper and model classes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void answersCompareWithoutLetterOrderAndNullIsEmpty() {
        // The letters of a multi-choice answer are compared as a set, so "AC" and "CA" match while
        // "AC" and "A" do not.
        assertTrue(StringUtil.isEqualAnswer("AC", "CA"));
        // null counts as the empty answer, but "A" against null stays unequal.
        assertTrue(StringUtil.isEqualAnswer(null, ""));
        assertFalse(StringUtil.isEqualAnswer("AC", "A"));
        assertFalse(StringUtil.isEqualAnswer("A", null));
        // assertSame proves that the result is the very literal "" instance, not just an equal
        // string.
        assertSame("", StringUtil.getRidOfNull(null));
    }

    @Test
    public void emptyChecksReadTheTextAndANullTopicCodeMapsToNoValue() {
        // A fresh empty String is a different object from the literal "", so these checks pass
        // only if isEmpty compares text rather than references.
        String empty = new StringBuilder().toString(); // as a cursor or a parser gives it
        AnswerModel answer = new AnswerModel();
        answer.correctOption = "A";
        answer.myOption = empty;
        // A correct option alone does not make the answer non-empty, because the chosen option is
        // empty.
        assertTrue(answer.isEmpty());
        PaperModel paper = new PaperModel();
        paper.examCode = empty;
        assertTrue(paper.isEmpty());
        assertTrue(new FontAttrItem().isEmpty());
        // A null topic code yields an item whose topicCode is "" rather than null.
        assertEquals("", new TopicCodeOp().N_B_D_E_I_Sub_Item_ByTopicCode(null).topicCode);
    }

    @Test
    public void treeBuildsParentsFromBeansAndTapsExpandAndCollapse() throws Exception {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Two roots (ids 1 and 2, parent 0) and child 11 under root 1. The trailing 0 is the
        // expand level, so only the two roots show at first.
        SimpleTreeListViewAdapter<FileBean> adapter = new SimpleTreeListViewAdapter<>(list, RuntimeEnvironment.getApplication(),
                Arrays.asList(new FileBean(1, 0, "Anatomy"), new FileBean(11, 1, "Teeth"), new FileBean(2, 0, "Histology")), 0);
        final Node[] tapped = new Node[1];
        adapter.setOnTreeNodeClickListener((node, position) -> tapped[0] = node);
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        // Tapping row 0 (Anatomy) opens it: Teeth is inserted at row 1 and the count goes from 2
        // to 3.
        list.performItemClick(null, 0, 0);
        assertEquals(3, adapter.getCount());
        // Row 1 is now the leaf Teeth, so the listener records node 11 with parent 1.
        list.performItemClick(null, 1, 1);
        assertEquals(11, tapped[0].getId());
        assertEquals(1, tapped[0].getpId());
        // A second tap on Anatomy hides Teeth again, which brings the list back to 2 rows.
        list.performItemClick(null, 0, 0);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void onlineOnlyWhenTheUrlAnswers() throws Exception {
        NetworkUtil networkUtil = new NetworkUtil();
        // Only the first URL names a file the server holds. The missing file and the host without
        // a scheme both count as offline.
        assertTrue(networkUtil.isOnline(AppStart.serverUrl() + "/Res/NBDEIRes/ServerVerifyFile.html"));
        assertFalse(networkUtil.isOnline(AppStart.serverUrl() + "/Res/NoSuchFile.html"));
        assertFalse(networkUtil.isOnline("NoExistDomainUrl_A1_B2_C3_D4_E5.com/Res/NBDEIRes/ServerVerifyFile.html"));
    }

    @Test
    public void aDownloadStillRunningWhenTheWaitEndsGivesNoPartOfTheFile() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 makes HttpServer send the body chunked with no fixed length, so the client
            // cannot know in advance when it ends.
            exchange.sendResponseHeaders(200, 0);
            OutputStream body = exchange.getResponseBody();
            // Two tab-separated lines go out at once in UTF-16, then the handler holds the
            // connection open for six seconds before closing.
            body.write("Exam\tNBDEI\nCatalog\tNBDEI\n".getBytes(StandardCharsets.UTF_16));
            body.flush();
            try {
                Thread.sleep(6000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        server.start();
        try {
            // The lines already sent must not appear: when readUrlToList stops waiting before the
            // server finishes, the list is empty, not partial.
            assertEquals(0, new FileUtil().readUrlToList("http://127.0.0.1:" + server.getAddress().getPort() + "/slow.txt").size());
        } finally {
            // This is in finally so the server and its port are released even when the assertion
            // fails.
            server.stop(0);
        }
    }
}
