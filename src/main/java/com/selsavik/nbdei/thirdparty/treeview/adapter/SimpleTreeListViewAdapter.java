/*
 * Supplies the row views for TreeListViewAdapter, which owns the node lists and the tap handling;
 * each row is a plain TextView built here or reused from convertView.
 */
package com.selsavik.nbdei.thirdparty.treeview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavik.nbdei.thirdparty.treeview.utils.Node;

import java.util.List;

/**
 * One text row per node, indented by level; a parent shows "+" when collapsed and "-" when
 * expanded.
 */
public class SimpleTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    public SimpleTreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mVisibleNodes.get(position);
        // The cast holds because this method is the only source of recycled rows and it only makes
        // TextViews.
        TextView textView = convertView == null ? new TextView(mContext) : (TextView) convertView;
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        // Each level adds two paddings on the left: at density 2 the padding is 24 px, so a
        // level-2 node is indented 24 + 2*2*24 = 120 px.
        textView.setPadding(padding + node.getLevel() * 2 * padding, padding, padding, padding);
        textView.setTextSize(16);
        String marker = node.isLeaf() ? "" : (node.isExpand() ? "- " : "+ ");
        textView.setText(marker + node.getName());
        return textView;
    }
}
