/*
 * Fills one recycled descriptive alert card with the shared text fields, plus a pair of captioned
 * values whose layout direction comes from the alert. When the alert has no descriptive data, only
 * the shared fields are written and the value and caption views are left as they were.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Adapters.PaginationAdapterForAlerts;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class AlertWithoutGraphDescriptiveTemplateBinder {
    private AlertsInfo mAlertsInfo;
    private Context mContext;
    private int ScreenWidth;
    private PaginationAdapterForAlerts.descriptiveAlertViewHolder viewHolder;
    private int position;

    public AlertWithoutGraphDescriptiveTemplateBinder(Context mContext, AlertsInfo mAlertsInfo, RecyclerView.ViewHolder holder, int position) {
        this.mAlertsInfo = mAlertsInfo;
        this.viewHolder = (PaginationAdapterForAlerts.descriptiveAlertViewHolder) holder;
        this.mContext = mContext;
        this.position = position;
    }


    /**
     * Runs the same header steps as the other binders: card width by position, the HTML statement,
     * the meter name and the formatted time.
     */
    public void bindTemplate() {
        UtilFunctions.setAlertCardWidth(mContext, position, viewHolder.cvAlertTemplate);
        viewHolder.tvAlertDescriptionWithoutGraph.setText(Html.fromHtml(mAlertsInfo.getAlertStatement()));
        viewHolder.mAlertMeterName.setText(mAlertsInfo.getAlertMeterName());
        viewHolder.mAlertTime.setText( UtilFunctions.changeTimeToNotificationFormat(mAlertsInfo.getAlertTime()));
        if(mAlertsInfo.getAlertOutput().getDescriptiveData()!=null){
            // "vertical" in any letter case stacks the two halves and adds 10 pixels of top
            // padding to the right half to separate them. Any other alignment lays them side by
            // side with the padding reset to zero, which matters because the holder may have been
            // padded for an earlier vertical alert.
            if(mAlertsInfo.getAlertOutput().getDescriptiveData().getAlignment().equalsIgnoreCase("vertical")){
                viewHolder.llAlertSubDescriptionWithoutGraph.setOrientation(LinearLayout.VERTICAL);
                viewHolder.mRightDescriptiveLayout.setPadding(0,10,0,0);
            }else{
                viewHolder.llAlertSubDescriptionWithoutGraph.setOrientation(LinearLayout.HORIZONTAL);
                viewHolder.mRightDescriptiveLayout.setPadding(0,0,0,0);

            }
            // Left and right values and captions are set as given, with no formatting.
            viewHolder.value1WithoutGraph.setText(mAlertsInfo.getAlertOutput().getDescriptiveData().getLeftValue());
            viewHolder.value2WithoutGraph.setText(mAlertsInfo.getAlertOutput().getDescriptiveData().getRightValue());
            viewHolder.label1WithoutGraph.setText(mAlertsInfo.getAlertOutput().getDescriptiveData().getLeftCaptionText());
            viewHolder.label2WithoutGraph.setText(mAlertsInfo.getAlertOutput().getDescriptiveData().getRightCaptionText());
        }


    }


}
