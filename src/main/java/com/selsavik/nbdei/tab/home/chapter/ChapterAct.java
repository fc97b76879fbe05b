/*
 * Shows chapters as a two-level collapsible tree and opens practice for the sub-section the user
 * taps. initDatas takes the sections built by CollapseTreeVC_DataCtrl and flattens them into
 * FileBean rows. Each root row has parent id 0, and each child row uses its section's code as
 * parent id. The tree adapter is built from that list, so initDatas must run before the adapter is
 * created. The sections list is kept afterwards so the click handler can look up a child's
 * question count. A tap on a child with a nonzero count fills an InquireParamModel and passes it
 * to ComplyFunc.
 */
package com.selsavik.nbdei.tab.home.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.tab.home.chapter.treedata.CollapseTreeVC_DataCtrl;
import com.selsavik.nbdei.tab.home.chapter.treedata.NodeItem;
import com.selsavik.nbdei.tab.home.chapter.treedata.Section;
import com.selsavik.nbdei.thirdparty.treeview.adapter.SimpleTreeListViewAdapter;
import com.selsavik.nbdei.thirdparty.treeview.adapter.TreeListViewAdapter;
import com.selsavik.nbdei.thirdparty.treeview.bean.FileBean;
import com.selsavik.nbdei.thirdparty.treeview.utils.Node;
import com.selsavik.nbdei.util.BarUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterAct extends AppCompatActivity {

    private ListView mTree;
    private SimpleTreeListViewAdapter<FileBean> mAdapter;
    /**
     * Kept after the tree is built, because getCountBySectionNum searches it on every tap.
     */
    List<Section> sections;

    private Context mContext;
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;

    /**
     * A flat list of tree rows in which the parent id links children to roots. Roots carry parent
     * id 0.
     */
    private List<FileBean> mDatas;

    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //返回
                case R.id.iv_navi_img:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Title bar failures are only printed. onCreate still goes on to build the tree.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.activity_chapter);
            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this,rl_navi,R.mipmap.white_back_arrow, R.string.choose_do_quest_mode_titel);
            setNaviListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTree = (ListView) findViewById(R.id.lv);
        initDatas();
        try {
            // The adapter reads mDatas, so it needs initDatas to have filled the list first. If
            // the constructor throws one of the caught exceptions, the list view is left with no
            // adapter.
            mAdapter = new SimpleTreeListViewAdapter<FileBean>(mTree, ChapterAct.this, mDatas, 0);
            mAdapter.setOnTreeNodeClickListener(nodeClickListener);
            mTree.setAdapter(mAdapter);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);

        iv_navi_img.setOnClickListener(naviClickListener);
    }


    CollapseTreeVC_DataCtrl collapseTreeVC_DataCtrl;

    private void initDatas() {
        collapseTreeVC_DataCtrl = new CollapseTreeVC_DataCtrl(this);
        sections = collapseTreeVC_DataCtrl.getSectionsData();
        mDatas = new ArrayList<FileBean>();
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            // Root row: its id is the section code and its parent is 0, which the click handler
            // uses to ignore roots.
            FileBean fileBean = new FileBean(section.getCode(), 0, section.getName());
            mDatas.add(fileBean);
            List<NodeItem> nodeItems = section.getItems();
            for (int j = 0; j < nodeItems.size(); j++) {
                // Child label is name, a colon, then detail. CollapseTreeVC_DataCtrl passes an
                // empty detail, so a name "Intro" shows as "Intro:".
                FileBean treeItem = new FileBean(nodeItems.get(j).getCode(), section.getCode(),nodeItems.get(j).getName()+":"+nodeItems.get(j).getDetail());
                mDatas.add(treeItem);
            }
        }
    }

    private TreeListViewAdapter.OnTreeNodeClickListener nodeClickListener = new TreeListViewAdapter.OnTreeNodeClickListener() {
        @Override
        public void onClick(Node node, int position) {
            // Root rows only expand or collapse the tree and never start practice.
            if (node.getpId() == 0) {return;}

            // The node id is the item code set in initDatas, which is the same key
            // getCountBySectionNum matches on.
            int countBySection = getCountBySectionNum(node.getId());
            // Sub-sections with no questions do nothing when tapped.
            if (countBySection == 0) {return;}

            InquireParamModel inquireParamModel = new InquireParamModel();

            inquireParamModel.topicCode = "ChapterPractice";
            inquireParamModel.sectionNum = node.getId();
            inquireParamModel.totalQuests = countBySection;

            new ComplyFunc().gotoChooseDoQuestModeVCBy(inquireParamModel, mContext);
        }
    };

    /**
     * Does a linear scan over every section's items and returns the count of the first item whose
     * code matches. It returns 0 when sections is null or no item matches, and the caller treats 0
     * as "do nothing".
     */
    private int getCountBySectionNum(int sectionNum) {
        if (sections == null) {return 0;}

        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < sections.get(i).getItems().size(); j++) {
                if (sectionNum == sections.get(i).getItems().get(j).getCode()) {
                    return sections.get(i).getItems().get(j).getCount();
                }
            }
        }

        return 0;
    }
}
