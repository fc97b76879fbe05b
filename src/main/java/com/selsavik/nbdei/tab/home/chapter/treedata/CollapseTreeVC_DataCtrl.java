/*
 * Builds the chapter tree data from the local SQLite Catalog and Question tables. Root catalog
 * rows, those with parent section 0 ordered by id, become Sections. Each root's child rows,
 * ordered by section number, become NodeItems that carry the number of matching Question rows.
 * Each catalog query opens and closes its own CatalogCoreData. One QuestionCoreData stays open for
 * all count queries and is closed once all sections are built.
 */
package com.selsavik.nbdei.tab.home.chapter.treedata;

import android.content.Context;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CatalogCoreData;
import com.selsavik.nbdei.datactrl.QuestionCoreData;
import com.selsavik.nbdei.models.tbmodel.CatalogModel;

import java.util.ArrayList;
import java.util.List;

public class CollapseTreeVC_DataCtrl {

    private Context mContext;

    public CollapseTreeVC_DataCtrl(Context context) {
        this.mContext = context;
    }

    /**
     * Every call reruns all queries. Nothing is cached between calls.
     */
    public List<Section> getSectionsData() {
        return sectionsData();
    }

    QuestionCoreData questionCoreData;

    private List<Section> sectionsData() {
        questionCoreData = new QuestionCoreData(mContext);

        List<Section> sectionList = new ArrayList<>();

        int numQuestion;
        List<CatalogModel> catalogRootList = treeRootData();
        for (int i = 0; i < catalogRootList.size(); i++) {

            CatalogModel catalogRootModel = catalogRootList.get(i);

            List<NodeItem> nodeItems = new ArrayList<>();

            List<CatalogModel> catalogSubList = treeSubDataByRoot(catalogRootModel);
            for (int j = 0; j < catalogSubList.size(); j++) {

                // AppMainFormat is appended directly after "where" and before " AND", so it must
                // supply the leading condition on its own. The section number is concatenated into
                // the SQL text.
                String sql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where";
                sql += ConfigConst.AppMainFormat;
                sql += " AND s6_SectionNum=" + catalogSubList.get(j).s4_SectionNum;
                numQuestion = questionCoreData.countQuestions(sql);

                // Detail is always empty here, so ChapterAct labels end in a bare colon.
                NodeItem nodeItem = new NodeItem(catalogSubList.get(j).s4_SectionNum, catalogSubList.get(j).s6_SectionName, "", numQuestion);
                nodeItems.add(nodeItem);
            }

            Section section = new Section(catalogRootModel.s4_SectionNum, catalogRootModel.s6_SectionName, nodeItems, false);
            sectionList.add(section);
        }

        // This is reached only if every count query returned. An exception above leaves the
        // question database open.
        questionCoreData.closeSQLite();

        return sectionList;
    }

    CatalogCoreData catalogCoreData;

    /**
     * Runs one query for all roots. Root rows are the catalog entries whose parent section number
     * is 0.
     */
    private List<CatalogModel> treeRootData() {
        catalogCoreData = new CatalogCoreData(mContext);
        List<CatalogModel> dataList;

        String whereClause = ConfigConst.AppMainFormat + " AND s5_ParentSectionNum=0 Order by s1_Id asc ";
        String sql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_SectionNum,s5_ParentSectionNum,s6_SectionName,s7_Lock from Catalog  where " + whereClause;

        dataList = catalogCoreData.getCatalogs(sql);

        catalogCoreData.closeSQLite();
        return dataList;
    }

    /**
     * Runs one query per root, matching children by the root's s4_SectionNum. A root with no
     * children yields a Section with an empty item list.
     */
    private List<CatalogModel> treeSubDataByRoot(CatalogModel parentSectionModel) {
        catalogCoreData = new CatalogCoreData(mContext);
        List<CatalogModel> dataList;

        String whereClause = ConfigConst.AppMainFormat + " AND s5_ParentSectionNum=" + parentSectionModel.s4_SectionNum + " Order by s4_SectionNum asc";
        String sql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_SectionNum,s5_ParentSectionNum,s6_SectionName,s7_Lock from Catalog  where " + whereClause;

        dataList = catalogCoreData.getCatalogs(sql);

        catalogCoreData.closeSQLite();
        return dataList;

    }
}
