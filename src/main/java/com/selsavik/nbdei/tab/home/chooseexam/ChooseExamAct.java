/*
 * Lists each app model in ConfigConst.AppModels as a header, followed by that model's rows from
 * the Exam table. It opens MainActivity on its home tab for the exam the user picks. initData
 * builds two lists. group holds only the headers, and items is the flat row list in display order,
 * header first and then its exams. Both the adapter and the click handler decide header versus
 * exam with group.contains on the row object. A pick calls ConfigConst.renewSetPubParam before
 * navigating.
 */
package com.selsavik.nbdei.tab.home.chooseexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavik.nbdei.MainActivity;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.ExamCoreData;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.util.BarUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseExamAct extends AppCompatActivity {

    private InquireParamModel inquireParamModel;
    private String jsonInquireParamModel="";
    private Context mContext;
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;

    private ListView list_v_choose_exam;
    private ListVAdaptChooseExamAct list_v_adapter;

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
        mContext=this;

        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.act_choose_exam);
            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this,rl_navi,R.mipmap.white_back_arrow, R.string.choose_exam_act_title);
            setNaviListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        initData();
        loadData();
        initListener();
    }

    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);

        iv_navi_img.setOnClickListener(naviClickListener);
    }

    /**
     * 初始化视图
     */
    private void initView() {

    }


    /**
     * The same ExamModel instances are added to both lists, so group.contains(items.get(i))
     * identifies header rows.
     */
    private List<ExamModel> group;
    private List<ExamModel> items;
    /**
     * 初始化数据
     */
    private void initData() {

        ExamCoreData examCoreData=new ExamCoreData(this);

        group=new ArrayList<ExamModel>();
        items=new ArrayList<ExamModel>();

        //each app model is a group header, followed by its exams
        for(int i=0;i<ConfigConst.AppModels.length;i++){
            ExamModel examModel=ConfigConst.AppModels[i];
            group.add(examModel);

            String sql="select * from Exam";
            // Selects every Exam row with the model's exam code. The code is quoted and
            // concatenated into the SQL text.
            sql=sql+" where s2_ExamCode='"+examModel.s2_ExamCode+"'"    ;
            List<ExamModel> children=examCoreData.getExams(sql);

            // The header goes into items before its children. With two models having 2 and 3
            // exams, items has 7 rows, with headers at positions 0 and 3.
            items.add(examModel);
            for(int j=0;j<children.size();j++){
                items.add(children.get(j));
            }
        }

        // A single ExamCoreData serves all queries and is closed after the loop.
        examCoreData.closeSQLite();
    }

    private void loadData() {
        list_v_choose_exam = findViewById(R.id.list_v_choose_exam);
        list_v_adapter= new ListVAdaptChooseExamAct(this,group,items);
        list_v_choose_exam.setAdapter(list_v_adapter);

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        list_v_choose_exam.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            // Header rows are not selectable.
            if(group.contains(items.get(position))){ //head don't jump
               return;
            }

            // Applies the chosen exam before MainActivity starts.
            ConfigConst.renewSetPubParam( items.get(position)) ;

            Intent intent = new Intent(mContext, MainActivity.class);

            // Passes "HomeFragment" under the key defaultFragment.
            intent.putExtra("defaultFragment","HomeFragment");

            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
            // including this one, are finished and that instance is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };

}
