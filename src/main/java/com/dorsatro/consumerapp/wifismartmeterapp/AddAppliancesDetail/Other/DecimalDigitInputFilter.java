package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitInputFilter implements InputFilter {

    Pattern mPattern;

    /**
     * With (5, 3) the pattern accepts up to 5 digits, then optionally a dot and up to 3 digits. An
     * empty string also matches.
     */
    public DecimalDigitInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        mPattern=Pattern.compile("[0-9]{0,"+digitsBeforeZero+"}+((\\.[0-9]{0,"+digitsAfterZero+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The text as it would read after this edit is tested. A mismatch
        // replaces the edit with "", and null keeps it unchanged.
        String result=dest.subSequence(0,dstart).toString()+source.subSequence(start,end)+dest.subSequence(dend,dest.length());
        Matcher matcher=mPattern.matcher(result);
        if(!matcher.matches()){
            return "";
        }
        return null;
    }
}
