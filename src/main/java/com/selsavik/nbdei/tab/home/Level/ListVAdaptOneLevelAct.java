/*
 * List adapter that draws each LevelModel as a row with a title, a detail line and an indicator
 * icon. The constructor stores the list and calls IAPLocalVerify.checkIAPLocalData once. getView
 * uses that cached result: a row with lock == 1 gets the lock icon only when the check returned
 * false. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.selsavik.nbdei.tab.home.Level;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavik.nbdei.IAP.IAPLocalVerify;
import com.selsavik.nbdei.R;
import com.selsavik.nbdei.models.LevelModel;

import java.util.List;

public class ListVAdaptOneLevelAct extends BaseAdapter {
    // 原始数据list
    private List<LevelModel> data;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Set once in the constructor and never refreshed, so a later change in verification needs a
     * new adapter to show.
     */
    private boolean isIntervalsVerifyDate = false;

    // 构造器
    public ListVAdaptOneLevelAct(Context context, List<LevelModel> levelModels) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference; getView and positions index straight into it.
        this.data = levelModels;

        IAPLocalVerify iapLocalVerify = new IAPLocalVerify();
        // 验证购买
        isIntervalsVerifyDate = iapLocalVerify.checkIAPLocalData();
    }
    /**
     * Caches the three child views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        private TextView text_v_title;
        private TextView text_v_detail;
        private ImageView img_v_indi;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    //  从指定的位置获取视图
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        ViewHolder viewHolder;
        LevelModel levelModel = data.get(position);

        // A null view means no row is available to recycle, so a new one is inflated and its
        // holder is built.
        if (view == null) {
            viewHolder = new ViewHolder();
            // 使用自定义的列表项 xml
            rowView = inflater.inflate(R.layout.act_dir_paper_list_item, null);
            viewHolder.text_v_title = (TextView) rowView.findViewById(R.id.text_v_title);
            viewHolder.text_v_detail = (TextView)rowView.findViewById(R.id.text_v_detail);
            viewHolder.img_v_indi = (ImageView)rowView.findViewById(R.id.img_v_indi);

            // Storing the holder in the tag lets the else branch below get it back from a recycled
            // row.
            rowView.setTag(viewHolder);
        } else {
            rowView = view;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.text_v_title.setText(data.get(position).title);
        viewHolder.text_v_detail.setText(data.get(position).detail);

        int res_id;
        // The icon is set on every call because a recycled row may still show the other icon. lock
        // 1 with a false check gives the lock icon. lock 1 with a true check, or any other lock
        // value, gives the gray arrow.
        if (levelModel.lock == 1 && isIntervalsVerifyDate == false)
            res_id = R.mipmap.lock;
        else
            res_id = R.mipmap.gray_arrow;
        viewHolder.img_v_indi.setImageResource(res_id);

        return rowView;
    }
}
