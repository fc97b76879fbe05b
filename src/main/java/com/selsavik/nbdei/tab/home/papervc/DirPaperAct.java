/*
 * Lists the directory entries for one topic, read through DirPaperVCCoreData. On a tap it loads
 * that entry's papers by sub exam code and opens ChoosePaperAct with the topic code and the papers
 * as a JSON string. initData must run before loadData so the adapter receives the loaded list. The
 * item listener reuses the DirPaperVCCoreData instance created in initData.
 */
package com.selsavik.nbdei.tab.home.papervc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.datactrl.DirPaperVCCoreData;
import com.selsavik.nbdei.models.DirPaperModel;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.util.BarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：处理年度（目录）页面
 */

public class DirPaperAct extends AppCompatActivity {

    private RelativeLayout rl_navi;
    private ImageView iv_navi_img; // 返回上一页
    private ListView list_v_dir_paper;
    private String topicCode = "";//专题代码
    private DirPaperVCCoreData dirPaperVCCoreData;
    private ListVAdaptDirPaperAct list_v_adapter;
    /**
     * Replaced by initData, and the item listener's position indexes into it.
     */
    private List<DirPaperModel> dirPaperModels = new ArrayList<>();
    private List<ExamModel> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Forwarded unchanged to ChoosePaperAct, which needs it non-null.
        topicCode = intent.getStringExtra("topicCode");
        try {
            //去掉Activity上面的标题栏
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.act_dir_paper);
            rl_navi = (RelativeLayout) findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow, AppConst.TopicDic.get(topicCode));
            setNaviListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
        loadData();
        initListener();
    }

    private void initView() {

    }

    // 监听页面的后退按钮
    private void setNaviListener(){
        iv_navi_img = (ImageView) rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(naviClickListener);
    }

    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.iv_navi_img:
                    DirPaperAct.super.onBackPressed();// 调用super方法返回到上一层窗口
                    break;
            }

        }
    };

    private void initData() {
        // Reads the directory rows for this topic, then closes the database connection.
        dirPaperVCCoreData = new DirPaperVCCoreData(this, topicCode);
        dirPaperModels = dirPaperVCCoreData.getDirPaperModels();
        dirPaperVCCoreData.closeSQLite();
    }

    private void loadData() {
        list_v_dir_paper = (ListView) findViewById(R.id.list_v_dir_paper);
        list_v_adapter = new ListVAdaptDirPaperAct(this, dirPaperModels);
        list_v_dir_paper.setAdapter(list_v_adapter);
    }

    private void initListener() {
        list_v_dir_paper.setOnItemClickListener(onItemClickListener);
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's sub exam code selects the papers, which Gson serializes for
            // ChoosePaperAct to parse back into a PaperModel list.
            List<PaperModel> paperModels = dirPaperVCCoreData.getPapersBy(dirPaperModels.get(position).subExamCode);
            //进行ctrl跳转
            Intent intent = new Intent(getApplicationContext(),ChoosePaperAct.class);
            intent.putExtra("topicCode",topicCode);
            String jsonPaperModels = new Gson().toJson(paperModels);
            intent.putExtra("jsonPaperModels",jsonPaperModels);
            startActivity(intent);
        }
    };



}
