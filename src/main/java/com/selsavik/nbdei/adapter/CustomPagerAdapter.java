/*
 * Builds and drives the pages of a question ViewPager. Each page is inflated from one layout,
 * filled from the QuestionModel at its position, shaped by question type, and cached in mapView,
 * so returning to a position reuses the same view with its answer marks. Taps on options, the
 * spinner, and the reply and note controls go through one click listener. That listener reads the
 * current page index from the hosting DoQuestAct and builds up a single shared AnswerModel. When a
 * choice completes the answer, the model is handed to DoQuestAct for storing and logging, and the
 * page is marked according to doQuestMode. Replies and notes are read and written per question
 * through ReplyCoreData and NoteCoreData, which open and close a database accessor on each call.
 */
package com.selsavik.nbdei.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.NoteCoreData;
import com.selsavik.nbdei.datactrl.ReplyCoreData;
import com.selsavik.nbdei.models.AnswerModel;
import com.selsavik.nbdei.models.SearchStrResultModel;
import com.selsavik.nbdei.models.tbmodel.NoteModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.models.tbmodel.ReplyModel;
import com.selsavik.nbdei.span.ClickImgSpan;
import com.selsavik.nbdei.span.CustomVideoView;
import com.selsavik.nbdei.tab.home.DoQuestAct;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.ImageUtil;
import com.selsavik.nbdei.util.SearchUtil;
import com.selsavik.nbdei.util.StringUtil;
import com.steven.spanntextview.imagespan.ClickableMovementMethod;

import java.util.HashMap;
import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    /**
     * Questions in page order; the page at position i is built from mData.get(i), and getCount
     * reports the list size.
     */
    private List<QuestionModel> mData;
    /**
     * Host context. Several handlers cast it to DoQuestAct to read curPosition and to store
     * answers, so it must be that activity.
     */
    private Context mContext;

    DisplayMetrics dm = new DisplayMetrics();
    int screenWidthPx = dm.widthPixels;
    int screenHeightPx = dm.heightPixels;

    /**
     * These control fields are rebound by bindCtrl each time a page is built, and closeVideo also
     * reassigns the two video fields. They therefore refer to the most recently touched page, not
     * necessarily the visible one. Handlers that act on a given page look its view up in mapView
     * instead.
     */
    private LinearLayout l_layer_video_view;
    private CustomVideoView videoView;
    private MediaController mediaController;

    /**
     * Wrapper of the question content; every control except the video layer is looked up inside
     * it.
     */
    private RelativeLayout include_act_do_quest_content;
    private RelativeLayout r_layout_full_quest;
    private TextView text_v_question;
    private TextView text_v_quest_type;
    private TextView text_v_quest_count;


    private RelativeLayout r_layout_option_a;
    private ImageView img_v_option_a;
    private TextView text_v_option_a_desc;

    private RelativeLayout r_layout_option_b;
    private ImageView img_v_option_b;
    private TextView text_v_option_b_desc;

    private RelativeLayout r_layout_option_c;
    private ImageView img_v_option_c;
    private TextView text_v_option_c_desc;

    private RelativeLayout r_layout_option_d;
    private ImageView img_v_option_d;
    private TextView text_v_option_d_desc;

    private RelativeLayout r_layout_option_e;
    private ImageView img_v_option_e;
    private TextView text_v_option_e_desc;

    private RelativeLayout r_layout_option_x;
    private ImageView img_v_option_x;
    private Spinner spinner_option_x_desc;

    /**
     * Row holding the answer and reply buttons. bindCtrl hides it, and setCell shows it only for
     * subjective question types.
     */
    private LinearLayout r_layout_reply;
    private Button btn_answer;
    private Button btn_reply;

    /**
     * Row showing my answer and the correct answer. Its my-answer text also serves as the page's
     * record of a finished choice (see getMyAnswerOption).
     */
    private LinearLayout r_layout_answer;
    private TextView text_v_my_answer_option;
    private TextView   text_v_correct_answer_option;

    private RelativeLayout r_layout_analysis;
    private TextView   text_v_analysis_desc;

    private RelativeLayout r_layout_note;
    private TextView   text_v_write_note;
    private TextView   text_v_note_desc;

    /**
     * Copied into every AnswerModel built by initAnswerModel.
     */
    public String topicCode = "";
    /**
     * Decides what follows a completed answer. "QuizMode" scrolls on and "PracticeMode" marks and
     * explains. "ShowInfoMode" marks and shows the extra rows while pages are built. Any other
     * value only records the answer.
     */
    public String doQuestMode = "PracticeMode";

    /**
     * Index of the page being worked on. It is refreshed from DoQuestAct.curPosition at the start
     * of each click or spinner selection, and every handler after that uses it.
     */
    int positionViewPager = 0;

    /**
     * Question of the page being built. getItemView sets it, and setCell and setCellData read it
     * during that build.
     */
    private QuestionModel questionModel = new QuestionModel();
    /**
     * One in-progress answer shared by all pages; its id says which question it belongs to.
     * initAnswerModel replaces it, and doAnswerOnSwipeNextPage resets it after submitting.
     */
    AnswerModel answerModel = new AnswerModel();

    /**
     * Length of the current question's correct option string, recomputed in doChooseAnswer. A
     * multi-pick answer is complete when myOption reaches this length.
     */
    private int lenCorrectOption = 0;

    /**
     * Page views by position. Entries are added on first instantiation and destroyItem never
     * removes them, so a revisited page keeps its marks and text.
     */
    private HashMap<Integer,View> mapView = new HashMap<Integer,View>();

    /**
     * Keeps the list reference as given. Positions already cached in mapView are not rebuilt from
     * it.
     */
    public CustomPagerAdapter(Context context, List<QuestionModel> data) {
        mContext = context;
        mData = data;
    }

    private void initView(){

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Reuses the cached view for this position so answer marks survive the page leaving and
        // returning; only a first visit inflates and binds a new view.
        View view  = getViewbyPosition(mapView,position);
        if (view == null)
        {
            view = getItemView(position);
            mapView.put(position,view);
        }
        // PagerAdapter requires the view to be added to the container. The same object is returned
        // so isViewFromObject can match it by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Stops any shown video before detaching; the view itself stays in mapView for reuse.
        closeVideo(object);
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // The base PagerAdapter returns POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild existing pages.
        return super.getItemPosition(object);
    }

    //Get hashmap view by position
    private View getViewbyPosition(HashMap<Integer,View> mapView,int position){
        // Returns null for a position that has no cached view.
        if (mapView == null)
            return null;
        return mapView.get(position);
    }

    //Get view by position
    private View getItemView(int position) {
        // Order matters here. questionModel must be set before setCell reads it, and bindCtrl must
        // rebind the fields before setCell and the listener setup use them.
        questionModel = mData.get(position);
        View view = View.inflate(mContext, R.layout.view_vp_item, null);
        bindCtrl(view);
        setCell(position,view);
        // All these listener helpers attach the same clickListener, which dispatches on the tapped
        // view's id.
        addRL_FullQuestListener();
        addText_V_QuestionListener();
        addOptionsListener();
        addReplyListener();
        addNoteListener();
        return view;
    }

    //Bind control
    private void bindCtrl(View view){
        // Looks up each control of the freshly inflated page and stores it in the shared fields.
        // The video layer is bound first so image spans built in setCellData can hand it on.
        l_layer_video_view = (LinearLayout)view.findViewById(R.id.l_layer_video_view);
        videoView = (CustomVideoView)l_layer_video_view.findViewById(R.id.video_view);

        //Binder class variable
        include_act_do_quest_content = (RelativeLayout) view.findViewById(R.id.include_act_do_quest_content);
        text_v_quest_type = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_quest_type);
        text_v_quest_count = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_quest_count);


        r_layout_full_quest = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_full_quest);
        text_v_question = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_question);
        r_layout_option_a = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_option_a);

        img_v_option_a = (ImageView) include_act_do_quest_content.findViewById(R.id.img_v_option_a);
        text_v_option_a_desc = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_option_a_desc);


        r_layout_option_b = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_option_b);
        img_v_option_b = (ImageView) include_act_do_quest_content.findViewById(R.id.img_v_option_b);
        text_v_option_b_desc = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_option_b_desc);


        r_layout_option_c = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_option_c);
        img_v_option_c = (ImageView) include_act_do_quest_content.findViewById(R.id.img_v_option_c);
        text_v_option_c_desc = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_option_c_desc);


        r_layout_option_d = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_option_d);
        img_v_option_d = (ImageView) include_act_do_quest_content.findViewById(R.id.img_v_option_d);
        text_v_option_d_desc = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_option_d_desc);

        r_layout_option_e = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_option_e);
        img_v_option_e = (ImageView) include_act_do_quest_content.findViewById(R.id.img_v_option_e);
        text_v_option_e_desc = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_option_e_desc);

        r_layout_option_x = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_option_x);
        img_v_option_x = (ImageView) include_act_do_quest_content.findViewById(R.id.img_v_option_x);
        spinner_option_x_desc = (Spinner) include_act_do_quest_content.findViewById(R.id.spinner_option_x_desc);

        r_layout_reply = (LinearLayout) include_act_do_quest_content.findViewById(R.id.r_layout_reply);
        // The reply row starts hidden; setCell shows it only for subjective types.
        r_layout_reply.setVisibility(View.GONE);
        btn_answer = (Button) include_act_do_quest_content.findViewById(R.id.btn_answer);
        btn_reply = (Button) include_act_do_quest_content.findViewById(R.id.btn_reply);

        r_layout_answer = (LinearLayout) include_act_do_quest_content.findViewById(R.id.r_layout_answer);
        text_v_correct_answer_option = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_correct_answer_option);
        text_v_my_answer_option = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_my_answer_option);

        r_layout_analysis = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_analysis);
        text_v_analysis_desc = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_analysis_desc);

        r_layout_note = (RelativeLayout) include_act_do_quest_content.findViewById(R.id.r_layout_note);
        text_v_write_note = (TextView) include_act_do_quest_content.findViewById(R.id.text_v_write_note);
        text_v_note_desc = (TextView)include_act_do_quest_content.findViewById(R.id.text_v_note_desc);

    }

    //Set value in views of cell
    private void setCell(int position,View view){

        // Texts are filled first, then the visibility rules run in order. A later rule can hide
        // rows that an earlier rule left visible.
        setCellData(position,view);

        // The option E row stays only when s20_OptionE is "e" or "E"; null counts as absent.
        if( !(questionModel.s20_OptionE == null?"":questionModel.s20_OptionE ).toUpperCase().equals("E")){
            r_layout_option_e.setVisibility(View.GONE);
        }

        // Option X replaces all lettered rows. With flag "X" in any case, rows A to E are hidden
        // and the spinner row stays; otherwise the spinner row is hidden.
        String optionXFlag = "";
        if (questionModel.s23_OptionX != null) {
            optionXFlag = questionModel.s23_OptionX;
        }
        if( !optionXFlag.toUpperCase().equals("X")){
            r_layout_option_x.setVisibility(View.GONE);
        }
        if (optionXFlag.toUpperCase().equals("X") ) {

            r_layout_option_a.setVisibility(View.GONE);
            r_layout_option_b.setVisibility(View.GONE);
            r_layout_option_c.setVisibility(View.GONE);
            r_layout_option_d.setVisibility(View.GONE);
            r_layout_option_e.setVisibility(View.GONE);
        }

        // Judge questions keep A and B, keep C only when its text is non-empty, and never show D
        // or E. s8_QuestionTypeCode must not be null, because equals is called on it.
        if (questionModel.s8_QuestionTypeCode.equals("Judge")) {
            if (StringUtil.getRidOfNull(questionModel.s15_OptionC_Desc).length() == 0) {
                r_layout_option_c.setVisibility(View.GONE);
            }
            r_layout_option_d.setVisibility(View.GONE);
            r_layout_option_e.setVisibility(View.GONE);
        }

        // Subjective types are answered through the reply dialog instead of options, so every
        // option row is hidden and the reply row is shown.
        String questionCode = questionModel.s8_QuestionTypeCode;
        if (questionCode.equals("CalculateQA") || questionCode.equals("ZongheQA") || questionCode.equals("JiandaQA")
                || questionCode.equals("AnalysisQA") || questionCode.equals("WritingQA") || questionCode.equals("DiscussionQA")
                || questionCode.equals("ActivityDesignQA") || questionCode.equals("DesignQA") || questionCode.equals("BianxiQA")
                || questionCode.equals("ListeningQA") || questionCode.equals("TranslationQA")
                || questionCode.equals("Cloze")
                ) {
            r_layout_reply.setVisibility(View.VISIBLE);
            r_layout_option_a.setVisibility(View.GONE);
            r_layout_option_b.setVisibility(View.GONE);
            r_layout_option_c.setVisibility(View.GONE);
            r_layout_option_d.setVisibility(View.GONE);
            r_layout_option_e.setVisibility(View.GONE);
            r_layout_option_x.setVisibility(View.GONE);
        }
        // FlipCard keeps only row A, which serves as the card back. Its letter image is hidden but
        // still takes space (INVISIBLE rather than GONE).
        if(questionModel.s8_QuestionTypeCode.equals("FlipCard")){
            img_v_option_a.setVisibility(View.INVISIBLE);
            r_layout_option_b.setVisibility(View.GONE);
            r_layout_option_c.setVisibility(View.GONE);
            r_layout_option_d.setVisibility(View.GONE);
            r_layout_option_e.setVisibility(View.GONE) ;
            r_layout_option_x.setVisibility(View.GONE);
        }
        // InfoShow shows the question text alone, with no option rows.
        if(questionModel.s8_QuestionTypeCode.equals("InfoShow")){
            r_layout_option_a.setVisibility(View.GONE);
            r_layout_option_b.setVisibility(View.GONE);
            r_layout_option_c.setVisibility(View.GONE);
            r_layout_option_d.setVisibility(View.GONE);
            r_layout_option_e.setVisibility(View.GONE);
            r_layout_option_x.setVisibility(View.GONE);
        }

        //Hidden Additional view
        if(!hasChoosed) {
            // hasChoosed is false unless set elsewhere, so newly built pages start with the
            // answer, analysis and note rows hidden.
            hiddenAdditionView(view);
        }

        //In show-info mode mark the answer (only one given on this page) and show the additional view
        if(doQuestMode.equals("ShowInfoMode")){
            // The shared answer model drives the marks only when it belongs to this page's
            // question.
            if(answerModel.id == questionModel.s1_Id)
                markAnswer(view);
            showAdditionView(view);
        }

        //Apply different code according to different style of show question
        //Type FlipCard
        if(questionCode.equals("FlipCard")){
            // The FlipCard layout is applied last because it replaces option A's text, set in
            // setCellData, with the tap prompt.
            setLayoutParamsWhenFlipCard();
            decorateFullQuestViewWhenFlipCard();
        }

    }

    private void setCellData(int position,View view){
        // The type label comes from AppConst.QuestionTypeDic. The page number shown is one-based,
        // so position 0 shows "1".
        text_v_quest_type.setText(AppConst.QuestionTypeDic.get(questionModel.getS8_QuestionTypeCode()));
        text_v_quest_count.setText("" + (position + 1));
        // Texts go through getSpannableString, so [# ... #] markers become clickable images and
        // #p# becomes a line break.
        text_v_question.setText(getSpannableString(text_v_question, questionModel.getS9_Question(), "[#", "#]"));
        text_v_option_a_desc.setText(getSpannableString(text_v_option_a_desc, questionModel.getS11_OptionA_Desc(), "[#", "#]"));
        text_v_option_b_desc.setText(getSpannableString(text_v_option_b_desc, questionModel.getS13_OptionB_Desc(), "[#", "#]"));
        text_v_option_c_desc.setText(getSpannableString(text_v_option_c_desc, questionModel.getS15_OptionC_Desc(), "[#", "#]"));
        text_v_option_d_desc.setText(getSpannableString(text_v_option_d_desc, questionModel.getS17_OptionD_Desc(), "[#", "#]"));
        text_v_option_e_desc.setText(getSpannableString(text_v_option_e_desc, questionModel.getS21_OptionE_Desc(), "[#", "#]"));

        // The spinner is filled only when option X text is present.
        set_Spinner_option_x_desc(questionModel.getS24_OptionX_Desc());

        text_v_correct_answer_option.setText(questionModel.getS18_CorrectOption());
        text_v_analysis_desc.setText(getSpannableString(text_v_analysis_desc, questionModel.getS19_Analysis(), "[#", "#]"));

        // The saved note is read from the database while the page is built, one query per new
        // page.
        text_v_note_desc.setText(getContentNote(position));
    }




    private void set_Spinner_option_x_desc(String option_x_desc){
        // For null or empty text this returns without touching the spinner, leaving whatever
        // adapter the layout gave it.
        if(option_x_desc==null || option_x_desc.equals(""))
            return;

        // Options are split on "#~#" with a fixed prompt prepended, so index 0 is never a real
        // option. Example: "red#~#blue" gives three items: the prompt, "red" and "blue".
        String[] arr = ("请选择#~#"+option_x_desc).split("#~#");


        if(arr.length==0)
        {
            return;
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, arr );

        spinner_option_x_desc.setAdapter(spinnerAdapter);
        spinner_option_x_desc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            // Held per listener instance, so each page's spinner skips only its own first
            // callback.
            Boolean isInitial = true;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skip the selection fired when the adapter is first set
                if(isInitial){
                    isInitial = false;
                    return;
                }
                positionViewPager = ((DoQuestAct)mContext).curPosition;
                answerModel.myOption = StringUtil.getRidOfNull(answerModel.myOption);
                answerModel.correctOption = StringUtil.getRidOfNull(answerModel.correctOption);
                // Same rule as the click listener: a fresh answer model is started when the
                // previous one is empty or complete, or belongs to another question.
                if(answerModel.myOption.length() == answerModel.correctOption.length() || answerModel.id != mData.get(positionViewPager).s1_Id)
                    initAnswerModel(positionViewPager, (View)spinner_option_x_desc.getParent());

                // Passes the selected item view's grandparent, which doChooseAnswer treats as an
                // option row. It reads the row's tag and looks up the spinner through the row's
                // parent.
                doChooseAnswer((View)view.getParent().getParent());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}

        });



    }


    /**
     * Starts a fresh answer for the question at index i. It copies the question's ids, type and
     * correct option, and stamps the start time; myOption is left for choices to fill.
     */
    private void initAnswerModel(int i, View view){

        QuestionModel questionModel= mData.get(i);
        answerModel = new AnswerModel();
        answerModel.id = questionModel.s1_Id;
        answerModel.questionNum = questionModel.s7_QuestionNum;
        answerModel.examCode = questionModel.s2_ExamCode;
        answerModel.subExamCode = questionModel.s3_SubExamCode;
        answerModel.topicCode = topicCode;
        answerModel.sectionNum = questionModel.s6_SectionNum;
        answerModel.questionTypeCode = questionModel.s8_QuestionTypeCode;
        answerModel.correctOption = questionModel.s18_CorrectOption;
        answerModel.startTime = DateUtil.getCurrentStandDate();

    }

    //Add listener method
    private void addRL_FullQuestListener(){
        r_layout_full_quest.setOnClickListener(clickListener);
    }

    private void addText_V_QuestionListener(){
        text_v_question.setOnClickListener(clickListener);
    }


    /**
     * Shared by every page, so it takes the page index from DoQuestAct.curPosition rather than
     * from the shared view fields.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            positionViewPager = ((DoQuestAct)mContext).curPosition;
            answerModel.myOption = StringUtil.getRidOfNull(answerModel.myOption);
            answerModel.correctOption = StringUtil.getRidOfNull(answerModel.correctOption);
            // Equal lengths mean either nothing has been picked yet or the previous answer is
            // complete, so a fresh model is started for the current page, as it is when the model
            // belongs to another question (a reply, note or answer tap there completes nothing).
            // Example: correct "AC" and myOption "A" keeps collecting; "AC" starts over.
            if(answerModel.myOption.length() == answerModel.correctOption.length() || answerModel.id != mData.get(positionViewPager).s1_Id)
                    initAnswerModel(positionViewPager, view);


            // Dispatches by the tapped view's id. Question-area taps only flip FlipCard pages, and
            // option text taps forward their enclosing row to doChooseAnswer.
            switch (view.getId()) {
                case R.id.r_layout_full_quest:

                    if(answerModel.questionTypeCode.equals("FlipCard")) {
                        flipFullQuestView();
                    }

                    break;
                case R.id.text_v_question:

                    if(answerModel.questionTypeCode.equals("FlipCard")) {
                        flipFullQuestView();
                    }
                    break;
                case R.id.r_layout_option_a:
                    doChooseAnswer(view);
                    break;
                case R.id.text_v_option_a_desc:

                    // On FlipCard pages, option A's text is the card back, so tapping it flips the
                    // card instead of answering.
                    if(answerModel.questionTypeCode.equals("FlipCard")){
                        flipFullQuestView();
                    }else{
                        doChooseAnswer((View) view.getParent());
                    }
                    break;
                case R.id.r_layout_option_b:
                    doChooseAnswer(view);

                    break;
                case R.id.text_v_option_b_desc:
                    doChooseAnswer((View) view.getParent());
                    break;
                case R.id.r_layout_option_c:
                    doChooseAnswer(view);
                    break;
                case R.id.text_v_option_c_desc:
                    doChooseAnswer((View) view.getParent());
                    break;
                case R.id.r_layout_option_d:
                    doChooseAnswer(view);
                    break;
                case R.id.text_v_option_d_desc:
                    doChooseAnswer((View) view.getParent());
                    break;
                case R.id.r_layout_option_e:
                    doChooseAnswer(view);
                    break;
                case R.id.text_v_option_e_desc:
                    doChooseAnswer((View) view.getParent());
                    break;
                case R.id.r_layout_option_x:
                    doChooseAnswer(view);

                    break;
                // Shows the answer, analysis and note rows of the current page without recording
                // an answer.
                case R.id.btn_answer:
                    showAdditionViewByPosition(positionViewPager);
                    break;
                // By this point the shared answerModel has been started for this page, so the
                // reply saved from the dialog is recorded against it.
                case R.id.btn_reply:
                    popupReplyEntryWind(view);
                    break;
                case R.id.text_v_write_note:
                    popupNoteEntryWind(view);
                    break;

            }
        }
    };

    /**
     * Read only in setCell; while false, built pages start with the extra rows hidden.
     */
    boolean hasChoosed = false;

    //Add listener
    private void addOptionsListener(){
        // A tap on the text resolves to its row through getParent in clickListener, so both paths
        // reach doChooseAnswer with the row.
        r_layout_option_a.setOnClickListener(clickListener);
        text_v_option_a_desc.setOnClickListener(clickListener);
        r_layout_option_b.setOnClickListener(clickListener);
        text_v_option_b_desc.setOnClickListener(clickListener);
        r_layout_option_c.setOnClickListener(clickListener);
        text_v_option_c_desc.setOnClickListener(clickListener);
        r_layout_option_d.setOnClickListener(clickListener);
        text_v_option_d_desc.setOnClickListener(clickListener);
        r_layout_option_e.setOnClickListener(clickListener);
        text_v_option_e_desc.setOnClickListener(clickListener);
    }

    //Add listener
    private void addReplyListener(){
        btn_answer.setOnClickListener(clickListener);
        btn_reply.setOnClickListener(clickListener);
    }

    //Add listener
    private void addNoteListener(){
        text_v_write_note.setOnClickListener(clickListener);
    }



    /**
     * Acts on the cached page at positionViewPager rather than the shared fields, which may belong
     * to another page. It replaces the "Tap Me" prompt with option A's text, with #p# turned into
     * CRLF, then runs the flip.
     */
    private void flipFullQuestView(){
        View view = getViewbyPosition(mapView,positionViewPager);
        TextView text_v_option_a_desc = (TextView)view.findViewById(R.id.text_v_option_a_desc);
        QuestionModel qdata = mData.get(positionViewPager);
        text_v_option_a_desc.setText(qdata.getS11_OptionA_Desc().replace("#p#", "\r\n"));

        flipCardAction();


    }

    private void flipCardAction(){

        // Two half-turns around the Y axis, 500 ms each: 0 to 90 degrees accelerating, then -90 to
        // 0 decelerating. The card turns edge-on and comes back from the opposite edge in 1000 ms
        // total.
        View fullQuestView = getViewbyPosition(mapView,positionViewPager).findViewById(R.id.r_layout_full_quest);
        /***卡片翻转效果***/
        ObjectAnimator animation_1 = ObjectAnimator.ofFloat(fullQuestView, "rotationY", 0.0f, 90f);
        animation_1.setDuration(500);
        animation_1.setInterpolator(new AccelerateInterpolator());
        final ObjectAnimator animation_2 = ObjectAnimator.ofFloat(fullQuestView, "rotationY", -90f, 0.0f);
        animation_2.setDuration(500);
        animation_2.setInterpolator(new DecelerateInterpolator());
        // The second half starts only when the first ends. The visibility toggle around start
        // leaves the view VISIBLE afterwards.
        animation_1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fullQuestView.setVisibility(View.GONE);
                animation_2.start();
                fullQuestView.setVisibility(View.VISIBLE);
            }
        });
        animation_1.start();
    }
    /**
     * New RelativeLayout params carry no position rules, so any rules from the layout are dropped.
     * Both texts then span the parent's width and wrap their height.
     */
    private void setLayoutParamsWhenFlipCard(){
        text_v_question.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text_v_option_a_desc.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The prompt stays as the card front until the first flip sets option A's text.
        text_v_option_a_desc.setText("Tap Me");
    }
    private void decorateFullQuestViewWhenFlipCard(){
        r_layout_full_quest.setBackgroundResource(R.drawable.round_corner_button);
    }

    /**
     * Prefills the dialog with any saved reply for the current page's question. On confirm it
     * saves the text, records it as the answer and shows a toast; cancel does nothing.
     */
    public void popupReplyEntryWind(View view){
        String reply = getContentReply();
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View entryView = factory.inflate(R.layout.act_entry, null);
        ((EditText)entryView.findViewById(R.id.edit_text_entry)).setText(reply);

        AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
        dlg.setTitle(R.string.input_title)
                .setIcon(R.mipmap.edit_icon)
                .setView(entryView)
                .setPositiveButton(R.string.comm_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reads the field from the entryView captured above. An empty entry is
                        // saved and submitted as an empty reply.
                        String entry = ((EditText)entryView.findViewById(R.id.edit_text_entry)).getText().toString();
                        updateReply(entry);
                        doAnswerSubjective(entry);
                        Toast.makeText(mContext,R.string.comm_success, Toast.LENGTH_LONG).show();

                    }
                })
                .setNegativeButton(R.string.comm_cancel, null)
                .show();
    }

    /**
     * Returns the first saved reply's content for the current question, or "" when none exists.
     * The query joins ConfigConst.AppMainFormat with the numeric question id, and the accessor is
     * closed before returning.
     */
    private String getContentReply() {
        ReplyCoreData databaseAccessor = new ReplyCoreData(mContext);
        QuestionModel qData = mData.get(positionViewPager);
        List<ReplyModel> list = databaseAccessor.getReplys("select * from Reply where " + ConfigConst.AppMainFormat+ " And s4_QuestionId="+qData.s1_Id);
        String ret = "";
        if (list.size() > 0){
            ret = list.get(0).getS7_Content();
        }
        databaseAccessor.closeSQLite();

        return ret;
    }


    /**
     * Works as an upsert by question. It updates s7_Content on existing rows matching
     * AppMainFormat and the question id, or else inserts a new row carrying the exam codes from
     * ConfigConst.AppModel. nData is used only for the insert.
     */
    private void updateReply(String text) {
        ReplyCoreData databaseAccessor = new ReplyCoreData(mContext);
        QuestionModel qData = mData.get(positionViewPager);
        ReplyModel nData = new ReplyModel();
        nData.s2_ExamCode = ConfigConst.AppModel.s2_ExamCode;
        nData.s3_SubExamCode = ConfigConst.AppModel.s3_SubExamCode;
        nData.s4_QuestionId = qData.s1_Id;
        nData.s7_Content = text;

        List<ReplyModel> list = databaseAccessor.getReplys("select * from Reply where " + ConfigConst.AppMainFormat+ " And s4_QuestionId="+qData.s1_Id);
        if(list.size()>0){
            ContentValues v = new ContentValues();
            v.put("s7_Content", text);
            databaseAccessor.update("Reply", v, ConfigConst.AppMainFormat + " And s4_QuestionId = ?", new String[]{String.valueOf(qData.s1_Id)});
        }else {
            databaseAccessor.insertReply(nData);
        }
        databaseAccessor.closeSQLite();
    }

    /**
     * Loads the current question's saved note, then opens the same entry dialog used for replies.
     * Confirming saves the note and updates its text on the cached page. Unlike a reply, a note
     * does not touch answerModel.
     */
    public void popupNoteEntryWind(View view){

        NoteCoreData databaseAccessor = new NoteCoreData(mContext);
        QuestionModel qData = mData.get(positionViewPager);
        List<NoteModel> list = databaseAccessor.getNotes("select * from Note where " + ConfigConst.AppMainFormat+ " And s4_QuestionId="+qData.s1_Id);
        String ret = "";
        if(list.size()>0){
            ret = list.get(0).getS7_Content();
        }
        databaseAccessor.closeSQLite();

        //Do popup input window
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View entryView = factory.inflate(R.layout.act_entry, null);
        ((EditText)entryView.findViewById(R.id.edit_text_entry)).setText(ret);

        AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
        dlg.setTitle(R.string.input_title)
                .setIcon(R.mipmap.edit_icon)
                .setView(entryView)
                .setPositiveButton(R.string.comm_sure, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String entry = ((EditText)entryView.findViewById(R.id.edit_text_entry)).getText().toString();
                        updateNote(entry);
                        // Updates the cached page for positionViewPager, so the note shows without
                        // rebuilding the page.
                        setText_v_note_desc(entry);
                        Toast.makeText(mContext,R.string.comm_success, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.comm_cancel, null)
                .show();
    }

    /**
     * Looks up the note text in the cached page for positionViewPager. That page must already be
     * built, since the lookup result is used without a null check.
     */
    private void setText_v_note_desc(String entry){

        View view = getViewbyPosition(mapView,positionViewPager);
        TextView tx = (TextView)view.findViewById(R.id.text_v_note_desc);
        tx.setText(entry);
    }





    /**
     * Takes an explicit position because it runs while a page is being built, when
     * positionViewPager may point elsewhere.
     */
    private String getContentNote(int position) {
        NoteCoreData databaseAccessor = new NoteCoreData(mContext);
        QuestionModel qData = mData.get(position);
        List<NoteModel> list = databaseAccessor.getNotes("select * from Note where " + ConfigConst.AppMainFormat+ " And s4_QuestionId="+qData.s1_Id);
        String ret = "";
        if(list.size()>0){
            ret = list.get(0).getS7_Content();
        }
        databaseAccessor.closeSQLite();

        return ret;
    }

    /**
     * Same upsert rule as updateReply, applied to the Note table.
     */
    private void updateNote(String text) {
        NoteCoreData databaseAccessor = new NoteCoreData(mContext);
        QuestionModel qData = mData.get(positionViewPager);
        NoteModel nData = new NoteModel();

        nData.s2_ExamCode = ConfigConst.AppModel.s2_ExamCode;
        nData.s3_SubExamCode = ConfigConst.AppModel.s3_SubExamCode;

        nData.s4_QuestionId = qData.s1_Id;
        nData.s7_Content = text;

        List<NoteModel> list = databaseAccessor.getNotes("select * from Note where " + ConfigConst.AppMainFormat+ " And s4_QuestionId="+qData.s1_Id);
        if(list.size()>0){
            ContentValues v = new ContentValues();
            v.put("s7_Content", text);
            databaseAccessor.update("Note", v, ConfigConst.AppMainFormat + " And s4_QuestionId = ?", new String[]{String.valueOf(qData.s1_Id)});
        }else {
            databaseAccessor.insertNote(nData);
        }
        databaseAccessor.closeSQLite();
    }



    //Judge the answer,and if correct change the answer arra color
    private void doChooseAnswer(View view) {

        // view is an option row. The page's my-answer text, found two levels above the row, is the
        // record of a finished choice and gates every new pick.
        QuestionModel qData = mData.get(positionViewPager);
        String tag = "";
        String questionCode = qData.s8_QuestionTypeCode;

        String finalAnswer = getMyAnswerOption((View)view.getParent().getParent());
        // When answerModel is fresh but the page already shows an answer, the activity is asked to
        // remove answerModel and the shown answer is adopted, so the checks below see the earlier
        // choice. Example: a Multiple page with correct "AC", left after picking "A", shows "A",
        // and a new tap continues from "A".
        if(answerModel.myOption.trim().length() == 0 && finalAnswer.trim().length()>0){

            ((DoQuestAct)mContext).removeAnswerModel(answerModel);
            answerModel.myOption = finalAnswer;
        }

        //Get length of correct option
        lenCorrectOption =  StringUtil.getRidOfNull(qData.s18_CorrectOption).length();
         //If the question has already been answered completely then return
        if ((questionCode.equals("Single") && !finalAnswer.equals("")) ||
                (questionCode.equals("FiveSingle") && !finalAnswer.equals("")) ||
                (questionCode.equals("NSingle") && !finalAnswer.equals(""))||
                (questionCode.equals("Judge") && !finalAnswer.equals("")) ||
                (questionCode.equals("Multiple") && lenCorrectOption == finalAnswer.trim().length()) ||
                (questionCode.equals("FiveMultiple") && lenCorrectOption == finalAnswer.trim().length()) ||
                (questionCode.equals("Indefinite") && lenCorrectOption == finalAnswer.trim().length()) ||
                (questionCode.equals("FiveIndefinite") && lenCorrectOption == finalAnswer.trim().length())
                ) {
            // Stops when the page is already complete. Single-pick types stop with any recorded
            // answer, and multi-pick types stop when the recorded answer has the full correct
            // length. Example: correct "BD" with recorded "BD" ends here, while recorded "B" lets
            // the tap through. Other types never stop here.
            return;
        }

        tag = view.getTag().toString();
        // The row's tag names its option; a tag that is empty makes the method return here.
        if(tag == null || tag.equals(""))
            return;

        //set grey color and judge correct
        view.setBackgroundColor(Color.LTGRAY);

        //if has chosen,then do not do thing
        if (answerModel.myOption.contains(tag)) {
            // A repeated tap on an already collected option stops here, after the row has been
            // greyed again.
            return;
        }

        // NSingle records the spinner's selected text instead of the tag; the spinner is found
        // through the row's parent.
        String pickedOption = questionCode.equals("NSingle")? getOption_X_Desc((View)view.getParent()) : tag;

        answerModel.myOption += pickedOption;
        answerModel.endTime = DateUtil.getCurrentStandDate();

        // Completion rule: single-pick types complete after one pick, multi-pick types when
        // myOption reaches the correct option length. Example: correct "AC"; tapping C gives "C"
        // (1 of 2) and waits, then tapping A gives "CA" (2 of 2) and submits. Submission adds the
        // answer, writes a wrong-question record when myOption and correctOption are not the same
        // letters in any order, logs, then shows the result.
        if ((questionCode.equals("Single")) ||
                (questionCode.equals("FiveSingle")) ||
                (questionCode.equals("NSingle"))||
                (questionCode.equals("Judge")) ||
                (questionCode.equals("Multiple") && lenCorrectOption == answerModel.myOption.trim().length()) ||
                        (questionCode.equals("FiveMultiple") && lenCorrectOption == answerModel.myOption.trim().length()) ||
                        (questionCode.equals("Indefinite") && lenCorrectOption == answerModel.myOption.trim().length()) ||
                        (questionCode.equals("FiveIndefinite") && lenCorrectOption == answerModel.myOption.trim().length())
                ) {
                ((DoQuestAct)mContext).addAnswerModel(answerModel);
                if(!StringUtil.isEqualAnswer(answerModel.myOption, answerModel.correctOption))
                 ((DoQuestAct)mContext).insertWrongQuestion(answerModel);
                ((DoQuestAct)mContext).insertLog(answerModel, positionViewPager + 1);
                //Set final answer,then mark correct answer
                setMyAnswerOption((View)view.getParent().getParent());
                // Marks go on the row's parent, which must contain all option rows, since
                // markAnswer finds them there by id.
                complyMode(doQuestMode,(View)view.getParent());
        }
    }


    /**
     * Submits a partly chosen multi-pick answer when the user leaves the page: at least one pick,
     * but fewer than the correct length. Example: correct "ACD" with myOption "A" is stored,
     * recorded as wrong unless StringUtil.isEqualAnswer matches them, logged and written to the
     * page. Complete, empty or other-type answers are left alone.
     */
    public void doAnswerOnSwipeNextPage(){
        String questionCode = answerModel.questionTypeCode;
        if((questionCode.equals("Multiple")||questionCode.equals("FiveMultiple")||questionCode.equals("Indefinite")||questionCode.equals("FiveIndefinite"))
                && answerModel.myOption.length()>=1
                && answerModel.myOption.length() != answerModel.correctOption.length())
        {
            ((DoQuestAct)mContext).addAnswerModel(answerModel);
            if(!StringUtil.isEqualAnswer(answerModel.myOption, answerModel.correctOption))
                ((DoQuestAct)mContext).insertWrongQuestion(answerModel);
            ((DoQuestAct)mContext).insertLog(answerModel, positionViewPager + 1);
            // Writes the partial answer into the page's my-answer text, so a revisit treats it as
            // that page's record. The model is then reset so the next page starts with a fresh
            // model.
            setMyAnswerOption(getViewbyPosition(mapView,positionViewPager));
         //Reset to an empty answer model
         answerModel = new AnswerModel();

        }
    }



    //Insert log ,answer history
    private void doAnswerSubjective(String reply) {

        // Records a reply as the answer by stamping the end time and reply text on the current
        // answerModel and handing it to the activity. No wrong-question check is made for replies.
        answerModel.endTime = DateUtil.getCurrentStandDate();
        answerModel.replyContent = reply;
        ((DoQuestAct)mContext).addAnswerModel(answerModel);
        ((DoQuestAct)mContext).insertLog(answerModel, positionViewPager + 1);
    }

    /**
     * The page's my-answer text doubles as its stored answer, which getMyAnswerOption reads back
     * in doChooseAnswer.
     */
    public void setMyAnswerOption(View view)
{
    TextView text_v_my_answer_option = (TextView) view.findViewById(R.id.text_v_my_answer_option);
    text_v_my_answer_option.setText(answerModel.myOption);
}
    /**
     * Returns "" when nothing has been written, which doChooseAnswer treats as unanswered.
     */
    public String getMyAnswerOption(View view)
    {
        TextView text_v_my_answer_option = (TextView) view.findViewById(R.id.text_v_my_answer_option);
        return String.valueOf(text_v_my_answer_option.getText());

    }

    /**
     * Reads the current item text of the option X spinner found under view.
     */
    public String getOption_X_Desc(View view)
    {
        Spinner spinner_option_x_desc = (Spinner) view.findViewById(R.id.spinner_option_x_desc);
        return spinner_option_x_desc.getSelectedItem().toString();

    }

    //Comply quiz mode or practice mode
    //doQuestMode param is quiz mode,practice mode
    //view param is which view
    private void complyMode(String doQuestMode,View view){

        // Any mode other than these two gets no follow-up after the answer is recorded.
        if(doQuestMode.equals("QuizMode")){
            quizModeComply(view);
        }else if(doQuestMode.equals("PracticeMode")){
            practiceModeComply(view);
        }
    }

    //Comply quiz mode,which just let student answer question, after tap option,then just scroll to next question
    private void quizModeComply(View view){
        ((DoQuestAct)mContext).scrollToNextCell(positionViewPager,"Left");
        // The scroll is requested before marking. The mark goes on the answered page's view passed
        // in, not on the next page.
        markAnswer(view);


    }

    //Comply practice mode,which will be marked correct answer
    private void practiceModeComply(View view){


        ((DoQuestAct)mContext).loadNextDatas(positionViewPager);

        // Marks this page, then shows the answer, analysis and note rows found one level above the
        // options container.
        markAnswer(view);
        showAdditionView((View)view.getParent());


    }

    /**
     * Expects a view that contains the answer, analysis and note rows. setCell and
     * showAdditionViewByPosition pass the whole page.
     */
    public void showAdditionView(View view){
        LinearLayout l_layout_answer = (LinearLayout) view.findViewById(R.id.r_layout_answer);
        l_layout_answer.setVisibility(View.VISIBLE);

        RelativeLayout r_layout_analysis = (RelativeLayout) view.findViewById(R.id.r_layout_analysis);
        r_layout_analysis.setVisibility(View.VISIBLE);
        RelativeLayout r_layout_note = (RelativeLayout) view.findViewById(R.id.r_layout_note);
        r_layout_note.setVisibility(View.VISIBLE);
    }

    //Show answer button to show correct answer and user answer
    public void showAdditionViewByPosition(int i){
        // Does nothing when the page at i has not been built yet.
        View view = getViewbyPosition(mapView, i);
        if(view == null)
            return;
        showAdditionView(view);
    }


    /**
     * The answer row becomes INVISIBLE and keeps its space, while the analysis and note rows
     * become GONE and take none.
     */
    private void hiddenAdditionView(View view){
        LinearLayout l_layout_answer = (LinearLayout) view.findViewById(R.id.r_layout_answer);
        l_layout_answer.setVisibility(View.INVISIBLE);

        RelativeLayout r_layout_analysis = (RelativeLayout) view.findViewById(R.id.r_layout_analysis);
        r_layout_analysis.setVisibility(View.GONE);
        RelativeLayout r_layout_note = (RelativeLayout) view.findViewById(R.id.r_layout_note);
        r_layout_note.setVisibility(View.GONE);
    }



    //Mark answer on the view
    private void markAnswer(View view) {
        // When AnswerModel's own isEmpty test holds, nothing is marked.
        if(answerModel.isEmpty())
            return;

        // Every correct letter is marked correct, then each picked letter missing from the correct
        // string is marked wrong. Example: correct "AC" and picked "AB" marks A and C correct and
        // B wrong. setOptionViewColorBy ignores letters other than A to E and X.
        char[] correctAnswerArr = answerModel.correctOption.toCharArray();
        char[] myAnswerArr = answerModel.myOption.toCharArray();
        for(int i=0;i<correctAnswerArr.length;i++){
            setOptionViewColorBy(String.valueOf(correctAnswerArr[i]),true,view);
        }
        for(int i=0;i<myAnswerArr.length;i++){
            if(!answerModel.correctOption.contains(String.valueOf(myAnswerArr[i])))
                setOptionViewColorBy(String.valueOf(myAnswerArr[i]),false,view);
        }
        // NSingle records the whole spinner text, so it is judged by exact equality and shown on
        // the X row.
        if (answerModel.questionTypeCode.equals("NSingle")){
            if (answerModel.myOption.equals(answerModel.correctOption)){
                setOptionViewColorBy("X",true,view);
            }else
            {
                setOptionViewColorBy("X",false,view);
            }
        }

    }

    /**
     * Colours one option: correct uses AppConst.CorrectAnswerColor, wrong uses red, and the letter
     * image switches to its correct or error drawable. Blank input does nothing. X changes only
     * its image, since that row holds a spinner rather than a text.
     */
    private void setOptionViewColorBy(String opAz, boolean isCorrect, View view) {

        if(opAz == null || opAz.trim().equals(""))
            return;
        int colorCode = Color.RED;
        if (isCorrect){
            colorCode = AppConst.CorrectAnswerColor;
        }

        int flagResId = -1;
        switch (opAz){
            case "A":
                flagResId =(isCorrect?R.mipmap.correct_option_a:R.mipmap.error_option_a);
                ImageView img_v_option_a =(ImageView) view.findViewById(R.id.img_v_option_a);
                img_v_option_a.setImageResource(flagResId);
                TextView text_v_option_a_desc = (TextView) view.findViewById(R.id.text_v_option_a_desc);
                text_v_option_a_desc.setTextColor(colorCode);
                break;
            case "B":
                flagResId =(isCorrect?R.mipmap.correct_option_b:R.mipmap.error_option_b);
                ImageView img_v_option_b =(ImageView) view.findViewById(R.id.img_v_option_b);
                img_v_option_b.setImageResource(flagResId);
                TextView text_v_option_b_desc = (TextView) view.findViewById(R.id.text_v_option_b_desc);
                text_v_option_b_desc.setTextColor(colorCode);
                break;
            case "C":
                flagResId =(isCorrect?R.mipmap.correct_option_c:R.mipmap.error_option_c);
                ImageView img_v_option_c =(ImageView) view.findViewById(R.id.img_v_option_c);
                img_v_option_c.setImageResource(flagResId);
                TextView text_v_option_c_desc = (TextView) view.findViewById(R.id.text_v_option_c_desc);
                text_v_option_c_desc.setTextColor(colorCode);
                break;
            case "D":
                flagResId =(isCorrect?R.mipmap.correct_option_d:R.mipmap.error_option_d);
                ImageView img_v_option_d =(ImageView) view.findViewById(R.id.img_v_option_d);
                img_v_option_d.setImageResource(flagResId);
                TextView text_v_option_d_desc = (TextView) view.findViewById(R.id.text_v_option_d_desc);
                text_v_option_d_desc.setTextColor(colorCode);
                break;
            case "E":
                flagResId =(isCorrect?R.mipmap.correct_option_e:R.mipmap.error_option_e);
                ImageView img_v_option_e =(ImageView) view.findViewById(R.id.img_v_option_e);
                img_v_option_e.setImageResource(flagResId);
                TextView text_v_option_e_desc = (TextView) view.findViewById(R.id.text_v_option_e_desc);
                text_v_option_e_desc.setTextColor(colorCode);
                break;
            case "X":
                flagResId =(isCorrect?R.mipmap.correct_option_x:R.mipmap.error_option_x);
                ImageView img_v_option_x =(ImageView) view.findViewById(R.id.img_v_option_x);
                img_v_option_x.setImageResource(flagResId);
                break;
            default:
                break;
        }




    }



    /**
     * Covers each startFlag to endFlag marker with a clickable image span. Null or empty content
     * gives an empty string with no spans and leaves the movement method unset.
     */
    private SpannableString getSpannableString(TextView textView, String content, String startFlag, String endFlag) {
        if (content == null || content.equals("")) {
            return new SpannableString("");
        } else {
            // #p# becomes CRLF before searching, so span ranges are positions in the replaced
            // text.
            content = content.replace("#p#", "\r\n");
        }
        SpannableString style = new SpannableString(content);
        // Each result carries the text between the flags and the ranges of both flags.
        List searchResultList = new SearchUtil().searchByDelimiter(content, startFlag, endFlag);
        for (int i = 0; i < searchResultList.size(); i++) {
            Drawable drawable = null;
            // The image address is the text between the flags appended to ConfigConst.ServerUrl.
            // That full URL is also the zoom target, even when the image loads locally.
            String url = ConfigConst.ServerUrl + ((SearchStrResultModel) searchResultList.get(i)).getResult();
            if(ConfigConst.isLocalLoadImg) {
                // Local loading keeps only the part after the last "/Image/" and looks it up under
                // ConfigConst.AssetsDataRoot. Example: a URL ending "/Image/a.png" gives
                // AssetsDataRoot + "/a.png". Without "/Image/", the whole URL is used as the name.
                int lastInd = url.split("/Image/").length-1;
                String fileName = url.split("/Image/")[lastInd];
                String strPath = ConfigConst.AssetsDataRoot + "/" + fileName;
                drawable =  ImageUtil.getDrawable(mContext,null,strPath);
            }else{
                drawable =  ImageUtil.getDrawable(mContext, textView, url);
            }

            // Each span gets the video fields as they stand for the page being built, so a tap can
            // play in that page's video layer.
            ClickImgSpan  span= new ClickImgSpan(drawable);
            span.setZoomImgUrl(url);
            span.setContext(mContext);
            span.setL_layer_video_view(l_layer_video_view);
            span.setVideoView(videoView);
            span.setMediaController(mediaController);
            // The span runs from the start of the opening flag to the end of the closing flag, so
            // the whole marker, flags included, is drawn as the image.
            style.setSpan(span, ((SearchStrResultModel) searchResultList.get(i)).getRangeFlagL().getStart(), ((SearchStrResultModel) searchResultList.get(i)).getRangeFlagR().getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//文字出现图片
        }
        // This movement method routes touches in the text to the ClickImgSpan spans.
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        return style;
    }

    //Release
    private void closeVideo(Object object){
         // Looks up the video views inside the page being destroyed and stores them in the shared
         // fields. Playback is stopped and both views hidden only when the video is currently
         // shown.
         View view = (View) object;
         videoView = (CustomVideoView)view.findViewById(R.id.video_view);
         l_layer_video_view = (LinearLayout)view.findViewById(R.id.l_layer_video_view);
        if(videoView!=null && videoView.isShown()){
            videoView.setVisibility(View.GONE);
            l_layer_video_view.setVisibility(View.GONE);
            videoView.setEnabled(false);
            videoView.stopPlayback();
        }
    }

}
