/*
 * Shows a survey prompt in a bottom sheet and reports the user's answer and participation to the
 * hosting activity through SurveyInformation. newInstance packs the question, options, URL and
 * meter and contact details into the arguments, and onCreate unpacks them. onViewCreated appends
 * prefill parameters to the survey URL, adds one radio button per option and wires the participate
 * controls. Choosing an option whose show-survey flag is "YES" replaces the question panel with
 * the survey panel, and any other option reports at once and closes. The host activity must
 * implement SurveyInformation, because every report casts getActivity() to it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SurveyInformationDialog.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.WebViewActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.Option;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.PrefillParamsSurvey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyInformationBottomSheeetFragment extends BottomSheetDialogFragment {
    CustomAppTextViewRegular tvQuestion, tvTitle;
    LinearLayout llSurvey, llSurveyURL, llParticipate;
    RadioGroup rgQuestionOption;
    View fragment_view;
    String ConsumerName = "";
    List<Option> QuestionOption = new ArrayList<>();
    List<PrefillParamsSurvey> mPrefillParamSurvey = new ArrayList<>();
    String SurveyURL = "";
    String Question = "";
    String MeterName = "";
    String MobileNumber = "";
    String MeterSerialNumber = "";
    /**
     * Maps each option's response id to its show-survey string. The checked-change listener uses
     * it to decide, from the checked radio id, whether to show the survey panel.
     */
    HashMap<Integer, String> OptionForSurvey = new HashMap<>();
    String ShowSurvey = "";
    /**
     * Stays -1 until an option is checked. A cancel or participate tap before any choice therefore
     * reports -1.
     */
    int Response_id = -1;
    /**
     * Participation flag sent as the second callback argument. It is "" at first, "NO" once the
     * survey panel is shown, and "YES" after a participate tap.
     */
    String clicked_survey_url = "";
    String MeterNameForForm ="";
    String MobileNumberForForm="";
    String MeterSerialNumberForForm = "";
    String ConsumerNameForForm="";
    String SurveyURLConstructed="";
    Button btParticipate;
    String SurveyTitle = "";

    /**
     * Both lists are cast to Serializable so the Bundle can hold them. The lists passed in, and
     * their elements, must really be Serializable, such as an ArrayList of Serializable items, or
     * the cast or the saving of state fails.
     */
    public static SurveyInformationBottomSheeetFragment newInstance(String ConsumerName,
                                                                    String Question,
                                                                    List<Option> QuestionOption,
                                                                    String SurveyTitle,
                                                                    String SurveyURL,
                                                                    String MobileNumber,
                                                                    String MeterName,
                                                                    String MeterSerialNumber,
                                                                    List<PrefillParamsSurvey> prefillParamSurvey1) {
        SurveyInformationBottomSheeetFragment fragment = new SurveyInformationBottomSheeetFragment();
        Bundle args = new Bundle();
        args.putString("ConsumerName", ConsumerName);
        args.putSerializable("QuestionOption", (Serializable) QuestionOption);
        args.putSerializable("PrefillParamSurvey", (Serializable) prefillParamSurvey1);
        args.putString("SurveyURL", SurveyURL);
        args.putString("Question", Question);
        args.putString("MobileNumber", MobileNumber);
        args.putString("MeterName", MeterName);
        args.putString("MeterSerialNumber", MeterSerialNumber);
        args.putString("SurveyTitle", SurveyTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The second argument carries the participation flag ("", "NO" or "YES"), not the option's own
     * show-survey value.
     */
    public interface  SurveyInformation{
        void SurveyDetails(int ID, String ShowSurvey);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle parentArgs = getArguments();
        // With no arguments or an empty Bundle, every field keeps its default: "" strings and
        // empty lists. onViewCreated then adds no prefill and goes straight to the survey panel.
        if(parentArgs!=null && parentArgs.size() >0){
            ConsumerName = parentArgs.getString("ConsumerName");
            SurveyURL = parentArgs.getString("SurveyURL");
            QuestionOption = (List<Option>)parentArgs.getSerializable("QuestionOption");
            Question = parentArgs.getString("Question");
            MeterName = parentArgs.getString("MeterName");
            MobileNumber = parentArgs.getString("MobileNumber");
            mPrefillParamSurvey = (List<PrefillParamsSurvey>)parentArgs.getSerializable("PrefillParamSurvey");
            MeterSerialNumber = parentArgs.getString("MeterSerialNumber");
            SurveyTitle = parentArgs.getString("SurveyTitle");
        } else{
            System.out.println("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view= inflater.inflate(R.layout.bottom_sheet_survey_information, container, false);
        return fragment_view;
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llSurvey= fragment_view.findViewById(R.id.llSurvey);
        tvQuestion= fragment_view.findViewById(R.id.tvQuestion);
        rgQuestionOption= fragment_view.findViewById(R.id.rgQuestionOption);
        llSurveyURL= fragment_view.findViewById(R.id.llSurveyURL);
        tvTitle= fragment_view.findViewById(R.id.tvSurveyTitle);
        llParticipate= fragment_view.findViewById(R.id.llParticipate);
        btParticipate= fragment_view.findViewById(R.id.btParticipate);
        if(!SurveyTitle.equalsIgnoreCase("")){
            tvTitle.setText(SurveyTitle);
        }
        // Each prefill entry whose parameter name matches appends "&entry.<id>=<value>" to
        // SurveyURL. Unknown names are skipped, a repeated name appends twice, and no "?" is ever
        // added, so the URL passed in is used as the prefix.
        for(int i=0; i< mPrefillParamSurvey.size(); i++){
            if(mPrefillParamSurvey.get(i).getParameter().equalsIgnoreCase("meter_name")){
                String UserDisplay="";
                String[] temp;
                String delimiter = " ";
                // Only the meter name has its spaces turned into "+". For example, "Main Hall
                // Meter" splits into three parts and becomes "Main+Hall+Meter", and a single word
                // such as "Kitchen" stays as it is. Because split drops trailing empties but keeps
                // inner ones, "A  B" gives "A++B".
                temp = MeterName.split(delimiter);
                if(temp.length == 1){
                    UserDisplay = temp[0];
                } else{
                    for(int j=0; j< temp.length; j++){
                        if(j==0){
                            UserDisplay = UserDisplay + temp[j];
                        } else{
                            UserDisplay = UserDisplay + "+" + temp[j];
                        }
                    }
                }
                // With id 123, this appends "&entry.123=Main+Hall+Meter". SurveyURL grows in
                // place, so every later branch appends after it.
                MeterNameForForm = "&entry."+mPrefillParamSurvey.get(i).getId()+"="+UserDisplay;
                SurveyURL = SurveyURL + MeterNameForForm;
            } else if(mPrefillParamSurvey.get(i).getParameter().equalsIgnoreCase("mobile_number")){
                // The mobile number and meter serial are appended exactly as passed, with no space
                // replacement.
                MobileNumberForForm = "&entry."+mPrefillParamSurvey.get(i).getId()+"="+MobileNumber;
                SurveyURL = SurveyURL + MobileNumberForForm;
            } else if(mPrefillParamSurvey.get(i).getParameter().equalsIgnoreCase("meter_serial")){
                MeterSerialNumberForForm = "&entry."+mPrefillParamSurvey.get(i).getId()+"="+MeterSerialNumber;
                SurveyURL = SurveyURL + MeterSerialNumberForForm;
            } else if(mPrefillParamSurvey.get(i).getParameter().equalsIgnoreCase("consumer_name")){
                // The consumer name comes from the SmartMeter singleton at this moment, not from
                // the ConsumerName argument unpacked in onCreate.
                ConsumerNameForForm = "&entry."+mPrefillParamSurvey.get(i).getId()+"="+SmartMeter.getInstance().getConsumerName();
                SurveyURL = SurveyURL +ConsumerNameForForm;
            }
        }
        //Clubbing all the URL parameters.
        System.out.println("Survey URL Created : "+SurveyURL);
        // If there are options, the question panel is shown with one radio button each. With no
        // options, the else branch skips straight to the survey panel.
        if(QuestionOption.size()>0){
            tvQuestion.setText("Hi, "+Question);
            for(int i=0; i< QuestionOption.size(); i++){
                RadioButton rbOption= new RadioButton(getContext());
                rbOption.setText(QuestionOption.get(i).getOption());
                rbOption.setTextColor(Color.parseColor("#444444"));
                rbOption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                rbOption.setPadding(15,0,0,15);
                // The radio button's view id is set to the option's response id, so the id that
                // RadioGroup reports is the same key used in OptionForSurvey. If two options share
                // a response id, the later put overwrites the earlier one.
                rbOption.setId(QuestionOption.get(i).getResponseId());
                rgQuestionOption.addView(rbOption);
                OptionForSurvey.put(QuestionOption.get(i).getResponseId(), QuestionOption.get(i).getShowSurvey());
            }
            rgQuestionOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    Response_id = i;
                    // Example: checking the button with id 7, whose flag is "YES", shows the
                    // survey panel and sets the flag to "NO" without reporting yet. Any other flag
                    // dismisses the sheet and reports id 7 with the flag still "".
                    ShowSurvey = OptionForSurvey.get(i);
                    if(ShowSurvey.equalsIgnoreCase("YES")){
                        //Here we have to make the changes to showcase the URL.
                        llSurvey.setVisibility(View.GONE);
                        llSurveyURL.setVisibility(View.VISIBLE);
                        clicked_survey_url="NO";
                    } else{
                        //The ShowSurvey Flag is No, so lets assign the response id to the response.
                        dismiss();
                        ((SurveyInformationBottomSheeetFragment.SurveyInformation) getActivity()).SurveyDetails(Response_id, clicked_survey_url);
                    }
                }
            });
        } else{
            // This has the same effect as choosing a "YES" option, but Response_id stays -1.
            llSurvey.setVisibility(View.GONE);
            llSurveyURL.setVisibility(View.VISIBLE);
            clicked_survey_url="NO";
        }
        // The row reports "YES" and dismisses, but unlike btParticipate it does not open the
        // survey page.
        llParticipate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Survey URL : "+SurveyURL);
                clicked_survey_url = "YES";
                ((SurveyInformation) getActivity()).SurveyDetails(Response_id, clicked_survey_url);
                dismiss();
            }
        });
        btParticipate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Survey URL : "+SurveyURL);
                clicked_survey_url = "YES";
                ((SurveyInformation) getActivity()).SurveyDetails(Response_id, clicked_survey_url);
                // Runs before dismiss, while the fragment is still attached, because
                // openWebViewForSurvey needs its context to start the activity.
                openWebViewForSurvey();
                dismiss();
            }
        });
    }

    /**
     * Passes the fully prefilled SurveyURL under "url" and a fixed title under "title" to
     * WebViewActivity.
     */
    public void openWebViewForSurvey(){
        Intent gotoWebview= new Intent(getContext(), WebViewActivity.class);
        gotoWebview.putExtra("url",SurveyURL);
        gotoWebview.putExtra("title","Survey Form");
        startActivity(gotoWebview);
    }

    /**
     * Runs on back press or an outside tap and reports the current state, for example -1 and "" if
     * nothing was chosen. The dismiss() calls in the handlers do not call onCancel, so those paths
     * report only once.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        ((SurveyInformation) getActivity()).SurveyDetails(Response_id, clicked_survey_url);
    }
}
