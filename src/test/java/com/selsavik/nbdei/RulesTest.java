package com.selsavik.nbdei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selsavik.nbdei.thirdparty.treeview.adapter.SimpleTreeListViewAdapter;
import com.selsavik.nbdei.thirdparty.treeview.bean.FileBean;
import com.selsavik.nbdei.thirdparty.treeview.utils.Node;
import com.selsavik.nbdei.util.NetworkUtil;
import com.selsavik.nbdei.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Rules that the jobs rest on, in the classes the first commit used and did not hold. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void answersCompareWithoutLetterOrderAndNullIsEmpty() {
        assertTrue(StringUtil.isEqualAnswer("AC", "CA"));
        assertTrue(StringUtil.isEqualAnswer(null, ""));
        assertFalse(StringUtil.isEqualAnswer("AC", "A"));
        assertFalse(StringUtil.isEqualAnswer("A", null));
        assertSame("", StringUtil.getRidOfNull(null));
    }

    @Test
    public void treeBuildsParentsFromBeansAndTapsExpandAndCollapse() throws Exception {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        SimpleTreeListViewAdapter<FileBean> adapter = new SimpleTreeListViewAdapter<>(list, RuntimeEnvironment.getApplication(),
                Arrays.asList(new FileBean(1, 0, "Anatomy"), new FileBean(11, 1, "Teeth"), new FileBean(2, 0, "Histology")), 0);
        final Node[] tapped = new Node[1];
        adapter.setOnTreeNodeClickListener((node, position) -> tapped[0] = node);
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(3, adapter.getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(11, tapped[0].getId());
        assertEquals(1, tapped[0].getpId());
        list.performItemClick(null, 0, 0);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void onlineOnlyWhenTheUrlAnswers() throws Exception {
        NetworkUtil networkUtil = new NetworkUtil();
        assertTrue(networkUtil.isOnline(AppStart.serverUrl() + "/Res/NBDEIRes/ServerVerifyFile.html"));
        assertFalse(networkUtil.isOnline(AppStart.serverUrl() + "/Res/NoSuchFile.html"));
        assertFalse(networkUtil.isOnline("NoExistDomainUrl_A1_B2_C3_D4_E5.com/Res/NBDEIRes/ServerVerifyFile.html"));
    }
}
