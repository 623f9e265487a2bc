package com.dorsatro.consumerapp.wifismartmeterapp.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.flurry.android.FlurryAgent;
import com.github.mikephil.charting.charts.Chart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: Flurry event logging, date and time text conversions and
 * small view adjustments.
 */
public class UtilFunctions {

    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Screens call this with true in onResume, which starts a timed Flurry event under the screen's
     * name, and with false in onPause, onStop and onDestroy, which ends it. params may be null.
     */
    public static void EventLogging(Context context, String eventName, Map<String, String> params, boolean start) {
        if (start) {
            if (params == null) {
                FlurryAgent.logEvent(eventName, true);
            } else {
                FlurryAgent.logEvent(eventName, params, true);
            }
        } else {
            FlurryAgent.endTimedEvent(eventName);
        }
    }

    /**
     * "14:05:00" gives "02:05 PM". Input that does not parse is returned unchanged.
     */
    public static String from24HrFormatTo12HrFormat(String time) {
        return convert(time, "HH:mm", "hh:mm a");
    }

    /**
     * Time-of-day slab bounds: "06:00" gives "6:00 AM", "18:30:00" gives "6:30 PM".
     */
    public static String from24HrFormatToTODFormat(String time) {
        return convert(time, "HH:mm", "h:mm a");
    }

    /**
     * An hour index of the day as 12-hour text: "0" gives "12 AM", "13" gives "1 PM".
     */
    public static String hourIndexTo12HrFormat(String hourIndex) {
        return convert(hourIndex, "H", "h a");
    }

    /**
     * Converts date, written in inputFormat, into outputFormat. Note the order: the second
     * argument is the format wanted, the third the one the date is in, so
     * ("2021-03-01", "MMM-yy", "yyyy-MM-dd") gives "Mar-21". Input that does not parse is returned
     * unchanged.
     */
    public static String dateFromFormat1ToFormat2(String date, String outputFormat, String inputFormat) {
        return convert(date, inputFormat, outputFormat);
    }

    /**
     * Alert and update times from the server ("yyyy-MM-dd HH:mm:ss") as "05 Mar 2021, 02:05 PM".
     */
    public static String changeTimeToNotificationFormat(String time) {
        return convert(time, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, hh:mm a");
    }

    /**
     * The time shown on payment and subscription status screens, e.g. "05 Mar 2021, 02:05 PM".
     */
    public static String getCurrentTimeInPaymentStatusFormat() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date());
    }

    /**
     * A "MMM-yyyy" label such as "Mar-2021" as a Calendar set to the first of that month.
     */
    public static Calendar stringToCalendar(String monthAndYear) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH).parse(monthAndYear));
        return calendar;
    }

    /**
     * "Correct" for a dotted IPv4 address such as "192.168.4.1", otherwise "Incorrect".
     */
    public static String isIPAddressValid(String ipAddress) {
        return ipAddress != null && IPV4_PATTERN.matcher(ipAddress).matches() ? "Correct" : "Incorrect";
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Detaches the chart's marker view, so the view and its context are released with the chart.
     * A null chart is ignored.
     */
    public static void removeMarkerView(Chart<?> chart) {
        if (chart != null) {
            chart.setMarkerView(null);
        }
    }

    /**
     * Alerts are paged horizontally one card at a time: each card takes 90% of the screen width,
     * so the edge of the next card shows, and the first card gets the same gap on its left.
     */
    public static void setAlertCardWidth(Context context, int position, CardView cardView) {
        int screenWidth = getScreenWidth(context);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.width = (int) (screenWidth * 0.9f);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = position == 0 ? (int) (screenWidth * 0.05f) : 0;
        }
        cardView.setLayoutParams(params);
    }

    /**
     * Sets the app's medium font on the toolbar's title (and subtitle) text views.
     */
    public static void changeToolbarFont(Toolbar toolbar) {
        Typeface typeface = SmartMeter.getInstance().getCustomMediumTypeFace();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        }
    }

    private static String convert(String value, String inputFormat, String outputFormat) {
        try {
            Date date = new SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outputFormat, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }
    }
}
