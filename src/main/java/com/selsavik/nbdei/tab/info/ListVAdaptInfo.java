/*
 * Binds InfoModel entries to article rows showing a title, detail, visit count and date, and
 * recycles row views through a ViewHolder stored in each view's tag. The list is read directly on
 * every call, so it must be non-null. Positions serve as item ids.
 */
package com.selsavik.nbdei.tab.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.models.tbmodel.InfoModel;

import java.util.List;

/**
 * <p>
 * description：为ListView提供数据
 */
public class ListVAdaptInfo extends BaseAdapter {

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 数据
     */
    private List<InfoModel> data;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据集
     */
    public ListVAdaptInfo(Context context, List<InfoModel> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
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
        private TextView tv_info_item_title;
        private TextView tv_info_item_detail;
        private TextView tv_info_item_visit;
        private TextView tv_info_item_date;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated without a parent. Recycled rows reuse the four TextViews
            // cached in the holder.
            convertView = inflater.inflate(R.layout.act_info_list_item, null);
            holder.tv_info_item_title = convertView.findViewById(R.id.tv_info_item_title);
            holder.tv_info_item_detail = convertView.findViewById(R.id.tv_info_item_detail);
            holder.tv_info_item_visit = convertView.findViewById(R.id.tv_info_item_visit);
            holder.tv_info_item_date = convertView.findViewById(R.id.tv_info_item_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_info_item_title.setText(this.data.get(position).getS4_Title());
        holder.tv_info_item_detail.setText(this.data.get(position).getS5_Detail());
        // Appending an empty string turns the visit value into text, so setText shows the number
        // rather than treating an int as a resource id.
        holder.tv_info_item_visit.setText(data.get(position).getS12_Visit() + "");
        // The date is shown exactly as the model returns it, with no formatting here.
        holder.tv_info_item_date.setText(data.get(position).getS11_Date());

        return convertView;
    }
}
