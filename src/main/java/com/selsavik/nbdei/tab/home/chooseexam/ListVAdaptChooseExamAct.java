/*
 * Adapter for ChooseExamAct's flat list. Row count and content come from data. group is used only
 * to test membership: a row found in group is drawn with the exam layout and s4_ExamName, and any
 * other row with the sub-exam layout and s5_SubExamName. A new view is inflated on every call.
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

public class ListVAdaptChooseExamAct extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ExamModel> group;
    private List<ExamModel> data;

    public ListVAdaptChooseExamAct(Context context, List<ExamModel> group, List<ExamModel> data){
        this.inflater = LayoutInflater.from(context);
        this.group = group;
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
        // contains compares with ExamModel's equals. ChooseExamAct puts the same header instances
        // in both lists, so headers match here.
        if(group.contains( getItem(position))){
            convertView = inflater.inflate(R.layout.act_choose_exam_list_item_exam, null);
            TextView text_v_exam=convertView.findViewById(R.id.text_v_exam);
            text_v_exam.setText(data.get(position).s4_ExamName);
        }else {
            // Non-header rows are the Exam table rows, so the sub-exam name is shown rather than
            // the exam name.
            convertView = inflater.inflate(R.layout.act_choose_exam_list_item_subexam, null);
            TextView text_v_subexam=convertView.findViewById(R.id.text_v_subexam);
            text_v_subexam.setText(data.get(position).s5_SubExamName);
        }
        return convertView;
    }

}
