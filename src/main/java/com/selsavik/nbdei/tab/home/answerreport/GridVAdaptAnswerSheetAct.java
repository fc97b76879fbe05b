/*
 * Shows one numbered grid cell per answer and picks its background image from the answer: a
 * correct or wrong mark when the user chose an option, or a subjective mark when a subjective
 * question has reply text. Each position's view is inflated once and kept in a map, so later
 * getView calls for that position return the same view and only update its image and number.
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

public class GridVAdaptAnswerSheetAct extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AnswerModel> data;

    public GridVAdaptAnswerSheetAct(Context context, List<AnswerModel> data){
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
    /**
     * Cache of inflated cells keyed by list position. The convertView passed in by the grid is
     * replaced, so every position keeps its own view for the adapter's lifetime.
     */
    private HashMap<Integer,View> map=new HashMap<>();
    /**
     * Scratch fields that are overwritten on every getView call. They carry no state from one
     * position to the next.
     */
    String myOption="",questionTypeCode="",replyContent="";
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(map.get(position) == null){
            convertView = inflater.inflate(R.layout.act_answer_sheet_grid_item, null);
            //ViewHolder适配器，对布局的填充
            viewHolder = new ViewHolder();
            viewHolder.img_v_grid_item = convertView.findViewById(R.id.img_v_grid_item);
            viewHolder.text_v_grid_item = convertView.findViewById(R.id.text_v_grid_item);
            map.put(position, convertView);
            convertView.setTag(viewHolder);
        }else{
            convertView = map.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        myOption=data.get(position).myOption;
        // An empty option means the question was not answered, so no correct or wrong image is set
        // here. On a cached view, the image set by an earlier call then stays in place.
        if (myOption.length()>0){
            if (StringUtil.isEqualAnswer(myOption,data.get(position).correctOption)){
                viewHolder.img_v_grid_item.setImageResource(R.mipmap.correct_option_bg);
            }else {
                viewHolder.img_v_grid_item.setImageResource(R.mipmap.error_option_bg);
            }
        }
        questionTypeCode=data.get(position).questionTypeCode;
        replyContent=data.get(position).replyContent;
        // This check runs after the correct/wrong choice, so for a subjective question with
        // non-empty reply text the subjective image replaces whatever was set just above.
        if (  AppConst.isSubjectiveQuestionType(questionTypeCode)&&!replyContent.equals("")){
            viewHolder.img_v_grid_item.setImageResource(R.mipmap.subjective_option_bg);
        }
        // Cells are numbered from 1, so position 0 shows "1" and position 9 shows "10".
        viewHolder.text_v_grid_item.setText(""+(position+1));

        return convertView;
    }

    private class ViewHolder{
        private ImageView img_v_grid_item;
        private TextView text_v_grid_item;
    }
}
