/*
 * Adapter for the app model list in ChooseAppModelAct. Rows whose s2_ExamCode is "head" use a
 * header layout, and all other rows use an item layout. Both show s4_ExamName. A fresh view is
 * inflated on every call and convertView is not reused, so a recycled header view is never shown
 * as an item or the reverse.
 */
package com.selsavik.nbdei.tab.home.chooseexam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.models.tbmodel.ExamModel;

import java.util.List;

public class ListVAdaptChooseAppModelAct extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ExamModel> data;

    public ListVAdaptChooseAppModelAct(Context context, List<ExamModel> data){
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() { return data.size(); }

    @Override
    public Object getItem(int position) {return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This uses the same "head" test as ChooseAppModelAct's click handler, so the rows drawn
        // as headers are exactly the ones that ignore taps.
        if(data.get(position).s2_ExamCode.equals("head")){
            convertView = inflater.inflate(R.layout.act_choose_app_model_list_head, null);
            TextView text_v_head=convertView.findViewById(R.id.text_v_head);
            text_v_head.setText(data.get(position).s4_ExamName);
        }else {
            convertView = inflater.inflate(R.layout.act_choose_app_model_list_item, null);
            TextView text_v_item=convertView.findViewById(R.id.text_v_item);
            text_v_item.setText(data.get(position).s4_ExamName);
        }
        return convertView;
    }

}
