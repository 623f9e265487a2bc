package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitInputFilter implements InputFilter {

    Pattern mPattern;

    /**
     * With (5, 3) the pattern accepts up to 4 digits, then optionally a dot and up to 2 digits. An
     * empty string also matches.
     */
    public DecimalDigitInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        mPattern=Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Only the existing text (dest) is tested, not the incoming characters. A mismatch
        // replaces the edit with "", and null keeps it unchanged.
        Matcher matcher=mPattern.matcher(dest);
        if(!matcher.matches()){
            return "";
        }
        return null;
    }
}
