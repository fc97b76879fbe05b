/*
 * Hosts a bottom bar of five tab text views that switch one container between five fragments, with
 * a title and an image in a top bar. onCreate wires the views, then loadFragment picks the first
 * fragment from the intent's "defaultFragment" extra. After that, tab clicks go through
 * changeSelect, which marks one tab selected, and changeFragment, which hides every created
 * fragment and adds or shows the chosen one. Fragments are created on first visit and afterwards
 * only hidden and shown, never removed, so each keeps its state while the activity lives.
 * currentId records the visible tab so that clicking it again is ignored.
 */
package com.selsavik.nbdei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.fragment.AIFragment;
import com.selsavik.nbdei.fragment.HomeFragment;
import com.selsavik.nbdei.fragment.IAPFragment;
import com.selsavik.nbdei.fragment.InfoFragment;
import com.selsavik.nbdei.fragment.MineFragment;
import com.selsavik.nbdei.tab.home.chooseexam.ChooseAppModelAct;
import com.selsavik.nbdei.tab.home.chooseexam.ChooseExamAct;
import com.selsavik.nbdei.util.BarUtil;
import com.selsavik.nbdei.util.StringUtil;

public class MainActivity extends FragmentActivity {
    /**
     * Each fragment field stays null until its tab is first opened; the null checks in
     * changeFragment and hideFragments rely on this.
     */
    private HomeFragment homeFragment;
    private AIFragment aiFragment;
    private InfoFragment infoFragment;
    private IAPFragment iapFragment;
    private MineFragment mineFragment;

    private TextView tvHome;
    private TextView tvAI;
    private TextView tvInfo;
    private TextView tvIAP;
    private TextView tvMine;

    private TextView tv_navi_title;
    private ImageView iv_navi_img;

    private String defaultFragment = "HomeFragment";
    /**
     * Id of the tab whose fragment is showing; loadFragment overwrites it for each recognised tag.
     */
    private int currentId = R.id.tv_home;

    private Intent intentChooseAppModelAct;
    private Intent intentChooseExamAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BarUtil.setStatusBarColor(MainActivity.this, R.color.colorMain);

        // changeFragment reads ConfigConst.AppModel for the home title, so it must be set before
        // loadFragment runs below.
        if(ConfigConst.AppModel ==null) {//如果是因为安卓系统的原因重新回到该Activity而非因为切换AppModel则该AppModel为空，需要再赋值
            new ConfigConst(getApplicationContext());
        }

        RelativeLayout rl = findViewById(R.id.rl_main_navi);
        tv_navi_title = rl.findViewById(R.id.tv_navi_title);
        iv_navi_img = rl.findViewById(R.id.iv_navi_img);

        tvHome = (TextView)findViewById(R.id.tv_home);
        // Home starts marked selected; the changeSelect call in loadFragment replaces this for the
        // chosen tag.
        tvHome.setSelected(true);
        tvAI = (TextView)findViewById(R.id.tv_ai);
        tvInfo = (TextView)findViewById(R.id.tv_info);
        tvIAP = (TextView)findViewById(R.id.tv_iap);
        tvMine = (TextView)findViewById(R.id.tv_mine);

        iv_navi_img.setOnClickListener(main_topClickListener);

        loadFragment();

        tvHome.setOnClickListener(tabClickListener);
        tvAI.setOnClickListener(tabClickListener);
        tvInfo.setOnClickListener(tabClickListener);
        tvIAP.setOnClickListener(tabClickListener);
        tvMine.setOnClickListener(tabClickListener);
    }

    private void loadFragment() {
        defaultFragment = getIntent().getStringExtra("defaultFragment");//获取默认Fragment的tag
        if (defaultFragment == null) {//当app在后台，然后程序锁定（或杀死），这种情况下选中系统“后台底部菜单”中的应用icon会再次启动该activity，导致有些情况下显示为null，按正常初始化技术操作
            defaultFragment = "HomeFragment";//默认显示HomeFragment page
        }

        // Only four tags are handled. "InfoFragment" or any other string matches no case, so
        // nothing is added, Home stays marked selected from onCreate, and currentId keeps its
        // initial home id.
        switch (defaultFragment) {
            case "HomeFragment":
                // The field is assigned before changeFragment runs, so changeFragment finds it
                // non-null and only hides and re-shows it instead of adding a second instance.
                homeFragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.main_container, homeFragment).commit();
                changeSelect(tvHome.getId());//栏目首页初始样式
                changeFragment(tvHome.getId());
                currentId = tvHome.getId();
                break;
            case "AIFragment":
                aiFragment = new AIFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.main_container, aiFragment).commit();
                changeSelect(tvAI.getId());//栏目首页初始样式
                changeFragment(tvAI.getId());
                currentId = tvAI.getId();
                break;
            case "IAPFragment":
                iapFragment = new IAPFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.main_container, iapFragment).commit();
                changeSelect(tvIAP.getId());//栏目首页初始样式
                changeFragment(tvIAP.getId());
                currentId = tvIAP.getId();
                break;
            case "MineFragment":
                // Example: with tag "MineFragment" this transaction adds the mine fragment,
                // changeSelect marks tvMine, and changeFragment's transaction hides and then shows
                // it and sets the mine title. A later tap on Home finds homeFragment null, so it
                // creates and adds it while hiding mine.
                mineFragment = new MineFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.main_container, mineFragment).commit();
                changeSelect(tvMine.getId());//栏目首页初始样式
                changeFragment(tvMine.getId());
                currentId = tvMine.getId();
                break;
        }
    }

    //主页面顶部需要点击的view控件捆绑事件的event
    private View.OnClickListener main_topClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_navi_img:
                    goChooseAppModelAct();
                    break;
            }
        }
    };

    /**
     * 跳转到ChooseAppModelAct页面
     */
    private void goChooseAppModelAct() {
        intentChooseAppModelAct = new Intent(this, ChooseAppModelAct.class);
        startActivity(intentChooseAppModelAct);
    }

    /**
     * 跳转到chooseExamAct页面
     */
    private void goChooseExamAct() {
        intentChooseExamAct = new Intent(this, ChooseExamAct.class);
        startActivity(intentChooseExamAct);
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Clicking the tab already shown does nothing, which avoids a redundant hide/show
            // transaction and a title reset.
            if(v.getId()!=currentId) {
                changeSelect(v.getId());
                changeFragment(v.getId());
                currentId = v.getId();
            }
        }
    };

    /**
     * Builds one transaction that first hides every created fragment, then adds the target if it
     * is new or shows it otherwise, so at most one fragment is visible after the commit. Each
     * branch also hides the top image and sets the title; an id matching no tab hides everything
     * and shows nothing.
     */
    private void changeFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if(id == R.id.tv_home){
            iv_navi_img.setVisibility(View.INVISIBLE);
            // Needs ConfigConst.AppModel to be non-null; the home title is its sub-exam name
            // passed through getRidOfNull.
            tv_navi_title.setText(StringUtil.getRidOfNull(ConfigConst.AppModel.s5_SubExamName));
            if(homeFragment==null){
                homeFragment = new HomeFragment();
                transaction.add(R.id.main_container,homeFragment);
            } else {
                transaction.show(homeFragment);
            }
        } else if(id == R.id.tv_ai){
            iv_navi_img.setVisibility(View.INVISIBLE);
            tv_navi_title.setText("");
            if(aiFragment==null){
                aiFragment = new AIFragment();
                transaction.add(R.id.main_container,aiFragment);
            } else {
                transaction.show(aiFragment);
            }
        } else if(id == R.id.tv_info){
            iv_navi_img.setVisibility(View.INVISIBLE);
            tv_navi_title.setText(R.string.tab_item_info_title);
            if(infoFragment==null){
                infoFragment = new InfoFragment();
                transaction.add(R.id.main_container,infoFragment);
            } else {
                transaction.show(infoFragment);
            }
        } else if(id == R.id.tv_iap){
            iv_navi_img.setVisibility(View.INVISIBLE);
            tv_navi_title.setText(R.string.tab_item_iap_title);
            if(iapFragment==null){
                iapFragment = new IAPFragment();
                transaction.add(R.id.main_container,iapFragment);
            } else {
                transaction.show(iapFragment);
            }
        } else if(id == R.id.tv_mine){
            iv_navi_img.setVisibility(View.INVISIBLE);
            tv_navi_title.setText(R.string.tab_item_mine_title);
            if(mineFragment==null){
                mineFragment = new MineFragment();
                transaction.add(R.id.main_container,mineFragment);
            } else {
                transaction.show(mineFragment);
            }
        }
        // Commits run in order, so this transaction applies after the add committed by
        // loadFragment.
        transaction.commit();
    }

    /**
     * Null checks are needed because a fragment exists only after its tab has been opened once.
     */
    private void hideFragments(FragmentTransaction transaction){
        if(homeFragment!=null){
            transaction.hide(homeFragment);
        }
        if(aiFragment!=null){
            transaction.hide(aiFragment);
        }
        if(infoFragment!=null){
            transaction.hide(infoFragment);
        }
        if(iapFragment!=null){
            transaction.hide(iapFragment);
        }
        if(mineFragment!=null){
            transaction.hide(mineFragment);
        }
    }

    /**
     * Clears all five tabs first, so exactly one stays selected when id matches a tab and none
     * when it does not.
     */
    private void changeSelect(int id) {
        tvHome.setSelected(false);
        tvAI.setSelected(false);
        tvInfo.setSelected(false);
        tvIAP.setSelected(false);
        tvMine.setSelected(false);
        switch(id){
            case R.id.tv_home:
                tvHome.setSelected(true);
                break;
            case R.id.tv_ai:
                tvAI.setSelected(true);
                break;
            case R.id.tv_info:
                tvInfo.setSelected(true);
                break;
            case R.id.tv_iap:
                tvIAP.setSelected(true);
                break;
            case R.id.tv_mine:
                tvMine.setSelected(true);
                break;
        }
    }
}
