/*
 * Bottom sheet that asks a consumer, in two steps, whether they still live at the named property
 * and then for a checkout date, and hands both answers to the hosting activity. newInstance puts
 * the name into the arguments, onCreate reads it back, and onViewCreated wires every listener. The
 * choice lives in livingInProperty and the date in etDate. Done reports them through
 * CheckoutInformation and dismisses the sheet, while cancelling reports whatever is set at that
 * moment. The host activity must implement CheckoutInformation, since both reports cast
 * getActivity() to it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.CheckoutInformationDialog.Fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.Calendar;

public class CheckoutInformationBottomSheetFragment extends BottomSheetDialogFragment {
    View fragment_view;
    DatePickerDialog picker;
    LinearLayout llLivingProperty,llLeftProperty;
    LinearLayout llCheckInCheckOutDate,llCheckInCheckOut;
    ImageView ivDone,ivNextStep;
    CustomAppTextViewRegular tvTitle,tvTitle1;
    RadioButton rbLivingProperty,rbLeftProperty;
    TextInputLayout tilDate;
    EditText etDate;
    /**
     * CheckoutDate stays "" until Done accepts a date, and "" is what a cancel reports if the date
     * step was never finished.
     */
    String ConsumerName,CheckoutDate = "";
    /**
     * 0 means no choice yet, 1 means still living at the property and 2 means the consumer has
     * left; the Next button only advances once this is above 0.
     */
    int livingInProperty = 0;

    public static CheckoutInformationBottomSheetFragment newInstance(String ConsumerName) {
        CheckoutInformationBottomSheetFragment f = new CheckoutInformationBottomSheetFragment();
        // The name travels in the arguments Bundle, so it is available again when the framework
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("ConsumerName", ConsumerName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments ConsumerName stays null, and the title's string concatenation then
        // prints the word null.
        if (args != null && args.size() > 0) {
            ConsumerName =args.getString("ConsumerName");
        } else {
            System.out.println("");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in fragment_view, which onViewCreated uses for every lookup.
        return fragment_view = inflater.inflate(R.layout.bottom_sheet_checkout_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llCheckInCheckOut = fragment_view.findViewById(R.id.llCheckInCheckOut);
        llCheckInCheckOut.setVisibility(View.VISIBLE);
        tvTitle = fragment_view.findViewById(R.id.tvTitle);
        tvTitle.setText("Hi,we would like to know your current status of stay at "+ConsumerName);
        rbLivingProperty = fragment_view.findViewById(R.id.rbLivingProperty);
        llLivingProperty = fragment_view.findViewById(R.id.llLivingProperty);
        rbLeftProperty = fragment_view.findViewById(R.id.rbLeftProperty);
        llLeftProperty = fragment_view.findViewById(R.id.llLeftProperty);
        // The radio button and its surrounding row have the same effect: tapping either one checks
        // this option, unchecks the other and records code 1.
        rbLivingProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbLivingProperty.setChecked(true);
                rbLeftProperty.setChecked(false);
                livingInProperty = 1;
            }
        });
        llLivingProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbLivingProperty.setChecked(true);
                rbLeftProperty.setChecked(false);
                livingInProperty = 1;
            }
        });
        // The left option follows the same pattern and records code 2.
        rbLeftProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbLivingProperty.setChecked(false);
                rbLeftProperty.setChecked(true);
                livingInProperty = 2;
            }
        });
        llLeftProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbLivingProperty.setChecked(false);
                rbLeftProperty.setChecked(true);
                livingInProperty = 2;
            }
        });
        llCheckInCheckOutDate =  fragment_view.findViewById(R.id.llCheckInCheckOutDate);
        tvTitle1 = fragment_view.findViewById(R.id.tvTitle1);
        tilDate = fragment_view.findViewById(R.id.tilDate);
        etDate = fragment_view.findViewById(R.id.etDate);
        ivDone = fragment_view.findViewById(R.id.ivDone);
        ivNextStep = fragment_view.findViewById(R.id.ivNextStep);
        ivNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step one hides and step two shows only after a choice has been made; otherwise a
                // toast asks for one.
                if (livingInProperty > 0){
                    llCheckInCheckOut.setVisibility(View.GONE);
                    llCheckInCheckOutDate.setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(getActivity(),"Please select your status",Toast.LENGTH_LONG).show();
                }
            }
        });
        tilDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click and touch both open a picker on this layout, and a click follows the touch
                // events. Returning early while a picker is showing stops a second dialog from
                // stacking on the first.
                if (picker != null && picker.isShowing()) {
                    return;
                }
                // The picker opens on today's date each time, not on a date chosen earlier.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                picker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. For example, dayOfMonth 5 with
                        // monthOfYear 2 writes "5/3/" plus the year, with no zero padding.
                        etDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, year, month, day);
                picker.show();
            }
        });
        tilDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (picker != null && picker.isShowing()) {
                    return false;
                }
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                picker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        etDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, year, month, day);
                picker.show();
                // Returning false leaves the touch unconsumed, so the layout's normal handling,
                // including its click listener, still runs.
                return false;
            }
        });
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the layout listeners, this one has no isShowing check, so each call
                // replaces picker with a new dialog.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                picker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                        etDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, year, month, day);
                picker.show();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-blank text is accepted. The trimmed value becomes CheckoutDate and is
                // sent with the status to the host. The sheet is then dismissed, which does not
                // trigger onCancel, so this path reports once.
                if (etDate.getText().toString() != null && etDate.getText().toString().trim() != "" && etDate.getText().toString().trim().length() > 0){
                    CheckoutDate = etDate.getText().toString().trim();
                    ((CheckoutInformation)getActivity()).CheckoutDetails(CheckoutDate,livingInProperty);
                    dismiss();
                }else{
                    Toast.makeText(getActivity(),"please select your checkout date",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the user cancels the sheet, for example with back or an outside tap. It still
        // reports, possibly with "" and 0 if the steps were skipped.
        super.onCancel(dialog);
        ((CheckoutInformation)getActivity()).CheckoutDetails(CheckoutDate,livingInProperty);
    }

    /**
     * Callback the host activity implements to receive the date string in d/M/yyyy form and the
     * status code 0, 1 or 2.
     */
    public interface CheckoutInformation {
        void CheckoutDetails(String checkoutDate, int livingStatus);
    }
}
