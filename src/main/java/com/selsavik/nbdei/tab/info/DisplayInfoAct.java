/*
 * Shows one article whose InfoModel and query parameters arrive as JSON strings in the launching
 * Intent, under the keys jsonInfoModel and jsonInquireParamModel. onCreate decodes both with Gson.
 * It then sets up a title-less window, the status bar and a navigation bar titled from
 * AppConst.TopicDic by the topic code, and finally fills the title and content views. Articles
 * whose S3_Func is HELP_AI get a blue background and white text. The back arrow in the navigation
 * bar goes through the activity's default back handling.
 */
package com.selsavik.nbdei.tab.info;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.InfoModel;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.SpannableUtil;

/**
 * <p>
 * description：文章信息详情
 */
public class DisplayInfoAct extends AppCompatActivity {

    private RelativeLayout rl_info;

    private TextView text_v_title;
    private TextView text_v_content;

    /**
     * 参数类
     */
    private InquireParamModel inquireParamModel;

    /**
     * 文章Model
     */
    private InfoModel infoModel;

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
     * 文章Model（JSON）
     */
    private String jsonInfoModel = "";

    /**
     * 顶部导航监听器
     */
    private View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back arrow id is handled; clicks from any other view fall to default and do
            // nothing.
            switch (v.getId()) {
                case R.id.iv_navi_img:
                    DisplayInfoAct.super.onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收参数类
        jsonInquireParamModel = getIntent().getStringExtra("jsonInquireParamModel");
        jsonInfoModel = getIntent().getStringExtra("jsonInfoModel");
        // Both extras must be present and must decode to objects, since inquireParamModel and
        // infoModel are used later in onCreate without null checks.
        inquireParamModel = new Gson().fromJson(jsonInquireParamModel, InquireParamModel.class);
        infoModel = new Gson().fromJson(jsonInfoModel, InfoModel.class);

        // Errors in window and navigation setup are printed and swallowed, and onCreate carries
        // on. initView still calls findViewById afterwards, which depends on setContentView having
        // succeeded.
        try {
            //请求消除标题 必须写在setContentView上边
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置状态栏颜色
            BarUtil.setStatusBarColor(this, R.color.colorMain);

            setContentView(R.layout.activity_display_info);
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
        // The lookup is done inside rl_navi, so setContentView and the rl_navi lookup must run
        // first.
        iv_navi_img = rl_navi.findViewById(R.id.iv_navi_img);
        iv_navi_img.setOnClickListener(this.naviClickListener);
    }

    /**
     * 初始化View，只调用一次
     */
    private void initView() {
        rl_info = findViewById(R.id.rl_info);

        text_v_title = findViewById(R.id.text_v_title);
        text_v_content = findViewById(R.id.text_v_content);

        //不同样式
        if (infoModel.getS3_Func().equals("HELP_AI")) {
            // Only HELP_AI articles are restyled; all others keep the colors set in the layout.
            rl_info.setBackgroundColor(Color.parseColor("#2299DD"));
            text_v_title.setTextColor(Color.WHITE);
            text_v_content.setTextColor(Color.WHITE);
        }
    }

    /**
     * 初始化数据，只调用一次
     */
    private void initData() {

    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The title is shown as plain text. The content is handed with the [# and #] markers to
        // SpannableUtil, and its returned text is what the view displays.
        text_v_title.setText(infoModel.getS4_Title());

        String strContent = infoModel.getS6_Content();
        String prefix = "[#";
        String suffix = "#]";
        text_v_content.setText(SpannableUtil.getSpannableString(this, text_v_content, strContent, prefix, suffix));
    }

    /**
     * 各组件的响应器
     */
    private void initListener() {
    }

}
