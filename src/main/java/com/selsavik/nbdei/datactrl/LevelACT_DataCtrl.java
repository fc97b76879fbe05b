/*
 * Turns the Catalog rows selected by the caller's query into LevelModel entries for a section
 * list. For each catalog, it counts the child catalogs whose parent section is this one and the
 * questions filed under this section, both within ConfigConst.AppMainFormat. Sections with neither
 * are dropped. The catalog and question helpers stay open across the loop and are closed once at
 * the end.
 */
package com.selsavik.nbdei.datactrl;

import android.content.Context;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.LevelModel;
import com.selsavik.nbdei.models.tbmodel.CatalogModel;

import java.util.ArrayList;
import java.util.List;

public class LevelACT_DataCtrl {

    private Context mContext;

    public LevelACT_DataCtrl(Context mContext){
        this.mContext = mContext;
    }

    /**
     * 获取所有的模块列表信息
     * @param where Catalog表查询语句
     * @return 含有子目录或题目的层级列表
     */
    public List<LevelModel> getLevelModels(String where){
        //返回的levelModel列表
        List<LevelModel> levelModels = new ArrayList<>();
        QuestionCoreData questionCoreData = new QuestionCoreData(mContext);
        CatalogCoreData catalogCoreData = new CatalogCoreData(mContext);
        List<CatalogModel> catalogModels = catalogCoreData.getCatalogs(where);

        CatalogModel catalogModel;
        LevelModel levelModel;

        String sql;
        for(int i = 0; i < catalogModels.size(); i++){
            catalogModel = catalogModels.get(i);
            sql = "select s2_ExamCode,s3_SubExamCode,s5_ParentSectionNum from Catalog where "
                    + ConfigConst.AppMainFormat
                    + " AND s5_ParentSectionNum = "
                    +catalogModel.s4_SectionNum;
            int catalogCount = catalogCoreData.countCatalogs(sql);
            sql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where "
                    + ConfigConst.AppMainFormat
                    + " AND s6_SectionNum = "
                    +catalogModel.s4_SectionNum;
            int questionCount = questionCoreData.countQuestions(sql);
            // Sections with no child catalogs and no questions are skipped, so the result can be
            // shorter than the catalog list.
            if(catalogCount == 0 && questionCount == 0){
                continue;
            }
            levelModel = new LevelModel();
            levelModel.value = String.valueOf(catalogModel.s4_SectionNum);
            // total holds only the child-catalog count, even when the entry's label counts
            // questions.
            levelModel.total = catalogCount;
            levelModel.title = catalogModel.s6_SectionName;
            // Child catalogs take priority in the label. With 3 sub-catalogs and 12 questions, it
            // shows "3 " plus the folder unit. With 0 sub-catalogs and 12 questions, it shows "12
            // " plus the item unit. Both unit strings are read from ConfigConst.myContext.
            levelModel.detail =  "" + ( catalogCount == 0? questionCount : catalogCount )
                    + ( catalogCount == 0? " "+ ConfigConst.myContext.getString(R.string.one_level_act_data_ctrl_unit_item) :
                         " "+ ConfigConst.myContext.getString(R.string.one_level_act_data_ctrl_unit_folder) );
            levelModel.img = "markColorOrange";
            levelModel.lock = catalogModel.s7_Lock;
            levelModels.add(levelModel);
        }

        catalogCoreData.closeSQLite();
        questionCoreData.closeSQLite();
        return levelModels;
    }
}
