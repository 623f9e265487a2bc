// Stands in for the range CalendarPickerView (not served here): a CalendarView where in RANGE mode the first tapped day starts the range and the next later day ends it; the selected dates are every day in between.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarPickerView extends CalendarView {
    public enum SelectionMode {SINGLE, RANGE}

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            return this;
        }
    }

    private SelectionMode mode = SelectionMode.SINGLE;
    private final List<Date> selectedDates = new ArrayList<>();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnDateChangeListener((view, year, month, day) -> selectDate(new GregorianCalendar(year, month, day).getTime()));
    }

    // Days from minDate up to, not including, maxDate can be picked.
    public FluentInitializer init(Date minDate, Date maxDate, DateFormat monthNameFormat) {
        setMinDate(minDate.getTime());
        setMaxDate(maxDate.getTime() - 24 * 60 * 60 * 1000L);
        selectedDates.clear();
        return new FluentInitializer();
    }

    public void scrollToDate(Date date) {
        setDate(date.getTime(), false, true);
    }

    public List<Date> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    // A tap on a day.
    public void selectDate(Date date) {
        if (mode == SelectionMode.RANGE && selectedDates.size() == 1 && date.after(selectedDates.get(0))) {
            Calendar day = Calendar.getInstance();
            day.setTime(selectedDates.get(0));
            while (day.getTime().before(date)) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                selectedDates.add(day.getTime());
            }
        } else {
            selectedDates.clear();
            selectedDates.add(date);
        }
    }
}
