// Stands in for the date-range DatePickerDialog (not served here): only its listener type is named by the app; nothing opens this dialog.
package com.borax12.materialdaterangepicker.date;

public class DatePickerDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }
}
