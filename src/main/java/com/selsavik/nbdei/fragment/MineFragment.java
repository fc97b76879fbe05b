/*
 * Shows the user's profile screen and routes each tap on it to an action. initView finds the views
 * inside the three included sections, gives each one a text tag, and points all of them at the
 * single funcModelListener, which picks an action from the tag. Most tags set a topic code on the
 * shared Item and pass it to ComplyFunc. The rest open the rename or reset dialogs, the store
 * page, or ChooseAppModelAct. Creating the view runs inflate, initView, initData and loadData in
 * that order, and the name shown is read from AppConst.userInfo, which renaming updates in both
 * the database and memory.
 */
package com.selsavik.nbdei.fragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.datactrl.UserInfoCoreData;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.setupapp.InitAppUtil;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.tab.home.chooseexam.ChooseAppModelAct;
import com.selsavik.nbdei.util.AppInfoUtil;

public class MineFragment extends Fragment {
    /**
     * Set from getActivity() in onCreate and used by every dialog, database helper and intent
     * below, so those calls need the fragment to have been created first.
     */
    private Context mContext;

    private View rootView;

    private ImageView r_iv_user_icon;

    private RelativeLayout include_mine_top;
    private Button r_btn_mine_top_user_func, r_btn_mine_top_func1, r_btn_mine_top_func2;

    private LinearLayout include_mine_mid;
    private ImageView iv_study_report;
    private TextView text_v_wrong_question, text_v_collect, text_v_note, text_v_s_agreement, text_v_help, text_v_about;

    private LinearLayout include_mine_bottom;
    private RelativeLayout rl_mine_store_review, rl_mine_update_username;
    private TextView tv_mine_top_user_name, tv_mine_version_content;


    /**
     * Stays null until the user confirms a reset, and is rebuilt on each confirmation; the
     * background reset thread dismisses it.
     */
    private ProgressDialog progressDialog;
    //ComplyFunc
    Item item = new Item();
    /**
     * Both objects are reused for every click: the listener overwrites the item's topic code and
     * passes the same item to doComply, so the item only ever holds the code of the latest tap.
     */
    ComplyFunc complyFunc = new ComplyFunc();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run after this inflate, because every lookup goes through rootView, and
        // before loadData, which writes into text views that initView finds.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        initView();
        initData();
        loadData();
        return rootView;
    }

    private void initView() {
        // A tag string is all the click listener reads, so each tag set here must match a case
        // label exactly, including case ("HELP" vs "Collect").
        include_mine_top = rootView.findViewById(R.id.include_mine_top);
        r_iv_user_icon = include_mine_top.findViewById(R.id.r_iv_user_icon);
        // The icon, the top user button and the bottom rename row all share the "Update_UserName"
        // code, so all three open the same rename dialog.
        r_iv_user_icon.setTag("Update_UserName");
        r_iv_user_icon.setOnClickListener(this.funcModelListener);

        r_btn_mine_top_user_func = include_mine_top.findViewById(R.id.r_btn_mine_top_user_func);
        r_btn_mine_top_user_func.setTag("Update_UserName");
        r_btn_mine_top_user_func.setOnClickListener(this.funcModelListener);

        r_btn_mine_top_func1 = include_mine_top.findViewById(R.id.r_btn_mine_top_func1);
        r_btn_mine_top_func1.setTag("Reset_Data");
        r_btn_mine_top_func1.setOnClickListener(this.funcModelListener);

        r_btn_mine_top_func2 = include_mine_top.findViewById(R.id.r_btn_mine_top_func2);

        r_btn_mine_top_func2.setTag("Switch_MajorApp");
        r_btn_mine_top_func2.setOnClickListener(this.funcModelListener);


        include_mine_mid = rootView.findViewById(R.id.include_mine_mid);

        iv_study_report = include_mine_mid.findViewById(R.id.iv_study_report);
        iv_study_report.setTag("StudyReport");
        iv_study_report.setOnClickListener(this.funcModelListener);
        text_v_collect = include_mine_mid.findViewById(R.id.text_v_collect);
        text_v_collect.setTag("Collect");
        text_v_collect.setOnClickListener(this.funcModelListener);
        text_v_wrong_question = include_mine_mid.findViewById(R.id.text_v_wrong_question);
        text_v_wrong_question.setTag("WrongQuestion");
        text_v_wrong_question.setOnClickListener(this.funcModelListener);
        text_v_note = include_mine_mid.findViewById(R.id.text_v_note);

        text_v_note.setTag("Note");
        text_v_note.setOnClickListener(this.funcModelListener);

        text_v_s_agreement = include_mine_mid.findViewById(R.id.text_v_s_agreement);
        text_v_s_agreement.setTag("SAgreement");
        text_v_s_agreement.setOnClickListener(this.funcModelListener);
        text_v_help = include_mine_mid.findViewById(R.id.text_v_help);
        text_v_help.setTag("HELP");
        text_v_help.setOnClickListener(this.funcModelListener);
        text_v_about = include_mine_mid.findViewById(R.id.text_v_about);
        text_v_about.setTag("ABOUT");
        text_v_about.setOnClickListener(this.funcModelListener);

        include_mine_bottom = rootView.findViewById(R.id.include_mine_bottom);
        rl_mine_store_review = include_mine_bottom.findViewById(R.id.rl_mine_store_review);
        rl_mine_store_review.setTag("StoreReview");
        rl_mine_store_review.setOnClickListener(this.funcModelListener);
        // This label sits in the top section, so it is looked up in include_mine_top even though
        // it is found among the bottom-section views.
        tv_mine_top_user_name = include_mine_top.findViewById(R.id.tv_mine_top_user_name);
        rl_mine_update_username = include_mine_bottom.findViewById(R.id.rl_mine_update_username);
        rl_mine_update_username.setTag("Update_UserName");
        rl_mine_update_username.setOnClickListener(this.funcModelListener);
        tv_mine_version_content = include_mine_bottom.findViewById(R.id.tv_mine_version_content);

    }

    private void initListener() {

    }

    private void loadData() {
        // Reads the in-memory user record, so AppConst.userInfo must already be loaded when this
        // view is created.
        tv_mine_top_user_name.setText(AppConst.userInfo.s4_UserName);
        tv_mine_version_content.setText(AppInfoUtil.versionName(mContext));
    }

    private void initData() {

    }

    /**
     * One listener serves every tagged view. It turns the tag into a function code and dispatches
     * on it with a string switch; a code that matches no case does nothing.
     */
    private View.OnClickListener funcModelListener = new View.OnClickListener(){
        public void onClick(View v) {
            // Every view registered with this listener gets a tag in initView; a view added later
            // without a tag would throw here on getTag().toString().
            String funcCode = v.getTag().toString();

            switch(funcCode){

                // Topic cases follow one pattern. For example, tapping the collect text sets the
                // code "Collect" and hands the item and the current activity to doComply.
                case  "WrongQuestion":
                    item.setTopicCode("WrongQuestion");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "Collect":
                    item.setTopicCode("Collect");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "Note":
                    item.setTopicCode("Note");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "SAgreement":
                    item.setTopicCode("SAgreement");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "HELP":
                    item.setTopicCode("HELP");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "ABOUT":
                    item.setTopicCode("ABOUT");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "StoreReview":
                    storeReview();
                    break;

                case "Update_UserName":
                    popupEntryWind(v);
                    break;

                case "StudyReport":
                    item.setTopicCode("StudyReport");
                    complyFunc.doComply(item,getActivity());
                    break;

                case "Switch_MajorApp":
                    goChooseAppModelAct();
                    break;

                // Nothing is erased here; the reset only runs after the user confirms the dialog.
                case "Reset_Data":
                    resetCurrentMajorAppDataDialog();
                    break;
            }
        }
    };

    /**
     * 是否重置当前行业数据
     */

    private void resetCurrentMajorAppDataDialog(){
        // The positive button creates and shows a progress dialog before starting the reset
        // thread. The negative listener is empty, so cancelling just closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(R.string.mine_fragment_alert_reset_Title);
        alertDialogBuilder.setMessage(R.string.mine_fragment_alert_reset_message);
        alertDialogBuilder.setPositiveButton(R.string.comm_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Must come before show(), because progressDialog is null until it is created
                // here.
                initProgressDialog();
                progressDialog.show();
                resetCurrentMajorAppDataAsync();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.comm_cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        alertDialogBuilder.show();
    }

    /**
     * 重置当前行业数据(异步模式)
     */
    private void resetCurrentMajorAppDataAsync() {
        // The database rebuild runs off the UI thread. dismiss is called on both the normal path
        // and any caught Exception, so the spinner, which the user cannot cancel, is closed either
        // way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    resetCurrentMajorAppData();
                    progressDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }).start();
    }


    /**
     * 重置当前行业数据
     */
    private void resetCurrentMajorAppData() {
        // InitAppUtil runs initDataVersion and then initData on one database handle, and the
        // handle is closed afterwards.
        SQLiteDbHelper dbHelper = new SQLiteDbHelper(mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        InitAppUtil initAppUtil = new InitAppUtil(db);
        initAppUtil.initDataVersion();
        initAppUtil.initData();
        db.close();
    }


    /**
     * 初始化进度条
     */
    private void initProgressDialog(){
        // A new dialog is built for each reset. setCancelable(false) means the user cannot close
        // it with back or an outside tap while the thread is running.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.mine_fragment_resetting));
        progressDialog.setCancelable(false);    //不能取消
    }


    /**
     *修改UserName
     */
    public void popupEntryWind(View view) {
        // Inflates the entry layout and fills its field with the current name, so a user who
        // confirms without editing saves the same name again.
        final View entryView = LayoutInflater.from(mContext).inflate(
                R.layout.act_entry, null);
        EditText editText = (EditText) entryView.findViewById(R.id.edit_text_entry);

        editText.setText(AppConst.userInfo.s4_UserName);

        new AlertDialog.Builder(mContext).setTitle(R.string.input_title).setIcon(R.mipmap.edit_icon)
                .setView(entryView)
                .setPositiveButton(R.string.comm_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The text is read when the user confirms, so it holds what they typed. It
                        // is saved to the database and to AppConst first, then shown on the label,
                        // then confirmed with a toast. An empty entry is stored as it is.
                        EditText ed = entryView.findViewById(R.id.edit_text_entry);
                        String trueName = ed.getText().toString();
                        updateUserName(trueName);
                        tv_mine_top_user_name.setText(trueName);
                        Toast.makeText(mContext, R.string.comm_success, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.comm_cancel, null).show();
    }

    private void  storeReview(){
        // Builds the store listing URL from this app's package ID, and setPackage limits the
        // intent to the store app's package.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+AppInfoUtil.packageID(mContext)));
        browserIntent.setPackage("com.android.vending");
        startActivity(browserIntent);

    }

    private void goChooseAppModelAct() {
        // Opens the screen for choosing the app model; no result is returned to this fragment.
        Intent intent = new Intent(mContext,ChooseAppModelAct.class);
        startActivity(intent);
    }
    private void updateUserName(String trueName){
        // The update has null where arguments, so it changes every row in UserInfo. The same name
        // is then written into AppConst.userInfo so later screens see it without a new query, and
        // the helper is closed last.
        ContentValues values = new ContentValues();
        values.put("s4_UserName", trueName);

        UserInfoCoreData userInfoCoreData = new UserInfoCoreData(mContext);
        userInfoCoreData.update("UserInfo",values,null,null);
        AppConst.userInfo.setS4_UserName(trueName);
        userInfoCoreData.closeSQLite();
    }
}
