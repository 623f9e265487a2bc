/*
 * Tooltip drawn over a tapped bar in the Wi-Fi analytics charts. A mode number passed to the
 * constructor picks the layout and data source. Mode 1 shows a value and an hour range. Mode 2
 * shows a month-and-day label with a value. Modes 3 and 4 show a date with the two values of a
 * stacked bar. Mode 5 shows a rupee amount. refreshContent fills the views from the chart entry
 * and from data on the SmartMeter singleton. Then draw shifts the marker horizontally to keep it
 * on screen and moves the pointer line to stay over the bar.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewOpenSansRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.TotalOfficeAndNonOfficeHourConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.DailyWiseConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterTodayConsumptionGraph.HourlyWiseKwh;

import java.text.DecimalFormat;

/*
 * This class helps in inflation of custom layout for marker view
 * */
public class CustomMarkerViewForBarGraphInWifiAnalytics extends MarkerView {

    /**
     * Text views of the single-value layout, llLayout1ForToolTip; the first holds the value and
     * the third the hour range in mode 1.
     */
    private CustomTextViewOpenSansRegular tvContentMarkerView;
    private CustomTextViewOpenSansRegular tvContentMarkerView1;
    private CustomTextViewOpenSansRegular tvContentMarkerView2;

    /**
     * Date and the two stacked values of the second layout, llLayout2ForToolTip, used by modes 3
     * and 4.
     */
    private CustomTextViewOpenSansRegular tvDateForOfficeHours;
    private CustomTextViewOpenSansRegular tvValue1ForOfficeHours;
    private CustomTextViewOpenSansRegular tvValue2ForOfficeHours;

    private LinearLayout llLayout1ForToolTip;
    private LinearLayout llLayout2ForToolTip;
    private View viewToolTipLine;

    private ImageView mImage1;
    private ImageView mImage2;
    private View toolTipLineForLayout;

    /**
     * Fixed for the life of the instance. Zero, the default, matches no case in refreshContent, so
     * the views are left as inflated.
     */
    private int indexValueForGraphToShowToolTip = 0;

    private int screenWidth;

    /**
     * Indexed by month number minus one, so a month of "3" picks "Mar"; a month outside 1 to 12
     * throws ArrayIndexOutOfBoundsException.
     */
    String[] Month = {
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
    };

    /**
     * This constructor sets neither the mode nor screenWidth and looks up no child views, so the
     * mode stays 0 and screenWidth stays 0.
     */
    public CustomMarkerViewForBarGraphInWifiAnalytics(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * Constructor. Sets the layout resource for the MarkerView.
     *
     * @param context
     * @param layoutResource
     * @param indexValueForGraphToShowToolTip
     */
    public CustomMarkerViewForBarGraphInWifiAnalytics(Context context, int layoutResource,int indexValueForGraphToShowToolTip) {
        super(context, layoutResource);

        this.indexValueForGraphToShowToolTip = indexValueForGraphToShowToolTip;
        // Cached once for draw, which compares the marker's right edge against it.
        this.screenWidth = UtilFunctions.getScreenWidth(context);

        tvContentMarkerView = (CustomTextViewOpenSansRegular) findViewById(R.id.tvSelectedHourConsumption);
        tvContentMarkerView1 = (CustomTextViewOpenSansRegular) findViewById(R.id.tvContentMarkerView1);
        tvContentMarkerView2 = (CustomTextViewOpenSansRegular) findViewById(R.id.tvContentMarkerView2);

        tvDateForOfficeHours = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDateForOfficeHours);
        tvValue1ForOfficeHours = (CustomTextViewOpenSansRegular) findViewById(R.id.tvValue1);
        tvValue2ForOfficeHours = (CustomTextViewOpenSansRegular) findViewById(R.id.tvValue2);
        llLayout1ForToolTip = (LinearLayout) findViewById(R.id.llLayout1ForToolTip);
        llLayout2ForToolTip = (LinearLayout) findViewById(R.id.llLayout2ForToolTip);
        viewToolTipLine = (View) findViewById(R.id.viewToolTipLine);

        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);

        // Looks up the same id as viewToolTipLine, so both fields refer to one view.
        toolTipLineForLayout = (View)findViewById(R.id.viewToolTipLine);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // Each case sets which of the two layouts is visible before filling it; the chart calls
        // this before draw for every highlighted entry.
        switch (indexValueForGraphToShowToolTip) {

            case 1:
                llLayout1ForToolTip.setVisibility(View.VISIBLE);
                llLayout2ForToolTip.setVisibility(View.GONE);

                System.out.println("--------------------Value for custom marker view is -----------------------: " + e.getVal());

                // Visualization 0 prefixes the rupee sign, 1 appends kWh, and any other value
                // leaves the previous text in place.
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    // Because the mode never changes within an instance, case 1 always uses the
                    // field's initial pattern. Java applies only the last grouping interval, so
                    // 1234567.891 becomes 1,234,567.89 in an English locale.
                    tvContentMarkerView.setText("\u20B9 " + df.format(e.getVal()));
                } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    tvContentMarkerView.setText(df.format(e.getVal()) + "kWh");
                }

                // the timestamp holds the hour of the day (0-23)
                long timeInMillis = 0;
                try {
                    // Only NullPointerException is caught; it leaves the hour at 0, which shows as
                    // 12 AM.
                    timeInMillis = SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(e.getXIndex()).getTimestamp();
                }catch (NullPointerException ex){
                    ex.printStackTrace();
                }
                String timeInUTC;

                // Traced: 0 gives "12:00 - 12:59 AM", 9 gives "9:00 - 9:59 AM", 12 stays 12 with
                // PM, and 15 becomes 3 PM; 24 or more, or a negative value, makes the suffix null.
                if (timeInMillis == 0) {
                    timeInMillis = 12;
                    timeInUTC = "AM";
                } else if (timeInMillis > 0 && timeInMillis < 12) {
                    timeInUTC = "AM";
                } else if (timeInMillis >= 13 && timeInMillis < 24) {
                    timeInMillis = timeInMillis % 12;
                    timeInUTC = "PM";
                } else if (timeInMillis == 12) {
                    timeInUTC = "PM";
                } else {
                    timeInUTC = null;
                }
                tvContentMarkerView2.setText(timeInMillis + ":00" + " - " + timeInMillis + ":59" + " " + timeInUTC);
                break;

            case 2:

                llLayout1ForToolTip.setVisibility(View.VISIBLE);
                llLayout2ForToolTip.setVisibility(View.GONE);
                tvContentMarkerView2.setVisibility(View.GONE);
                tvContentMarkerView1.setVisibility(View.GONE);
                // The default-pattern DecimalFormat follows the device locale and, in English
                // locales, groups by thousands and keeps at most three fraction digits.
                df =    new DecimalFormat();

                String date = "";
                // The label stays "" when either the singleton's monthly data or its daily list is
                // null, so the tooltip then starts with " : ".
                if(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption()!=null && SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption()!= null) {
                    // The date's first dash-separated field is taken as the month number and the
                    // second as the day, so "3-15" becomes "Mar 15".
                    date = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(e.getXIndex()).getDate();
                    String day = date.split("-")[0];
                    date = Month[Integer.parseInt(day)-1]+" "+date.split("-")[1];
                }
                if(SmartMeter.getInstance().getConsumptionVisualization() == 0){
                    tvContentMarkerView.setText(date+" : \u20B9 "+df.format(e.getVal()));
                }else if(SmartMeter.getInstance().getConsumptionVisualization() == 1){
                    tvContentMarkerView.setText(date+" : "+ df.format(e.getVal()) + "kWh");
                }
                break;

            case 4:

                llLayout1ForToolTip.setVisibility(View.GONE);
                llLayout2ForToolTip.setVisibility(View.VISIBLE);
                mImage1.setImageResource(R.drawable.round_block_1);
                mImage2.setImageResource(R.drawable.round_block_3);
                // Stacked bar entries carry at least two values. The labels treat vals[0] as
                // office hours and vals[1] as non-office hours, and a shorter array throws at the
                // index.
                BarEntry barEntry = (BarEntry) e;

                System.out.println("Entry Values length is : "+barEntry.getVals().length);
                System.out.println("Entry Values value 1 is : "+barEntry.getVals()[0]);
                System.out.println("Entry Values value 2 is : "+barEntry.getVals()[1]);
                float[] dynamicYValues = barEntry.getVals();
                df =    new DecimalFormat();
                // Two fraction digits at most, so 12.3456 formats as 12.35.
                df.setMaximumFractionDigits(2);

                float value1 = dynamicYValues[1];
                float value2 = dynamicYValues[0];


                // Reads characters 5-6 of the matching dashboard date as the month and characters
                // 8-9 as the day, which assumes a four-digit-year, month, day layout. Digits "03"
                // and "07" there give "Mar 07".
                int index = Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(barEntry.getXIndex()).getDate().substring(5,7));
                tvDateForOfficeHours.setText(Month[index-1]+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(e.getXIndex()).getDate().substring(8,10));

                // Value 1 beside the first image gets the office figure and value 2 the non-office
                // figure, with the same unit rule as case 1.
                if(SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    tvValue1ForOfficeHours.setText(" : \u20B9 " + df.format(barEntry.getVals()[0]));
                    tvValue2ForOfficeHours.setText(" : \u20B9 " + df.format(barEntry.getVals()[1]));
                }else if(SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    tvValue1ForOfficeHours.setText(" : " + df.format(barEntry.getVals()[0])+ " kWh");
                    tvValue2ForOfficeHours.setText(" : " + df.format(barEntry.getVals()[1])+ " kWh");
                }
                // This text goes to the first layout, which this case has just hidden.
                tvContentMarkerView.setText("Office Hours : "+df.format(barEntry.getVals()[0])+" "+ ", Non Office Hours : "+df.format(barEntry.getVals()[1]));
                break;
            // Same as case 4 except that it leaves the two images as defined in the layout.
            case 3:
                llLayout1ForToolTip.setVisibility(View.GONE);
                llLayout2ForToolTip.setVisibility(View.VISIBLE);
                BarEntry barEntry1 = (BarEntry) e;

                System.out.println("Entry Values length is : "+barEntry1.getVals().length);
                System.out.println("Entry Values value 1 is : "+barEntry1.getVals()[0]);
                System.out.println("Entry Values value 2 is : "+barEntry1.getVals()[1]);
                float[] dynamicYValues1 = barEntry1.getVals();
                df =    new DecimalFormat();
                df.setMaximumFractionDigits(2);

                float value11 = dynamicYValues1[1];
                float value22 = dynamicYValues1[0];
                int index1 = Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(barEntry1.getXIndex()).getDate().substring(5,7));

                tvDateForOfficeHours.setText(Month[index1-1]+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(e.getXIndex()).getDate().substring(8,10));

                if(SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    tvValue1ForOfficeHours.setText(" : \u20B9 " + df.format(barEntry1.getVals()[0]));
                    tvValue2ForOfficeHours.setText(" : \u20B9 " + df.format(barEntry1.getVals()[1]));
                }else if(SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    tvValue1ForOfficeHours.setText(" : " + df.format(barEntry1.getVals()[0])+ " kWh");
                    tvValue2ForOfficeHours.setText(" : " + df.format(barEntry1.getVals()[1])+ " kWh");
                }
                tvContentMarkerView.setText("Office Hours : "+df.format(barEntry1.getVals()[0])+" "+ ", Non Office Hours : "+df.format(barEntry1.getVals()[1]));
                break;
            case 5:

                llLayout1ForToolTip.setVisibility(View.VISIBLE);
                llLayout2ForToolTip.setVisibility(View.GONE);
                tvContentMarkerView2.setVisibility(View.GONE);
                tvContentMarkerView1.setVisibility(View.GONE);
                // Always shows the rupee sign, whatever the visualization setting.
                df =    new DecimalFormat();
                tvContentMarkerView.setText("\u20B9 "+df.format(e.getVal()));

                break;
        }

    }

    /**
     * Example: with width 200, posx 10 gives left -90, so the line shifts by -95 and the body
     * moves to 5. With screenWidth 1080 and posx 1050, left is 950 and right 1150, so the line
     * shifts by +85 and left becomes 865. In both cases the line moves opposite to the body and
     * stays over the bar.
     */
    @Override
    public void draw(Canvas canvas, float posx, float posy) {

        int padding = 15;
        float left = posx + getXOffset();
        float top = posy + getYOffset();

        float right = left + getWidth();
        if (left < 0) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(left - 5);
            left = 5;
        }
        else if (right > screenWidth) {
            float maxRight = right + padding;
            float translateX = maxRight - screenWidth;
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(translateX);
            left = screenWidth - getWidth() - padding;
        }
        else{
            // Clears any shift left over from an earlier draw when the marker fits.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);
        }

        // The canvas is moved to the marker's spot for drawing and then moved back, so the chart's
        // later drawing is not offset.
        canvas.translate(left, top);
        draw(canvas);
        canvas.translate(-left, -top);

    }

    /**
     * Field initializers run before either constructor body, so this is set before refreshContent
     * can use it; cases 2 to 5 replace it with other formats.
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");

    private double xOffsetMultiplier = 2;

    /**
     * A 201-pixel-wide marker gives -100.5, which the int cast truncates to -100.
     */
    @Override
    public int getXOffset() {
        // centered to the entry
        return (int) -(getWidth() / xOffsetMultiplier);
    }

    /**
     * A negative full height puts the marker's bottom edge at the entry's y position.
     */
    @Override
    public int getYOffset() {
        // placed above the entry
        return -getHeight();
    }
}
