/*
 * Checks DecimalDigitInputFilter on a plain EditText, typing one character at a time as a user
 * would. With limits of 5 and 3, the asserts show the first limit bounding the digits before the
 * point and the second the digits after it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under a plain Application, so the app's own startup is skipped; its resources still
 * resolve, as the app_name check shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalDigitInputFilterTest {

    @Test
    public void appliancePowerFieldStopsGrowingPastItsDigits() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Smart Meter", app.getString(R.string.app_name));
        EditText power = new EditText(app);
        power.setFilters(new InputFilter[]{new DecimalDigitInputFilter(5, 3)});
        for (char c : "12.3456".toCharArray()) {
            power.append(String.valueOf(c));
        }
        // The fourth decimal digit is dropped.
        assertEquals("12.345", power.getText().toString());
        power.setText("");
        for (char c : "123456".toCharArray()) {
            power.append(String.valueOf(c));
        }
        // Without a point, the sixth digit is dropped.
        assertEquals("12345", power.getText().toString());
    }

    @Test
    public void aFullPowerFieldCanBeReplacedByAShortValue() {
        EditText power = new EditText(RuntimeEnvironment.getApplication());
        power.setFilters(new InputFilter[]{new DecimalDigitInputFilter(5, 3)});
        for (char c : "12345".toCharArray()) {
            power.append(String.valueOf(c));
        }
        // All of the text selected and a new value typed over it
        power.getText().replace(0, power.length(), "7");
        // The result is judged after the replacement, so a full field can still be typed over.
        assertEquals("7", power.getText().toString());
    }
}
