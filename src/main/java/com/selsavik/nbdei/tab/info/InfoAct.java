/*
 * Lists the articles of one topic from the local Info table and opens the selected one in
 * DisplayInfoAct. The topic arrives as a JSON InquireParamModel in the jsonInquireParamModel
 * extra. onCreate decodes it, sets up the window and navigation bar, then runs initView, initData,
 * loadData and initListener in that order, because each step uses what earlier steps set. initData
 * queries the database and closes it. The resulting list is shared by the adapter and the click
 * listener, so a row's position indexes the same entry in both.
 */
package com.selsavik.nbdei.tab.info;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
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
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.InfoCoreData;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.InfoModel;
import com.selsavik.nbdei.util.BarUtil;

import java.util.List;

/**
 * <p>
 * description：文章信息列表
 */
public class InfoAct extends AppCompatActivity {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 参数类
     */
    private InquireParamModel inquireParamModel;

    /**
     * 列表数据（Info表）
     */
    private List<InfoModel> infoModels;

    /**
     * Info核心库
     */
    private InfoCoreData infoCoreData;

    /**
     * 信息列表
     */
    private ListView list_v_info;
    private ListVAdaptInfo list_v_adapter;

    /**
     * 顶部导航布局
     */
    private RelativeLayout rl_navi;

    /**
     * 导航返回按钮
     */
    private ImageView iv_navi_img;

    /**
     * 参数类（JSON）
     */
    private String jsonInquireParamModel = "";

    /**
     * 顶部导航监听器
     */
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_navi_img:
                    // Goes through the superclass back handling, which leaves this screen.
                    InfoAct.super.onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //接收参数类
        jsonInquireParamModel = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParamModel = new Gson().fromJson(jsonInquireParamModel, InquireParamModel.class);

        // Setup errors here are printed and swallowed, and the later steps still run.
        try {
            //请求消除标题 必须写在setContentView上边
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置状态栏颜色
            BarUtil.setStatusBarColor(this, R.color.colorMain);

            setContentView(R.layout.activity_info);

            rl_navi = findViewById(R.id.rl_navi);
            BarUtil.setStatusBarContent(this, rl_navi, R.mipmap.white_back_arrow, AppConst.TopicDic.get(this.inquireParamModel.topicCode));
            //监听器设置
            setNaviListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        //初始化数据
        initData();
        //加载数据
        loadData();
        //各组件的响应器
        initListener();
    }

    /**
     * Set Title Listener
     */
    private void setNaviListener() {
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(this.naviClickListener);
    }

    /**
     * 初始化View，只调用一次
     */
    private void initView() {

        list_v_info = findViewById(R.id.list_v_info);
    }

    /**
     * 初始化数据，只调用一次
     */
    private void initData() {

        infoCoreData = new InfoCoreData(mContext);
        // For a topic code NEWS this builds select * from Info where, then the
        // ConfigConst.AppExamCodeFormat condition, then And s3_Func='NEWS' order by s1_Id desc.
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it. The
        // descending order lists the highest id first.
        String sql = "select * from Info where " + ConfigConst.AppExamCodeFormat;
        sql = sql + " And s3_Func=" +
                DatabaseUtils.sqlEscapeString(String.valueOf(this.inquireParamModel.topicCode)) +
                " order by s1_Id desc";
        // The database is closed right after getInfos returns, so infoModels is used from here on
        // without reopening it.
        infoModels = infoCoreData.getInfos(sql);

        //关闭数据库
        infoCoreData.closeSQLite();
    }

    /**
     * 加载数据
     */
    private void loadData() {

        //设置适配器
        list_v_adapter = new ListVAdaptInfo(this, infoModels);
        // The adapter and the click listener both index infoModels, which keeps row positions and
        // list entries aligned.
        list_v_info.setAdapter(list_v_adapter);
    }

    /**
     * 各组件的响应器
     */
    private void initListener() {

        list_v_info.setOnItemClickListener(this.onItemClickListener);
    }

    /**
     * 列表监听器
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The extra keys match the ones DisplayInfoAct reads. Both objects are re-encoded with
            // Gson, so the new screen receives a JSON copy of the clicked entry.
            Intent intent = new Intent(mContext, DisplayInfoAct.class);
            intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
            intent.putExtra("jsonInfoModel", new Gson().toJson(infoModels.get(position)));
            mContext.startActivity(intent);
        }
    };
}
