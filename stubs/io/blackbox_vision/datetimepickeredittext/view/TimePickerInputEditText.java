// Stands in for TimePickerInputEditText (not served here): a field that opens a time picker when tapped and shows the picked time in the format it was given.
package io.blackbox_vision.datetimepickeredittext.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;

public class TimePickerInputEditText extends EditText {
    private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    private Calendar time = Calendar.getInstance();
    private boolean is24HourView;

    public TimePickerInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setOnClickListener(v -> new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            setText(timeFormat.format(time.getTime()));
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), is24HourView).show());
    }

    // The picker is shown as a dialog of this field's own screen.
    public void setManager(FragmentManager manager) {
    }

    public void setTimeFormat(DateFormat timeFormat) {
        this.timeFormat = timeFormat;
    }

    // The time the picker opens at.
    public void setTime(Calendar time) {
        this.time = (Calendar) time.clone();
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
    }
}
