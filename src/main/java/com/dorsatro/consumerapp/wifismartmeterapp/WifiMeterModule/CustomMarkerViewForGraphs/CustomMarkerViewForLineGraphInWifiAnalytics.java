/*
 * Shows the tooltip for the analytics line graphs, filled from the dashboard data held by the
 * SmartMeter singleton at the touched entry's x index. The mode given to the three-argument
 * constructor decides which daily list is read and how the value is written: maximum demand, peak
 * load, average power factor as one number, or power factor per phase. draw centres the marker
 * above the point, clamps it inside the screen and shifts the pointer line back under the point.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewOpenSansRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;

public class CustomMarkerViewForLineGraphInWifiAnalytics extends MarkerView {
/**
 * Indexed by month number minus one, so a month field of "11" selects "Nov".
 */
String[] Month={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
private CustomTextViewOpenSansRegular tvDate,tvConsumption,tvDateForPowerFactor;
/**
 * Mode selector for refreshContent; the two-argument constructor leaves it 0, the single average
 * power factor view.
 */
private int screenWidth,indexValueForTodaysConsumptionGraph=0;
private double xOffsetMultiplier=2.00;
private View viewToolTipLine;
private LinearLayout llRPhase,llYPhase,llBPhase;
private LinearLayout llForConsumptionToolTip,llForPowerFactorToolTip;
	private CustomTextViewOpenSansRegular tvRPhase,tvYPhase,tvBPhase;
/**
 * Does not look up the phase rows, so instances built here must not be used in mode 1.
 */
public CustomMarkerViewForLineGraphInWifiAnalytics(Context context, int layoutResource) {
	super(context, layoutResource);
	tvDate=(CustomTextViewOpenSansRegular)findViewById(R.id.tvDate);
	tvConsumption=(CustomTextViewOpenSansRegular)findViewById(R.id.tvConsumption);
	viewToolTipLine=(View)findViewById(R.id.viewToolTipLine);
	tvDateForPowerFactor=(CustomTextViewOpenSansRegular)findViewById(R.id.tvDateForPowerFactor);
	tvRPhase=(CustomTextViewOpenSansRegular)findViewById(R.id.tvRPhase);
	tvYPhase=(CustomTextViewOpenSansRegular)findViewById(R.id.tvYPhase);
	tvBPhase=(CustomTextViewOpenSansRegular)findViewById(R.id.tvBPhase);
	llForConsumptionToolTip=(LinearLayout)findViewById(R.id.llForConsumptionToolTip);
	llForPowerFactorToolTip=(LinearLayout)findViewById(R.id.llForPowerFactorToolTip);
	screenWidth= UtilFunctions.getScreenWidth(context);
}
	/**
	 * Looks up every view, including the R, Y and B phase rows that mode 1 toggles.
	 */
	public CustomMarkerViewForLineGraphInWifiAnalytics(Context context, int layoutResource,int indexValue) {
		super(context, layoutResource);
		this.indexValueForTodaysConsumptionGraph=indexValue;
		tvDate=(CustomTextViewOpenSansRegular)findViewById(R.id.tvDate);
		tvConsumption=(CustomTextViewOpenSansRegular)findViewById(R.id.tvConsumption);
		tvDateForPowerFactor=(CustomTextViewOpenSansRegular)findViewById(R.id.tvDateForPowerFactor);
		tvRPhase=(CustomTextViewOpenSansRegular)findViewById(R.id.tvRPhase);
		tvYPhase=(CustomTextViewOpenSansRegular)findViewById(R.id.tvYPhase);
		tvBPhase=(CustomTextViewOpenSansRegular)findViewById(R.id.tvBPhase);
		viewToolTipLine=(View)findViewById(R.id.viewToolTipLine);
		llForConsumptionToolTip=(LinearLayout)findViewById(R.id.llForConsumptionToolTip);
		llForPowerFactorToolTip=(LinearLayout)findViewById(R.id.llForPowerFactorToolTip);
		llRPhase=(LinearLayout)findViewById(R.id.llRPhase);
		llYPhase=(LinearLayout)findViewById(R.id.llYPhase);
		llBPhase=(LinearLayout)findViewById(R.id.llBPhase);
		screenWidth= UtilFunctions.getScreenWidth(context);
	}

	@Override
	public void draw(Canvas canvas, float posx, float posy) {
			float currPos_x = posx + getXOffset();
			float currPos_y = posy + getYOffset();
			float tooltip_right_x = currPos_x + getWidth();

			// keep the tooltip on screen and shift its pointer line to the real position
			if (currPos_x < 0) {
				// Left overflow pins the marker at x 5 and moves the line by currPos_x - 5 so it
				// stays over the point.
				getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(currPos_x - 5);
				currPos_x = 5;
			} else if (tooltip_right_x > screenWidth) {
				// Right overflow keeps a 20-pixel margin: with screen 1080, width 200 and posx
				// 1040 the right edge is 1140, so the line shifts by 80 and the marker starts at
				// 860, keeping the line at 1040.
				getRootView().findViewById(R.id.viewToolTipLine).setTranslationX((tooltip_right_x + 20) - screenWidth);
				currPos_x = screenWidth - getWidth() - 20;

			} else {
				// Reset needed because the line view keeps its translation from the previous draw.
				getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);
			}

			// Draw the view at the marker position, then move the canvas back so the chart's later
			// drawing is not offset.
			canvas.translate(currPos_x, currPos_y);
			draw(canvas);
			canvas.translate(-currPos_x, -currPos_y);

	}
	@Override
	public void refreshContent(Entry e, int dataSetIndex){
		System.out.println("**************Index Value For Todays Consumption Graph is************* : "+indexValueForTodaysConsumptionGraph);
		// Each mode reads a different dashboard list at e.getXIndex(), so that list needs an item
		// for every highlightable x index; dates carry the month at characters 5 and 6 and the day
		// at 8 and 9. Modes outside 0 to 3 change no text.
		if(indexValueForTodaysConsumptionGraph==3){
			tvDate.setText(Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(e.getXIndex()).getDateOfMD().substring(5,7))-1]+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(e.getXIndex()).getDateOfMD().substring(8,10));
			// The value is truncated, not rounded, so 1234.9 shows as "1234 Watt".
			tvConsumption.setText(String.valueOf((int) e.getVal()) + " Watt");

		}else if(indexValueForTodaysConsumptionGraph==2){
			tvDate.setText(Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(e.getXIndex()).getDate().substring(5,7))-1]+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(e.getXIndex()).getDate().substring(8,10));
			tvConsumption.setText(String.valueOf((int) e.getVal()) + " Watt");
		}else if(indexValueForTodaysConsumptionGraph==0){
			System.out.println("Date for power factor is : "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getDate());
			tvDate.setText(Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getDate().substring(5,7))-1]+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getDate().substring(8,10));
			// Written with the float's default text and no unit, unlike the Watt modes.
			tvConsumption.setText(String.valueOf(e.getVal()));
		}else if(indexValueForTodaysConsumptionGraph==1){
			// Two fixed decimals, so a power factor of 0.9 shows as "0.90".
			DecimalFormat df= new DecimalFormat("#0.00");
			// Swaps the consumption layout for the power factor layout, which holds the per-phase
			// rows.
			llForConsumptionToolTip.setVisibility(View.GONE);
			llForPowerFactorToolTip.setVisibility(View.VISIBLE);
			System.out.println("Date for power factor is : "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getDate());
			tvDateForPowerFactor.setText(Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getDate().substring(5,7))-1]+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getDate().substring(8,10));
			// Phase type 3 shows R, Y and B values; phase type 1 shows only R and hides the other
			// two rows; any other phase type leaves the rows and texts as they were.
			if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType()==3) {
				tvRPhase.setText(String.valueOf(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getRPowerFactor())));
				tvYPhase.setText(String.valueOf(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getYPowerFactor())));
				tvBPhase.setText(String.valueOf(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getBPowerFactor())));
				llRPhase.setVisibility(View.VISIBLE);
				llYPhase.setVisibility(View.VISIBLE);
				llBPhase.setVisibility(View.VISIBLE);
			}else if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType()==1){
				tvRPhase.setText(String.valueOf(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(e.getXIndex()).getRPowerFactor())));
				llRPhase.setVisibility(View.VISIBLE);
				llYPhase.setVisibility(View.GONE);
				llBPhase.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Negated half width truncated to int, so a 200-pixel marker gets -100 and is centred on the
	 * point.
	 */
	@Override
	public int getXOffset() {
	// center the marker horizontally
	return (int) -(getWidth() / xOffsetMultiplier);
	}
	/**
	 * Negative full height puts the marker's bottom edge on the point, so it sits above it.
	 */
	@Override
	public int getYOffset() {
	// place the marker-view above the point
	return -getHeight();
	}
}
