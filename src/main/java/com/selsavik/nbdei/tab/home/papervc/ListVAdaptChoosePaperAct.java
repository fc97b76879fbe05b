/*
 * Binds a list of PaperModel entries to rows that show a title, a question-count line and an
 * indicator image. The constructor runs the local purchase check once and keeps the result.
 * getView then combines that result with each row's list position and its typeCode to choose a
 * lock or an arrow image. The strTitle and strDetail fields are rewritten on every getView call,
 * so they hold only the most recently bound row. Display strings come from ConfigConst.myContext,
 * not from the context passed to the constructor.
 */
package com.selsavik.nbdei.tab.home.papervc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.util.StringUtil;

import java.util.List;

/**
 * <p>
 * description：为ListView提供数据
 */
public class ListVAdaptChoosePaperAct extends BaseAdapter {

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 数据
     */
    private List<PaperModel> data;

    /**
     * 标题文本
     */
    private String strTitle = "";

    /**
     * 详情文本
     */
    private String strDetail = "";

    /**
     * 本地购买验证结果，用于决定列表项的指示小图
     */
    private boolean isIntervalsVerifyDate = false;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据集
     */
    public ListVAdaptChoosePaperAct(Context context, List<PaperModel> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;

        // The check runs once per adapter, so a purchase verified after construction only shows
        // once a new adapter is created.
        this.isIntervalsVerifyDate = new IAPLocalVerify().checkIAPLocalData();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView for an item.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {

        private TextView text_v_title;
        private TextView text_v_detail;
        private ImageView img_v_indi;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent. The holder stored as the tag lets recycled
            // rows skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.act_choose_paper_list_item, null);
            holder.text_v_title = convertView.findViewById(R.id.text_v_title);
            holder.text_v_detail = convertView.findViewById(R.id.text_v_detail);
            holder.img_v_indi = convertView.findViewById(R.id.img_v_indi);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A serial of 0 is left out. Otherwise the serial is appended straight after typeName with
        // no space: serial 3 gives examPeriod, subExamName and typeName joined by spaces, with 3
        // directly after typeName.
        String strSn = "";
        if (data.get(position).paperSN != 0) {
            strSn = data.get(position).paperSN + "";
        }
        strTitle = data.get(position).examPeriod + " "
                + data.get(position).subExamName + " "
                + data.get(position).typeName + strSn;

        // Zero questions shows the generate-paper string. Otherwise a count of 40 becomes "40 "
        // followed by the unit string.
        if (data.get(position).questionCount == 0) {
            strDetail = ConfigConst.myContext.getString(R.string.listv_adapt_choose_paper_act_generate_paper);
        } else {
            strDetail = data.get(position).questionCount + " "
                    + ConfigConst.myContext.getString(R.string.listv_adapt_choose_paper_act_unit_item);
        }

        holder.text_v_title.setText(strTitle);
        holder.text_v_detail.setText(strDetail);

        // The value stays 0 for free rows of the three paid types, so no image resource is set for
        // those rows.
        int idResImg = 0;
        //真题 (超出免费份数的，需付费才能使用，Lock小锁)
        String typeCode = StringUtil.getRidOfNull(data.get(position).typeCode);
        if (typeCode.contains("ZhenTi")) {
            if (position >= ConfigConst.ZhenTiFreeSets) {

                //本地购买验证是否通过
                if (this.isIntervalsVerifyDate) {
                    idResImg = R.mipmap.gray_arrow;
                } else {
                    idResImg = R.mipmap.lock;
                }
            }
        }
        //押题
        else if (typeCode.contains("YaTi")) {
            if (position >= ConfigConst.YaTiFreeSets) {
                if (this.isIntervalsVerifyDate) {
                    idResImg = R.mipmap.gray_arrow;
                } else {
                    idResImg = R.mipmap.lock;
                }
            }
        }
        //模拟考场
        else if (typeCode.contains("SimulationTest")) {
            if (position >= ConfigConst.SimulationTestFreeSets) {
                if (this.isIntervalsVerifyDate) {
                    idResImg = R.mipmap.gray_arrow;
                } else {
                    idResImg = R.mipmap.lock;
                }
            }
        } else {
            // Any other type code gets the arrow, whatever its position or purchase state.
            idResImg = R.mipmap.gray_arrow;
        }
        holder.img_v_indi.setImageResource(idResImg);

        return convertView;
    }

}
