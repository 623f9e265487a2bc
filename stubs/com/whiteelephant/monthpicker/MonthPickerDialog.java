// Stands in for MonthPickerDialog (not served here): a dialog with a month wheel and a year wheel; OK reports the picked month (0-11) and year.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private MonthPickerDialog(Builder b) {
        super(b.context);
        // Month and year are picked on two NumberPicker wheels in this stub, while the library's
        // dialog shows a grid of months and a list of years under a header.
        NumberPicker month = new NumberPicker(b.context);
        month.setMinValue(b.minMonth);
        month.setMaxValue(b.maxMonth);
        month.setDisplayedValues(Arrays.copyOfRange(new DateFormatSymbols().getShortMonths(), b.minMonth, b.maxMonth + 1));
        month.setValue(Math.max(b.minMonth, Math.min(b.maxMonth, b.month)));
        NumberPicker year = new NumberPicker(b.context);
        year.setMinValue(b.minYear);
        year.setMaxValue(Math.max(b.minYear, b.maxYear));
        year.setValue(Math.max(b.minYear, Math.min(b.maxYear, b.year)));
        if (b.monthChanged != null) month.setOnValueChangedListener((p, old, now) -> b.monthChanged.onMonthChanged(now));
        if (b.yearChanged != null) year.setOnValueChangedListener((p, old, now) -> b.yearChanged.onYearChanged(now));
        LinearLayout wheels = new LinearLayout(b.context);
        wheels.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setView(wheels);
        setTitle(b.title);
        setButton(BUTTON_POSITIVE, "OK", (d, w) -> b.dateSet.onDateSet(month.getValue(), year.getValue()));
        setButton(BUTTON_NEGATIVE, "Cancel", (d, w) -> dismiss());
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener dateSet;
        private int year, month, minYear = 1900, maxYear = 2100, minMonth = 0, maxMonth = 11;
        private String title;
        private OnMonthChangedListener monthChanged;
        private OnYearChangedListener yearChanged;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.dateSet = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMonthRange(int minMonth, int maxMonth) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            monthChanged = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            yearChanged = listener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
