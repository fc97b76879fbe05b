/*
 * Shows an information tab: a header row of shortcut views and a list of at most five Info
 * records. onCreateView calls initView, initData, loadData and initListener in that order, because
 * the adapter needs the rows queried by initData and the item listener needs the ListView found in
 * loadData. A tap on a header view passes its tag to ComplyFunc as a topic code. A tap on a list
 * row opens DisplayInfoAct with that record and a query parameter, both passed as JSON extras.
 */
package com.selsavik.nbdei.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.InfoCoreData;
import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.InfoModel;
import com.selsavik.nbdei.tab.ComplyFunc;
import com.selsavik.nbdei.tab.info.DisplayInfoAct;
import com.selsavik.nbdei.tab.info.ListVAdaptInfo;

import java.util.List;

public class InfoFragment extends Fragment {


    ////===============header===============
    private LinearLayout include_fragment_info_top;
    /**
     * Header shortcut views; initView gives each one a tag that funcModelListener switches on.
     */
    private TextView tv_bkgg;
    private TextView tv_ksbm;
    private TextView tv_rcap;
    private TextView tv_cjcx;
    private TextView tv_ksdg;
    private TextView tv_ksjy;
    private TextView tv_kszl;
    private TextView tv_bktj;
    ////===============header-end===============
    private ListView list_v_info;

    private List<InfoModel> infoModels;

    private ListVAdaptInfo list_v_adapter;

    private InfoCoreData infoCoreData;

    private View rootView;

    private Context mContext;

    private LinearLayout ll_bkgg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured here and later used for the database helper and for starting
        // activities.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info, null);
        initView();
        initData();
        loadData();
        initListener();
        return rootView;
    }

    private void initView() {

        ////===============header===============
        include_fragment_info_top = rootView.findViewById(R.id.include_fragment_info_top);
        // Both ll_bkgg and tv_bkgg are tagged "BKGG", so a tap on either one opens the same topic.
        ll_bkgg = include_fragment_info_top.findViewById(R.id.ll_bkgg);
        ll_bkgg.setTag("BKGG");
        ll_bkgg.setOnClickListener(funcModelListener);

        tv_ksbm = include_fragment_info_top.findViewById(R.id.tv_ksbm);
        tv_ksbm.setTag("KSBM");
        tv_ksbm.setOnClickListener(funcModelListener);

        tv_rcap = include_fragment_info_top.findViewById(R.id.tv_rcap);
        tv_rcap.setTag("RCAP");
        tv_rcap.setOnClickListener(funcModelListener);

        tv_cjcx = include_fragment_info_top.findViewById(R.id.tv_cjcx);
        tv_cjcx.setTag("CJCX");
        tv_cjcx.setOnClickListener(funcModelListener);

        tv_ksdg = include_fragment_info_top.findViewById(R.id.tv_ksdg);
        tv_ksdg.setTag("KSDG");
        tv_ksdg.setOnClickListener(funcModelListener);

        tv_ksjy = include_fragment_info_top.findViewById(R.id.tv_ksjy);
        tv_ksjy.setTag("KSJY");
        tv_ksjy.setOnClickListener(funcModelListener);

        tv_kszl = include_fragment_info_top.findViewById(R.id.tv_kszl);
        tv_kszl.setTag("KSZL");
        tv_kszl.setOnClickListener(funcModelListener);

        tv_bktj = include_fragment_info_top.findViewById(R.id.tv_bktj);
        tv_bktj.setTag("BKTJ");
        tv_bktj.setOnClickListener(funcModelListener);

        tv_bkgg = include_fragment_info_top.findViewById(R.id.tv_bkgg);
        tv_bkgg.setTag("BKGG");
        tv_bkgg.setOnClickListener(funcModelListener);

        ////===============header-end
    }

    private void initData() {

        infoCoreData = new InfoCoreData(mContext);

        // Keeps rows that match the raw SQL condition in ConfigConst.AppMainFormat, which is
        // concatenated in directly, or whose s2_ExamCode equals ConfigConst.CommonExamCode.
        String sql = "select * from Info where (" + ConfigConst.AppMainFormat + " or s2_ExamCode=\'"+ConfigConst.CommonExamCode+"\' )";

        // Sorting by s1_Id descending with limit 5 keeps at most the five rows with the highest
        // ids.
        String sql_all = sql + " order by s1_Id desc limit 5";

        infoModels = infoCoreData.getInfos(sql_all);

        // The database is closed right after the only query this fragment runs.
        infoCoreData.closeSQLite();
    }

    private void loadData() {
        list_v_info = rootView.findViewById(R.id.list_v_info);
        list_v_adapter = new ListVAdaptInfo(getActivity(), infoModels);
        list_v_info.setAdapter(list_v_adapter);
    }

    private void initListener() {
        list_v_info.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("InfoFragment","===========onItemClickListener");
            // The position indexes infoModels directly, which matches the rows because the adapter
            // was built from the same list.
            InfoModel info = infoModels.get(position);
            Intent intent = new Intent(mContext,DisplayInfoAct.class);

            InquireParamModel inquireParamModel = new InquireParamModel();
            // The topic code sent to the detail screen is taken from the record's s3_Func value.
            inquireParamModel.topicCode = info.getS3_Func();

            String jsonInquire = new Gson().toJson(inquireParamModel);
            // The extra keys "jsonInquireParamModel" and "jsonInfoModel" are what the receiving
            // activity must read.
            intent.putExtra("jsonInquireParamModel",jsonInquire);

            String jsonInfo = new Gson().toJson(info);
            intent.putExtra("jsonInfoModel",jsonInfo);

            mContext.startActivity(intent);
        }
    };

    Item item = new Item();
    ComplyFunc complyFunc = new ComplyFunc();
    private View.OnClickListener funcModelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = view.getTag().toString();
            // Every listed tag goes to the same doComply call with the tag as its topic code; any
            // other tag is ignored.
            switch (tag) {
                case "BKGG":
                case "KSBM":
                case "RCAP":
                case "CJCX":
                case "KSDG":
                case "KSJY":
                case "KSZL":
                case "BKTJ":
                case "FORUM":
                    item.setTopicCode(tag);
                    complyFunc.doComply(item,getActivity());
                    break;
                default:
                    break;
            }
        }
    };
}
