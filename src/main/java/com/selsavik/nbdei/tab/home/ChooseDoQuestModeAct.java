/*
 * Shows a header for one section and lets the user pick quiz mode or practice mode for it. The
 * section is given as an InquireParamModel, passed as JSON in the intent extra
 * "jsonInquireParamModel". onCreate decodes the model, sets up the window and the top bar, then
 * runs initView, initData, loadData and initListener in that order. loadData reads the section's
 * Catalog row to fill the labels. Tapping a mode label sends the same model on to DoQuestAct,
 * together with a "doQuestMode" extra.
 */
package com.selsavik.nbdei.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsavik.nbdei.ObjectsOp.PropertyOp;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.CatalogCoreData;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.CatalogModel;
import com.selsavik.nbdei.util.BarUtil;

import java.util.List;

public class ChooseDoQuestModeAct extends AppCompatActivity {
    private String jsonInquireParamModel = "";
    /**
     * Read by both the header code and the navigation code. If the extra is missing, Gson returns
     * null for the null string, so the caller must always supply it.
     */
    private InquireParamModel inquireParamModel;

    private TextView text_v_quiz;
    private TextView text_v_practice;
    /**
     * Built while the activity object is being constructed, before onCreate runs.
     */
    PropertyOp propertyOp = new PropertyOp(this);

    // 一.1 主界面顶端导航栏
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;
    /**
     * Reacts only to the back icon; the id check ignores taps on any other view that shares this
     * listener.
     */
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.iv_navi_img)
            {
                onBackPressed();
            }
        }
    };
    /**
     * rl_navi must already be assigned when this runs; onCreate does that just before calling it.
     */
    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }
    //----onCreate----
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jsonInquireParamModel = getIntent().getStringExtra("jsonInquireParamModel");
        Gson gson = new Gson();
        inquireParamModel = gson.fromJson(jsonInquireParamModel,InquireParamModel.class);

        // 一顶端导航栏
        try {
            // The no-title feature has to be requested before setContentView, which is why it
            // comes first.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this,R.color.colorMain);
            setContentView(R.layout.act_choose_do_quest_mode);

            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this,rl_navi,R.mipmap.white_back_arrow,R.string.choose_do_quest_mode_titel);
            setNaviListener();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // initView must run before initListener because the click listeners are attached to the
        // TextViews found there; loadData needs the layout set above.
        initView();
        initData();
        loadData();
        initListener();
    }
    //------ init ---
    private void initView() {
        text_v_quiz = (TextView) findViewById(R.id.text_v_quiz);
        text_v_practice = (TextView) findViewById(R.id.text_v_practice);
    }
    private void initData() {

    }
    private void loadData() {
        setValueTopCtrls();
    }
    /**
     * The title comes from the first Catalog row whose s4_SectionNum equals the model's
     * sectionNum. For example, sectionNum 12 appends "AND s4_SectionNum=12" to the format filter.
     * With no rows, the title falls back to the TopicDic entry for topicCode.
     */
    private void setValueTopCtrls() {
        TextView text_v_title = findViewById(R.id.text_v_title);
        TextView text_v_type_value = findViewById(R.id.text_v_type_value);
        TextView text_v_provider_value = findViewById(R.id.text_v_provider_value);
        TextView text_v_train_value = findViewById(R.id.text_v_train_value);
        TextView text_v_collect_value = findViewById(R.id.text_v_collect_value);

        // s6_SectionName
        String sql = "select * from Catalog" +
                " where " + ConfigConst.AppMainFormat + " AND "
                + "s4_SectionNum" + "=" + inquireParamModel.sectionNum;

        CatalogCoreData catalogCoreData = new CatalogCoreData(this);
        List<CatalogModel> catalogModelList = catalogCoreData.getCatalogs(sql);
        // The connection is closed right after the query; the returned list is then read from
        // memory.
        catalogCoreData.closeSQLite();
        if (catalogModelList != null && catalogModelList.size() > 0)
        {
            CatalogModel catalogModel = catalogModelList.get(0);
            String s6_SectionName = catalogModel.getS6_SectionName();

            text_v_title.setText(s6_SectionName);

        }else { // 没找到CatalogModel 列表 则直接使用 topicCode 的值
            text_v_title.setText(AppConst.TopicDic.get(inquireParamModel.topicCode));

        }
        // The type label always shows the TopicDic entry for topicCode, whichever branch set the
        // title.
        text_v_type_value.setText(AppConst.TopicDic.get(inquireParamModel.topicCode));
        // The property key is topicCode plus "Train"; for example, topicCode "ChapterPractice"
        // gives "ChapterPracticeTrain". The two numbers are passed through as given.
        text_v_train_value.setText(propertyOp.getHasCalcuPropValueBy(ConfigConst.AppMainFormat
                ,inquireParamModel.topicCode + "Train",7000,14000));
        // Same lookup with the "Collect" suffix and its own pair of numbers.
        text_v_collect_value.setText(propertyOp.getHasCalcuPropValueBy(ConfigConst.AppMainFormat
                ,inquireParamModel.topicCode + "Collect",1000,4000));
    }

    private void initListener() {
        text_v_quiz.setOnClickListener(clickListener);
        text_v_practice.setOnClickListener(clickListener);
    }
    /**
     * Both mode labels share this listener, and the view id picks the mode string sent to
     * DoQuestAct.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.text_v_quiz)
            {
                goDoQuestAct("QuizMode");
            }else if (view.getId() == R.id.text_v_practice)
            {
                goDoQuestAct("PracticeMode");
            }
        }
    };

    // --- OP ---
    Intent intentDoQuestAct;
    /**
     * The model is serialized again instead of forwarding the original extra, so the next screen
     * gets the same JSON shape. The intent field is overwritten on each tap.
     */
    private void goDoQuestAct(String doQuestMode) {
        intentDoQuestAct = new Intent(this,DoQuestAct.class);
        intentDoQuestAct.putExtra("jsonInquireParamModel",new Gson().toJson(inquireParamModel));
        intentDoQuestAct.putExtra("doQuestMode",doQuestMode);
        startActivity(intentDoQuestAct);
    }
}
