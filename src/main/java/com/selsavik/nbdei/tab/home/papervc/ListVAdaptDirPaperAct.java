/*
 * Binds a list of DirPaperModel entries to two-line rows, with each entry's subExamName as the
 * title and its detail as the second line. Row views are recycled through a ViewHolder kept in the
 * view's tag, and positions double as item ids.
 */
package com.selsavik.nbdei.tab.home.papervc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.models.DirPaperModel;

import java.util.List;

/**
 * <p>
 * description：为ListView提供数据
 */
public class ListVAdaptDirPaperAct extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 数据
     */
    private List<DirPaperModel> data;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据集
     */
    public ListVAdaptDirPaperAct(Context context, List<DirPaperModel> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly with no check.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever entries before a row are added or
        // removed.
        return position;
    }

    private class ViewHolder {

        private TextView text_v_title;
        private TextView text_v_detail;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated without a parent. Later calls with a recycled view reuse the
            // TextViews cached in the tag.
            convertView = inflater.inflate(R.layout.act_dir_paper_list_item, null);
            holder.text_v_title = convertView.findViewById(R.id.text_v_title);
            holder.text_v_detail = convertView.findViewById(R.id.text_v_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text_v_title.setText(data.get(position).subExamName);
        holder.text_v_detail.setText(data.get(position).detail);

        return convertView;
    }

}
