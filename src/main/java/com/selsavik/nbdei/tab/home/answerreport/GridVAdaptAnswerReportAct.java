/*
 * Adapter for the report grid, with one cell per AnswerModel labelled from 1. Each answered cell
 * shows a correct or wrong background, judged with isEqualAnswer. A subjective question with
 * non-empty reply text gets its own background instead.
 */
package com.selsavik.nbdei.tab.home.answerreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.models.AnswerModel;
import com.selsavik.nbdei.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class GridVAdaptAnswerReportAct extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AnswerModel> data;
    /**
     * Keeps the inflated view for each position and ignores convertView, so each position keeps
     * its own view while the adapter lives.
     */
    private HashMap<Integer, View> map = new HashMap<>();
    /**
     * Scratch values that every getView call overwrites.
     */
    String myOption = "";
    String questionTypeCode = "";
    String replyContent = "";

    public GridVAdaptAnswerReportAct(Context context,List<AnswerModel> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override public int getCount() {
        return data.size();
    }

    @Override public Object getItem(int position) {
        return data.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (map.get(position) == null) {
            view = inflater.inflate(R.layout.act_answer_report_grid_item, null);

            holder = new ViewHolder();

            holder.img_v_grid_item = (ImageView) view.findViewById(R.id.img_v_grid_item);
            holder.text_v_grid_item = (TextView) view.findViewById(R.id.text_v_grid_item);

            map.put(position, view);
            view.setTag(holder);

        } else {
            view = map.get(position);
            holder = (ViewHolder) view.getTag();
        }

        myOption = data.get(position).myOption;
        // An empty myOption leaves the image as the layout inflated it. myOption must not be null,
        // and the report's blank and placeholder cells give it an empty string.
        if(myOption.length() > 0){
            if (StringUtil.isEqualAnswer(myOption, data.get(position).correctOption)) {
                holder.img_v_grid_item.setImageResource(R.mipmap.correct_option_bg);
            } else {
                holder.img_v_grid_item.setImageResource(R.mipmap.error_option_bg);
            }
        }


        questionTypeCode = data.get(position).questionTypeCode;
        replyContent = data.get(position).replyContent;
        // This check runs after the correct/wrong check, so a subjective question with reply text
        // ends up with the subjective background.
        if(AppConst.isSubjectiveQuestionType(questionTypeCode)){
            if(!replyContent.equals("")){
                holder.img_v_grid_item.setImageResource(R.mipmap.subjective_option_bg);
            }
        }

        // Shows a 1-based label: position 0 becomes "1".
        holder.text_v_grid_item.setText(position + 1 + "");

        return view;
    }

    private class ViewHolder {
        private ImageView img_v_grid_item;
        private TextView text_v_grid_item;
    }



}
