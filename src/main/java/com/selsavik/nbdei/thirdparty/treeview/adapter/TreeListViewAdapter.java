/*
 * Keeps two lists: mAllNodes, the whole tree flattened once at construction, and mVisibleNodes,
 * recomputed from it after each toggle. List positions index mVisibleNodes. The constructor also
 * installs the click listener on the given ListView, so this adapter must be the one set on that
 * same ListView for positions to line up.
 */
package com.selsavik.nbdei.thirdparty.treeview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.selsavik.nbdei.thirdparty.treeview.utils.Node;
import com.selsavik.nbdei.thirdparty.treeview.utils.TreeHelper;

import java.util.List;

/**
 * Shows the visible nodes of a tree built from annotated beans. Tapping a row expands or
 * collapses it and then tells the OnTreeNodeClickListener. Subclasses build the row views.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * The Node objects here carry the expand flags, so toggling a row changes these nodes
     * directly; their order is fixed at construction.
     */
    protected List<Node> mAllNodes;
    protected List<Node> mVisibleNodes;
    private OnTreeNodeClickListener mListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.mListener = listener;
    }

    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        mContext = context;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);

        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = mVisibleNodes.get(position);
                if (!node.isLeaf()) {
                    node.setExpand(!node.isExpand());
                    // Rebuilt from all nodes rather than patched, which keeps the display order.
                    // Collapsing hides the whole subtree because isVisible checks every ancestor,
                    // while descendants keep their own flags and reopen as they were.
                    mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
                    notifyDataSetChanged();
                }
                if (mListener != null) {
                    // The position passed is the tapped row's; it still points at the same node
                    // after the toggle, since only rows after it move.
                    mListener.onClick(node, position);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when rows above are expanded or collapsed.
        return position;
    }
}
