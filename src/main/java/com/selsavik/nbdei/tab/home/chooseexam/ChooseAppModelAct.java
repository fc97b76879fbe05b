/*
 * Lets the user switch the major app model from ConfigConst.MajorAppModelsList. Rows whose exam
 * code is "head" are headers and cannot be chosen. Choosing a model sets it right away. If that
 * changes ConfigConst.CommonExamCode from the value captured when this activity was created, the
 * data is reinitialised on a worker thread behind a non-cancellable dialog before ChooseExamAct
 * opens. Otherwise ChooseExamAct opens at once. Leaving by the arrow or the system back key goes
 * through restoreMajorAppModel, which puts back the model read from user defaults if the exam code
 * changed.
 */
package com.selsavik.nbdei.tab.home.chooseexam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.setupapp.InitAppUtil;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.util.BarUtil;

public class ChooseAppModelAct extends AppCompatActivity {

    private Context mContext;
    private RelativeLayout rl_navi;
    private ImageView iv_navi_img;
    private ProgressDialog progressDialog;

    private ListView list_v_choose_app_model;
    private ListVAdaptChooseAppModelAct list_v_adapter;

    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //返回
                case R.id.iv_navi_img:
                    restoreMajorAppModel();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            BarUtil.setStatusBarColor(this, R.color.colorMain);
            setContentView(R.layout.activity_choose_app_model);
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
     * Captured when the activity object is constructed, before onCreate. It is the baseline that
     * both the item click and the back handling compare against.
     */
    String beforeCommonExamCode = ConfigConst.CommonExamCode;

    /**
     * Reapplies the model stored in user defaults only when the exam code differs from the
     * baseline, then finishes through super.onBackPressed. Calling this class's onBackPressed here
     * would recurse.
     */
    private void restoreMajorAppModel() {
        ExamModel user_MajorAppModel = ConfigConst.getAppModelByUserDefaults();

        if (!ConfigConst.CommonExamCode.equals(beforeCommonExamCode)) {
            ConfigConst.setMajorAppModel(user_MajorAppModel);
        }
        super.onBackPressed();
    }

    /**
     * Routes the system back key through the same restore step as the navigation arrow.
     */
    @Override
    public void onBackPressed() {
        restoreMajorAppModel();
    }


    /**
     * 初始化视图
     */
    private void initView() {

    }


    /**
     * 初始化数据
     */
    private void initData() {

    }

    private void loadData() {
        list_v_choose_app_model = findViewById(R.id.list_v_choose_app_model);
        list_v_adapter = new ListVAdaptChooseAppModelAct(this, ConfigConst.MajorAppModelsList);
        list_v_choose_app_model.setAdapter(list_v_adapter);

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        list_v_choose_app_model.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // "head" rows are group headers in the list and cannot be selected.
            if (ConfigConst.MajorAppModelsList.get(position).s2_ExamCode.equals("head")) {return;}

            // The comparison below reads CommonExamCode after this call, so it sees the effect of
            // this selection.
            ConfigConst.setMajorAppModel(ConfigConst.MajorAppModelsList.get(position));

            // If the exam code is unchanged, no reinitialisation is needed and the next screen
            // opens directly.
            if (!ConfigConst.CommonExamCode.equals(beforeCommonExamCode)) {
                initProgressDialog();
                progressDialog.show();
                switchMajorAppInitDataAsync();
            } else {
                Intent intent = new Intent(getApplicationContext(), ChooseExamAct.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Switch MajorApp Init Data asynchronously
     */
    private void switchMajorAppInitDataAsync() {
        // The data switch runs off the main thread. If it throws, the exception is logged and the
        // dialog dismissed, and the navigation is skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both the dismissal and the navigation run on the worker thread, after the
                    // switch returns.
                    switchMajorAppInitData();
                    progressDialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), ChooseExamAct.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Opens the database through SQLiteDbHelper and hands it to InitAppUtil for the switch. The
     * close runs only if the switch returns normally. An exception propagates to the runnable's
     * catch instead.
     */
    private void switchMajorAppInitData() {
        SQLiteDbHelper sqLiteDbHelper = new SQLiteDbHelper(mContext);
        SQLiteDatabase db = sqLiteDbHelper.getReadableDatabase();
        InitAppUtil initAppUtil = new InitAppUtil(db);
        initAppUtil.switchMajorAppInitData();
        db.close();
    }

    private void initProgressDialog() {
        // A new dialog is created for each selection that changes the exam code.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);//设置进度条是否为明确
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条的样式为旋转的风火轮
        progressDialog.setMessage("正在加载数据，请稍等...");
        // Not cancellable, so the back key cannot dismiss it while the worker thread is still
        // switching data.
        progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
    }
}
