/*
 * Lets the user pick a date range and returns it to the calling screen as "StartDate" and
 * "EndDate" strings, always with result code 2. The window of selectable dates depends on the
 * "ActivityName" extra. For BypassRoomActivity it runs from today to ten years ahead; otherwise it
 * runs from ten years back up to today. Leaving with back or up returns the same code with empty
 * strings, so a caller tells a cancel from a choice by those empty values.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateRangePickerActivity extends BaseActivity {
    @BindView(R.id.calendar_view)
    CalendarPickerView mCPV;
    @BindView(R.id.btSubmit)    Button btSubmit;
    /**
     * Read from the extras in onCreate before initView uses it to choose the date window.
     */
    String ActivityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_range_picker);
        ButterKnife.bind(this);

        ActionBar mActionBar = getSupportActionBar();
        try {
            SpannableString s = new SpannableString("Select Date Range");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())) , 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mActionBar.setTitle(s);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e){
            e.printStackTrace();
        }

        if (getIntent().getExtras() != null) {
            ActivityName = getIntent().getExtras().getString("ActivityName");
        }
        // Must run after ActivityName is read, since the selectable range depends on it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Empty strings are the signal that no range was chosen.
        Intent mIntent = new Intent();
        mIntent.putExtra("StartDate","");
        mIntent.putExtra("EndDate","");
        setResult(2, mIntent);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mId = item.getItemId();
        if(mId == android.R.id.home){
            Intent mIntent = new Intent();
            mIntent.putExtra("StartDate","");
            mIntent.putExtra("EndDate","");
            setResult(2, mIntent);
            finish();
        }
        return true;
    }

    private void initView(){
        if(ActivityName.equalsIgnoreCase("BypassRoomActivity")){
            // Range runs from today to ten years ahead
            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.YEAR, 10);
            // The end bound is pushed one more day out, beyond the current moment.
            nextYear.add(Calendar.DAY_OF_MONTH, +1);

            Calendar lastYear = Calendar.getInstance();
            // Adding zero years leaves this bound at the current time, so selection starts today.
            lastYear.add(Calendar.YEAR, 0);

            // RANGE mode lets the user pick a first and a last day, and month headers use the
            // "MMMM, yyyy" pattern.
            mCPV.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
            mCPV.scrollToDate(new Date());
        } else {
            // Range runs from ten years back to today
            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.YEAR, 0);
            nextYear.add(Calendar.DAY_OF_MONTH, +1);

            Calendar lastYear = Calendar.getInstance();
            // The lower bound is ten years before now.
            lastYear.add(Calendar.YEAR, -10);

            mCPV.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
            mCPV.scrollToDate(new Date());
        }

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, the tap does nothing and the screen stays open.
                if (mCPV.getSelectedDates().isEmpty()) {
                    return;
                }
                // In range mode the first and last selected dates are the bounds; a single
                // selected day gives index 0, so start and end are the same day.
                int mArraySize = mCPV.getSelectedDates().size() - 1;
                String mStartDate = "";
                String mEndDate ="";
                // Date.getMonth counts from 0 and getYear counts years from 1900, hence the +1 and
                // +1900 below; for example, getYear 100 becomes 2000. The round trip through
                // String.valueOf and parseInt leaves each value unchanged.
                int mStartMonth = Integer.parseInt(String.valueOf(mCPV.getSelectedDates().get(0).getMonth()));
                int mEndMOnth = Integer.parseInt(String.valueOf(mCPV.getSelectedDates().get(mArraySize).getMonth()));
                mStartMonth = mStartMonth + 1;
                mEndMOnth = mEndMOnth + 1;

                int mStartYear = Integer.parseInt(String.valueOf(mCPV.getSelectedDates().get(0).getYear()));
                int mEndYear = Integer.parseInt(String.valueOf(mCPV.getSelectedDates().get(mArraySize).getYear()));
                mStartYear = mStartYear + 1900;
                mEndYear = mEndYear + 1900;

                // Built as year-month-day with no zero padding, so month 3 and day 5 end in
                // "-3-5".
                mStartDate = mStartYear +"-"+mStartMonth+"-"+mCPV.getSelectedDates().get(0).getDate();
                mEndDate = mEndYear +"-"+mEndMOnth+"-"+ mCPV.getSelectedDates().get(mArraySize).getDate();

                Intent mIntent = new Intent();
                mIntent.putExtra("StartDate", mStartDate);
                mIntent.putExtra("EndDate", mEndDate);
                // Uses the same result code as a cancel; only the non-empty strings set a choice
                // apart.
                setResult(2, mIntent);
                finish();
            }
        });
    }

}
